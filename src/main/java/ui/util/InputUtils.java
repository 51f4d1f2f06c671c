/*
 * Static helpers for input screens: a time-based guard against repeated clicks, a visibility
 * toggle, a hit test for touches outside an EditText, and two ways to hide the soft keyboard
 * through InputMethodManager. The click guard keeps its state in one static timestamp that every
 * caller in the process shares.
 */
package ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 描述：键盘工具类
 */
public class InputUtils {
    /**
     * Time of the last click that was let through. It starts at zero, so the first call passes.
     */
    private static long lastClickTime;

    /**
     * 判断是否双击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click within 2.5 seconds of the last accepted one counts as fast and leaves the
        // timestamp unchanged. A run of taps is therefore blocked until 2.5 seconds after the last
        // accepted tap.
        if (time - lastClickTime < 2500.0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 功能：设置控件可见性
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        int vis = view.getVisibility();
        boolean visibled = vis == View.VISIBLE;
        // Only VISIBLE counts as shown. An INVISIBLE view asked to hide stays INVISIBLE, and
        // hiding a visible view sets GONE.
        if (visibled != visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 功能：判断是否点击在输入框外面
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        boolean touchOutside = false;
        // Any view that is not an EditText gives false. The bounds are exclusive, so for a field
        // at (100, 200) sized 300x50, a touch at x=150, y=220 is inside and a touch at x=100 is
        // outside.
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                touchOutside = true;
            }
        }
        return touchOutside;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView returns null while the window has no decor view, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
