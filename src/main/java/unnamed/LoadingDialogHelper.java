/*
 * Keeps at most one non-cancelable ProgressDialog in a static field: showing dismisses any current
 * dialog first, and dismissing clears the field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's one loading dialog; hideLoading is another name of dismissLoading. */
public class LoadingDialogHelper {

    private static ProgressDialog dialog;

    public static void showLoading(Context context) {
        dismissLoading();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a second dismiss does nothing.
        dialog = null;
    }

    public static void hideLoading() {
        dismissLoading();
    }
}
