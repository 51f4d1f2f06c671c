/*
 * Centred 280dp agreement dialog that shows an HTML text with the app name filled in; a link named
 * "privacy" opens protocol page 2 and any other link opens page 1. Back press and outside touch
 * are turned off in onStart. ok and cancel both post MainEvent(201) and dismiss; only ok records
 * agreement and initialises the SDKs.
 */
package ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renqiqu.live.R;

import ui.util.DisplayUtils;
import app.prefs.PrivacyStore;
import app.gift.ProtocolNavigator;

import event.MainEvent;

import org.greenrobot.eventbus.EventBus;

import ui.base.BaseBindDialogFragment;
import ui.global.AppConfig;
import ui.global.AppStatus;
import ui.view.HtmlTextView;

/**
 * 协议
 *
 */
public class ProtocolDF extends BaseBindDialogFragment {

    TextView vTitle;
    HtmlTextView vContent;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        width = DisplayUtils.dipToPxSystem(280);
        gravity = Gravity.CENTER;
        vTitle.setText(getString(R.string.protocol_title, AppConfig.appName));
        vContent.loadHtml(getString(R.string.protocol_content1, AppConfig.appName, AppConfig.appName), link -> {
            if (link.equals("privacy")) {
                ProtocolNavigator.openProtocolPage(getContext(), 2);
            } else {
                ProtocolNavigator.openProtocolPage(getContext(), 1);
            }
            // The link handler has to return a value; null is returned after navigating.
            return null;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    public void ok() {
        PrivacyStore.setAgreed(true);
        AppStatus.initSdks();
        EventBus.getDefault().post(new MainEvent(201));
        dismiss();
    }

    public void cancel() {
        // Posts the same event as ok but leaves the agreement flag and SDK setup untouched.
        EventBus.getDefault().post(new MainEvent(201));
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol;
    }
}
