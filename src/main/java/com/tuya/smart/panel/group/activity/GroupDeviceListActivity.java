/*
 * The activity is the view half of GroupDeviceListPresenter: the presenter pushes loaded devices
 * in through showDeviceList, toggles a tapped device and asks for refreshDeviceList, and reads the
 * same list back through getDeviceList. The adapter is built over the devices field, so its clear
 * and addAll change that list in place and getDeviceList always returns what is on screen.
 * Activity results and onDestroy are passed on to the presenter.
 */
package com.tuya.smart.panel.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.GroupDeviceListPresenter;
import unnamed.GroupStep1DeviceAdapter;
import unnamed.R;

/**
 * Picks the members of a group: a new one (extras extra_product_id, extra_dev_id, group_name,
 * group_icon) or an existing one (extra_group_id). Taps toggle a device, the toolbar action confirms;
 * GroupDeviceListPresenter does the work.
 */
public class GroupDeviceListActivity extends BaseToolbarActivity implements IGroupDeviceListView {

    /**
     * Backing list of the adapter; change its contents through the adapter so the ListView is
     * notified.
     */
    private final List<GroupDeviceDetailBean> devices = new ArrayList<>();
    private ArrayAdapter<GroupDeviceDetailBean> adapter;
    private SwipeRefreshLayout refreshLayout;
    private GroupDeviceListPresenter presenter;

    /**
     * Covers only the new-group path: no extra_group_id is set, and the name and icon travel as
     * extras until the confirm tap reads them.
     */
    public static void launch(Context context, String productId, String devId, String groupName, byte[] groupIcon) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra("extra_product_id", productId);
        intent.putExtra("extra_dev_id", devId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_icon", groupIcon);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_group_edit);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.jasco_create_group);
        ((TextView) findViewById(R.id.tv_group_create_tx)).setText(R.string.group_device_list_tip);
        refreshLayout = findViewById(R.id.srl_group_edit_container);
        // Used only as the spinner of showLoading and hideLoading; a user pull cannot trigger
        // anything.
        refreshLayout.setEnabled(false);
        adapter = newDeviceAdapter(this, devices);
        ListView listView = findViewById(R.id.lv_group_device_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // presenter is assigned at the end of onCreate, before any row can be tapped;
                // offline rows reach the presenter too.
                presenter.toggleChecked(adapter.getItem(position));
            }
        });
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read at each tap; when a group was opened by extra_group_id they
                // may be absent and reach the presenter as null.
                presenter.onConfirm(v, getIntent().getStringExtra("group_name"), getIntent().getByteArrayExtra("group_icon"));
            }
        });
        // Last: the presenter reads the extras, may retitle the page and starts loading at once.
        presenter = new GroupDeviceListPresenter(this, this);
    }

    /** The checkable device rows of the member pickers (this screen and the Wi-Fi group screen). */
    public static ArrayAdapter<GroupDeviceDetailBean> newDeviceAdapter(Context context, List<GroupDeviceDetailBean> devices) {
        // Static so that the Wi-Fi group screen builds the same rows over its own list.
        return new ArrayAdapter<GroupDeviceDetailBean>(context, R.layout.panel_list_group_device_item, devices) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, so every view state below must be set on each
                // bind, not only on inflation.
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.panel_list_group_device_item, parent, false);
                GroupDeviceDetailBean bean = getItem(position);
                GroupStep1DeviceAdapter.bindRow(row, bean.getDeviceBean().getIconUrl(), bean.getDeviceBean().getName(), bean.getBelongRoomName(), bean.getBelongHomeName());
                ImageView check = row.findViewById(R.id.group_device_check);
                check.setVisibility(View.VISIBLE);
                check.setImageResource(bean.isChecked() ? R.drawable.group_device_checked : R.drawable.group_device_unchecked);
                // Offline devices are drawn at half opacity but still react to taps.
                row.setAlpha(bean.isOnline() ? 1f : 0.5f);
                return row;
            }
        };
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showDeviceList(List<GroupDeviceDetailBean> list) {
        // list must not be the devices field itself: clear would empty it before addAll copies,
        // leaving the screen blank.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void refreshDeviceList() {
        // For changes made in place to the beans, such as a toggled check, which the adapter
        // cannot notice by itself.
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<GroupDeviceDetailBean> getDeviceList() {
        return devices;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the framework's own handling, whatever the request code.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the activity is gone.
        presenter.onDestroy();
    }

    @Override
    public String getPageName() {
        return "GroupDeviceListActivity";
    }
}
