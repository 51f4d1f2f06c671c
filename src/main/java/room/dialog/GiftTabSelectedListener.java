package room.dialog;

import com.google.android.material.tabs.TabLayout;

import app.net.Logger;

//一级Tab
class GiftTabSelectedListener implements TabLayout.c_2 {

    /**
     * Moves the first-level pager when a first-level tab is selected.
     */
    final GiftDF dialog;

    GiftTabSelectedListener(GiftDF dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // The tab tag must hold an Integer page index, or this cast fails.
        int pos = (Integer) tab.e();//获取一级的tab下标
        Logger.log(dialog.logTag, "获取的pos=====>" + pos);
        // The currentPage check stops a feedback loop with the page-change listener that also
        // writes currentPage.
        if (dialog.firstVP != null && dialog.currentPage != pos) {
            dialog.currentPage = pos;
            dialog.firstVP.setCurrentItem(pos, true);
        }
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
