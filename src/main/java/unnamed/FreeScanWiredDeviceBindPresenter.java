package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the wired devices the cloud has waiting into the current home, starting right after it is
 * created: each one becomes a row, and each bound one goes into DeviceCache. When all are bound the
 * page returns the first one (gray while it is offline); a failure goes through onFailure. Answers
 * that arrive after a stop or once the page is gone are ignored.
 */
public class FreeScanWiredDeviceBindPresenter extends BaseConfigPresenter {

    private final FreeScanWiredDeviceBindFragment page;
    private int pending;
    private DeviceBean first;

    public FreeScanWiredDeviceBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        page = (FreeScanWiredDeviceBindFragment) fragment;
        // Starts once the page holding this presenter is set up.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                bindWaitingDevices();
            }
        });
    }

    private void bindWaitingDevices() {
        // Ids first: each bind takes its device off the cloud's waiting list.
        JSONArray waiting = TuyaHomeSdk.getWiredDevices();
        List<String> devIds = new ArrayList<>();
        for (int i = 0; i < waiting.length(); i++) {
            JSONObject device = waiting.optJSONObject(i);
            devIds.add(device.optString("devId"));
            view.addDevice(new DeviceScanConfigBean(devIds.get(i), device.optString("name"),
                    device.optString("iconUrl"), device.optInt("type")));
        }
        pending = devIds.size();
        long homeId = CurrentHomeHolder.getHomeId();
        for (String devId : devIds) {
            TuyaHomeSdk.bindWiredDevice(homeId, devId, new ITuyaResultCallback<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean device) {
                    if (running) {
                        DeviceCache.getInstance().addDevice(device);
                        view.onDeviceBound(device.getDevId(), device.getName());
                        if (first == null) {
                            first = device;
                        }
                        answered();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (running) {
                        onFailure(errorMessage);
                        answered();
                    }
                }
            });
        }
    }

    private void answered() {
        if (--pending == 0 && errors.isEmpty()) {
            onSuccess(null);
            page.finishWithResult(first.getDevId(), !first.getIsOnline());
        }
    }

    /** Stops binding: later answers are ignored. */
    @Override
    public void onStopConfirmed() {
        cancel();
    }

    /** A page that is gone takes no more answers. */
    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
