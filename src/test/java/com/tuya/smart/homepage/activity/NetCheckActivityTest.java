package com.tuya.smart.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

    private void connect(int frequency, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setFrequency(frequency);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private NetCheckActivity start() {
        NetCheckActivity activity = Robolectric.buildActivity(NetCheckActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static float arrowDegrees(NetCheckActivity activity) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.arrow).getAnimation(), "mToDegrees");
    }

    @Test
    public void showsSsidBandAndSignalAndTestAgainReadsAgain() {
        connect(2437, -60);
        NetCheckActivity activity = start();
        TextView ssid = activity.findViewById(R.id.net_ssid);
        assertEquals("Current network: \"home\"(2.4GHz)", ssid.getText().toString());
        assertEquals(72f, arrowDegrees(activity), 0f);

        connect(5180, -100);
        activity.findViewById(R.id.test_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Current network: \"home\"(5GHz)", ssid.getText().toString());
        assertEquals(0f, arrowDegrees(activity), 0f);
    }

    @Test
    public void bandBoundaries() {
        NetCheckActivity activity = start();
        assertEquals("5GHz", activity.getBandLabel(2400));
        assertEquals("2.4GHz", activity.getBandLabel(2401));
        assertEquals("2.4GHz", activity.getBandLabel(2499));
        assertEquals("5GHz", activity.getBandLabel(2500));
    }

    @Test
    public void wifiOffOffersWifiSettings() {
        NetCheckActivity activity = start();
        wifi.setWifiEnabled(false);
        activity.findViewById(R.id.test_again).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.home_jasco_wifi_enable_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
