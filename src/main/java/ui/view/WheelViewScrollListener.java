package ui.view;

class WheelViewScrollListener implements SvgAnimationFragment.SvgAnimationListener {
    final WheelView wheelView;

    WheelViewScrollListener(WheelView view) {
        this.wheelView = view;
    }

    @Override
    public void onScroll(int distance) {
        this.wheelView.doScroll(distance);
        int height = this.wheelView.getHeight();
        if (this.wheelView.scrollingOffset > height) {
            this.wheelView.scrollingOffset = height;
            this.wheelView.scroller.stopScrolling();
        } else if (this.wheelView.scrollingOffset < (-height)) {
            this.wheelView.scrollingOffset = -height;
            this.wheelView.scroller.stopScrolling();
        }
    }

    @Override
    public void onStarted() {
        this.wheelView.isScrollingPerformed = true;
        this.wheelView.notifyScrollingStarted();
    }

    @Override
    public void onFinished() {
        if (this.wheelView.isScrollingPerformed) {
            this.wheelView.notifyScrollingFinished();
            this.wheelView.isScrollingPerformed = false;
        }
        this.wheelView.scrollingOffset = 0;
        this.wheelView.invalidate();
    }

    @Override
    public void onJustify() {
        // Offsets of one pixel or less are left as they are, so justification does not restart for
        // rounding noise.
        if (Math.abs(this.wheelView.scrollingOffset) > 1) {
            this.wheelView.scroller.scroll(this.wheelView.scrollingOffset, 0);
        }
    }
}
