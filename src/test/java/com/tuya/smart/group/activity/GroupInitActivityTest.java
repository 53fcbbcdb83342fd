/*
 * Robolectric tests of the first screen of group creation. The screen is started with a devList
 * holding one device. Tapping the icon opens a chooser dialog (camera, album or preset icon), and
 * each outcome is fed back through receiveResult. Next is enabled only when the name is not blank
 * and an image is set. Next starts the step-one device list with the name, the icon as bytes and
 * the device list, and a PageCloseEventModel on the event bus finishes the screen.
 */
package com.tuya.smart.group.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.group.bean.GroupStep1UIbean;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.panel.group.activity.GroupDeviceListStep1Activity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageCloseEventModel;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class GroupInitActivityTest {

    private GroupInitActivity start() {
        GroupStep1UIbean bean = new GroupStep1UIbean();
        bean.setDevId("dev_wl1");
        ArrayList<GroupStep1UIbean> devList = new ArrayList<>();
        devList.add(bean);
        // An explicit component intent carries the one-device list that the screen passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInitActivity.class).putExtra("devList", devList);
        return Robolectric.buildActivity(GroupInitActivity.class, intent).setup().get();
    }

    /** Taps the icon and picks an entry of the chooser: 0 camera, 1 album, 2 preset icon. */
    private void choose(GroupInitActivity activity, int item) {
        activity.findViewById(R.id.group_icon).performClick();
        // Clicks an entry of the chooser dialog that the icon tap just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void presetIconFillsNameAndImageAndNextStartsStepOne() {
        GroupInitActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        View next = activity.findViewById(R.id.next_btn);
        EditText name = activity.findViewById(R.id.group_name_et);
        // With neither a name nor an image, Next is disabled.
        assertFalse(next.isEnabled());

        choose(activity, 2);
        Intent icons = shadow.getNextStartedActivity();
        assertEquals(GroupIconActivity.class.getName(), icons.getComponent().getClassName());
        // A preset result gives both a name string resource and a drawable. The name field is
        // filled with that resource's text, here "Next".
        shadow.receiveResult(icons, Activity.RESULT_OK, new Intent().putExtra("group_name", R.string.group_next)
                .putExtra("group_icon", R.drawable.group_icon_default));
        assertEquals("Next", name.getText().toString());
        assertTrue(next.isEnabled());
        name.setText("  ");
        // A name of spaces counts as blank and disables Next again.
        assertFalse(next.isEnabled());

        name.setText("Den");
        next.performClick();
        Intent step1 = shadow.getNextStartedActivity();
        assertEquals(GroupDeviceListStep1Activity.class.getName(), step1.getComponent().getClassName());
        assertEquals("Den", step1.getStringExtra("group_name"));
        // The chosen drawable is sent as a non-empty byte array in "group_icon".
        assertTrue(step1.getByteArrayExtra("group_icon").length > 0);
        assertEquals(1, ((List<?>) step1.getSerializableExtra("devList")).size());

        // Posting the close event on the shared bus finishes the screen.
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraAndAlbumImagesComeBackThroughCrop() {
        // Both permissions are granted, so the chooser opens the camera and album paths instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupInitActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        choose(activity, 0);
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result has no data, yet the crop screen is started on the file the capture
        // was written to.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropPhoto = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropPhoto.getComponent().getClassName());
        assertTrue(cropPhoto.getData().getPath().endsWith("/images/img"));

        choose(activity, 1);
        Intent cropAlbum = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropAlbum.getComponent().getClassName());
        // The album path opens the crop screen without a data URI.
        assertNull(cropAlbum.getData());
        ((EditText) activity.findViewById(R.id.group_name_et)).setText("Den");
        // A name alone does not enable Next while no image has come back.
        assertFalse(activity.findViewById(R.id.next_btn).isEnabled());
        // The crop result's bitmap in the "data" extra sets the image, which enables Next.
        shadow.receiveResult(cropAlbum, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(activity.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void refusedPermissionIsAskedForAndOpensNothing() {
        GroupInitActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        choose(activity, 0);
        // Without permissions, the camera entry asks for CAMERA only.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        choose(activity, 1);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Only Android's permission requests start; neither the camera nor the crop screen.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }
}
