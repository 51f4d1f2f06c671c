/*
 * Scroll callbacks for a WheelView: it applies scroll distances, clamps the offset to one view
 * height, reports scroll start and finish, and hands a leftover offset after touch release to the
 * scroller.
 */
package ui.view;

class WheelViewScrollListener implements SvgAnimationFragment.AdapterCallback {
    final WheelView wheelView;

    WheelViewScrollListener(WheelView view) {
        this.wheelView = view;
    }

    @Override
    public void onScrollBy(int distance) {
        this.wheelView.doScroll(distance);
        int height = this.wheelView.getHeight();
        // With a height of 300, an offset of 350 becomes 300 and an offset of -400 becomes -300.
        // In both cases the scroller stops.
        if (this.wheelView.scrollingOffset > height) {
            this.wheelView.scrollingOffset = height;
            this.wheelView.scroller.stop();
        } else if (this.wheelView.scrollingOffset < (-height)) {
            this.wheelView.scrollingOffset = -height;
            this.wheelView.scroller.stop();
        }
    }

    @Override
    public void onScrollStart() {
        this.wheelView.isScrollingPerformed = true;
        this.wheelView.notifyScrollingStarted();
    }

    @Override
    public void onScrollStop() {
        // Finish is reported only for a scroll that reported a start, so an unmatched stop sends
        // no notice.
        if (this.wheelView.isScrollingPerformed) {
            this.wheelView.notifyScrollingFinished();
            this.wheelView.isScrollingPerformed = false;
        }
        // The offset is always reset and the view redrawn, even when no finish was reported.
        this.wheelView.scrollingOffset = 0;
        this.wheelView.invalidate();
    }

    @Override
    public void onTouchEnd() {
        // Offsets of one pixel or less are left alone. Larger ones are passed to startScroll.
        if (Math.abs(this.wheelView.scrollingOffset) > 1) {
            this.wheelView.scroller.startScroll(this.wheelView.scrollingOffset, 0);
        }
    }
}
