/*
 * Wired-device variant of the free-scan bind screen: it plugs in a
 * FreeScanWiredDeviceBindPresenter and can close the host activity, returning the bound device id
 * and a flag as the result.
 */
package com.tuya.smart.deviceconfig.auto.fragment;

import android.app.Activity;
import android.content.Intent;

import unnamed.BaseConfigPresenter;
import unnamed.FreeScanWiredDeviceBindPresenter;

public class FreeScanWiredDeviceBindFragment extends FreeScanDeviceBindFragment {
    @Override
    protected BaseConfigPresenter createPresenter() {
        return new FreeScanWiredDeviceBindPresenter(getActivity(), this, this);
    }


    public void finishWithResult(String devId, boolean isGrayDevice) {
        Intent intent = new Intent();
        // Callers read the result under the keys configId and configStatus.
        intent.putExtra("configId", devId);
        intent.putExtra("configStatus", isGrayDevice);
        Activity activity = getActivity();
        // The result is set only while the fragment is still attached to an activity, but
        // finishActivity runs either way.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
