/*
 * Exercises the multi-camera panel and its adapter on a 360x640dp xxhdpi screen, 1080x1920 px. The
 * first test routes camera_mutli_panel with homeId 1001, builds the started activity and drives
 * its cells with synthetic touch events: a single tap focuses a cell after a delay, a double tap
 * widens cells to full width, and a held press opens that camera's panel. Another test checks that
 * PanelApp starts the panel only for its own route. The adapter tests build CameraMultiPageAdapter
 * for cam1 in a chosen orientation and check cell size per layout mode and which part of a bound
 * cell each payload string changes.
 */
package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.multipanel.activity.CameraMultiPanelActivity;
import com.tuya.smart.ipc.camera.multipanel.adapter.CameraMultiPageAdapter;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.panel.PanelApp;
import com.tuya.smart.ipc.panel.activity.IpcCameraPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import unnamed.R;
import unnamed.RouterHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CameraPanelTest {

    /**
     * Sends a down then an up at (10,10); both events carry down as their down time, so up minus
     * down is the press length a gesture detector sees.
     */
    private static void tap(View v, long down, long up) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Advances the main looper clock by millis and runs whatever becomes due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View cell) {
        return ((TextView) cell.findViewById(R.id.ty_camera_monitor)).getText().toString();
    }

    private static boolean shows(View cell, int drawable) {
        View video = cell.findViewById(R.id.ty_camera_monitor);
        // Each getDrawable call returns a new drawable, so the background is identified by its
        // shared constant state.
        return video.getBackground().getConstantState() == video.getResources().getDrawable(drawable, null).getConstantState();
    }

    @Test
    public void groupPageEntryShowsHomeCamerasWithGestures() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", 1001);
        // RouterHelper turns the route and its homeId bundle into a started intent on the host,
        // which is then used to build the panel.
        RouterHelper.navigate(RouterHelper.createRoute(home, "camera_mutli_panel").withBundle(bundle));
        CameraMultiPanelActivity activity = Robolectric.buildActivity(CameraMultiPanelActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle(20);
        RecyclerView list = activity.findViewById(R.id.camera_multi_list);
        // Home 1001 holds three cameras; cells start 540 px wide, half the 1080 px screen.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Front Door\nVideo running", text(first));
        assertEquals("Garden\nOffline", text(second));
        assertEquals(540, first.getWidth());

        long t = SystemClock.uptimeMillis();
        // A zero-length tap focuses the second cell once 400 ms pass: its background becomes the
        // focused drawable and the first cell's the unfocused one.
        tap(second, t, t);
        idle(400);
        assertTrue(shows(second, R.drawable.camera_nvr_item_focused));
        assertTrue(shows(first, R.drawable.camera_nvr_item_unfocused));

        t = SystemClock.uptimeMillis();
        // Two 50 ms taps starting 150 ms apart form a double tap that widens cells to 1080 px; the
        // child is read again after the change.
        tap(first, t, t + 50);
        tap(first, t + 150, t + 200);
        idle(20);
        first = list.getChildAt(0);
        assertEquals(1080, first.getWidth());

        t = SystemClock.uptimeMillis();
        // A down with no up, held for 1000 ms, starts IpcCameraPanelActivity with the cell's
        // devId, cam1.
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        Intent panel = shadowOf(activity).getNextStartedActivity();
        assertEquals(IpcCameraPanelActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("cam1", panel.getStringExtra("devId"));
    }

    @Test
    public void panelAppStartsCameraPanelForItsRouteOnly() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("devId", "cam3");
        // Called directly with ipc_camera_panel_2, PanelApp starts nothing; navigating
        // ipc_camera_panel_3 through RouterHelper opens the panel titled for cam3.
        new PanelApp().route(host, "ipc_camera_panel_2", extras, -1);
        assertNull(shadowOf(host).getNextStartedActivity());
        RouterHelper.navigate(RouterHelper.createRoute(host, "ipc_camera_panel_3").withBundle(extras));
        IpcCameraPanelActivity panel = Robolectric.buildActivity(IpcCameraPanelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("Camera panel of Nursery",
                ((TextView) panel.findViewById(R.id.camera_panel_name)).getText().toString());
    }

    /**
     * Each call builds a new host activity with the requested orientation and an adapter over the
     * single camera cam1.
     */
    private static CameraMultiPageAdapter adapter(int orientation) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setRequestedOrientation(orientation);
        MutilCamera camera = new MutilCamera(TuyaHomeSdk.getDataInstance().getDeviceBean("cam1"));
        return new CameraMultiPageAdapter(Collections.singletonList(camera), activity);
    }

    private static CameraMultiPageAdapter.CameraItemViewHolder holder(CameraMultiPageAdapter adapter) {
        return adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
    }

    private static void size(CameraMultiPageAdapter adapter, CameraMultiPageAdapter.CameraItemViewHolder holder, int w, int h) {
        // bindItem sets the cell's layout params; the assertion compares width x height in px.
        adapter.bindItem(holder, 0);
        assertEquals(w + "x" + h, holder.itemView.getLayoutParams().width + "x" + holder.itemView.getLayoutParams().height);
    }

    @Test
    public void cellSizeFollowsOrientationAndLayoutMode() {
        CameraMultiPageAdapter adapter = adapter(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CameraMultiPageAdapter.CameraItemViewHolder holder = holder(adapter);
        // In portrait, mode 0 gives 540x303, half the width at 16:9 (540 * 9 / 16 = 303.75,
        // truncated); toggling gives 1080x607, and a second toggle returns to mode 0.
        size(adapter, holder, 540, 303);
        adapter.toggleLayoutMode();
        size(adapter, holder, 1080, 607);
        adapter.toggleLayoutMode();
        assertEquals(0, adapter.getLayoutMode());

        // With +land the screen is 1920x1080 px; this adapter starts in mode 1, so one toggle
        // gives full size 1920x1080 and the next returns to mode 1 with half size 960x540.
        RuntimeEnvironment.setQualifiers("+land");
        adapter = adapter(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        holder = holder(adapter);
        adapter.toggleLayoutMode();
        size(adapter, holder, 1920, 1080);
        adapter.toggleLayoutMode();
        assertEquals(1, adapter.getLayoutMode());
        size(adapter, holder, 960, 540);
    }

    @Test
    public void payloadsChangeOnlyTheirPartOfTheCell() {
        CameraMultiPageAdapter adapter = adapter(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CameraMultiPageAdapter.CameraItemViewHolder holder = holder(adapter);
        View cell = holder.itemView;
        ((Activity) cell.getContext()).setContentView(cell);
        View ripple = cell.findViewById(R.id.camera_rgv_single_speaking);
        View record = cell.findViewById(R.id.camera_record_ly);
        // An empty payload list asks for a full bind.
        adapter.onBindViewHolder(holder, 0, Collections.emptyList());
        adapter.onViewAttachedToWindow(holder);
        assertEquals("Front Door\nVideo running", text(cell));

        // showMonidicator shows the speaking ripple and startRecord the record layout;
        // clearWaveAnimation hides only the ripple, and a later full bind sets the record layout
        // back to gone.
        adapter.onBindViewHolder(holder, 0, Arrays.asList("showMonidicator"));
        adapter.onBindViewHolder(holder, 0, Arrays.asList("startRecord"));
        assertEquals(View.VISIBLE, ripple.getVisibility());
        assertEquals(View.VISIBLE, record.getVisibility());
        adapter.onBindViewHolder(holder, 0, Arrays.asList("clearWaveAnimation"));
        assertEquals(View.GONE, ripple.getVisibility());
        adapter.onBindViewHolder(holder, 0, Collections.emptyList());
        assertEquals(View.GONE, record.getVisibility());

        // Every payload in one call applies: focused sets the focused background and enableSleep
        // the Sleeping status; fetchData then restores the unfocused background with the Fetching…
        // status.
        adapter.onBindViewHolder(holder, 0, Arrays.asList("focused", "enableSleep"));
        assertTrue(shows(cell, R.drawable.camera_nvr_item_focused));
        assertEquals("Front Door\nSleeping", text(cell));
        adapter.onBindViewHolder(holder, 0, Arrays.asList("fetchData"));
        assertTrue(shows(cell, R.drawable.camera_nvr_item_unfocused));
        assertEquals("Front Door\nFetching…", text(cell));
    }
}
