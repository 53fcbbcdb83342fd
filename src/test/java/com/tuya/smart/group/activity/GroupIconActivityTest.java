package com.tuya.smart.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowActivity;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class GroupIconActivityTest {

    private GroupIconActivity start(Intent intent) {
        GroupIconActivity activity = Robolectric.buildActivity(GroupIconActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Visible check marks, by position. */
    private static String checks(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View mark = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_group_icon_checked);
            s.append(mark.getVisibility() == View.VISIBLE ? 'x' : '.');
        }
        return s.toString();
    }

    @Test
    public void preselectsPassedIconTapChecksOneAndSaveReturnsIt() {
        GroupIconActivity activity = start(new Intent().putExtra("group_icon", R.drawable.group_den_ultrapro));
        RecyclerView list = activity.findViewById(R.id.icon_list);
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("......x..........", checks(list));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("..x..............", checks(list));

        ViewGroup toolbar = activity.findViewById(R.id.toolbar_top_view);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(R.string.jasco_group_icon_three_UltraPro, shadow.getResultIntent().getIntExtra("group_name", 0));
        assertEquals(R.drawable.group_lounge_ultrapro, shadow.getResultIntent().getIntExtra("group_icon", 0));
    }

    @Test
    public void firstIconCheckedWhenNonePassed() {
        RecyclerView list = start(new Intent()).findViewById(R.id.icon_list);
        assertEquals("x................", checks(list));
    }
}
