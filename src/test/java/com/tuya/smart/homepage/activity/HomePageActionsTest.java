/*
 * Drives HomeActivity, started from the launcher intent with the classic group page view service
 * registered, through Robolectric, and checks what each user action shows or starts. Each test
 * calls start, which grants fine location, can switch the family service to a given home, builds
 * and sets up the activity and drains the main looper. The helpers then find views by text, by
 * toolbar icon drawable or by id, and read the next started intent or the latest AlertDialog. SDK
 * calls such as leaveHome, createGroup and switchHome, and event bus posts, change the home data.
 * idle or idleFor must run before the assertions so that posted and delayed work has landed.
 */
package com.tuya.smart.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.panel.PanelStandInActivity;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity;
import com.tuya.smart.group.ClassiceHomepageGroupViewServiceImpl;
import com.tuya.smart.group.api.AbsGroupPageViewService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.ipc.camera.multipanel.activity.CameraMultiPanelActivity;
import com.tuya.smart.personal.base.activity.PersonalCenterActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.GroupDeviceJumpModel;
import unnamed.MyDeviceUpdateEventModel;
import unnamed.R;
import unnamed.ServiceLocator;

/** The home page's actions, driven through the group page as the launcher shows it. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * controller and activity are replaced on every start call, so helpers used after a second
     * start read the newest activity; controller is also how a started intent is handed back
     * through newIntent.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    /** Starts the launcher with a new group page (as a new process would). */
    private void start(long homeId) {
        // Granted before the activity is built, so its setup already runs with fine location held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Registered again on each start and looked up by the class name of
        // AbsGroupPageViewService, so every launch gets a new group page instance.
        ServiceLocator.register(AbsGroupPageViewService.class.getName(), new ClassiceHomepageGroupViewServiceImpl());
        // homeId 0 keeps whatever home the family service currently has; any other id is switched
        // to before launch, e.g. start(1003) opens on home 1003.
        if (homeId != 0) {
            family().switchHome(homeId);
        }
        // The package's launch intent carries the launcher action and category, so the activity
        // receives the same intent as a launch from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, postCreate, resume and visible, so the toolbar and lists are
        // laid out before idle drains what they posted.
        controller = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        activity = controller.get();
        idle();
    }

    private static AbsFamilyService family() {
        return (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock; delayed work
        // needs idleFor, as the jump-event and discovery tests use.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this text (page, mask), or null. */
    private View find(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text contained in a view, ignoring case, over the whole decor
        // view, so when several views share a text the first match decides.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is checked for being shown: a hidden first match yields null even
        // if a later match is visible.
        return found.isEmpty() || !found.get(0).isShown() ? null : found.get(0);
    }

    /** Taps the view with this text, or the row or mask holding it. */
    private void tap(String text) {
        View view = find(text);
        // Climbs parents until one has a click listener, so a label inside a row or mask taps its
        // container; the text must be shown, because find then returns null and the loop cannot
        // start.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The toolbar's icon showing this image. */
    private View icon(int drawable) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar_top_view);
        // Toolbar icons have no text, so they are matched by the resource id their drawable was
        // created from; null comes back when no ImageView child uses that drawable.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageView && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == drawable) {
                return child;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Android's report of a connectivity change: the new active network (null: none), then the registered callbacks. */
    private void connectivityChange(NetworkInfo active) {
        // The network active before the change is captured first, because onLost must receive the
        // network that went away, not the new one.
        Network lost = connectivity().getActiveNetwork();
        // The new state is set before the callbacks run, so anything they query already sees it.
        shadowOf(connectivity()).setActiveNetworkInfo(active);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity()).getNetworkCallbacks()) {
            // A null info reports a loss; any other info reports the now-active network as
            // available.
            if (active == null) {
                callback.onLost(lost);
            } else {
                callback.onAvailable(connectivity().getActiveNetwork());
            }
        }
        // Drains the work the callbacks posted, so the tip and list updates are visible to the
        // next assertion.
        idle();
    }

    private Intent next() {
        // Each call consumes one queued started intent; null means nothing was started since the
        // last read.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** No-op answer of the cloud. */
    @SuppressWarnings("rawtypes")
    private static class Done implements IResultCallback, ITuyaResultCallback {
        public void onSuccess() {
        }

        public void onSuccess(Object value) {
        }

        public void onError(String code, String message) {
        }
    }

    private static AlertDialog dialog() {
        // The most recently created AlertDialog, whether or not it is still showing; null while
        // none has been created.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void familyNameSwitchesHomesRemovalRoutesHomeAvatarOpensPersonalCenter() {
        // Item 1 of the list dialog opened by the family name is the home whose title and groups
        // then replace the current ones.
        start(0);
        // Child 0 of the toolbar is the avatar, hidden while the family name is shown.
        View avatar = ((ViewGroup) activity.findViewById(R.id.toolbar_top_view)).getChildAt(0);
        assertFalse(avatar.isShown());
        activity.findViewById(R.id.toolbar_left_title).performClick();
        shadowOf(dialog()).clickOnItem(1);
        idle();
        assertEquals("Parents' Home", text(R.id.toolbar_left_title));
        assertNotNull(find("Parents' Lights"));
        assertNull(find("Living Lights"));
        // a member's room tap
        tap("Lounge");
        // In the member home, a room tap shows a dialog titled ty_member_not_operate instead of
        // starting room management.
        assertEquals(activity.getString(R.string.ty_member_not_operate), shadowOf(dialog()).getTitle());

        // Leaving the shown home 1002 makes the activity start HomeActivity again; that intent
        // reaches the running activity only through newIntent, where the removal dialog and the
        // switch to another home are checked.
        TuyaHomeSdk.newHomeInstance(1002).leaveHome(new Done());
        idle();
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        controller.newIntent(home);
        assertEquals("You were removed from \"Parents' Home\"", shadowOf(dialog()).getTitle());
        assertEquals(activity.getString(R.string.ty_remove_out_family_subtitle), shadowOf(dialog()).getMessage());
        assertNotNull(find("Living Lights"));

        // one home left: the avatar instead of the family name
        TuyaHomeSdk.newHomeInstance(1003).leaveHome(new Done());
        idle();
        // With only home 1001 left, the toolbar hides the family name and shows the avatar, which
        // opens PersonalCenterActivity.
        assertFalse(activity.findViewById(R.id.toolbar_left_title).isShown());
        assertTrue(avatar.isShown());
        avatar.performClick();
        assertEquals(PersonalCenterActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void groupTapAndJumpEventOpenPanelsEventsReloadAndUpdateTip() {
        start(0);
        tap("Living Lights");
        // A group row tap starts a panel whose title extra is the group name.
        assertEquals("Living Lights", next().getStringExtra("title"));

        // A jump event for group 3002 starts its panel only after a delay: at 999 ms nothing has
        // started, one more millisecond brings the Kitchen Bulbs panel, so the launch is due at
        // 1000 ms.
        TuyaSdk.getEventBus().post(new GroupDeviceJumpModel(3002));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent panel = next();
        assertEquals(PanelStandInActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("Kitchen Bulbs", panel.getStringExtra("title"));

        // The new group is checked after MyDeviceUpdateEventModel is posted and the looper
        // drained.
        TuyaHomeSdk.newHomeInstance(1001).createGroup("wifilight001", "Hall Lights", Arrays.asList("wl1"), new Done());
        idle();
        TuyaSdk.getEventBus().post(new MyDeviceUpdateEventModel());
        idle();
        assertNotNull(find("Hall Lights"));
        // Android reports the network lost, then back: the tip, then a reload
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        // While offline the tip shows and a group created meanwhile leaves the row count
        // unchanged; back online the tip hides and the reload adds that row, so rows becomes rows
        // + 1.
        connectivityChange(null);
        assertTrue(activity.findViewById(R.id.tv_network_tip).isShown());
        // The same adapter instance is read before and after the reconnect, so the counts compare
        // one list.
        RecyclerView.Adapter<?> list = ((RecyclerView) activity.findViewById(R.id.rv_group_list)).getAdapter();
        int rows = list.getItemCount();
        TuyaHomeSdk.newHomeInstance(1001).createGroup("wifilight001", "Porch Lights", Arrays.asList("wl1"), new Done());
        idle();
        assertEquals(rows, list.getItemCount());
        connectivityChange(online);
        assertFalse(activity.findViewById(R.id.tv_network_tip).isShown());
        assertEquals(rows + 1, list.getItemCount());

        // an admin's room tap
        tap("Kitchen");
        // In the admin home 1001 a room tap opens the room_manage route with roomId as a string
        // extra and homeId as a long extra.
        Intent room = next();
        assertEquals("tuyaSmart://room_manage", room.getDataString());
        assertEquals("103", room.getStringExtra("roomId"));
        assertEquals(1001, room.getLongExtra("homeId", 0));
    }

    @Test
    public void networkTipShowsTipsUntilSkippedThenNetCheckAndWifiOffAsksForSettings() {
        // The first tip tap shows a tips dialog; ticking its checkbox and pressing next starts
        // NetCheckActivity and closes it, and a later tap goes straight to NetCheckActivity
        // without creating a new dialog, as assertSame confirms.
        start(0);
        View tip = activity.findViewById(R.id.tv_network_tip);
        tip.performClick();
        AlertDialog tips = dialog();
        tips.findViewById(R.id.checkbox).performClick();
        tips.findViewById(R.id.next_btn).performClick();
        assertEquals(NetCheckActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(tips.isShowing());
        tip.performClick();
        assertEquals(NetCheckActivity.class.getName(), next().getComponent().getClassName());
        assertSame(tips, dialog());

        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        tip.performClick();
        assertEquals(activity.getString(R.string.home_jasco_wifi_alert_message), shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next().getAction());
    }

    @Test
    public void firstVisitToAnEmptyHomeShowsTheGuideMaskUntilDismissed() {
        // Home 1003 has no devices, so its first visit shows the config guide mask; the tap
        // dismisses it, and a relaunch on the current home keeps it hidden, so the dismissal
        // outlives the activity.
        start(1003);
        String guide = activity.getString(R.string.homepage_config_guide);
        tap(guide);
        assertNull(find(guide));
        start(0);
        assertNull(find(guide));
    }

    @Test
    public void discoveryListsWaitingDevicesTwoSecondsAfterTheHomeIsReadyUntilClosed() {
        // No dialog exists right after start; two seconds later one dialog lists the waiting
        // devices in its message, one per line.
        start(0);
        assertNull(dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog found = dialog();
        assertEquals("Wired Switch\nWired Gateway", shadowOf(found).getMessage());
        // another home, with devices still waiting, scans again
        family().switchHome(1003);
        // After switching homes the old dialog stays the latest until another two seconds pass,
        // then a new dialog lists the same devices.
        idle();
        assertSame(found, dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotSame(found, dialog());
        found = dialog();
        assertEquals("Wired Switch\nWired Gateway", shadowOf(found).getMessage());
        // The negative button closes discovery beyond this activity: after a relaunch and two more
        // seconds no new dialog has been created.
        found.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(found, dialog());
    }

    @Test
    public void camerasShowTheIpcEntryWithItsGuideOnceAndVoiceStartsSpeech() {
        // A recognizer activity is registered for ACTION_RECOGNIZE_SPEECH before start, so that
        // intent resolves when the voice icon is tapped.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        start(0);
        String guide = activity.getString(R.string.homepage_ipc_guide);
        // The IPC guide is shown on the first start in home 1001, whose cameras make the camera
        // icon visible.
        assertNotNull(find(guide));
        // The camera icon starts the multi-camera panel with the current homeId, 1001.
        icon(R.drawable.homepage_ic_ipc).performClick();
        Intent cameras = next();
        assertEquals(CameraMultiPanelActivity.class.getName(), cameras.getComponent().getClassName());
        assertEquals(1001, cameras.getLongExtra("homeId", 0));
        icon(R.drawable.homepage_ic_voice).performClick();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, next().getAction());

        // one camera in the member home; the guide was shown once
        family().switchHome(1002);
        // In home 1002 the camera icon is hidden; relaunching on 1001 shows it again but not the
        // guide, which appears once.
        idle();
        assertFalse(icon(R.drawable.homepage_ic_ipc).isShown());
        start(1001);
        assertTrue(icon(R.drawable.homepage_ic_ipc).isShown());
        assertNull(find(guide));
    }

    @Test
    public void addDeviceShowsTipsThenSetupForAnAdminOrNoPermissionForAMember() {
        // In home 1003 the add-device entry shows a tips dialog whose next button starts device
        // setup with homeId 1003.
        start(1003);
        tap(activity.getString(R.string.homepage_add_device));
        dialog().findViewById(R.id.next_btn).performClick();
        Intent setup = next();
        assertEquals(DeviceConfigActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(1003, setup.getLongExtra("homeId", 0));

        // loadSeed replaces the SDK data with a single home where the user is not admin; the same
        // two taps then start nothing and show the no-permission dialog.
        TuyaHomeSdk.loadSeed("{\"user\": {\"uid\": \"u1\"}, \"homes\": [{\"homeId\": 7, \"name\": \"Shared\", \"admin\": false}]}");
        start(0);
        tap(activity.getString(R.string.homepage_add_device));
        dialog().findViewById(R.id.next_btn).performClick();
        assertNull(next());
        assertEquals(activity.getString(R.string.ty_room_none_permission_title), shadowOf(dialog()).getTitle());
    }
}
