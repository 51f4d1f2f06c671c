/*
 * Handles the permission check result for the head image screen. When permission is granted, it
 * starts image picking with the type stored at construction. When it is denied, it shows a short
 * toast, opens the system settings screen and finishes the activity.
 */
package ui.activity;

import android.content.Intent;
import android.widget.Toast;

import app.permission.PermissionChecker;

class HeadImagePermissionCallback implements PermissionChecker.PermissionResultListener {
    final EditHeadImageActivity activity;
    final int type;

    HeadImagePermissionCallback(EditHeadImageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onGranted(int code) {
        this.activity.pickImage(this.type);
    }

    @Override
    public void onDenied(int code) {
        Toast.makeText(this.activity.activity, "请手动开启权限并重启APP", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("android.settings.SETTINGS");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
