package unnamed;

import android.view.View;

/** Visibility of views that may not exist (null). */
public class ViewUtils {

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
