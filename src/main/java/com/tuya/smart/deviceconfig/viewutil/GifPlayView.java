/*
 * setSource strips the asset prefix and decodes the rest as an asset path: through ImageDecoder on
 * API 28 and up, and through a plain stream decode below that. play() starts the drawable only if
 * it is Animatable, so callers call setSource first and then play, as the reset step page does.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tuya.smart.android.common.utils.L;

import java.io.IOException;

/**
 * Shows a GIF shipped with the app ({@code file:///android_asset/...}); where the platform decodes
 * animated GIFs (API 28+) play() runs the animation, elsewhere the first frame stays.
 */
public class GifPlayView extends ImageView {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    public GifPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String url) {
        String path = url.substring(ASSET_PREFIX.length());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setImageDrawable(ImageDecoder.decodeDrawable(
                        ImageDecoder.createSource(getContext().getAssets(), path)));
            } else {
                setImageDrawable(Drawable.createFromStream(getContext().getAssets().open(path), path));
            }
        } catch (IOException e) {
            // On a read failure the error is logged and the image is cleared, so an earlier image
            // does not stay on screen.
            L.e("GifPlayView", "cannot read " + url + ": " + e);
            setImageDrawable(null);
        }
    }

    public void play() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
