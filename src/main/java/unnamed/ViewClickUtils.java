package unnamed;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second tap within 500 ms (a double tap opens a screen once). */
public class ViewClickUtils {

    public static void setClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1000;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (now - last >= 500) {
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
