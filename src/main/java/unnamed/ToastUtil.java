package unnamed;

import android.content.Context;

/** Another name of {@link ToastHelper}. */
public class ToastUtil {

    public static void showToast(Context context, int resId) {
        ToastHelper.showResToast(context, resId);
    }
}
