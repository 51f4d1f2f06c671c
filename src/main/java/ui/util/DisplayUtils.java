/*
 * Android display helpers: three dp-to-px conversions that differ in rounding and in whose display
 * metrics they read. Also status and navigation bar setup chosen by API level, an orientation
 * switch, and screen width and height queries. Each method acts on the Window, Activity or Context
 * it is given and keeps no state.
 */
package ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DisplayUtils {


    /**
     * to fit screen with dip.(e.g:100dip * 250dip).
     */
    public static int dipToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics) + 0.5f);
    }

    /**
     * dip to px，按屏幕密度换算。
     */
    public static int dipToPxByDensity(Context context, float dipValue) {
        // Multiplies by density directly with the same rounding, so it matches dipToPx for dp
        // input.
        final float scale2 = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale2 + 0.5f);
    }

    public static int dipToPxSystem(float dp) {
        // Reads the system resources instead of a context and truncates: 10 dp at density 2.75
        // gives 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 设置透明状态栏
     *
     * @param window Activity窗口
     */
    public static void setTransparentStatusBar(Window window) {
        if (null == window) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // ORing with the current flags keeps any flags already set on the decor view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            //设置状态栏颜色必须添加 WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏背景色透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19–20 only a translucent status bar is available; below API 19 nothing
            // changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置横竖屏模式
     *
     * @param activity     Activity
     * @param isLandscape is landscape
     */
    public static void setLandscape(Activity activity, boolean isLandscape) {
        if (null == activity) return;
        // Only an explicit landscape request counts as landscape; unspecified or sensor
        // orientations count as not landscape, so passing false from them forces portrait.
        boolean screenOrientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (screenOrientation != isLandscape) {
            activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置全屏
     *
     * @param window Activity窗口
     */
    public static void setImmersiveMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Replaces the whole flag set rather than ORing, so flags set earlier, e.g. by
            // setTransparentStatusBar, are cleared.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            /**隐藏状态栏**/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
            View decorView = activity.getWindow().getDecorView();
            // The light-status-bar flag requests dark status bar icons, for use with a light
            // color; below API 21 the method does nothing.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Width is read from the default display through WindowManager, while height comes from
        // the context's resource metrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
