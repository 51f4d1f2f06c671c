package ui.activity;

import android.text.TextUtils;
import android.view.animation.Animation;

import app.gift.ProtocolNavigator;
import app.prefs.PrivacyStore;

import store.UserPreUtils;

/**
 * When the cover has faded in without a stored token (so no auto login will answer), the splash
 * asks for the agreement first (its answer posts 201) or goes straight to the login screen.
 */
class CoverAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    CoverAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!TextUtils.isEmpty(UserPreUtils.getToken()) || activity.isFinishing()) return;
        if (PrivacyStore.isAgreed()) activity.navigateNext(true);
        else ProtocolNavigator.showProtocolIfNeeded(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
