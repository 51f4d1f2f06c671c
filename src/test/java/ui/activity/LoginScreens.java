package ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import app.prefs.PrivacyStore;
import host.Host;
import socket.MainSocketCenter;

/** The start path up to the login screens, as a user meets it, for the login tests. */
final class LoginScreens {
    private LoginScreens() {
    }

    /** Consent given on an earlier run, no login stored: splash -> login (from=1), socket verified (the host destroyed the finished splash). */
    static LoginActivity login() {
        PrivacyStore.setAgreed(true);
        Activity splash = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        Activity login = next(splash, 10000);
        Host.runUntil(login, 10000, () -> MainSocketCenter.get().isSocketConnecting());
        return (LoginActivity) login;
    }

    /** The next screen the app starts while this one runs, or null. */
    static Activity next(Activity screen, long ms) {
        Activity[] next = {null};
        Host.runUntil(screen, ms, () -> (next[0] = Host.next()) != null);
        return next[0];
    }

    /** Ticks the agreement box and clicks a view of a login screen. */
    static void agreeAndClick(Activity screen, int id) {
        CompoundButton box = screen.findViewById(R.id.check_protocol);
        if (!box.isChecked()) box.performClick();
        screen.findViewById(id).performClick();
    }
}
