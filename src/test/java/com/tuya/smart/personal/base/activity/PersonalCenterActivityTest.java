/*
 * Robolectric tests for the personal center screen, opened through the router route
 * personal_center. menu() flattens the menu LinearLayout into its row tags, with untagged children
 * as section breaks; row(), redDot() and tap() find rows by tag, read the right-hand compound
 * drawable as the red dot and click a row to capture the started intent. Preferences and the home
 * SDK's seed and flags set up the state the screen reads, and the second test shows a pause and
 * resume reading those flags again.
 */
package com.tuya.smart.personal.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PersonalCenterModel;
import unnamed.PreferenceHelper;
import unnamed.R;
import unnamed.RouterHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    /**
     * Preference key for whether the more-services section is shown; the screen rewrites it after
     * loading.
     */
    private static final String MORE_SERVICE = "common_personal_more_service_is_visiable";

    /** Opens the screen through the route of the group page's avatar and lets the cloud answer. */
    private ActivityController<PersonalCenterActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        // Navigation is started from the application, so the resulting intent is read from the
        // application's shadow rather than an activity's.
        RouterHelper.navigate(RouterHelper.createRoute(app, "personal_center"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PersonalCenterActivity> controller =
                Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup();
        // Drains callbacks so menu rows and red dots reflect the data loaded on start.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Row tags (click values) in order, sections split by "|". */
    private static String menu(PersonalCenterActivity activity) {
        LinearLayout list = activity.findViewById(R.id.personal_menu_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // A tag is first in its section when nothing is written yet or the last character is
            // the separator; that decides whether a comma goes before it.
            boolean first = s.length() == 0 || s.charAt(s.length() - 1) == '|';
            // An untagged child writes the separator, so tags avatar, null, rate, family give
            // avatar|rate,family.
            s.append(tag == null ? "|" : (first ? "" : ",") + tag);
        }
        return s.toString();
    }

    private static TextView row(PersonalCenterActivity activity, String click) {
        return activity.findViewById(R.id.personal_menu_list).findViewWithTag(click);
    }

    private static boolean redDot(PersonalCenterActivity activity, String click) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; any drawable there counts as
        // a red dot.
        return row(activity, click).getCompoundDrawables()[2] != null;
    }

    private static Intent tap(PersonalCenterActivity activity, String click) {
        row(activity, click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity, which the second test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void avatarOpensMenuWithRedDotsAndLinksVoiceAssistants() {
        // An old FAQ address is stored first so the test can see the screen overwrite it with the
        // loaded one.
        PreferenceHelper.set("common_config_faq", "https://example.com/old-faq");
        PersonalCenterActivity activity = open().get();

        // Tags repeat across sections, such as family, help_center and setting; findViewWithTag
        // returns the first match, so row() reaches the upper section's row.
        assertEquals("avatar|rate,family|message|help_center|setting"
                + "|family,help_center,setting,alexaalexa,flip,manual,shop,fcc", menu(activity));
        assertEquals("Alex", row(activity, "avatar").getText().toString());
        assertEquals("https://example.com/faq", PreferenceHelper.getString("common_config_faq"));
        assertTrue(PreferenceHelper.getBoolean(MORE_SERVICE, false));
        assertTrue(redDot(activity, "message"));
        assertTrue(redDot(activity, "help_center"));
        assertFalse(redDot(activity, "setting"));

        // Alexa (not supported by the sign-in stand-in) and Google (no deep link) open their web page
        row(activity, "alexaalexa").performClick();
        // Right after a click, before the looper runs, the loading dialog is up; tap() then clicks
        // and drains, after which the dialog is closed and the web page has been started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent alexa = tap(activity, "alexaalexa");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Web pages open through one route, with the target address carried in the Uri extra.
        assertEquals("tuyaSmart://tuyaweb", alexa.getDataString());
        assertEquals("https://example.com/link/alexa", alexa.getStringExtra("Uri"));
        assertEquals("https://example.com/link/google", tap(activity, "flip").getStringExtra("Uri"));
        assertEquals("tuyaSmart://messageCenter", tap(activity, "message").getDataString());
    }

    @Test
    public void clearedFlagsTakeRedDotsAndMoreServiceAwayAndShowingAgainRefreshes() throws Exception {
        // Loads a seed whose flags hold only feedbackUnread set to 0.
        TuyaHomeSdk.loadSeed("{\"user\": {\"nickName\": \"Alex\"}, \"flags\": {\"feedbackUnread\": 0}}");
        // These flags start true so the test can see the screen clear them from the seed.
        PreferenceHelper.set(MORE_SERVICE, true);
        PreferenceHelper.set("message_feedback_new", true);
        PreferenceHelper.set("message_alarm_has_new", true);
        ActivityController<PersonalCenterActivity> controller = open();
        PersonalCenterActivity activity = controller.get();

        // The more-services flag is written back as false after loading.
        assertFalse(PreferenceHelper.getBoolean(MORE_SERVICE, true));
        assertFalse(redDot(activity, "message"));
        assertFalse(redDot(activity, "help_center"));
        // no integration: Alexa only closes the loading dialog
        assertNull(tap(activity, "alexaalexa"));
        // With no voice integration in this seed, the tap starts nothing but still closes the
        // loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // clearing the feedback flag tells the listeners that nothing is new
        final List<Object> dots = new ArrayList<>();
        PreferenceHelper.set("message_feedback_new", true);
        // A model built with its own handler lets the test watch red-dot messages; only those with
        // what equal to 17 are collected, and add returns true, so they count as handled.
        new PersonalCenterModel(activity, new SafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return msg.what == 17 && dots.add(msg.obj);
            }
        })).refreshRedDots();
        shadowOf(Looper.getMainLooper()).idle();
        // Two messages arrive, each carrying false.
        assertEquals(Arrays.asList((Object) false, false), dots);

        // put returns the flags object, so both flags are set in one chain.
        TuyaHomeSdk.getFlags().put("messageFamily", true).put("feedbackUnread", 1);
        // Pausing and resuming makes the screen read the flags again, which turns both red dots
        // on.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(redDot(activity, "message"));
        assertTrue(redDot(activity, "help_center"));
    }
}
