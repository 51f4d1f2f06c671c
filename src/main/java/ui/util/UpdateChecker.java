/*
 * Checks for a newer app version and offers it. It fetches the channel's update info, strips dots
 * from the server version and compares it with AppConfig.versionCode. If it is newer, it stores an
 * AutoUpdateInfo and shows UpdateDialog, whose confirm starts AutoUpdateApkService with the APK
 * URL. Manual checks get a cancelable dialog or an up-to-date toast; automatic checks get a
 * non-cancelable dialog with no cancel button.
 */
package ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.renqiqu.live.R;

import entity.AutoUpdateInfo;

import org.json.JSONObject;

import service.AutoUpdateApkService;

import app.net.EmptyUtils;
import app.net.Logger;
import app.net.ServerUrls;
import app.network.HttpHelper;
import ui.BaseDialog;
import ui.global.AppConfig;

public class UpdateChecker {
    private static final String tag = "d";
    private Activity activity;
    private boolean manualCheck;

    public UpdateChecker(Activity context, boolean manualCheck) {
        this.activity = context;
        this.manualCheck = manualCheck;
    }

    /**
     * Set just before the dialog is shown; every dialog callback reads it, so the dialog must only
     * appear after checkUpdate has filled it.
     */
    private AutoUpdateInfo updateInfo;

    class UpdateDialog extends BaseDialog {
        public UpdateDialog(Context context) {
            super(context);
        }

        @Override
        public void onSure() {
            Intent startIntent = new Intent(context, AutoUpdateApkService.class);
            startIntent.putExtra("url", updateInfo.getApk_url());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, a service started from the background must be started as a
                // foreground service.
                context.startForegroundService(startIntent);
            } else {
                context.startService(startIntent);
            }
            Toast.makeText(context, R.string.download_background, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void bindContent() {
            // A forced update cannot be dismissed by back press or outside touch and has no cancel
            // button.
            setCanceledOnTouchOutside(!updateInfo.isFORCIBLY());
            setCancelable(!updateInfo.isFORCIBLY());
            if (updateInfo.isFORCIBLY()) {
                hideCancel();
            }
        }

        @Override
        public DialogParams createInfo() {
            // Reuses existing params if set and only overrides title and content.
            DialogParams params = this.info;
            if (params == null) {
                params = new DialogParams();
            }
            params.title = context.getString(R.string.update_anto);
            params.content = updateInfo.getUpdate_log();
            return params;
        }
    }

    public void checkUpdate() {
        String initVersionUrl = ServerUrls.getAutoUpdateUrl(String.valueOf(AppConfig.channel));
        HttpHelper.getJsonOnMain(initVersionUrl)
                .subscribe(data -> {
                    try {
                        if (EmptyUtils.isEmpty(data.toString())) {
                            return;
                        }
                        // Only a Status of -1 is rejected; a missing Status reads as 0 and
                        // continues.
                        int resultcode = data.optInt("Status");
                        if (resultcode != -1) {
                            JSONObject infoData = data.optJSONObject("Info");
                            if (infoData != null) {
                                String buildsn = infoData.optString("VersionNo");
                                if (!TextUtils.isEmpty(buildsn)) {
                                    // "1.2.3" becomes "123" and "1.10" becomes "110", then is
                                    // compared as an integer with versionCode.
                                    buildsn = buildsn.replace(".", "");
                                }
                                // isDigitsOnly keeps parseInt from seeing signs or letters; a
                                // value too large for int still throws and is caught below.
                                if (!TextUtils.isEmpty(buildsn) && TextUtils.isDigitsOnly(buildsn) && Integer.parseInt(buildsn) > AppConfig.versionCode) {
                                    AutoUpdateInfo updateInfo = new AutoUpdateInfo();
                                    updateInfo.setApk_url(infoData.optString("DownloadAddress"));
                                    updateInfo.setUpdate_log(infoData.optString("UpdateContent"));
                                    // Automatic checks force the update; manual checks leave it
                                    // optional.
                                    updateInfo.setFORCIBLY(!manualCheck);
                                    UpdateChecker.this.updateInfo = updateInfo;
                                    new UpdateDialog(activity).show();
                                    return;
                                }
                            }
                        }
                        // Reached when no newer version or no Info is found; only a manual check
                        // tells the user.
                        if (manualCheck) {
                            Toast.makeText(activity, R.string.update_is_new, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Errors while reading the response are logged and shown to no one.
                        Logger.log(tag, "ignored: " + ex.getMessage());
                    }
                }, error -> {
                    // A request error shows a toast even for automatic checks.
                    Toast.makeText(activity, R.string.some_error, Toast.LENGTH_SHORT).show();
                });


    }
}
