/*
 * Routes the "ipc_camera_panel_3" router key to IpcCameraPanelActivity, handing over the caller's
 * extras and request code; any other key is ignored and starts nothing.
 */
package com.tuya.smart.ipc.panel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.ipc.panel.activity.IpcCameraPanelActivity;

import unnamed.ActivityRouter;
import unnamed.RouteApp;

public class PanelApp extends RouteApp {

    @Override
    public void route(Context context, String router, Bundle extras, int requestCode) {
        if (TextUtils.equals(router, "ipc_camera_panel_3")) {
            ActivityRouter.startActivity(context, extras, requestCode, IpcCameraPanelActivity.class);
        }
    }
}
