package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The one loading dialog of the app; hideLoading is another name of dismissLoading. */
public class LoadingDialogHelper {

    private static Dialog dialog;

    public static void showLoading(Context context) {
        dismissLoading();
        dialog = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void hideLoading() {
        dismissLoading();
    }
}
