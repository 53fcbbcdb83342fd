package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;
import unnamed.PersonalCenterModel;
import unnamed.R;
import unnamed.RouterHelper;

/**
 * The personal center (route "personal_center", the group page's avatar): the menu of
 * {@link PersonalCenterModel} section by section, rebuilt when the model reports a change (FAQ link,
 * more-service flag, tab or message red dots). The red dots are refreshed each time it is shown.
 */
public class PersonalCenterActivity extends BaseActivity {

    private PersonalCenterModel model;
    private LinearLayout menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_center);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        menuList = findViewById(R.id.personal_menu_list);
        model = new PersonalCenterModel(this, new SafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 4:
                    case 6:
                    case 16:
                    case 17:
                        showMenus();
                        return true;
                    default:
                        return false;
                }
            }
        }));
        showMenus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.refreshRedDots();
    }

    @Override
    protected void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "PersonalCenterActivity";
    }

    /** One row per entry (its tag is the entry's click value), a gap between sections. */
    private void showMenus() {
        menuList.removeAllViews();
        int section = -1;
        for (MenuBean item : model.getMenuList()) {
            if (section >= 0 && item.getSection() != section) {
                View gap = new View(this);
                gap.setBackgroundColor(0xFFF2F2F2);
                menuList.addView(gap, LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (12 * getResources().getDisplayMetrics().density));
            }
            section = item.getSection();
            final IMenuBean entry = item.getData();
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.personal_item_menu, menuList, false);
            row.setText("avatar".equals(entry.getTag())
                    ? TuyaHomeSdk.getUserInstance().getUser().getNickName() : entry.getTitle());
            row.setContentDescription(entry.getItemContentDesc());
            row.setCompoundDrawablesWithIntrinsicBounds(entry.getIconResId(), 0,
                    item.isNeedShowRedDot() ? R.drawable.personal_red_dot : 0, 0);
            row.setTag(entry.getClick());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(entry);
                }
            });
            menuList.addView(row);
        }
    }

    /** Alexa and Google Home link through the model behind the loading dialog; the others go to their target. */
    private void onMenuClick(IMenuBean entry) {
        if ("alexa".equals(entry.getTag()) || "flip".equals(entry.getTag())) {
            LoadingDialogHelper.showLoading(this);
            model.linkVoiceAssistant("alexa".equals(entry.getTag()));
        } else if (!TextUtils.isEmpty(entry.getTarget())) {
            RouterHelper.navigate(this, entry.getTarget(), null);
        }
    }
}
