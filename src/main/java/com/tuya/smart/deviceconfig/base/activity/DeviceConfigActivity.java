package com.tuya.smart.deviceconfig.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;

import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;
import com.tuya.smart.deviceconfig.base.fragment.DeviceNotFoundFragment;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceFullPageFragment;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceMutiStepFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BaseActivity;
import unnamed.CodeBundleEvent;
import unnamed.ConfigNavigator;
import unnamed.R;

/**
 * The device-setup screen (the home page's add-device route): one page per setup step, starting
 * with the reset guide. ConfigNavigator posts a step on the bus; this screen's subscriber shows the
 * step's page with the event's bundle as its arguments. Later steps go on the back stack; going
 * back to the reset guide returns to the first page.
 */
public class DeviceConfigActivity extends BaseActivity implements DeviceNotFoundFragment.DeviceStateClick {

    public static final int STEP_RESET_GUIDE = 1;
    public static final int STEP_MULTI_STEP_GUIDE = 2;
    public static final int STEP_DEVICE_NOT_FOUND = 3;
    /** The bind page of a wired free-scan device. */
    public static final int STEP_BIND = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands each not-found page (new or restored) this screen's guide-link handler; restored
        // pages are attached inside super.onCreate, so the listener comes first.
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentOnAttachListener() {
            @Override
            public void onAttachFragment(FragmentManager fm, Fragment fragment) {
                if (fragment instanceof DeviceNotFoundFragment) {
                    ((DeviceNotFoundFragment) fragment).setStateClickListener(DeviceConfigActivity.this);
                }
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_device_config);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        TuyaSdk.getEventBus().register(this);
        if (savedInstanceState == null) {
            showStep(STEP_RESET_GUIDE, null);
        }
    }

    @Override
    protected void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CodeBundleEvent event) {
        showStep(event.getCode(), event.getBundle());
    }

    /** The not-found page's guide link leads back to the reset guide. */
    @Override
    public void onGuideClick() {
        ConfigNavigator.navigate(this, STEP_RESET_GUIDE);
    }

    private void showStep(int step, Bundle args) {
        FragmentManager fm = getSupportFragmentManager();
        boolean first = fm.findFragmentById(R.id.config_container) == null;
        Fragment page;
        switch (step) {
            case STEP_RESET_GUIDE:
                if (!first) {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return;
                }
                page = new ResetDeviceFullPageFragment();
                break;
            case STEP_MULTI_STEP_GUIDE:
                page = new ResetDeviceMutiStepFragment();
                break;
            case STEP_DEVICE_NOT_FOUND:
                page = new DeviceNotFoundFragment();
                break;
            case STEP_BIND:
                // The bind page while the cloud has wired devices waiting, else the not-found page;
                // without a bundle of its own it gets the Wi-Fi network this screen was opened with.
                page = TuyaHomeSdk.getWiredDevices().length() > 0
                        ? new FreeScanWiredDeviceBindFragment() : new DeviceNotFoundFragment();
                args = args != null ? args : getIntent().getExtras();
                break;
            default:
                return;
        }
        page.setArguments(args);
        FragmentTransaction transaction =
                fm.beginTransaction().replace(R.id.config_container, page);
        if (!first) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public String getPageName() {
        return "DeviceConfigActivity";
    }
}
