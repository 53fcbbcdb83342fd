// Stand-in for the maker's SDK entry (TuyaSdk): the application it was started with, the app's event bus and the
// SDK's connectivity watcher.
package com.tuya.smart.sdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;

import de.greenrobot.event.EventBus;

public class TuyaSdk {

    private static Application application;
    private static boolean networkAvailable;

    /** Also starts watching Android's connectivity: each change is posted on the bus as a NetWorkStatusEventModel. */
    public static void init(Application app) {
        application = app;
        networkAvailable = NetworkUtil.isNetworkAvailable(app);
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable check = new Runnable() {
            @Override
            public void run() {
                boolean available = NetworkUtil.isNetworkAvailable(application);
                if (available != networkAvailable) {
                    networkAvailable = available;
                    getEventBus().post(new NetWorkStatusEventModel(available));
                }
            }
        };
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        main.post(check);
                    }

                    @Override
                    public void onLost(Network network) {
                        main.post(check);
                    }
                });
    }

    public static Application getApplication() {
        return application;
    }

    /** The app's event bus: greenrobot EventBus 2, which calls subscribers' public onEvent* methods. */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
