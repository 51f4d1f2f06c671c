/*
 * Keeps the gift dialog's second-level tab strip in step with its pager: selecting a page selects
 * the matching tab and records the index in selectedTab.
 */
package room.dialog;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {

    final GiftDF dialog;

    GiftPageChangeListener(GiftDF dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The check skips the update when selectedTab already holds this index, e.g. after a tab
        // selection moved the pager. secondTab needs a tab at every page index, because getTabAt
        // returns null otherwise.
        if (dialog.selectedTab != position) {
            dialog.selectedTab = position;
            TabLayout.Tab tabAt = dialog.secondTab.getTabAt(position);
            tabAt.select();//切换二级页面的Tab
        }
    }
}
