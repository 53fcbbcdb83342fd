package com.tuya.smart.ipc.camera.multipanel.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.multipanel.adapter.CameraMultiPageAdapter;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.R;
import unnamed.RouterHelper;
import unnamed.ServiceLocator;

/**
 * Route "camera_mutli_panel": the cameras (category "sp") of the home named by {@code homeId} (else the current home)
 * in a grid, two a row in portrait. A tap focuses a camera, a double tap toggles full screen, a long press opens the
 * camera's panel (route "ipc_camera_panel_3" with its {@code devId}).
 */
public class CameraMultiPanelActivity extends BaseActivity implements CameraMultiPageAdapter.OnCameraMultiPageGestureListener {

    private final List<MutilCamera> cameras = new ArrayList<>();
    private CameraMultiPageAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.camera_activity_multi_panel);
        initToolbar();
        setTitle(R.string.camera_multi_title);
        setDisplayHomeAsUpEnabled();
        AbsFamilyService family = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        long homeId = getIntent().getLongExtra("homeId", family.getCurrentHomeId());
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (device.getProductBean() != null && "sp".equals(device.getProductBean().getCategoryCode())) {
                cameras.add(new MutilCamera(device));
            }
        }
        adapter = new CameraMultiPageAdapter(cameras, this);
        adapter.setGestureListener(this);
        layoutManager = new GridLayoutManager(this, 2);
        RecyclerView list = findViewById(R.id.camera_multi_list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        findViewById(R.id.camera_multi_empty).setVisibility(cameras.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Moves the focus frame to the tapped camera. */
    @Override
    public void onItemSingleTap(int adapterPosition, int position) {
        for (int i = 0; i < cameras.size(); i++) {
            if (i != position && cameras.get(i).isFocused()) {
                cameras.get(i).setFocused(false);
                adapter.notifyItemChanged(i, "unfocused");
            }
        }
        if (!cameras.get(position).isFocused()) {
            cameras.get(position).setFocused(true);
            adapter.notifyItemChanged(position, "focused");
        }
    }

    /** Full screen (one camera a row) or back to the grid; the cells are bound again for their new size. */
    @Override
    public void onItemDoubleTap(int adapterPosition, int position) {
        adapter.toggleLayoutMode();
        layoutManager.setSpanCount(adapter.getLayoutMode() == 2 ? 1 : 2);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void onItemLongPress(int adapterPosition, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", cameras.get(position).getDevId());
        RouterHelper.navigate(RouterHelper.createRoute(this, "ipc_camera_panel_3").withBundle(bundle));
    }

    @Override
    public boolean isGestureEnabled() {
        return !isFinishing();
    }

    @Override
    public String getPageName() {
        return "CameraMultiPanelActivity";
    }
}
