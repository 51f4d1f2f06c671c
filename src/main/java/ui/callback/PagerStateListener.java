/*
 * Pager scroll, selection and state callbacks, plus reset and restore notifications.
 */
package ui.callback;

public interface PagerStateListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageReset();

    void onPageRestore();
}
