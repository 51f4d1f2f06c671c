/*
 * Pager callbacks for scroll progress, selection and scroll state, plus onPagesUpdated carrying
 * each page's Bounds; TabTitleAdapter returns one as its indicator.
 */
package ui.callback;

import java.util.List;

public interface PageListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPagesUpdated(List<Bounds> data);
}
