// Stand-in for the maker's permission helper: checks runtime permissions and asks Android for missing ones.
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class CheckPermissionUtils {

    private final Activity activity;

    public CheckPermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /** True when granted; otherwise asks for it (showing the rationale after an earlier refusal) and returns false. */
    public static boolean checkPermission(Activity activity, String permission, int requestCode, String rationale) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** The same for the bound activity, without a rationale. */
    public boolean checkPermission(String permission, int requestCode) {
        return checkPermission(activity, permission, requestCode, null);
    }

    /** True when every grant result is granted. */
    public boolean isGranted(String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return permissions.length > 0 && grantResults.length == permissions.length;
    }

    /** Asks from a fragment, so the answer reaches the fragment; true when already granted. */
    public boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
