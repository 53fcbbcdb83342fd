package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;

import unnamed.R;

/**
 * One camera cell. The live video is the camera's own, so this stand-in shows the camera's name and the state of its
 * video: stopped, running, sleeping, fetching (for a second, then it runs again) or offline.
 */
public class MultiCameraVideoView extends TextView {

    private static final long FETCH_MILLIS = 1000;

    private final Runnable fetched = new Runnable() {
        @Override
        public void run() {
            startVideo();
        }
    };
    private MutilCamera camera;
    private int state = R.string.camera_video_stopped;

    public MultiCameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCamera(MutilCamera camera) {
        this.camera = camera;
        show(state);
    }

    /** Runs the video, unless the camera is offline or its sleep is on. */
    public void startVideo() {
        removeCallbacks(fetched);
        if (!camera.isOnline()) {
            show(R.string.camera_video_offline);
        } else {
            show(camera.isSleep() ? R.string.camera_video_sleeping : R.string.camera_video_running);
        }
    }

    public void stopVideo() {
        removeCallbacks(fetched);
        show(R.string.camera_video_stopped);
    }

    /** The camera reports that it sleeps: its video stops until it is started or fetched again. */
    public void updateSleepStatus() {
        removeCallbacks(fetched);
        show(R.string.camera_video_sleeping);
    }

    /** Turns the camera's sleep on: it stays asleep when its video is started again. */
    public void enableSleep() {
        camera.setSleep(true);
        updateSleepStatus();
    }

    /** Fetches the camera's data again, then starts its video. */
    public void fetchData() {
        removeCallbacks(fetched);
        show(R.string.camera_video_fetching);
        postDelayed(fetched, FETCH_MILLIS);
    }

    private void show(int stateRes) {
        state = stateRes;
        setText(camera.getName() + "\n" + getContext().getString(stateRes));
    }
}
