/*
 * Tab title click handler that switches the profile pager to the clicked tab's position.
 */
package ui.activity;

import ui.adapter.TabTitleAdapter;

class TabTitleListener implements TabTitleAdapter.OnItemClickListener2 {
    final AnchorDetailActivity activity;

    TabTitleListener(AnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
