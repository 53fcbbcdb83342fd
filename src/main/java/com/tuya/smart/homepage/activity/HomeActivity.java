package com.tuya.smart.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.group.GroupTabGetter;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.BaseActivity;
import unnamed.HomepageR;

/**
 * The home screen (launcher, route "home"): the bottom tabs and the selected tab's page, which is
 * told when it is shown or hidden. Started with event_type "show_dialog" it shows the dialog its
 * extras describe (dialog_title, dialog_txt, confirm_button).
 */
public class HomeActivity extends BaseActivity {

    private final BaseTabWidget[] tabs = {new GroupTabGetter()};
    private final View[] tabViews = new View[tabs.length];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HomepageR.layout.homepage_activity_home);
        LinearLayout tabBar = findViewById(HomepageR.id.home_tab_bar);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabViews[i] = tabs[i].getTabView(this);
            if (tabViews[i] != null) {
                tabViews[i].setOnClickListener(v -> select(index));
                tabBar.addView(tabViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        select(0);
        showDialog(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showDialog(intent);
    }

    /** Shows the tab's page; a shown page is told of the switch. */
    private void select(int index) {
        if (index == current) {
            return;
        }
        boolean shown = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        if (shown) {
            tabs[current].onTabHide();
        }
        current = index;
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] != null) {
                tabViews[i].setSelected(i == index);
            }
        }
        getSupportFragmentManager().beginTransaction().replace(HomepageR.id.home_content, tabs[index].getFragment()).commitNow();
        if (shown) {
            tabs[index].onTabShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabs[current].onTabShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tabs[current].onTabHide();
    }

    private void showDialog(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && "show_dialog".equals(extras.getString("event_type"))) {
            FamilyDialogUtils.a(this, extras.getString("dialog_title"), extras.getString("dialog_txt"),
                    extras.getString("confirm_button"), null);
        }
    }

    @Override
    public String getPageName() {
        return "HomeActivity";
    }
}
