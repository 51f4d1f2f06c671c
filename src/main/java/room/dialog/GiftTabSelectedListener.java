package room.dialog;

import com.google.android.material.tabs.TabLayout;

import app.net.Logger;

//一级Tab
class GiftTabSelectedListener implements TabLayout.OnTabSelectedListener {

    /**
     * Moves the first-level pager when a first-level tab is selected.
     */
    final GiftDF dialog;

    GiftTabSelectedListener(GiftDF dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab tag must hold an Integer page index, or this cast fails.
        int pos = (Integer) tab.getTag();//获取一级的tab下标
        Logger.log(dialog.tag, "获取的pos=====>" + pos);
        // The selectedTab check stops a feedback loop with the page-change listener that also
        // writes selectedTab.
        if (dialog.firstVP != null && dialog.selectedTab != pos) {
            dialog.selectedTab = pos;
            dialog.firstVP.setCurrentItem(pos, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
