/*
 * Entry point for opening the ZXActivity scanner screen. It checks the camera permission with a
 * new PermissionChecker. If the permission is already held it starts the screen immediately;
 * otherwise it requests it with code 1003 and a rationale that includes the app name, and leaves
 * the outcome to CameraPermissionCallback.
 */
package app.gift;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.renqiqu.live.R;

import app.permission.PermissionChecker;

import ui.activity.ZXActivity;

public class ScanPermissionHelper {
    /**
     * 检查摄像头权限：已授权直接打开 ZXActivity，未授权则申请权限（结果在 CameraPermissionCallback 中处理）。
     *
     * @param activity  宿主 Activity，用于启动页面和获取字符串
     * @param fragmentManager 传给 PermissionChecker 的权限申请参数
     * @return PermissionChecker 实例
     */
    public static PermissionChecker requestCameraPermission(FragmentActivity activity, Fragment fragmentManager) {
        PermissionChecker checker = new PermissionChecker(activity);
        if (!checker.areGranted("android.permission.CAMERA")) {
            checker.requestPermission(
                    activity.getString(R.string.pexpliant_open, activity.getString(R.string.app_name)),
                    1003,
                    fragmentManager,
                    "android.permission.CAMERA"
            );
            // The listener is attached only on the request path; when the permission is already
            // granted, the checker is returned with no listener.
            checker.setPermissionListener(new CameraPermissionCallback(activity));
        } else {
            activity.startActivity(new Intent(activity, ZXActivity.class));
        }
        return checker;
    }
}
