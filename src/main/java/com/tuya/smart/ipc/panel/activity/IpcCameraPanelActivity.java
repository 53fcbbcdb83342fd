package com.tuya.smart.ipc.panel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.BaseActivity;
import unnamed.R;

/**
 * Route "ipc_camera_panel_3": a camera's panel. The panel is the camera's own UI, so this stand-in names the camera of
 * its {@code devId} extra (the cloud's name, else the id).
 */
public class IpcCameraPanelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_panel);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        String devId = getIntent().getStringExtra("devId");
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        setTitle(device == null ? devId : device.getName());
        ((TextView) findViewById(R.id.camera_panel_name)).setText(getString(R.string.camera_panel_of, getTitle()));
    }

    @Override
    public String getPageName() {
        return "IpcCameraPanelActivity";
    }
}
