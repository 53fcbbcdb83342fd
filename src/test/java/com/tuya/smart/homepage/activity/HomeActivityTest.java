/*
 * Robolectric tests of the home screen started from the launcher intent. The tests check the group
 * tab, the current home's title, and the visible rows of the group list. They also cover
 * pull-to-refresh and its event, the offline tip, the 15-second load timeout with its update
 * button, cloud errors, and the add button. The network is switched through the shadow
 * ConnectivityManager, and the fake cloud's data is replaced with TuyaHomeSdk.loadSeed.
 */
package com.tuya.smart.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.group.activity.GroupInitActivity;
import com.tuya.smart.group.bean.GroupStep1UIbean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.homepage.event.RefreshHomePageEvent;
import com.tuya.smart.homepage.event.RefreshHomePageModel;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * A seed with a user but no homes, which makes loading fail with the home-not-found error.
     */
    private static final String NO_HOME = "{\"user\": {\"uid\": \"u1\"}}";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The network state at construction, kept so a test can go back online after setting it to
     * null.
     */
    private final NetworkInfo online = network.getActiveNetworkInfo();
    private HomeActivity activity;

    /** Starts the launcher, as Android does. */
    private void start() {
        // Builds the screen with the launcher intent that the package manager reports.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = (HomeActivity) Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // Runs the initial load's queued work before any assertions.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** The visible texts of the group list, room bar first. */
    private String list() {
        List<String> texts = new ArrayList<>();
        collect(view(R.id.rv_group_list), texts);
        return String.join(", ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped, so only visible texts are collected, depth-first in child
        // order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition stops the descent at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void pull() {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // the way a swipe would, without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(view(R.id.swipe_layout_container), "mListener");
        listener.onRefresh();
    }

    private boolean refreshing() {
        return ((SwipeRefreshLayout) view(R.id.swipe_layout_container)).isRefreshing();
    }

    private void tapAdd() {
        ArrayList<View> found = new ArrayList<>();
        // The add button is found by its content description.
        view(R.id.toolbar_top_view).findViewsWithText(found, "homepage_add_device", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    public static class Subscriber implements RefreshHomePageEvent {
        final List<RefreshHomePageModel> posted = new ArrayList<>();

        @Override
        public void onEventMainThread(RefreshHomePageModel model) {
            posted.add(model);
        }
    }

    @Test
    public void launcherShowsGroupTabAndCurrentHomesGroups() {
        start();
        View tab = ((ViewGroup) view(R.id.home_tab_bar)).getChildAt(0);
        assertEquals("tab_group", tab.getContentDescription());
        assertTrue(tab.isSelected());
        List<String> tabTexts = new ArrayList<>();
        collect(tab, tabTexts);
        assertEquals("[Groups]", tabTexts.toString());
        assertEquals("My Home", ((TextView) view(R.id.toolbar_left_title)).getText().toString());
        // the groups are the rows; the devices are not listed
        assertEquals("All groups, Living Room, Bedroom, Kitchen, Living Lights, Kitchen Bulbs", list());
    }

    @Test
    public void pullReloadsFromCloudAndPostsUnfilteredData() {
        start();
        Subscriber subscriber = new Subscriber();
        TuyaSdk.getEventBus().register(subscriber);
        // A group is created in home 1001 before the pull, so the reload must fetch it; it then
        // appears last in the list.
        TuyaHomeSdk.newHomeInstance(1001).createGroup("wifilight001", "Hall Lights", Arrays.asList("wl1"), new ITuyaResultCallback<Long>() {
            @Override
            public void onSuccess(Long groupId) {
            }

            @Override
            public void onError(String code, String message) {
            }
        });
        pull();
        idle();
        TuyaSdk.getEventBus().unregister(subscriber);
        assertFalse(refreshing());
        assertTrue(list().endsWith("Living Lights, Kitchen Bulbs, Hall Lights"));
        // groups and devices of the home, all rooms, the first one renamed
        assertEquals(3 + 14, subscriber.posted.get(0).getItemList().size());
        assertEquals("All groups", subscriber.posted.get(0).getBeans().get(0).getName());
        // The room beans number 4, and the first one is renamed "All groups".
        assertEquals(4, subscriber.posted.get(0).getBeans().size());
    }

    @Test
    public void offlinePullShowsTipAndEndsAtOnce() {
        start();
        // Offline, the pull ends at once without a spinner and shows the network tip.
        shadowOf(network).setActiveNetworkInfo(null);
        pull();
        assertFalse(refreshing());
        assertEquals(View.VISIBLE, view(R.id.tv_network_tip).getVisibility());
    }

    @Test
    public void noAnswerWithin15sOffersUpdateWhoseTapLoadsAgain() {
        // Offline before start, so the first load gets no answer; 15 seconds of idle time trigger
        // the timeout, which shows the update button, hides the list and shows the load-error
        // toast.
        shadowOf(network).setActiveNetworkInfo(null);
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, view(R.id.iv_update).getVisibility());
        assertEquals(View.GONE, view(R.id.rv_group_list).getVisibility());
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, tapping update loads again, hides the button and fills the list.
        view(R.id.iv_update).performClick();
        idle();
        assertEquals(View.GONE, view(R.id.iv_update).getVisibility());
        assertTrue(list().endsWith("Living Lights, Kitchen Bulbs"));
    }

    @Test
    public void cloudErrorKeepsTheListShown() {
        start();
        // The seed is replaced after the list is shown, so the failing reload leaves the listed
        // rows in place and keeps the update button hidden.
        TuyaHomeSdk.loadSeed(NO_HOME);
        pull();
        idle();
        assertEquals(activity.getString(R.string.homepage_home_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.iv_update).getVisibility());
        assertTrue(list().endsWith("Living Lights, Kitchen Bulbs"));
    }

    @Test
    public void cloudErrorWithNothingListedOffersUpdate() {
        // Failing from the first load leaves nothing listed, so the update button is offered.
        TuyaHomeSdk.loadSeed(NO_HOME);
        start();
        assertEquals(View.VISIBLE, view(R.id.iv_update).getVisibility());
    }

    @Test
    public void addOpensGroupCreationWithTheHomesDevicesOrAlertsWithoutDevices() {
        // Location permission is granted before the add button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        tapAdd();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupInitActivity.class.getName(), next.getComponent().getClassName());
        List<GroupStep1UIbean> devices = (List<GroupStep1UIbean>) next.getSerializableExtra("devList");
        assertEquals(14, devices.size());
        GroupStep1UIbean first = devices.get(0);
        // substring(4) drops the first four characters of the device id; the first device also
        // carries its room and home names.
        assertEquals("std1 Desk Lamp Living Room My Home", first.getDevId().substring(4) + " " + first.getName() + " "
                + first.getRoomBelong() + " " + first.getHomeBelong());

        ((AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName())).switchHome(1003);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view(R.id.ll_group_empty).getVisibility());
        tapAdd();
        // Without devices, add starts nothing and shows an alert instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.jasco_add_device_alert_tip), shadowOf(alert).getMessage());
    }
}
