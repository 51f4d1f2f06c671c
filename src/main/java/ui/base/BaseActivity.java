/*
 * Base activity that, before the superclass setup, applies getAppTheme and locks portrait
 * orientation, then colors the status bar, routes the launch intent to handleIntent and adds
 * itself to ActivityStack. onResume makes it ActivityStack's current activity, and onDestroy
 * removes it and swaps in an empty content view. A touch that starts outside the focused view
 * hides the keyboard.
 */
package ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renqiqu.live.R;

import app.net.Logger;
import ui.global.ActivityStack;
import ui.util.DisplayUtils;
import ui.util.InputUtils;

public class BaseActivity extends AppCompatActivity {

    public String tag = getClass().getSimpleName();

    public Activity activity;
    protected long lastClickTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. The event is always passed on to super, so the
        // touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (InputUtils.isTouchOutside(getCurrentFocus(), ev)) {
                InputUtils.hideKeyboard(getCurrentFocus());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that a subclass's getAppTheme is in place when
        // the window and content are built.
        setTheme(getAppTheme());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        activity = this;
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        ActivityStack.addActivity(this);

        Logger.log(tag, "onCreate time " + this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
        // Swap in an empty content view
        View view = new View(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);
        // Another activity's onResume may already have made that activity current, so the mark is
        // cleared only when it still points at this one.
        if (ActivityStack.getCurrentActivity() == this)
            ActivityStack.setCurrentActivity(null);
        Logger.log(tag, "onDestroy " + this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(tag, "onPause " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(tag, "onResume " + this);
        ActivityStack.setCurrentActivity(this);
    }

    protected void handleIntent(Intent intent) {

    }

    protected int getAppTheme() {
        return R.style.AppCompatTheme;
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    // Returns true at most once per 300 ms
    protected boolean checkClickInterval() {
        // The stamp moves only when a click is accepted. With lastClickTime starting at 0, a call
        // at time T is accepted, a call at T+250 is rejected, and a call at T+301 is accepted.
        long interval = System.currentTimeMillis() - lastClickTime;
        if (interval > 300) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }


    protected void setStatusBarColor() {
        if (isLightStatusBar())
            DisplayUtils.setStatusBarColor2(this, getResources().getColor(R.color.white));
        else
            DisplayUtils.setStatusBarColor2(this, getResources().getColor(R.color.transparent));
    }


    public void hideKeyboard() {
        InputUtils.hideKeyboard(this);
        ActivityCompat.finishAfterTransition(this);
    }

}
