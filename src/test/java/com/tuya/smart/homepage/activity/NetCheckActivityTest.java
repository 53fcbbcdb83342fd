/*
 * Checks what NetCheckActivity reports from Robolectric's Wi-Fi shadow. connect sets the
 * connection's SSID, frequency and signal; check builds the activity on its first call and taps
 * test_again afterwards, drains the looper and returns the SSID label followed by the arrow
 * animation's end angle, read by reflection. A second test turns Wi-Fi off and follows the dialog
 * to the Wi-Fi settings.
 */
package com.tuya.smart.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class NetCheckActivityTest {

    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    private NetCheckActivity activity;

    /**
     * frequency is in MHz and rssi in dBm, the values the activity reads back for band and signal.
     */
    private void connect(int frequency, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setFrequency(frequency);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Starts the screen or taps "test again"; returns the SSID text and the arrow's end angle. */
    private String check() {
        // Later calls reuse the same activity, so test_again is what re-reads the Wi-Fi state.
        if (activity == null) {
            activity = Robolectric.buildActivity(NetCheckActivity.class).setup().get();
        } else {
            activity.findViewById(R.id.test_again).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.net_ssid)).getText() + " "
                + ReflectionHelpers.getField(activity.findViewById(R.id.arrow).getAnimation(), "mToDegrees");
    }

    @Test
    public void showsSsidBandAndSignalTestAgainReadsAgain() {
        // 2437 MHz at -60 dBm gives the 2.4GHz label and a 72 degree arrow; 5180 MHz at -100 dBm
        // gives 5GHz and 0 degrees.
        connect(2437, -60);
        assertEquals("Current network: \"home\"(2.4GHz) 72.0", check());
        connect(5180, -100);
        assertEquals("Current network: \"home\"(5GHz) 0.0", check());
        // 2.4GHz is reported only from 2401 to 2499 MHz; both 2400 and 2500 count as 5GHz.
        assertEquals("5GHz 2.4GHz 2.4GHz 5GHz", activity.getBandLabel(2400) + " " + activity.getBandLabel(2401) + " "
                + activity.getBandLabel(2499) + " " + activity.getBandLabel(2500));
    }

    @Test
    public void wifiOffOffersWifiSettings() {
        check();
        // Wi-Fi is turned off after the first check, so test_again shows the enable dialog whose
        // positive button starts the Wi-Fi settings.
        wifi.setWifiEnabled(false);
        activity.findViewById(R.id.test_again).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.home_jasco_wifi_enable_title), shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
