/*
 * Collects a picture and a name for a new group, then passes both on to the next step. A dialog
 * offers three routes to a picture: camera capture (request 1) followed by cropping, the crop
 * screen started without a source file (request 2), or a preset from GroupIconActivity (request
 * 10022). onActivityResult turns each result into imageBytes. updateNextButton enables the next
 * button only when imageBytes is set and the trimmed name is non-empty, and the button forwards
 * the intent's extras plus name and bytes to the add_group_step1 route. The activity registers on
 * the SDK event bus in onCreate, unregisters in onDestroy, and finishes on a page-close event.
 */
package com.tuya.smart.group.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.common.utils.FileUtil;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.BaseToolbarActivity;
import unnamed.BitmapCompressUtils;
import unnamed.ImageFileUtils;
import unnamed.PageCloseEventModel;
import unnamed.R;
import unnamed.RouterHelper;
import unnamed.StorageConstants;
import unnamed.StoragePathUtils;

public class GroupInitActivity extends BaseToolbarActivity implements PageCloseEvent {
    private Context context;
    private ImageView iconView;
    private EditText nameEdit;
    private TextView nextButton;

    /**
     * File name appended to the image directory path; the camera writes its capture there, and
     * startCamera deletes any older file of that name first.
     */
    private String imageFileName = "img";
    /**
     * Picture bytes, null until a crop or preset result arrives; updateNextButton treats null as
     * not ready.
     */
    private byte[] imageBytes = null;

    /**
     * Drawable id of the last chosen preset, and nameRes below its string id, both -1 when none
     * was chosen; both are sent to GroupIconActivity so it can preselect that preset.
     */
    private int iconRes = -1;

    private int nameRes = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_group_init);
        context = this;
        TuyaSdk.getEventBus().register(this);
        initToolbar();
        setTitle(R.string.jasco_add_new_group_title);
        setDisplayHomeAsUpEnabled();
        initViews();
        // Run once here so the button starts disabled, since imageBytes is still null at this
        // point.
        updateNextButton();
    }

    private void initViews() {
        iconView = findViewById(R.id.group_icon);
        nameEdit = findViewById(R.id.group_name_et);
        nextButton = findViewById(R.id.next_btn);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                FamilyDialogUtils.showSingleChooseDialog(context, new String[]{context.getString(R.string.my_profile_choose_pic_from_camera), context.getString(R.string.my_profile_choose_pic_from_local), context.getString(R.string.jasco_choose_group_icon_local)},
                        new FamilyDialogUtils.SingleChooseListener() {

                            @Override
                            public void onChoose(int position) {
                                // Positions follow the order of the three strings above: 0 is
                                // camera, 1 is album, and any other value opens the preset grid.
                                if (position == 0) {
                                    openCamera();
                                } else if (position == 1) {
                                    pickFromAlbum();
                                } else {
                                    Intent intent = new Intent(GroupInitActivity.this, GroupIconActivity.class);
                                    intent.putExtra("group_name", nameRes);
                                    intent.putExtra("group_icon", iconRes);
                                    // 10022 is the request code that onActivityResult matches to
                                    // read the chosen preset.
                                    ActivityNavigator.startForResult(GroupInitActivity.this, intent, 10022, 0, false);
                                }
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });

            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked on every edit, so clearing the name disables the button again.
                updateNextButton();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Without extras on the launching intent the click does nothing; the extras bundle
                // carries the caller's data into add_group_step1 together with the name and image
                // bytes.
                if (getIntent().getExtras() != null) {
                    Bundle extras = getIntent().getExtras();
                    extras.putString("group_name", nameEdit.getText().toString());
                    extras.putByteArray("group_icon", imageBytes);
                    RouterHelper.execute(RouterHelper.build(v.getContext(), "add_group_step1", extras));
                }
            }
        });

    }

    public void pickFromAlbum() {
        // When checkPermission returns false the method stops here and the crop screen is not
        // opened in this call.
        if (!CheckPermissionUtils.checkPermission((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE, 6, context.getString(R.string.ty_set_photoalbum))) {
            return;
        }
        // A null file leaves the crop intent without data, so the crop screen starts with no
        // source image.
        startCrop(null);
    }

    private void startCrop(File file) {
        Intent intent = new Intent("com.tuyasmart.action.CROP");
        if (file != null) {
            intent.setData(Uri.fromFile(file));
        }
        // Case 2 of onActivityResult reads the returned bitmap from the data extra; outputX and
        // outputY ask for a 200 by 200 result.
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.setClass(context, CropActivity.class);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    public void openCamera() {
        // The camera permission is checked first, then storage; if either check fails, the call
        // ends and no capture is started.
        if (!CheckPermissionUtils.checkPermission((Activity) context, Manifest.permission.CAMERA, 5, context.getString(R.string.ty_set_photo)))
            return;
        if (!CheckPermissionUtils.checkPermission((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE, 5, context.getString(R.string.ty_set_read_external_permission))) {
            return;
        }
        startCamera();
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 and above this lets the camera app read the content URI passed as
        // EXTRA_OUTPUT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        File file = new File(getImageFilePath());
        // Deleting an earlier capture avoids leaving a stale file at the path that case 1 later
        // reads.
        if (file.exists()) {
            FileUtil.deleteFileSafely(file);
        }
        // The directory must exist before the camera app writes the file into it.
        ensureImageDir();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(context, file));
        ((Activity) context).startActivityForResult(intent, 1);
    }

    // From API 24 on, file:// URIs cannot be shared, so a content URI from the FileProvider is used
    private Uri getImageUri(Context context, File file) {
        Uri imageUri = Uri.fromFile(file);
        if (context.getExternalCacheDir() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        return imageUri;
    }

    /**
     * Returns true when the directory already exists or was created; startCamera ignores the
     * result.
     */
    private boolean ensureImageDir() {
        File file = new File(getImageDirPath());
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    private String getImageFilePath() {
        // The directory path already ends with a separator, so appending the name gives a full
        // file path.
        return getImageDirPath() + imageFileName;
    }

    private String getImageDirPath() {
        String path;
        // API 24 and above uses the external storage path and lower versions use the cache path;
        // both end in FOLDER_NAME and a separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = StoragePathUtils.getExternalPath() + StorageConstants.FOLDER_NAME
                    + File.separator;
        } else {
            path = StoragePathUtils.getCachePath(context, "") + StorageConstants.FOLDER_NAME
                    + File.separator;
        }
        return path;
    }

    private void updateNextButton() {
        // Both conditions are required, and a name made only of spaces counts as empty after trim.
        boolean ready = imageBytes != null && !TextUtils.isEmpty(nameEdit.getText().toString().trim());
        if (ready) {
            nextButton.setBackgroundResource(R.drawable.group_group_next_bg);
            nextButton.setEnabled(true);
        } else {
            nextButton.setBackgroundResource(R.drawable.group_group_next_grey_bg);
            nextButton.setEnabled(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap defaultImageBitmap;
        if (resultCode == Activity.RESULT_OK) {

            CheckPermissionUtils permissionUtils = new CheckPermissionUtils((Activity) context);

            // 1: camera capture, 2: crop result, 10022: preset group icon chosen
            switch (requestCode) {
                case 1:
                    // The capture was written to the fixed image file; its path is resolved
                    // through ImageFileUtils and handed to the crop screen, whose result comes
                    // back as case 2.
                    String tempPath = getImageFilePath();
                    tempPath = ImageFileUtils.getImagePath(tempPath, Uri.fromFile(new File(tempPath)), context);
                    File tempFile = new File(tempPath);
                    startCrop(tempFile);
                    break;
                case 2:
                    if (data == null || data.getExtras() == null)
                        return;
                    // If the storage permission check fails, the crop result is dropped.
                    if (!permissionUtils.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3)) {
                        return;
                    }
                    defaultImageBitmap = (Bitmap) data.getExtras().get("data");
                    // When the bitmap is null, imageBytes keeps its previous value.
                    if (defaultImageBitmap != null) {
                        imageBytes = BitmapCompressUtils.compressToBytes(defaultImageBitmap, 200);
                    }
                    iconView.setImageBitmap(defaultImageBitmap);
                    updateNextButton();
                    break;
                case 10022:
                    if (data != null) {
                        nameRes = data.getIntExtra("group_name", -1);
                        iconRes = data.getIntExtra("group_icon", -1);

                        // Both ids must be present; a result missing either one leaves the picture
                        // and name unchanged.
                        if (nameRes != -1 && iconRes != -1) {
                            iconView.setImageResource(iconRes);
                            // setText fires afterTextChanged, which runs updateNextButton before
                            // imageBytes is updated below.
                            nameEdit.setText(getString(nameRes));
                            defaultImageBitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
                            imageBytes = BitmapCompressUtils.compressToBytes(defaultImageBitmap, 200);
                            // Called again because the text change above checked readiness with
                            // the old imageBytes.
                            updateNextButton();
                        }

                    }
                    break;


            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus keeps no reference to this activity
        // after it is destroyed.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        // Any page-close event posted on the bus closes this screen.
        finish();
    }

    @Override
    public String getPageName() {
        return "GroupInitActivity";
    }
}
