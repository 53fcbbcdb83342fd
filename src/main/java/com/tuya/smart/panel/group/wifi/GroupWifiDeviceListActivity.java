/*
 * Lets the user check devices of one product and then save them as a Wi-Fi group. With no group id
 * it creates a new group; with a group id it saves that group's members. onCreate picks the
 * product and asks the model for the candidate devices. Each model call answers through a
 * SafeHandler into handleMessage by code. showDevices turns the answer into rows in the list the
 * adapter shares. confirm sends the checked ids.
 */
package com.tuya.smart.panel.group.wifi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.GoogleServiceLocator;
import unnamed.GroupCreationTracker;
import unnamed.GroupEventPoster;
import unnamed.LoadingDialogHelper;
import unnamed.R;
import unnamed.ToastHelper;
import unnamed.WifiGroupDeviceListModel;

/**
 * The standard Wi-Fi group picker: creates a group for the product of extra_dev_id (with group_name and
 * group_icon), or saves the members of an existing one (extra_group_id). WifiGroupDeviceListModel does the calls.
 */
public class GroupWifiDeviceListActivity extends BaseToolbarActivity implements Handler.Callback {

    private final List<GroupDeviceDetailBean> devices = new ArrayList<>();
    private ArrayAdapter<GroupDeviceDetailBean> adapter;
    private IGroupWifiDeviceListModel model;
    /**
     * This stays -1 when no family service is registered, and it is then passed to the model and
     * to the SDK as it is.
     */
    private long homeId = -1;
    /**
     * -1 means creation mode. It picks the title, where the product id comes from, and which call
     * confirm makes.
     */
    private long groupId;
    /**
     * The device the screen was opened for, which starts checked. It can be null in edit mode, and
     * then no row matches it.
     */
    private String devId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_group_edit);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        groupId = getIntent().getLongExtra("extra_group_id", -1);
        devId = getIntent().getStringExtra("extra_dev_id");
        setTitle(groupId == -1 ? R.string.jasco_create_group : R.string.group_title_select_device);
        ((TextView) findViewById(R.id.tv_group_create_tx)).setText(R.string.group_device_list_tip);
        findViewById(R.id.srl_group_edit_container).setEnabled(false);
        // The adapter wraps the same list object, so showDevices must change that list in place
        // and then notify.
        adapter = GroupDeviceListActivity.newDeviceAdapter(this, devices);
        ListView listView = findViewById(R.id.lv_group_device_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupDeviceDetailBean bean = adapter.getItem(position);
                // This changes the bean inside the shared list, which is where confirm reads the
                // selection.
                bean.setChecked(!bean.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        AbsFamilyService familyService = (AbsFamilyService) GoogleServiceLocator.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        String pid = null;
        // The product comes from the device when creating and from the group when editing. It is
        // null when the SDK cache lacks either one, and null is passed on unchanged.
        if (groupId == -1) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            pid = device == null ? null : device.getProductId();
        } else {
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            pid = group == null ? null : group.getProductId();
        }
        model = new WifiGroupDeviceListModel(this, new SafeHandler(this));
        // Answers come back as code 4 (the list) or code 3 (an error).
        model.queryDevices(homeId, pid, groupId);
    }

    /** Creates the group, or saves the members of the existing one, with the checked devices. */
    private void confirm() {
        List<String> ids = new ArrayList<>();
        for (GroupDeviceDetailBean bean : devices) {
            if (bean.isChecked()) {
                ids.add(bean.getDeviceBean().getDevId());
            }
        }
        // With nothing checked, a toast is shown and no loading dialog or call is made.
        if (ids.isEmpty()) {
            ToastHelper.showResToast(this, R.string.group_add_no_devices_selected);
            return;
        }
        // Every code that ends a save or create dismisses this dialog.
        LoadingDialogHelper.showLoading(this);
        if (groupId == -1) {
            // Name and icon are read from the intent only now, at confirm time.
            model.createWifiGroup(homeId, getIntent().getStringExtra("group_name"), getIntent().getByteArrayExtra("group_icon"), ids);
        } else {
            model.saveDevices(homeId, ids, groupId);
        }
    }

    /** The model's codes: 1 create error, 2 created (group id), 3 query error, 4 device list, 5 save error, 6 saved. */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 3:
            // Codes 1, 3 and 5 share this path and show the Result's error text. Code 3 also
            // dismisses, even though no dialog was opened for the query.
            case 5:
                LoadingDialogHelper.dismissLoading();
                ToastHelper.showToast(this, ((Result) msg.obj).getError());
                break;
            case 2:
                LoadingDialogHelper.dismissLoading();
                // For code 2 the payload is the new group id as a Long.
                long id = (Long) msg.obj;
                // The group is recorded and both events are posted before the screen closes.
                GroupCreationTracker.onGroupCreated(id);
                GroupEventPoster.postGroupListChanged();
                GroupEventPoster.postGroupCreated(id);
                finish();
                break;
            case 4:
                showDevices((List<GroupDeviceBean>) msg.obj);
                break;
            case 6:
                LoadingDialogHelper.dismissLoading();
                finish();
                break;
            // Unknown codes are left unhandled so the handler reports false.
            default:
                return false;
        }
        return true;
    }

    /** Members and the device the screen was opened for start checked. */
    private void showDevices(List<GroupDeviceBean> list) {
        HomeBean home = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        // The list is cleared first, so a repeated answer replaces the rows instead of adding to
        // them.
        devices.clear();
        for (GroupDeviceBean d : list) {
            GroupDeviceDetailBean bean = new GroupDeviceDetailBean();
            bean.setDeviceBean(d.getDeviceBean());
            bean.setOnline(d.isOnline());
            // A row starts checked if it is a member or it is the opening device. For example,
            // creating from device X leaves only X checked.
            bean.setChecked(d.isChecked() || d.getDeviceBean().getDevId().equals(devId));
            bean.setBelongHomeName(home == null ? null : home.getName());
            RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(d.getDeviceBean().getDevId());
            bean.setBelongRoomName(room == null ? null : room.getName());
            devices.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return "GroupWifiDeviceListActivity";
    }
}
