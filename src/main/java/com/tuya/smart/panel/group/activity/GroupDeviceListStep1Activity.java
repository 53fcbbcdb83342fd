/*
 * First step of creating a group: lists the devices passed in the "devList" extra and, when one is
 * tapped, opens the screen for picking group members. The group name and icon from the launching
 * bundle are forwarded unchanged. The "isStandard" config flag, together with the tapped device's
 * product schema and category, decides between GroupWifiDeviceListActivity and
 * GroupDeviceListActivity. The activity registers on the SDK event bus in onCreate, unregisters in
 * onDestroy, and finishes on any PageCloseEventModel.
 */
package com.tuya.smart.panel.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.group.bean.GroupStep1UIbean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.StandSchema;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.EmptyTipHelper;
import unnamed.GroupStep1DeviceAdapter;
import unnamed.PageCloseEventModel;
import unnamed.R;

public class GroupDeviceListStep1Activity extends BaseActivity implements PageCloseEvent {


    private GroupStep1DeviceAdapter deviceAdapter;
    private SwipeRefreshLayout refreshLayout;
    private ListView deviceListView;
    /**
     * Set at the end of onCreate from "tuya_standard_group:config", defaulting to false, and
     * unboxed in jumpToNextStep.
     */
    protected Boolean isStandard;
    private RelativeLayout emptyTipLayout;

    private String selectedDevId;
    private String groupName;
    private byte[] groupIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_group_edit);
        Bundle bundle = getIntent().getExtras();
        // Without extras, name and icon stay null and are passed on as null.
        if (bundle != null) {
            groupName = bundle.getString("group_name");
            groupIcon = bundle.getByteArray("group_icon");
        }
        initToolbar();
        initViews();
        initPlaceholder();
        initDeviceList();
        initRefresh();

        isStandard = TuyaConfig.path("tuya_standard_group:config").valueBoolean("isStandard", false);
        TuyaSdk.getEventBus().register(this);
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.jasco_create_group));
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.srl_group_edit_container);
        deviceListView = findViewById(R.id.lv_group_device_list);
        emptyTipLayout = findViewById(R.id.list_background_tip);
        emptyTipLayout.setVisibility(View.GONE);
        EmptyTipHelper.init(this, mPanelTopView, getString(R.string.group_group_list_empty));
        // Pull-to-refresh is disabled, and the listener set in initRefresh does nothing anyway.
        refreshLayout.setEnabled(false);
        TextView createTipView = findViewById(R.id.tv_group_create_tx);
        createTipView.setText(getString(R.string.jasco_create_step_one_tip));
    }

    private void initPlaceholder() {
    }

    private void initDeviceList() {
        deviceAdapter = new GroupStep1DeviceAdapter(GroupDeviceListStep1Activity.this, R.layout.panel_list_group_device_item, new ArrayList<GroupStep1UIbean>());
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewTrackerAgent.onItemClick(parent, view, position, id);
                GroupStep1UIbean bean = (GroupStep1UIbean) parent.getAdapter().getItem(position);
                // Drops the first four characters of the adapter's id; for example "abcd1234"
                // becomes "1234", which is used for all SDK lookups.
                selectedDevId = bean.getDevId().substring(4);
                jumpToNextStep();
            }
        });
        // The list comes from a Serializable extra with an unchecked cast; a missing extra hands
        // null to setData.
        List<GroupStep1UIbean> devList = (List<GroupStep1UIbean>) getIntent().getSerializableExtra("devList");
        deviceAdapter.setData(devList);
        deviceAdapter.notifyDataSetChanged();
        // The empty tip stays hidden even when the list is empty.
        emptyTipLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.tuya_red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void jumpToNextStep() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(getSelectedDevId());
        // A device not found in the SDK's data cache makes the tap do nothing.
        if(deviceBean == null){
            return;
        }
        // The product id from the device's response bean finds the ProductBean; a missing product
        // or schema leaves isStandardProduct false.
        String productId = TuyaHomeSdk.getDataInstance().getDevRespBean(getSelectedDevId()).getProductId();
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(productId);
        StandSchema sSchema = null;
        if (productBean != null) {
            sSchema = productBean.getsSchema();
        }
        boolean isStandardProduct = false;
        if (sSchema != null) {
            isStandardProduct = sSchema.isProductCompatibled();
        }
        String categoryCode = null;
        // The category code comes from the device's own product bean and stays null when that bean
        // is absent.
        if (deviceBean.getProductBean() != null){
            categoryCode = deviceBean.getProductBean().getCategoryCode();
        }
        // The device's product id; the selected device id is passed separately.
        String deviceProductId = deviceBean.getProductId();
        // Only a standard setup with a compatible product of category "wf_dj" goes to the Wi-Fi
        // list; every other case goes to GroupDeviceListActivity with the device's product id.
        if(isStandard) {
            if (isStandardProduct && TextUtils.equals("wf_dj",categoryCode)){
                Intent intent = new Intent(this, GroupWifiDeviceListActivity.class);
                intent.putExtra("extra_dev_id", getSelectedDevId());
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_icon", groupIcon);
                startActivity(intent);
            }else {
                GroupDeviceListActivity.launch(this, deviceProductId, getSelectedDevId(), groupName, groupIcon);
            }
        } else {
            GroupDeviceListActivity.launch(this, deviceProductId, getSelectedDevId(), groupName, groupIcon);
        }
    }

    private String getSelectedDevId() {
        return selectedDevId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEvent) {
        finish();
    }

    @Override
    public String getPageName() {
        return "GroupDeviceListActivity";
    }
}
