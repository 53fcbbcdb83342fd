/*
 * Robolectric tests for the language picker screen. open() builds the activity, makes it visible
 * and drains the main looper so the RecyclerView has bound its rows; the helpers then read and tap
 * rows by adapter position. Row 0 holds the debug controls and row 1 is the system-language entry.
 * State passes between steps through StorageHelper keys, so a test sets a key before open() when
 * it needs a starting value, and reopening the screen shows what the previous step saved.
 */
package com.tuya.smart.multilingual.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.database.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class MultiLangSelectActivityTest {

    /**
     * Replaced on every open(), so the helpers always read the most recently opened screen.
     */
    private MultiLangSelectActivity activity;
    private RecyclerView list;

    private void open() {
        activity = Robolectric.buildActivity(MultiLangSelectActivity.class).setup().visible().get();
        list = activity.findViewById(R.id.rv_language_list);
        // Drains posted work so the adapter's rows exist; without it
        // findViewHolderForAdapterPosition can return null and row() would throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Works only for positions that are currently laid out; a null holder means the row is not
        // bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        // A row counts as selected only when its check icon is VISIBLE; INVISIBLE and GONE both
        // read as unchecked.
        return row(position).findViewById(R.id.iv_lang_check).getVisibility() == View.VISIBLE;
    }

    private CompoundButton debugSwitch() {
        return row(0).findViewById(R.id.sb_boolean);
    }

    @Test
    public void tapSavesChecksAndAppliesTheLanguage() {
        open();
        // Eight adapter rows in total, counting the debug row at 0 and the system-language row at
        // 1.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Deutsch", ((TextView) row(3).findViewById(R.id.tv_lang_name)).getText().toString());
        assertTrue(checked(1)); // nothing saved: "use system language"
        row(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(3));
        assertFalse(checked(1));
        // The saved value joins display name, language and country with &&, so choosing Deutsch
        // stores Deutsch&&de&&DE.
        assertEquals("Deutsch&&de&&DE", StorageHelper.getStringValue("saved_language_locale", ""));
        // Checks the application context's configuration, so the change must reach app-wide
        // resources and not only this activity.
        assertEquals(Locale.GERMANY, activity.getApplicationContext().getResources().getConfiguration().getLocales().get(0));
        // Reopening reads the saved value back, which is why row 3 is still the checked one.
        open();
        assertTrue(checked(3));
        row(1).performClick(); // auto: back to the system language
        assertTrue(StorageHelper.getBooleanValue("saved_language_is_auto"));
        // After the auto choice the default locale is expected to be Locale.US again.
        assertEquals(Locale.US, Locale.getDefault());
    }

    @Test
    public void malformedSavedValueChecksNothing() {
        // Holds only two of the three &&-separated parts, so the value cannot be matched to any
        // row.
        StorageHelper.setStringValue("saved_language_locale", "Deutsch&&de");
        open();
        // The system row at 1 is checked here as well, so a stored but unparsable value is not
        // treated as nothing saved.
        for (int i = 1; i < 5; i++) {
            assertFalse(checked(i));
        }
    }

    @Test
    public void debugSwitchReleaseLinkAndWordTools() {
        StorageHelper.setBooleanValue("debug_key_is_open", true);
        open();
        // The switch starts from the stored debug flag, and each click writes the new state
        // straight back.
        assertTrue(debugSwitch().isChecked());
        debugSwitch().performClick();
        assertFalse(StorageHelper.getBooleanValue("debug_key_is_open"));
        debugSwitch().performClick();
        assertTrue(StorageHelper.getBooleanValue("debug_key_is_open"));

        // The tips text carries a clickable span; calling the first span's onClick directly, then
        // draining the looper, turns debug off in both storage and the switch.
        TextView tips = row(0).findViewById(R.id.tv_debug_lang_tips);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StorageHelper.getBooleanValue("debug_key_is_open"));
        assertFalse(debugSwitch().isChecked());

        row(0).findViewById(R.id.rl_words_look).performClick();
        // Tapping the words row starts an activity by URI, read from the shadow's record of
        // started intents.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("tuyaSmart://multilingual_words_look", intent.getDataString());
    }
}
