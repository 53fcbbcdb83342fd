/*
 * Shows the current Wi-Fi connection's SSID, band and signal strength, with the signal drawn as a
 * rotating arrow. onCreate wires the buttons and then runs updateNetworkInfo once. The test-again
 * button reruns that update when Wi-Fi is on; otherwise it offers a dialog that opens the system
 * Wi-Fi settings. updateNetworkInfo reads WifiManager's connection info, picks a label string by
 * the app's package name and turns the RSSI into an arrow angle.
 */
package com.tuya.smart.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.BaseActivity;
import unnamed.R;

public class NetCheckActivity extends BaseActivity {

    private TextView ssidView;
    private View arrowView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_net_check);
        // The back and OK buttons both just close the screen.
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                finishActivity();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                finishActivity();
            }
        });
        // Both views must be looked up before the updateNetworkInfo call at the end of onCreate,
        // which writes to them.
        ssidView = findViewById(R.id.net_ssid);
        arrowView = findViewById(R.id.arrow);
        findViewById(R.id.test_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // With Wi-Fi on, the readings are refreshed in place. Otherwise confirm opens the
                // system Wi-Fi settings and cancel only dismisses the dialog, so the old readings
                // stay shown.
                if(isWifiEnabled()){
                    updateNetworkInfo();
                }else{
                    FamilyDialogUtils.showConfirmAndCancelDialog(NetCheckActivity.this,getString(R.string.home_jasco_wifi_enable_title),
                            getString(R.string.home_jasco_wifi_alert_message), getString(R.string.home_jasco_wifi_goto_wifi),
                            getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                                @Override
                                public void onConfirmClick() {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                                @Override
                                public void onCancelClick() {
                                }
                            });
                }

            }
        });
        updateNetworkInfo();
    }
    public boolean isWifiEnabled(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
    /**
     * The text is set only when the package name matches one of the two checked names. For any
     * other package the SSID view keeps its previous text, though the arrow still updates.
     */
    private void updateNetworkInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiInfo.getFrequency exists from API 21, so only those devices get the band suffix in
        // parentheses after the SSID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("com.example.brandone.smart".equals(getPackageName())) {
                ssidView.setText(getString(R.string.wifi_detection_network_desc) + wifiInfo.getSSID() + "("+getBandLabel(wifiInfo.getFrequency())+")");
            } else if ("com.example.brandtwo.smart".equals(getPackageName())) {
                ssidView.setText(getString(R.string.wifi_detection_network_desc_UltraPro) + wifiInfo.getSSID() + "("+getBandLabel(wifiInfo.getFrequency())+")");
            }
        } else {
            if ("com.example.brandone.smart".equals(getPackageName())) {
                ssidView.setText(getString(R.string.wifi_detection_network_desc) + wifiInfo.getSSID() );
            } else if ("com.example.brandtwo.smart".equals(getPackageName())) {
                ssidView.setText(getString(R.string.wifi_detection_network_desc_UltraPro) + wifiInfo.getSSID() );
            }
        }
        int rssi = wifiInfo.getRssi();
        L.e("NetCheckActivity", "getRssi " + rssi);
        // Maps RSSI from the -100..0 dBm range onto 0..180 degrees: -60 gives 40 * 180 / 100 = 72,
        // -100 gives 0 and 0 gives 180. Values below -100 go negative, and the int cast truncates,
        // so -55 gives 81.
        final int degrees = (int) ((rssi + 100F) * 180 / 100);
        // Posted so it runs after layout, when the arrow's width and height are known. The pivot
        // sits 10 px in from the right edge at half height, in the view's own pixels, and each run
        // starts again from 0 degrees.
        arrowView.post(new Runnable() {
            @Override
            public void run() {
                //参数说明：1.开始角度，2.旋转角度
                //3.x轴的中心点在自身的坐标，4.y轴的中心点在自身的坐标
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0, degrees, arrowView.getWidth() - 10, arrowView.getHeight() / 2f);
                rotateAnimation.setDuration(1000);
                // Keeps the arrow at its final angle after the one-second animation instead of
                // snapping back.
                rotateAnimation.setFillAfter(true);
                arrowView.startAnimation(rotateAnimation);
            }
        });
    }

    public String getBandLabel(int frequencyMHz) {
        // Only frequencies strictly between 2400 and 2500 MHz count as 2.4 GHz; 2412 does, for
        // example. Any other value, such as 5180 or an unknown frequency, is labelled 5GHz.
        final boolean isMHz24 = frequencyMHz > 2400 && frequencyMHz < 2500;
        if (isMHz24) {
            return "2.4GHz";
        }
        return "5GHz";
    }

    @Override
    public String getPageName() {
        return "NetCheckActivity";
    }
}
