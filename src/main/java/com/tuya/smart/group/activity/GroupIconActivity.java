/*
 * Shows a four-column grid of preset group pictures and returns the chosen one to the caller.
 * onCreate sets up the toolbar and its save action and creates the adapter through
 * initRecyclerView. Then bindIcons fills iconBeans from one pair of parallel arrays, picked by
 * package name, and hands that list to the adapter. The save action scans the same iconBeans list
 * for a checked entry and returns its two resource ids as the group_name and group_icon extras
 * with RESULT_OK.
 */
package com.tuya.smart.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.group.bean.GroupIconBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.GroupIconAdapter;
import unnamed.R;

public class GroupIconActivity extends BaseToolbarActivity {
    /**
     * The four arrays work as two parallel pairs: index i of a drawable array goes with index i of
     * its string array. bindIcons reads the string array at every index of the drawable array, so
     * both arrays of a pair must keep the same order and length. Each array here holds 17 entries.
     */
    private int ultraProBackgroundIds[] = {R.drawable.group_garage_ultrapro, R.drawable.group_mancave_ultrapro, R.drawable.group_lounge_ultrapro, R.drawable.group_downstairs_ultrapro, R.drawable.group_upstairs_ultrapro, R.drawable.group_kitchen_ultrapro,
            R.drawable.group_den_ultrapro, R.drawable.group_master_bedroom_ultrapro, R.drawable.group_hallway_ultrapro, R.drawable.group_bedroom_ultrapro, R.drawable.group_backyard_ultrapro,
            R.drawable.group_bathroom_ultrapro, R.drawable.group_basement_ultrapro, R.drawable.group_dining_room_ultrapro, R.drawable.group_living_room_ultrapro,
            R.drawable.group_family_room_ultrapro, R.drawable.group_patio_ultrapro};
    private int backgroundIds[] = {R.drawable.group_garage, R.drawable.group_mancave, R.drawable.group_lounge, R.drawable.group_downstairs, R.drawable.group_upstairs, R.drawable.group_kitchen,
            R.drawable.group_den, R.drawable.group_master_bedroom, R.drawable.group_hallway, R.drawable.group_bedroom, R.drawable.group_backyard,
            R.drawable.group_bathroom, R.drawable.group_basement, R.drawable.group_dining_room, R.drawable.group_living_room, R.drawable.group_family_room, R.drawable.group_patio};
    private int ultraProIconIds[] = {R.string.jasco_group_icon_one_UltraPro, R.string.jasco_group_icon_two_UltraPro, R.string.jasco_group_icon_three_UltraPro, R.string.jasco_group_icon_four_UltraPro,
            R.string.jasco_group_icon_five_UltraPro, R.string.jasco_group_icon_six_UltraPro, R.string.jasco_group_icon_seven_UltraPro, R.string.jasco_group_icon_eight_UltraPro,
            R.string.jasco_group_icon_nine_UltraPro, R.string.jasco_group_icon_ten_UltraPro, R.string.jasco_group_icon_eleven_UltraPro, R.string.jasco_group_icon_twelve_UltraPro,
            R.string.jasco_group_icon_thirteen_UltraPro, R.string.jasco_group_icon_fourteen_UltraPro, R.string.jasco_group_icon_fifteen_UltraPro,
            R.string.jasco_group_icon_sixteen_UltraPro, R.string.jasco_group_icon_seventeen_UltraPro};
    private int iconIds[] = {R.string.jasco_group_icon_one, R.string.jasco_group_icon_two, R.string.jasco_group_icon_three, R.string.jasco_group_icon_four,
            R.string.jasco_group_icon_five, R.string.jasco_group_icon_six, R.string.jasco_group_icon_seven, R.string.jasco_group_icon_eight,
            R.string.jasco_group_icon_nine, R.string.jasco_group_icon_ten, R.string.jasco_group_icon_eleven, R.string.jasco_group_icon_twelve,
            R.string.jasco_group_icon_thirteen, R.string.jasco_group_icon_fourteen, R.string.jasco_group_icon_fifteen,
            R.string.jasco_group_icon_sixteen, R.string.jasco_group_icon_seventeen};

    private Context context;
    /**
     * Shared by three users: bindIcons fills it, the adapter receives this same list, and the save
     * listener reads the checked flags from it.
     */
    private List<GroupIconBean> iconBeans = new ArrayList<>();
    GroupIconAdapter iconAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_group_icon);
        context = this;
        initToolbar();
        setTitle(R.string.jasco_add_new_group_title);
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // If several beans are checked, the last one in list order wins; if none is
                // checked, the click does nothing and the screen stays open.
                GroupIconBean result = null;
                for (GroupIconBean icon : iconBeans) {
                    if (icon.isChecked()) {
                        result = icon;
                    }
                }
                if (result != null) {
                    Intent intent = new Intent();
                    // Both extras are resource ids taken from the bean, and GroupInitActivity
                    // reads them back with getIntExtra under the same keys.
                    intent.putExtra("group_name", result.getIconStr());
                    intent.putExtra("group_icon", result.getIcon());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        }).setTextColor(getResources().getColor(R.color.black));
        // The adapter must exist before bindIcons runs, because bindIcons ends by calling
        // iconAdapter.setData.
        initRecyclerView();
        // The icon set depends on which branded app is running
        if ("com.enbrighten.smart".equals(context.getPackageName())) {
            bindIcons(backgroundIds, iconIds);
        } else if ("com.UltraPro.smart".equals(context.getPackageName())) {
            bindIcons(ultraProBackgroundIds, ultraProIconIds);
        } else {
            bindIcons(ultraProBackgroundIds, ultraProIconIds);
        }


    }

    private void initRecyclerView() {
        RecyclerView iconList = findViewById(R.id.icon_list);
        // With four columns, the 17 presets fill four full rows and then a fifth row with a single
        // item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        iconList.setLayoutManager(gridLayoutManager);
        iconAdapter = new GroupIconAdapter();
        iconList.setAdapter(iconAdapter);

    }

    private void bindIcons(int[] backgroundIds, int[] iconIds) {
        getIntent().getIntExtra("group_name", -1);
        // -1 means no icon was passed; GroupInitActivity sends its iconRes, which stays -1 until a
        // preset has been chosen.
        int icon = getIntent().getIntExtra("group_icon", -1);
        for (int i = 0; i < backgroundIds.length; i++) {
            GroupIconBean bean = new GroupIconBean();
            // Preselect the passed-in icon, or the first one when none was given
            if (icon == -1) {
                bean.setChecked(i == 0);
            } else {
                // Matching is by drawable id, so an id from the other array pair matches nothing
                // and no bean starts checked.
                bean.setChecked(backgroundIds[i] == icon);
            }
            bean.setIcon(backgroundIds[i]);
            bean.setIconStr(iconIds[i]);
            iconBeans.add(bean);
        }
        // Each call appends to iconBeans without clearing it, so it is called once, from onCreate.
        iconAdapter.setData(iconBeans);
    }

    @Override
    public String getPageName() {
        return "GroupIconActivity";
    }
}
