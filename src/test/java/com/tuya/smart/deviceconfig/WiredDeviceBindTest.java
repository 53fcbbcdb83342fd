/*
 * Robolectric tests of the bind step that follows the reset guide. Each test opens the setup
 * screen through the "device" route with the Wi-Fi name "home-net" and password "secret", then
 * reaches the bind step by tapping Next or by posting STEP_BIND. The tests then check the result
 * intent, the devices in home 1001, DeviceCache, the stored Wi-Fi password and the state texts.
 * Unlike DeviceSetupTest, page() does not run the looper, so each test calls idle() where queued
 * work should happen.
 */
package com.tuya.smart.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity;
import com.tuya.smart.deviceconfig.base.fragment.DeviceNotFoundFragment;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceFullPageFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceCache;
import unnamed.R;
import unnamed.EventSender;
import unnamed.PreferenceHelper;
import unnamed.RouterHelper;

@RunWith(RobolectricTestRunner.class)
public class WiredDeviceBindTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closed screens leave the app's (static) event bus. */
    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        // DeviceCache is a singleton that outlives the test, so it is emptied to keep the device
        // counts of one test out of the next.
        DeviceCache.getInstance().clear();
    }

    /** The setup screen through the "device" route, for a Wi-Fi network "home-net". */
    private DeviceConfigActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle wifi = new Bundle();
        // The password is stored under "TY_WIFI_PASSWD" followed by this network name, as the
        // tests assert.
        wifi.putString("INTENT_CONFIG_DEV_SSID", "home-net");
        wifi.putString("INTENT_CONFIG_DEV_PASSWORD", "secret");
        RouterHelper.navigate(home, "device", wifi);
        ActivityController<DeviceConfigActivity> screen = Robolectric.buildActivity(
                DeviceConfigActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        opened.add(screen);
        return screen.get();
    }

    private static Fragment page(DeviceConfigActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.config_container);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Step 4 shown without running the cloud's answers yet. */
    private static Fragment bindStep(DeviceConfigActivity activity) {
        EventSender.postCode(DeviceConfigActivity.STEP_BIND);
        // Commits only the fragment change; other queued work, such as the cloud's answers, waits
        // for a later idle().
        activity.getSupportFragmentManager().executePendingTransactions();
        return page(activity);
    }

    @Test
    public void nextOnResetGuideBindsWaitingWiredDevicesAndReturnsTheFirst() {
        DeviceConfigActivity activity = open();
        idle();
        View guide = page(activity).requireView();
        guide.findViewById(R.id.llCheckBox).performClick();
        guide.findViewById(R.id.tvNext).performClick();
        idle();

        Fragment bind = page(activity);
        assertTrue(bind instanceof FreeScanWiredDeviceBindFragment);
        // The default seed has two waiting wired devices, so the list shows two rows.
        assertEquals(2, ((RecyclerView) bind.requireView().findViewById(R.id.rv_bind_devices))
                .getAdapter().getItemCount());
        // On success the screen finishes with RESULT_OK, the first bound device's id in configId,
        // and configStatus false.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("wired1", result.getStringExtra("configId"));
        assertFalse(result.getBooleanExtra("configStatus", true));
        List<String> inHome = new ArrayList<>();
        // Home 1001 must now contain both bound devices.
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(1001)) {
            inHome.add(device.getDevId());
        }
        assertTrue(inHome.containsAll(List.of("wired1", "wired2")));
        assertEquals(2, DeviceCache.getInstance().getDevices().size());
        assertEquals("secret", PreferenceHelper.getString("TY_WIFI_PASSWD" + "home-net"));
        assertEquals("Devices added", text(bind, R.id.tv_bind_state));
        // The rooms of the home are listed one per line.
        assertEquals("Living Room\nBedroom\nKitchen", text(bind, R.id.tv_bind_rooms));

        // None waiting any more: step 4 shows the not-found page.
        DeviceConfigActivity again = open();
        idle();
        EventSender.postCode(DeviceConfigActivity.STEP_BIND);
        idle();
        assertTrue(page(again) instanceof DeviceNotFoundFragment);
    }

    @Test
    public void failuresShowOneErrorKeepTheScreenAndBackLeavesWithoutAsking() {
        // A seed without homes makes both binds fail.
        TuyaHomeSdk.loadSeed("{\"homes\": [], \"wiredDevices\": ["
                + "{\"devId\": \"w1\", \"name\": \"A\", \"type\": 1}, {\"devId\": \"w2\", \"name\": \"B\", \"type\": 3}]}");
        DeviceConfigActivity activity = open();
        idle();
        Fragment bind = bindStep(activity);
        idle();

        // Both devices fail, yet only one error toast is shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
        assertEquals("The devices could not be added", text(bind, R.id.tv_bind_state));
        assertFalse(activity.isFinishing());
        assertTrue(DeviceCache.getInstance().getDevices().isEmpty());
        // The Wi-Fi password is stored even when binding fails.
        assertEquals("secret", PreferenceHelper.getString("TY_WIFI_PASSWD" + "home-net"));

        // After a failure, Back asks nothing and returns to the reset guide instead of closing the
        // screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(page(activity) instanceof ResetDeviceFullPageFragment);
    }

    @Test
    public void backWhileBindingAsksAndConfirmingStopsAndIgnoresAnswers() {
        DeviceConfigActivity activity = open();
        idle();
        // The looper is not run here, so binding is still in progress when Back is pressed.
        Fragment bind = bindStep(activity);

        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stop adding devices?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        // Confirming stops binding and closes the screen with RESULT_CANCELED.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The cache stays empty, because answers that arrive after the stop are ignored.
        assertTrue(DeviceCache.getInstance().getDevices().isEmpty());
        assertEquals("Adding stopped", text(bind, R.id.tv_bind_state));
    }
}
