/*
 * onCreate reuses the group-edit layout, disables its pull-to-refresh and fills its list with one
 * text row per failed device, each read from a string-array extra by addRows. The toolbar action
 * returns RESULT_OK; leaving by back keeps the default result.
 */
package com.tuya.smart.panel.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.R;

/**
 * Lists the devices that could not be added to or removed from a group (extras
 * add_group_device_fail_result, del_group_device_fail_result); OK or back returns.
 */
public class AddGroupDeviceResultActivity extends BaseToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_group_edit);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.group_device_result_title);
        ((TextView) findViewById(R.id.tv_group_create_tx)).setText(R.string.group_device_result_tip);
        // The container is not a loading indicator here, so a pull must not start a refresh
        // spinner over this static list.
        findViewById(R.id.srl_group_edit_container).setEnabled(false);
        List<String> rows = new ArrayList<>();
        // The call order sets the row order: every add failure comes before any remove failure.
        addRows(rows, "add_group_device_fail_result", R.string.group_device_add_failed);
        addRows(rows, "del_group_device_fail_result", R.string.group_device_del_failed);
        ((ListView) findViewById(R.id.lv_group_device_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        }).setText(android.R.string.ok);
    }

    private void addRows(List<String> rows, String extra, int format) {
        // A missing extra counts as an empty list, so either extra, or both, may be left out.
        List<String> ids = getIntent().getStringArrayListExtra(extra);
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(id);
            // Uses the cached device name, else the raw id, as the format's single argument: an
            // unknown id "abc" gives getString(format, "abc").
            rows.add(getString(format, device == null ? id : device.getName()));
        }
    }

    @Override
    public String getPageName() {
        return "AddGroupDeviceResultActivity";
    }
}
