package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** The tip of an empty list (R.id.empty_tip_text in the page's layout, which places it under the top bar). */
public class EmptyTipHelper {

    public static void init(Activity activity, View topView, String tip) {
        TextView text = activity.findViewById(R.id.empty_tip_text);
        if (text != null) {
            text.setText(tip);
        }
    }
}
