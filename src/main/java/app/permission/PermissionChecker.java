/*
 * Wraps runtime permission checks and requests around one Context and one listener, sharing the
 * recorded request code between the request and the result. requestPermission stores the code,
 * answers at once when everything is granted, and otherwise may toast the rationale before asking
 * the system. The forwarded result is matched against the stored code before the listener hears
 * granted or denied.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks and requests runtime permissions. The result of a request reaches the listener once the
 * host passes its onRequestPermissionsResult here.
 */
public class PermissionChecker {
    public static final String[] TAKE_PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PICK_PHOTO_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Context context;
    private PermissionResultListener listener;
    /**
     * Holds only the most recent request's code. A newer request replaces it, so a pending result
     * for an older request is then ignored.
     */
    private int requestCode = -1;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public void setPermissionListener(PermissionResultListener listener) {
        this.listener = listener;
    }

    /**
     * An empty permission list passes, because the loop never finds a denial.
     */
    public boolean areGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String rationale, int requestCode, String... permissions) {
        requestPermission(rationale, requestCode, null, permissions);
    }

    /**
     * Granted permissions answer the listener at once. Otherwise the rationale is shown when the
     * system asks for one and the permissions are requested through the fragment, if any, else
     * through the activity.
     */
    public void requestPermission(String rationale, int requestCode, Fragment fragment, String... permissions) {
        // The code is stored even on the granted shortcut, so a later result must still match it.
        this.requestCode = requestCode;
        if (areGranted(permissions)) {
            if (listener != null) {
                listener.onGranted(requestCode);
            }
            return;
        }
        // Without a fragment the context must be an Activity, or this cast throws
        // ClassCastException.
        Activity activity = fragment != null ? fragment.requireActivity() : (Activity) context;
        for (String permission : permissions) {
            // The rationale toast is shown at most once per request, even when several permissions
            // want one.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        if (fragment != null) {
            // On this route the system delivers the result to the fragment's own
            // onRequestPermissionsResult, which must forward it here.
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        // An empty grantResults, as from an interrupted request, counts as denied. A result of
        // {GRANTED, DENIED} also ends false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted(requestCode);
        } else {
            listener.onDenied(requestCode);
        }
    }

    public interface PermissionResultListener {
        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }
}
