/*
 * Turns ViewPager-style scroll callbacks into per-page listener events: onPageSelected,
 * onPageDeselected, onPageOffsetReset and onPageOffset. Per page it remembers the last selected
 * flag and last stored offset, so repeated events are skipped. setPageCount clears that memory;
 * selectPage and setScrollState set the current page and scroll state that onPageScrolled reads.
 * Set the page count before scrolling begins, or the loops cover no pages.
 */
package ui.util;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PageSelectionTracker {

    /**
     * True after onPageSelected, false after onPageDeselected; pages never reported read as false.
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();
    /**
     * Last offset stored per page, read as 0 when absent; pages already at 1 are skipped by the
     * reset loops.
     */
    private SparseArray<Float> positionOffsets = new SparseArray<Float>();

    private int pageCount;
    private int currentPage;
    private int lastPage;
    // 0: idle, 1: dragging
    private int scrollState;

    /**
     * The previous call's position plus offset; compared with the new sum to get direction and to
     * drop repeats.
     */
    private float lastPositionSum;

    private boolean alwaysNotify;

    private Listener listener;

    private void dispatchOffset(int page, float offset, boolean forward, boolean wasWarped) {

        // Skipped unless alwaysNotify, the page is lastPage, dragging (state 1), the page
        // neighbours currentPage with a stored offset other than 1, or the call is warped; every
        // reset-loop call passes warped, so those always go through.
        if (!alwaysNotify && page != lastPage && scrollState != 1 && !((page == currentPage - 1 || page == currentPage + 1) && positionOffsets.get(page, 0f) !=
                1f) && !wasWarped) {
            return;
        }

        if (listener != null) {
            listener.onPageOffsetReset(page, pageCount, offset, forward);
        }

        positionOffsets.put(page, offset);
    }

    private void dispatchOffsetFromOther(int page, float offset, boolean forward, boolean wasWarped) {

        // Sent only for the current page, while dragging, with alwaysNotify, or when warped; it
        // stores 1 minus the offset, so an incoming 0.3 is stored as 0.7.
        if (alwaysNotify || page == currentPage || scrollState == 1 || wasWarped) {
            if (listener != null) {
                listener.onPageOffset(page, pageCount, offset, forward);
            }

            positionOffsets.put(page, 1f - offset);
        }
    }

    private void dispatchSelected(int page) {
        if (listener != null) {
            listener.onPageSelected(page, pageCount);
        }

        selectedStates.put(page, true);
    }

    private void dispatchDeselected(int page) {
        if (listener != null) {
            listener.onPageDeselected(page, pageCount);
        }

        selectedStates.put(page, false);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forward when the sum did not decrease, e.g. 1.4 then 1.6.
        boolean forward = lastPositionSum <= position + positionOffset;

        // When idle, every page except the current one gets onPageSelected once and offset 1; the
        // current page gets onPageOffset 1 (stored as 0) and then onPageDeselected.
        if (scrollState == 0) {
            for (int page = 0; page < pageCount; page++) {
                if (page == currentPage) {
                    continue;
                }

                if (!selectedStates.get(page)) {
                    dispatchSelected(page);
                }

                if (positionOffsets.get(page, 0f) != 1f) {
                    dispatchOffset(page, 1f, false, true);
                }
            }

            dispatchOffsetFromOther(currentPage, 1f, false, true);

            dispatchDeselected(currentPage);
        } else {
            // An unchanged sum sends no events and leaves lastPositionSum as it was.
            if (position + positionOffset == lastPositionSum) {
                return;
            }

            int nextPosition = position + 1;
            boolean warpThrough = false;

            // Offset 0 while moving forward means the scroll landed exactly on position, so the
            // neighbour becomes position − 1, e.g. 1.8 to 2.0 sends page 1 reset to 1 and page 2
            // offset 1.
            if (positionOffset == 0f && forward) {
                nextPosition = position - 1;
                warpThrough = true;
            }

            for (int page = 0; page < pageCount; page++) {
                // Every page other than the two in motion is pushed to offset 1 if not there
                // already.
                if (page == position || page == nextPosition) {
                    continue;
                }

                if (positionOffsets.get(page, 0f) != 1f) {
                    dispatchOffset(page, 1f, forward, true);
                }
            }

            if (warpThrough) {
                float reversedOffset = 1f - positionOffset;
                dispatchOffset(nextPosition, reversedOffset, true, false);
                dispatchOffsetFromOther(position, reversedOffset, true, false);
            } else if (forward) {
                dispatchOffset(position, positionOffset, true, false);
                dispatchOffsetFromOther(nextPosition, positionOffset, true, false);
            } else {
                float reversedOffset = 1f - positionOffset;
                dispatchOffset(nextPosition, reversedOffset, false, false);
                dispatchOffsetFromOther(position, reversedOffset, false, false);
            }
        }

        // Recorded after all events, so the next call compares against this one.
        lastPositionSum = position + positionOffset;
    }

    /**
     * @return The number of pages.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Sets the number of pages and clears the tracked states.
     *
     * @param pageCount The number of pages.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;

        // Clearing both arrays makes the next idle scroll send the full set of events again.
        selectedStates.clear();
        positionOffsets.clear();
    }

    public void selectPage(int page) {
        // lastPage keeps the previous current page, which dispatchOffset lets through its gate.
        lastPage = currentPage;
        currentPage = page;

        // The new current page gets onPageDeselected on each call; other pages get onPageSelected
        // only if not already marked.
        dispatchDeselected(currentPage);

        for (int i = 0; i < pageCount; i++) {
            if (i == currentPage) {
                continue;
            }

            if (!selectedStates.get(i)) {
                dispatchSelected(i);
            }
        }
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        // 0 is treated as idle and 1 as dragging; any other value takes the non-idle path of
        // onPageScrolled but does not count as dragging in the gates.
        this.scrollState = scrollState;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAlwaysNotify(boolean alwaysNotify) {
        this.alwaysNotify = alwaysNotify;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public interface Listener {
        void onPageSelected(int page, int pageCount);

        void onPageOffset(int page, int pageCount, float offset, boolean warping);

        void onPageDeselected(int page, int pageCount);

        void onPageOffsetReset(int page, int pageCount, float offset, boolean warping);
    }
}
