/*
 * Helpers for views and RecyclerViews: screen size, detaching a view from its parent, finding the
 * first completely visible item across three layout managers, and a scroll duration capped at 500
 * ms. hasScrolledPastStart builds on getFirstVisiblePosition but returns false for any adapter
 * that is not a HeaderFooterAdapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ui.base.HeaderFooterAdapter;

public class ViewUtils {

    public static String formatInt(final String format, final int value) {
        return String.format(format, value);
    }

    public static boolean hasScrolledPastStart(final RecyclerView rcv) {
        return rcv.getAdapter() instanceof HeaderFooterAdapter && getFirstVisiblePosition(rcv) > 0;
    }

    public static Point getScreenSize(Context activity) {
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        return new Point(manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight());
    }

    public static void removeFromParent(View view) {
        if (view == null) return;
        // Assumes the parent is a ViewGroup. A view with no parent is left as it is.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public static int getFirstVisiblePosition(RecyclerView rcv) {
        final RecyclerView.LayoutManager layoutManager = rcv.getLayoutManager();
        int firstVisiblePosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            // Returns NO_POSITION (-1) when no item is fully visible, which makes
            // hasScrolledPastStart false.
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
            // Each span reports its own first fully visible item, and the smallest valid one is
            // used.
            firstVisiblePosition = minPositive(firstPositions);
        } else {
            // Any other layout manager throws, and so does a missing one, because null fails every
            // instanceof check.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        return firstVisiblePosition;
    }

    private static int minPositive(int[] array) {
        int min = Integer.MAX_VALUE;
        for (int v : array) {
            if (v != RecyclerView.NO_POSITION && v < min) {
                min = v;
            }
        }
        // Integer.MAX_VALUE when the array is empty or every span reported NO_POSITION.
        return min;
    }

    public static int getScrollDuration(int dx, int width) {
        final int halfScreenSize = width;
        // Starts at 200 ms and adds 200 ms per full width scrolled. For example, dx 540 at width
        // 1080 gives (0.5 + 1) * 200 = 300 ms. The result is capped at 500, and no movement gives
        // 0.
        final int duration = (int) (((Math.abs(dx) / (float) halfScreenSize) + 1.0f) * 200);
        return dx == 0 ? 0 : Math.min(duration, 500);
    }
}
