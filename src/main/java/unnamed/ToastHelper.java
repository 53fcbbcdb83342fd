/*
 * Shows a short toast, either from a text or from a string resource id; both build it with
 * LENGTH_SHORT and show it at once.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; ToastUtil is its other name. */
public class ToastHelper {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showResToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
