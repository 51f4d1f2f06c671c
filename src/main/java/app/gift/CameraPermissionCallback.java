/*
 * Listener that ScanPermissionHelper attaches to its PermissionChecker after asking for the
 * camera. It keeps the requesting activity so that either callback can act on it. It ignores the
 * request code, so it behaves the same for any request it is attached to.
 */
package app.gift;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionChecker;

import ui.activity.ZXActivity;

/**
 * 相机权限被授予后打开 ZXActivity；拒绝时弹 Toast 告知失败。
 */
final class CameraPermissionCallback implements PermissionChecker.PermissionResultListener {
    final FragmentActivity activity;

    CameraPermissionCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int requestCode) {
        activity.startActivity(new Intent(activity, ZXActivity.class));
    }

    @Override
    public void onDenied(int requestCode) {
        Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
    }
}
