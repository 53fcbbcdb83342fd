/*
 * Feeds a RecyclerView with one video tile per camera, sizing each tile from the requested screen
 * orientation and a toggled layout mode. getItemViewType turns orientation and layoutMode into one
 * of four types, and bindItem uses that type to give the tile a 16:9 size. Partial rebinds carry
 * string commands that bindItemPartial maps to holder actions such as ripple, recording and sleep
 * display. Video starts when a tile is attached to the window and stops when it is detached. Touch
 * gestures on a tile are forwarded to an optional listener together with the item's positions.
 */
package com.tuya.smart.ipc.camera.multipanel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.camera.uiview.view.ChronometerLayout;
import com.tuya.smart.camera.uiview.view.RippleGroupView;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.widget.MultiCameraVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ScreenUtils;

public class CameraMultiPageAdapter extends RecyclerView.Adapter<CameraMultiPageAdapter.CameraItemViewHolder> {

    /**
     * Adapter-owned list. The constructor and setCameras copy elements in rather than keeping the
     * caller's list.
     */
    List<MutilCamera> cameras = new ArrayList<>();
    /**
     * 0 is portrait normal, 1 is landscape normal and 2 is full-screen in either orientation; only
     * toggleLayoutMode changes it.
     */
    private int layoutMode = 0;
    /**
     * Must be an Activity, because toggleLayoutMode and getItemViewType cast it to read the
     * requested orientation.
     */
    private Context context;


    public CameraMultiPageAdapter(List<MutilCamera> cameras, Context context) {
        // A null or empty list leaves the adapter with no items.
        if (null != cameras && cameras.size() > 0) {
            this.cameras.addAll(cameras);
        }
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CameraItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(CameraItemViewHolder holder, int position, List<Object> payloads) {
        bindItemPartial(holder, position, payloads);
    }

    @Override
    public CameraItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Attach and detach drive playback, so a tile streams only while its view is attached.
     */
    @Override
    public void onViewAttachedToWindow(CameraItemViewHolder holder) {
        startVideo(holder);
    }

    @Override
    public void onViewDetachedFromWindow(CameraItemViewHolder holder) {
        stopVideo(holder);
    }


    /**
     * Optional. Each gesture callback returns early when it is null or reports gestures disabled.
     */
    private OnCameraMultiPageGestureListener gestureListener;

    public void setGestureListener(OnCameraMultiPageGestureListener listener) {
        gestureListener = listener;
    }

    /**
     * Replaces the contents without notifying RecyclerView, so the caller must call a notify
     * method afterwards. A null list throws from addAll.
     */
    public void setCameras(List<MutilCamera> cameras) {
        this.cameras.clear();
        this.cameras.addAll(cameras);
    }

    /**
     * In portrait the mode flips between 0 and 2; for any other requested orientation, including
     * unspecified, it flips between 1 and 2. For example, 0 in landscape becomes 2, then 1. The
     * adapter is not notified, so callers must refresh the list for tiles to resize.
     */
    public void toggleLayoutMode() {
        int orientation = ((Activity) context).getRequestedOrientation();  //获取当前 activity 方向
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (layoutMode == 2) {
                layoutMode = 0;
            } else {
                layoutMode = 2;
            }
        } else {
            if (layoutMode == 2) {
                layoutMode = 1;
            } else {
                layoutMode = 2;
            }
        }

    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Every view type uses the same layout; only the size set in bindItem differs.
     */
    public CameraItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item, parent, false);
        return new CameraItemViewHolder(v);
    }

    public void bindItem(CameraItemViewHolder holder, int position) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        final int screenHeight = ScreenUtils.getScreenHeight(context);
        MutilCamera camera = cameras.get(position);
        // Holders are recycled, so any ripple or record animation left from another camera is
        // cleared first.
        holder.hideRipple();
        holder.stopRecordAnimation();
        if (camera.isFocused()) {
            holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
        } else {
            holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
        }
        // With a 1080 px screen width, type 0 gives 540 x 303 (two tiles per row) and type 2 gives
        // 1080 x 607. With a 1080 px screen height, type 1 gives 960 x 540 and type 3 gives 1920 x
        // 1080, since the landscape width is height * 16 / 9 in integer math.
        int type = getItemViewType(position);
        if (0 == type) {//竖屏的普通模式
            holder.itemView.getLayoutParams().width = screenWidth / 2;
            holder.itemView.getLayoutParams().height = (int) (screenWidth / 2f * 9f / 16f);
        } else if (1 == type) {
            //横屏的普通模式
            int landscapeWidth = screenHeight * 16 / 9;
            holder.itemView.getLayoutParams().width = landscapeWidth / 2;
            holder.itemView.getLayoutParams().height = screenHeight / 2;
        } else if (2 == type) {
            //竖屏的全屏模式
            holder.itemView.getLayoutParams().width = screenWidth;
            holder.itemView.getLayoutParams().height = (int) (screenWidth * 9f / 16f);
        } else if (3 == type) {
            int landscapeWidth = screenHeight * 16 / 9;
            //横屏的全屏模式
            holder.itemView.getLayoutParams().width = landscapeWidth;
            holder.itemView.getLayoutParams().height = screenHeight;
        }
        holder.bindCamera(cameras.get(position));
        // This tag is the value the gesture callbacks pass as their second argument.
        holder.itemView.setTag(position);
    }

    public void bindItemPartial(CameraItemViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the whole item is rebound.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
            return;
        }
        // Only the first payload is read as the command, and it must be a String or the cast
        // throws. The string is first mapped to an index and then to an action; an unknown string
        // maps to -1, which matches no case, so nothing happens.
        String cmd = (String) payloads.get(0);
        int cmd_index = 0;
        switch (cmd) {
            case "showMonidicator":
                cmd_index = 0;
                break;
            case "dismissMonidicator":
                cmd_index = 1;
                break;
            case "clearWaveAnimation":
                cmd_index = 2;
                break;
            case "showWaveAnimation":
                cmd_index = 3;
                break;
            case "hideRippleView":
                cmd_index = 4;
                break;
            case "startRecord":
                cmd_index = 5;
                break;
            case "stopRecord":
                cmd_index = 6;
                break;
            case "sleepStatus":
                cmd_index = 7;
                break;
            case "enableSleep":
                cmd_index = 8;
                break;
            case "unfocused":
                cmd_index = 9;
                break;
            case "focused":
                cmd_index = 10;
                break;
            case "fetchPageData":
                cmd_index = 11;
                break;
            case "fetchData":
                cmd_index = 12;
                break;
            default:
                cmd_index = -1;
                break;
        }
        switch (cmd_index) {
            case 0:
                holder.showIndicator();
                break;
            case 1:
                holder.hideIndicator();
                break;
            case 2:
                holder.clearWave();
                // Clearing the wave also hides the ripple view.
                holder.hideIndicator();
                break;
            case 3:
                holder.showWave();
                break;
            case 4:
                holder.hideRipple();
                break;
            case 5:
                holder.startRecordAnimation();
                break;
            case 6:
                holder.stopRecordAnimation();
                break;
            case 7:
                holder.showSleepStatus();
                break;
            case 8:
                holder.enableSleep();
                break;
            case 9:
                holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
                break;
            case 10:
                holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                // A focus change may carry a follow-up action in the second payload, either
                // enableSleep or fetchData; any other value is ignored.
                if (payloads.size() > 1) {
                    String action = (String) payloads.get(1);
                    if (!TextUtils.isEmpty(action) && action.equals("enableSleep")) {
                        holder.enableSleep();
                    } else if (!TextUtils.isEmpty(action) && action.equals("fetchData")) {
                        holder.videoView.fetchData();
                    }
                }
                break;
            // Both data commands reapply the focus background from the current model, then ask the
            // video view to fetch data.
            case 11:
            case 12:
                if (cameras.get(position).isFocused()) {
                    holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                } else {
                    holder.videoView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
                }
                holder.videoView.fetchData();
                break;
        }
    }

    public void startVideo(CameraItemViewHolder holder) {
        holder.videoView.startVideo();
        // Video is started before the superclass hook runs; stopVideo mirrors this order.
        super.onViewAttachedToWindow(holder);
    }

    public void stopVideo(CameraItemViewHolder holder) {
        holder.videoView.stopVideo();

        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }


    @Override
    public int getItemViewType(int position) {
        int orientation = ((Activity) context).getRequestedOrientation();  //获取当前 activity 方向
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Portrait yields type 0 or 2, and any other requested orientation yields 1 or 3.
            // Types 2 and 3 are used only when layoutMode is 2.
            int type = 0;
            if (layoutMode == 2) {
                type = 2;
            } else {
                type = 0;
            }
            return type;
        } else {
            int type = 1;
            if (layoutMode == 2) {
                type = 3;
            } else {
                type = 1;
            }
            return type;
        }
    }

    /**
     * Inner rather than static, so holders read the adapter's context and its current
     * gestureListener.
     */
    public class CameraItemViewHolder extends RecyclerView.ViewHolder {
        private MultiCameraVideoView videoView;
        private RippleGroupView rippleView;
        private ChronometerLayout chronometer;
        private GestureDetector gestureDetector;


        public CameraItemViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.ty_camera_monitor);
            rippleView = itemView.findViewById(R.id.camera_rgv_single_speaking);
            chronometer = itemView.findViewById(R.id.camera_record_ly);
            gestureDetector = createGestureDetector(context);
            // Every touch on the tile goes to the gesture detector, and its return value decides
            // whether the tile consumes the event.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return gestureDetector.onTouchEvent(event);
                }
            });
        }

        public void bindCamera(MutilCamera camera) {
            videoView.setCamera(camera);
        }

        public void showIndicator() {
            rippleView.showMonidicator();
            rippleView.setVisibility(View.VISIBLE);
        }

        public void hideIndicator() {
            rippleView.dismissMonidicator();
            rippleView.setVisibility(View.GONE);
        }

        public void clearWave() {
            rippleView.clearWaveAnimation();
        }

        public void showWave() {
            rippleView.showWaveAnimation();
        }

        public void hideRipple() {
            rippleView.setVisibility(View.GONE);
        }

        public void startRecordAnimation() {
            chronometer.startRecordRefresh(context);

        }

        public void stopRecordAnimation() {
            chronometer.stopRecordRefresh();
        }


        public void showSleepStatus() {
            videoView.updateSleepStatus();

        }

        public void enableSleep() {
            videoView.enableSleep();
        }

        private GestureDetector createGestureDetector(Context mContext) {
            return new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (gestureListener == null) {
                        return;
                    }
                    if (!gestureListener.isGestureEnabled()) {
                        return;
                    }
                    Log.d("CameraMultiPageAdapter", " onLongPress ---------------");

                    // Passes both the live adapter position and the position tagged at bind time;
                    // the two can differ while items are moving.
                    gestureListener.onItemLongPress(getAdapterPosition(), Integer.parseInt(itemView.getTag().toString()));

                }

                // Fires only once the double-tap timeout passes without a second tap, so a double
                // tap does not also produce a single tap.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {

                    if (gestureListener == null) {
                        return true;
                    }
                    if (!gestureListener.isGestureEnabled()) {
                        return true;
                    }
                    Log.d("CameraMultiPageAdapter", " onSingleTapConfirmed ---------------");

                    gestureListener.onItemSingleTap(getAdapterPosition(), Integer.parseInt(itemView.getTag().toString()));

                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (gestureListener == null) {
                        return true;
                    }
                    if (!gestureListener.isGestureEnabled()) {
                        return true;
                    }
                    Log.d("CameraMultiPageAdapter", " onDoubleTap -------------------");

                    gestureListener.onItemDoubleTap(getAdapterPosition(), Integer.parseInt(itemView.getTag().toString()));

                    // SimpleOnGestureListener's default returns false here, unlike the single-tap
                    // handler, which always returns true.
                    return super.onDoubleTap(e);
                }
            });
        }

    }

    /**
     * isGestureEnabled is checked before each of the three callbacks. Each callback gets the
     * adapter position and the position tag set in bindItem.
     */
    public interface OnCameraMultiPageGestureListener {
        void onItemLongPress(int adapterPosition, int position);

        void onItemSingleTap(int adapterPosition, int position);

        void onItemDoubleTap(int adapterPosition, int position);

        boolean isGestureEnabled();
    }
}
