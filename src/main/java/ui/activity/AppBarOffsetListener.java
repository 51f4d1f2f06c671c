package ui.activity;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fades the title bar in as the header scrolls away, and lets the shown list pull to refresh only
 * while the header is fully expanded.
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final AnchorDetailActivity activity;

    AppBarOffsetListener(AnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        activity.scrollFraction = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
        activity.centerView.setAlpha(activity.scrollFraction);
        activity.refreshCurrentPage(verticalOffset);
    }
}
