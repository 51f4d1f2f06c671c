/*
 * Forwards each ViewPager event of the profile pager to the activity's indicator. On selection the
 * indicator is told first, then the activity is asked to load that page if needed.
 */
package ui.activity;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AnchorDetailActivity activity;

    PageChangeListener(AnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.indicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.dispatchPageSelected(position);
        activity.loadPageIfNeeded(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.indicator.dispatchScrollStateChanged(state);
    }
}
