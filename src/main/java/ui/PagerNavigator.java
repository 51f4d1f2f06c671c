/*
 * Pager events arrive through the PagerStateListener methods and go both to a PageSelectionTracker
 * and to the adapter's indicator. The tracker calls back the Listener methods here, which are
 * turned into ScrollListener calls on the matching title view. refresh builds the view tree from
 * the adapter: one title per counted page in a row container, with the indicator over it. After
 * each layout, onLayout collects the titles' bounds for the indicator and, while the pager is
 * idle, puts the indicator on the current page.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.NavigatorAdapter;
import ui.callback.Bounds;
import ui.callback.PageListener;
import ui.callback.PagerStateListener;
import ui.callback.ScrollListener;
import ui.util.PageSelectionTracker;

/**
 * Tab strip for a MagicIndicator: a row of title views from the adapter with the adapter's
 * indicator drawn over it, both following the pager.
 */
public class PagerNavigator extends FrameLayout implements PagerStateListener, PageSelectionTracker.Listener {
    /**
     * Holds page count, current page and scroll state; the constructor makes this view its
     * listener.
     */
    final PageSelectionTracker indicator = new PageSelectionTracker();
    NavigatorAdapter adapter;
    /**
     * Registered on the current adapter and unregistered from the previous one in setAdapter.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver(this);
    /**
     * True makes the titles share the full width equally; false keeps each title's own width
     * inside a horizontal scroll view. It is read only in refresh, so a change shows on the next
     * rebuild.
     */
    private boolean adjustMode;
    private LinearLayout titleContainer;
    /**
     * Null until refresh gets an indicator from the adapter; onLayout does nothing while it is
     * null.
     */
    private PageListener pageIndicator;

    public PagerNavigator(Context context) {
        super(context);
        indicator.setListener(this);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        // The page count is set on the tracker before refresh because refresh builds one title per
        // page the tracker counts.
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            indicator.setPageCount(adapter.getCount());
        } else {
            indicator.setPageCount(0);
        }
        refresh();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    void refresh() {
        // Drops all earlier views, the old indicator included, so repeated refreshes never stack.
        removeAllViews();
        titleContainer = new LinearLayout(getContext());
        pageIndicator = null;
        if (adjustMode) {
            addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With no adapter only the empty container is left and pageIndicator stays null.
        if (adapter == null) return;
        // Loops over the tracker's count, so titles match the count last given to the tracker
        // rather than a live adapter count.
        for (int i = 0; i < indicator.getPageCount(); i++) {
            Object title = adapter.getTitleView(getContext(), i);
            // titleAt finds titles by child index, which equals the page index only while every
            // title is a View.
            if (title instanceof View) {
                // Zero width with weight 1 splits the width evenly: three titles on a 300 px strip
                // get 100 px each.
                LinearLayout.LayoutParams lp = adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        pageIndicator = adapter.getIndicator(getContext());
        // Added after the title views so it is drawn on top of them.
        if (pageIndicator instanceof View) {
            addView((View) pageIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pageIndicator == null) return;
        // Bounds are in titleContainer coordinates and follow child order.
        List<Bounds> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            Bounds b = new Bounds();
            b.setLeft(v.getLeft());
            b.setTop(v.getTop());
            b.setRight(v.getRight());
            b.setBottom(v.getBottom());
            bounds.add(b);
        }
        pageIndicator.onPagesUpdated(bounds);
        // State 0 is the pager's idle state: the current page is selected again and the indicator
        // is placed on it with no offset, so it lines up with the new title positions.
        if (indicator.getScrollState() == 0) {
            indicator.selectPage(indicator.getCurrentPage());
            pageIndicator.onPageScrolled(indicator.getCurrentPage(), 0f, 0);
        }
    }

    private ScrollListener titleAt(int page) {
        // Gives null before the first refresh, for an index past the last child, or when that
        // title is not a ScrollListener.
        View v = titleContainer == null ? null : titleContainer.getChildAt(page);
        return v instanceof ScrollListener ? (ScrollListener) v : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While no adapter is set, pager events are ignored; otherwise the tracker, which drives
        // title colors, gets them before the indicator.
        if (adapter == null) return;
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (pageIndicator != null) pageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) return;
        indicator.selectPage(position);
        if (pageIndicator != null) pageIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter == null) return;
        indicator.setScrollState(state);
        if (pageIndicator != null) pageIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageReset() {
        // A reset rebuilds every view from the adapter.
        refresh();
    }

    @Override
    public void onPageRestore() {
    }

    // The tracker reports the current page as "deselected" and every other page as "selected".
    @Override
    public void onPageDeselected(int page, int pageCount) {
        // onScrollBegin; in ColorTitleView this shows the selected color.
        ScrollListener title = titleAt(page);
        if (title != null) title.onScrollBegin(page, pageCount);
    }

    @Override
    public void onPageSelected(int page, int pageCount) {
        // onScrollEnd; in ColorTitleView this shows the normal color.
        ScrollListener title = titleAt(page);
        if (title != null) title.onScrollEnd(page, pageCount);
    }

    @Override
    public void onPageOffsetReset(int page, int pageCount, float offset, boolean warping) {
        // Offset and warping pass through unchanged as the title's percent and direction.
        ScrollListener title = titleAt(page);
        if (title != null) title.onScrollUpdate(page, pageCount, offset, warping);
    }

    @Override
    public void onPageOffset(int page, int pageCount, float offset, boolean warping) {
        // onPageOffset feeds onScrollSettle, while onPageOffsetReset feeds onScrollUpdate.
        ScrollListener title = titleAt(page);
        if (title != null) title.onScrollSettle(page, pageCount, offset, warping);
    }
}
