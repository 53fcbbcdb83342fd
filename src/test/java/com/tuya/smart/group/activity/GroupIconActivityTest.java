/*
 * Robolectric tests of the group icon picker. The screen is started with or without a "group_icon"
 * extra, and each grid cell's check-mark visibility is read into a string. A cell is tapped, and
 * the toolbar's last child is pressed to save. The tests then check that only one cell is checked
 * and what the result intent carries.
 */
package com.tuya.smart.group.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class GroupIconActivityTest {

    private static GroupIconActivity start(Intent intent) {
        GroupIconActivity activity = Robolectric.buildActivity(GroupIconActivity.class, intent).setup().get();
        // Lets the RecyclerView lay out its cells; findViewHolderForAdapterPosition returns null
        // for a cell that is not laid out, which would throw below.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The cells' check marks: x shown, . hidden. */
    private static String checks(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.icon_list);
        // One character per cell, in adapter order; for example, 17 cells with the seventh checked
        // give "......x..........".
        String s = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            s += cell.findViewById(R.id.iv_group_icon_checked).getVisibility() == View.VISIBLE ? "x" : ".";
        }
        return s;
    }

    @Test
    public void preselectsPassedIconTapChecksItAloneAndSaveReturnsIt() {
        GroupIconActivity activity = start(new Intent().putExtra("group_icon", R.drawable.group_den_ultrapro));
        RecyclerView list = activity.findViewById(R.id.icon_list);
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The passed drawable matches the cell at index 6, and only that cell is checked.
        assertEquals("......x..........", checks(activity));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping index 2 checks it and clears the previous check, so at most one cell is checked.
        assertEquals("..x..............", checks(activity));

        ViewGroup toolbar = activity.findViewById(R.id.toolbar_top_view);
        // Save is the toolbar's last child.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick(); // save
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries the tapped cell's name string resource in "group_name" and its
        // drawable in "group_icon", then the screen finishes.
        assertEquals(R.string.jasco_group_icon_three_UltraPro, result.getIntExtra("group_name", 0));
        assertEquals(R.drawable.group_lounge_ultrapro, result.getIntExtra("group_icon", 0));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void firstIconCheckedWhenNonePassed() {
        // With no icon passed, the first cell is checked.
        assertEquals("x................", checks(start(new Intent())));
    }
}
