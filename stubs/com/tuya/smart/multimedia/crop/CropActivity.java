// Stand-in for the maker's image crop screen: no cropping UI; it decodes the image it is given (the intent's data),
// or with none lets the user pick one through Android's picker, scales it to outputX x outputY and returns it as "data".
package com.tuya.smart.multimedia.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

public class CropActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getData() != null) {
            deliver(getIntent().getData());
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            deliver(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void deliver(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // an unreadable image cancels below
        }
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
        } else {
            int width = getIntent().getIntExtra("outputX", bitmap.getWidth());
            int height = getIntent().getIntExtra("outputY", bitmap.getHeight());
            setResult(RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(bitmap, width, height, true)));
        }
        finish();
    }
}
