/*
 * Collects the names of the wired devices the cloud has waiting and, when there is at least one,
 * tells the caller once on the main thread. startDiscover fills the shared name list that
 * showDiscoverDialog later reads, so the dialog shows what the last discovery found, and an empty
 * message before any discovery. The dialog's add button routes to "device", and its close button
 * sets a RedDotHelper flag.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.api.IResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery of devices nearby that wait to be added (the cloud's unbound devices). A find is
 * reported to the callback; the dialog offers to add them (route "device") or to stop asking.
 */
public class DeviceDiscoverManager {

    private static final DeviceDiscoverManager INSTANCE = new DeviceDiscoverManager();

    /**
     * Bound to the main looper, so the response runs on the UI thread; stopDiscover clears
     * everything queued here, not only discovery reports.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> found = new ArrayList<>();

    public static DeviceDiscoverManager getInstance() {
        return INSTANCE;
    }

    public void startDiscover(final IResponse response) {
        // Drops a report still queued from an earlier call, so a new discovery never delivers the
        // old one's callback on top of its own.
        stopDiscover();
        found.clear();
        JSONArray waiting = TuyaHomeSdk.getWiredDevices();
        for (int i = 0; i < waiting.length(); i++) {
            // Each name comes from the entry's "name" key; a missing key adds an empty string,
            // which still counts as a find.
            found.add(waiting.optJSONObject(i).optString("name"));
        }
        // No waiting devices means no callback at all, not a call with an empty result.
        if (!found.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onResponse();
                }
            });
        }
    }

    public void stopDiscover() {
        handler.removeCallbacksAndMessages(null);
    }

    public void showDiscoverDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.homepage_discover_title)
                .setMessage(TextUtils.join("\n", found))
                .setPositiveButton(R.string.homepage_discover_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Routes from the activity that showed the dialog to the device setup
                        // route; the found names are not passed along.
                        RouterHelper.route(new RouteRequest(activity, "device"));
                    }
                })
                .setNegativeButton(R.string.homepage_discover_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the choice under this key; discovery itself is not stopped
                        // here.
                        RedDotHelper.set("home_device_discover_close", true);
                    }
                })
                .show();
    }
}
