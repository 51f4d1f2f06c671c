/*
 * Scroll callbacks for begin, update, end and settle, each with flags and total scroll X; update
 * and settle also get a maximum scroll and an invalidate flag.
 */
package ui.callback;

public interface ScrollListener {

    void onScrollBegin(int flags, int totalScrollX);

    void onScrollUpdate(int flags, int totalScrollX, float maxScroll, boolean invalidate);

    void onScrollEnd(int flags, int totalScrollX);

    void onScrollSettle(int flags, int totalScrollX, float maxScroll, boolean invalidate);
}
