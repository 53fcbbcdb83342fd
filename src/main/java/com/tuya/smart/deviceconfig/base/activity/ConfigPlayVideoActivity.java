/*
 * Plays a video whose URL is passed in the intent. Companion.start stores the URL under
 * EXTRA_VIDEO_URL and launches with a scale-up animation from the GIF view. onCreate builds a
 * VideoView with playback controls as the whole content and starts playing at once.
 */
package com.tuya.smart.deviceconfig.base.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.tuya.smart.deviceconfig.viewutil.GifPlayView;

import unnamed.BaseActivity;

/** Plays a reset-guide video full screen in a VideoView. */
public class ConfigPlayVideoActivity extends BaseActivity {

    static final String EXTRA_VIDEO_URL = "video_url";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** Opens the player, growing out of the guide's GIF view. */
        public void start(Context context, String url, GifPlayView gifPlayView) {
            Intent intent = new Intent(context, ConfigPlayVideoActivity.class).putExtra(EXTRA_VIDEO_URL, url);
            // The animation grows from the GIF view's own rectangle: offset (0, 0), with the
            // view's current width and height.
            ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeScaleUpAnimation(gifPlayView,
                    0, 0, gifPlayView.getWidth(), gifPlayView.getHeight()).toBundle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // The URL is read back under the same key that start() wrote it with.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_VIDEO_URL)));
        videoView.start();
    }

    @Override
    public String getPageName() {
        return "ConfigPlayVideoActivity";
    }
}
