/*
 * Shows the app's about screen. It fills in the app name and version from AppConfig and sends four
 * rows to one shared click handler. On a tap, the handler either opens WebActivity with a server
 * URL, a title and the "about" type, or starts an update check. The three web rows pass the same
 * extra keys, so WebActivity tells them apart only by URL and title.
 */
package ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renqiqu.live.R;

import app.net.ServerUrls;

import ui.base.BaseActivity;
import ui.global.AppConfig;
import ui.util.UpdateChecker;
import ui.view.TitleBar2;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private void initViews() {
        TitleBar2 titleBar = new TitleBar2((FrameLayout) findViewById(R.id.title_layout), getString(R.string.about_us), true);
        titleBar.getLeftButton().setImageResource(R.mipmap.back_black);
        titleBar.getLeftButton().setOnClickListener(view -> hideKeyboard());
        ((TextView) findViewById(R.id.app_name)).setText(AppConfig.appName + "Android版");
        ((TextView) findViewById(R.id.about_ver)).setText("V" + AppConfig.versionName);
        // All four rows go to onClick below, which dispatches on the view id; a new row needs both
        // a listener here and a case there.
        findViewById(R.id.ly_convention).setOnClickListener(this);
        findViewById(R.id.ly_privacy).setOnClickListener(this);
        findViewById(R.id.ly_service).setOnClickListener(this);
        findViewById(R.id.ly_update).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_tel:
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; FLAG_ACTIVITY_NEW_TASK starts it as a new task.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            case R.id.ly_convention:
                // Each web row builds its own intent with the same three extra keys; only the URL
                // getter and the title string differ.
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("webUrl", ServerUrls.getCommunityUrl());
                intent2.putExtra("webTitle", getString(R.string.about_convention));
                intent2.putExtra("webType", "about");
                startActivity(intent2);
                return;
            case R.id.ly_privacy:
                Intent intent3 = new Intent(this, WebActivity.class);
                intent3.putExtra("webUrl", ServerUrls.getPrivacyUrl());
                intent3.putExtra("webTitle", getString(R.string.about_privacy_clause));
                intent3.putExtra("webType", "about");
                startActivity(intent3);
                return;
            case R.id.ly_service:
                Intent intent4 = new Intent(this, WebActivity.class);
                intent4.putExtra("webUrl", ServerUrls.getServiceUrl());
                intent4.putExtra("webTitle", getString(R.string.about_serve_clause));
                intent4.putExtra("webType", "about");
                startActivity(intent4);
                return;
            case R.id.ly_update:
                // Each tap builds a fresh UpdateChecker bound to this activity and starts a check
                // at once.
                new UpdateChecker(this, true).checkUpdate();
                return;
            // Ids with no case here, including any other view that shares this listener, are
            // ignored.
            default:
                return;
        }
    }
}
