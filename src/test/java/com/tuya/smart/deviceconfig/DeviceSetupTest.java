/*
 * Robolectric tests of the device setup screen's guide steps. Each test opens DeviceConfigActivity
 * from the intent that the "device" route starts on a plain activity. It then finds the step
 * fragment in config_container after the main looper has run, and drives it with taps or with step
 * codes posted through EventSender. Every controller goes into the opened list and is destroyed
 * after each test.
 */
package com.tuya.smart.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.deviceconfig.auto.fragment.FreeScanWiredDeviceBindFragment;
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceFullPageFragment;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceMutiStepFragment;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfigNameEvent;
import unnamed.ConfigPasswordEvent;
import unnamed.CurrentHomeHolder;
import unnamed.R;
import unnamed.EmptyEvent;
import unnamed.EventSender;
import unnamed.RouterHelper;
import unnamed.StringListEvent;

@RunWith(RobolectricTestRunner.class)
public class DeviceSetupTest {

    /**
     * Holds every screen a test opened, so close can destroy them all; the not-found test also
     * takes index 0 to recreate its screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the setup screen the way the home page does: through the "device" route. */
    private DeviceConfigActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouterHelper.navigate(home, "device", new Bundle());
        // Robolectric only records started activities, so the route's intent is read back here and
        // then used to build the real screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<DeviceConfigActivity> screen =
                Robolectric.buildActivity(DeviceConfigActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Closed screens leave the app's (static) event bus. */
    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
    }

    private static Fragment page(DeviceConfigActivity activity) {
        // Runs queued main-thread work first, so fragment transactions started by taps or posted
        // events are committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.config_container);
    }

    private static String text(View root, int id) {
        // Fails with ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void resetGuideShowsModeTextsCheckboxEnablesNextAndNextOpensBindStep() {
        DeviceConfigActivity activity = open();
        View root = page(activity).requireView();
        assertEquals("Reset the device until the indicator blinks quickly", text(root, R.id.tvStep));
        assertEquals("The indicator is blinking quickly", text(root, R.id.tvConfirmDesc));
        View next = root.findViewById(R.id.tvNext);
        // Next starts disabled and is enabled only by the confirm checkbox row.
        assertFalse(next.isEnabled());
        root.findViewById(R.id.llCheckBox).performClick();
        assertTrue(next.isEnabled());

        root.findViewById(R.id.ivVideo).performClick();
        // The video icon starts the player screen, with the guide video passed in the video_url
        // extra.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigPlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://example.com/guide/reset_ez.mp4", video.getStringExtra("video_url"));

        next.performClick();
        // Next replaces the guide with the bind step in the same container.
        assertTrue(page(activity) instanceof FreeScanWiredDeviceBindFragment);
    }

    @Test
    public void multiStepGuidePagesForwardAndBackWithIndicatorAndLastNextOpensBindStep() {
        DeviceConfigActivity activity = open();
        // The switch link swaps the single-page guide for the multi-step guide.
        page(activity).requireView().findViewById(R.id.tvSwitchStep).performClick();
        View guide = page(activity).requireView();
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        android.view.ViewGroup indicator = guide.findViewById(R.id.mStepIndicator);
        // Three guide pages give three indicator children.
        assertEquals(3, indicator.getChildCount());
        // instantiateItem hands back the pager's fragment for position 0, so the test can reach
        // that page's own buttons.
        View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();
        // The first page has no earlier page, so its Prev button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tvPrev).getVisibility());
        assertEquals("Power on the device", text(first, R.id.tvStep));

        first.findViewById(R.id.tvNext).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The indicator marks only the child at the current page's index as selected.
        assertTrue(indicator.getChildAt(1).isSelected());
        assertFalse(indicator.getChildAt(0).isSelected());
        View second = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
        second.findViewById(R.id.tvPrev).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(indicator.getChildAt(0).isSelected());

        // Jumps straight to the last page; its Next leaves the pager for the bind step.
        pager.setCurrentItem(2);
        ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).requireView()
                .findViewById(R.id.tvNext).performClick();
        assertTrue(page(activity) instanceof FreeScanWiredDeviceBindFragment);
    }

    @Test
    public void notFoundGuideLinkReturnsToResetGuideAfterTheScreenIsRecreated() {
        DeviceConfigActivity first = open();
        EventSender.postCode(DeviceConfigActivity.STEP_DEVICE_NOT_FOUND);
        // Commits the not-found page before the recreate, so the recreated screen restores that
        // page.
        page(first);
        // Recreating simulates a configuration change; the link must still work in the restored
        // fragment.
        DeviceConfigActivity activity = (DeviceConfigActivity) opened.get(0).recreate().get();
        TextView desc = page(activity).requireView().findViewById(R.id.tvDeviceStateDesc);
        Spanned spanned = (Spanned) desc.getText();
        // The description holds at least one clickable span; the first one is the link back to the
        // reset guide.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(desc);
        assertTrue(page(activity) instanceof ResetDeviceFullPageFragment);
    }

    @Test
    public void modeWithoutStepsHidesVideoAndOpensHelpLink() {
        // Reversing the home's link mode list makes the screen open in a mode without guide steps.
        // The finally block reverses it again, so later tests see the original order.
        List<Integer> types = CurrentHomeHolder.getConfigInfo().getLinkModeTypes();
        Collections.reverse(types);
        try {
            DeviceConfigActivity activity = open();
            View root = page(activity).requireView();
            assertEquals(View.GONE, root.findViewById(R.id.ivVideo).getVisibility());
            TextView help = root.findViewById(R.id.tvSwitchStep);
            assertEquals("How to reset the device", help.getText().toString());
            help.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://example.com/guide/reset_ap_help", intent.getDataString());
        } finally {
            Collections.reverse(types);
        }
    }

    @Test
    public void setupEventsReachSubscribers() {
        DeviceConfigActivity activity = open();
        Bundle bundle = new Bundle();
        // The bundle becomes the guide fragment's arguments as the same instance, as assertSame
        // checks below.
        EventSender.postCodeWithBundle(DeviceConfigActivity.STEP_MULTI_STEP_GUIDE, bundle);
        Fragment guide = page(activity);
        assertTrue(guide instanceof ResetDeviceMutiStepFragment);
        assertSame(bundle, guide.getArguments());

        Collector subscriber = new Collector();
        // Unregistered in finally, so a failed assertion does not leave the collector on the
        // shared bus.
        TuyaSdk.getEventBus().register(subscriber);
        try {
            EventSender.postText("ssid");
            EventSender.postStringList(Collections.singletonList("a"));
            EventSender.postName("lamp");
            EventSender.postPassword("pw");
            EventSender.postEmpty();
        } finally {
            TuyaSdk.getEventBus().unregister(subscriber);
        }
        // The events arrive in posting order; postText and postStringList both arrive as
        // StringListEvent.
        assertEquals(List.of("ssid", List.of("a"), "lamp", "pw", "empty"), subscriber.received);
    }

    /** EventBus 2 calls public onEvent methods of a public class. */
    public static class Collector {
        /**
         * Receives the events in the order the bus delivers them.
         */
        final List<Object> received = new ArrayList<>();
        /**
         * A StringListEvent carries either a list or a text; the text is used when the list is
         * null.
         */
        public void onEvent(StringListEvent e) { received.add(e.getItems() != null ? e.getItems() : e.getText()); }
        public void onEvent(ConfigNameEvent e) { received.add(e.getName()); }
        public void onEvent(ConfigPasswordEvent e) { received.add(e.getPassword()); }
        /**
         * The empty event has no content, so a fixed marker stands for it.
         */
        public void onEvent(EmptyEvent e) { received.add("empty"); }
    }
}
