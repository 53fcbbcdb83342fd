/*
 * Home page fragment that lists groups and lets the user start group creation from the home's
 * ungrouped devices. onCreateView first looks up the family service, then initPresenters builds
 * the page presenter, the adapter and the pull-to-refresh layout, and initViews fills the toolbar.
 * Data arrives through updateData: it posts a refresh model on the SDK event bus and splits the
 * items. Groups go to the adapter, and devices are kept in deviceItems for the add button, which
 * hands them to GroupInitActivity. Pull-to-refresh, the update button and family changes all go
 * back through homePresenter, and the results come back through updateData and loadFinish. A
 * delayed device discovery may be scheduled after a device load and is cancelled in onDestroy.
 */
package com.tuya.smart.group.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.api.IResponse;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.group.activity.GroupInitActivity;
import com.tuya.smart.group.bean.GroupStep1UIbean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.device.list.base.IPullView;
import com.tuya.smart.homepage.event.RefreshHomePageModel;
import com.tuya.smart.homepage.view.api.AbsHomePageViewService;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.classic.manager.SwipeSlideManager;
import com.tuya.smart.scene.api.SceneService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;
import unnamed.RouterHelper;
import unnamed.GoogleServiceLocator;
import unnamed.DeviceDiscoverManager;
import unnamed.BaseRoomDevAdapter;
import unnamed.GroupPagePresenter;
import unnamed.HomeCheckUtils;
import unnamed.TrackUtils;
import unnamed.R;
import unnamed.HomeDeviceManager;
import unnamed.FeatureSwitch;
import unnamed.MaskManager;
import unnamed.IconType;
import unnamed.CacheKeyUtils;
import unnamed.DisplayUtils;
import unnamed.ViewUtils;
import unnamed.SpeechManager;
import unnamed.CurrentHomeManager;
import unnamed.ActivityNavigator;
import unnamed.SpeechSupportUtils;
import unnamed.RedDotHelper;
import unnamed.ViewClickUtils;

/**
 * Uses homePresenter, toolbar and pageVisible from the base fragment. Each of them must be set
 * before the callbacks here touch them.
 */
public class GroupClassicDeviceListFragment extends NormalHomepageGroupFragment implements IPullView {

    private LayoutInflater inflater;
    private SwipeToLoadLayout swipeLayout = null;

    private ViewGroup container;
    private ImageView voiceView;
    /**
     * Set by loadDataOnce so that homePresenter.onPageShown runs only on the first resume of this
     * instance.
     */
    private boolean dataLoaded = false;
    private GroupPagePresenter pagePresenter;
    private AbsFamilyListService familyListService;
    private View updateView;
    private View networkTipView;
    private BaseRoomDevAdapter adapter;
    private HomeDeviceManager deviceManager;
    private View dashboardView;
    private SimpleDraweeView headPicView;
    private TextView familyNameView;
    private boolean resumedFlag = true;
    /**
     * Mirrors setUserVisibleHint. responseCallback needs it, together with isResumed, before it
     * shows the discovery dialog.
     */
    private boolean userVisible = true;
    private AbsFamilyService familyService;
    private ImageView ipcEntryView;
    /**
     * Holds the latest request from setIpcPreviewVisible. It is reset to false as soon as the
     * guide has been offered while the page was visible and resumed.
     */
    private boolean ipcPreviewVisible;
    private SceneService sceneService;
    private boolean familyNameSet = false;
    /**
     * Once true, neither updateFamilyName nor showGuideMask tries the first-visit guide mask again
     * for this instance.
     */
    private boolean guideChecked = false;
    /**
     * Non-group items from the latest updateData call, rebuilt on each call. When it is empty, the
     * add button shows an alert instead of opening group creation.
     */
    private List<HomeItemUIBean> deviceItems = new ArrayList<>();

    /**
     * Always attaches an empty argument bundle.
     */
    public static GroupClassicDeviceListFragment newInstance() {
        Bundle args = new Bundle();
        GroupClassicDeviceListFragment fragment = new GroupClassicDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isRefreshing() {
        // Reports false until initSwipeLayout has created the layout.
        return swipeLayout != null && swipeLayout.isRefreshing();
    }

    /**
     * Must run after pagePresenter exists, because the presenter's content view becomes both the
     * child and the target of the swipe layout.
     */
    private void initSwipeLayout(View view) {
        swipeLayout = view.findViewById(R.id.swipe_layout_container);
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onRefreshStart is always signalled. Devices and scenes are requested only when
                // online. Offline, loadFinish runs at once so the spinner is cleared instead of
                // waiting on a refresh that was never requested.
                homePresenter.onRefreshStart();
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    homePresenter.refreshDevices();

                    if (sceneService != null) {
                        sceneService.requestSceneData(getActivity());
                    }
                } else {
                    loadFinish();
                }
            }
        });
        // The content view is added as a child and also set as the target, so pull gestures are
        // judged against the list's scroll state.
        swipeLayout.addView(pagePresenter.getContentView());
        swipeLayout.setTargetView(pagePresenter.getContentView());
    }

    @Override
    public void showUpdateBt(boolean show) {
        // Shows exactly one of the list and the update button: true shows the button and hides the
        // list, false does the reverse.
        if (show) {
            pagePresenter.setListVisibility(View.GONE);
            ViewUtils.setVisible(updateView);
        } else {
            pagePresenter.setListVisibility(View.VISIBLE);
            ViewUtils.setGone(updateView);
        }
    }

    @Override
    public void updateToolbar(boolean showFamilyManager) {
        L.d("FamilyFragment", "update toolbar state showHomeFuncManager = " + showFamilyManager);
        if (familyService != null) {
            familyService.setShowHomeFuncManager(showFamilyManager);
        }
        if (showFamilyManager) {
            if (familyNameView != null) {
                ViewUtils.setVisible(familyNameView);
            }
            if (headPicView != null) {
                ViewUtils.setGone(headPicView);
            }
        } else {
            if (headPicView != null) {
                ViewUtils.setVisible(headPicView);
            }
            if (familyNameView != null) {
                ViewUtils.setGone(familyNameView);
            }
        }
    }

    @Override
    public void updateDashboard(boolean show) {
        // Does nothing while dashboardView is null.
        if (dashboardView != null) {
            if (show) {
                ViewUtils.setVisible(dashboardView);
            } else {
                ViewUtils.setGone(dashboardView);
            }
        }
    }

    @Override
    public void updateHeadPic() {
        // getUserHeadPic folds "no user" and "empty picture" into null, so one empty check here
        // chooses between the URL and the default drawable.
        if (headPicView == null) {
            return;
        }
        String headPic = getUserHeadPic();
        if (!TextUtils.isEmpty(headPic)) {
            headPicView.setImageURI(headPic);
        } else {
            headPicView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
    }

    private String getUserHeadPic() {

        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return null;
        }
        String headPic = user.getHeadPic();
        if (TextUtils.isEmpty(headPic)) {
            return null;
        }
        return headPic;
    }

    /**
     * 现在账号有家庭信息和更新导致刷新数据
     */
    @Override
    public void onFamilyUpdated() {
        // Forces the dashboard, the family-name toolbar mode and the family update entry to
        // visible. Devices and scenes are reloaded only when online, and offline no loadFinish is
        // issued.
        updateDashboard(true);
        updateToolbar(true);
        if (pagePresenter != null) {
            pagePresenter.setFamilyUpdateVisible(true);
        }
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            homePresenter.refreshDevices();

            if (sceneService != null) {
                sceneService.requestSceneData(getActivity());
            }
        }
    }

    @Override
    public void updateFamilyName(String familyName) {
        if (familyNameView != null) {
            familyNameView.setText(familyName);
        }
        if (homePresenter != null && homePresenter.isHomeReady()) {
            if (!familyNameSet) {
                familyNameSet = true;
            }
            if (!guideChecked) {
                // guideChecked is set here as well, so that after this first ready call neither
                // the guide path here nor showGuideMask runs again, even when showGuideMask
                // returned early because the home has devices.
                showGuideMask();
                guideChecked = true;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.homepage_classic_fragment_homepage;
    }

    /**
     * Needs familyService already looked up and homePresenter available. onCreateView calls it
     * after initPresenters.
     */
    protected void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar_top_view);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.findViewById(R.id.toolbar_title).setContentDescription(getString(R.string.auto_test_homepage_family));
        ((ViewGroup) toolbar.getParent()).setBackgroundColor(getResources().getColor(android.R.color.white));
        familyNameView = view.findViewById(R.id.toolbar_left_title);
        familyNameView.setOnClickListener(toolbarClickListener);
        // The camera entry ignores clicks when there is no family service or the current home id
        // is 0. Otherwise it routes to the camera panel with that homeId. It starts hidden until
        // setIpcPreviewVisible(true).
        ipcEntryView = addToolbarImage(IconType.IPC.getResId(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (familyService == null || 0 == familyService.getCurrentHomeId()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("homeId", familyService.getCurrentHomeId());
                RouterHelper.navigate(RouterHelper.createRoute(getContext(), "camera_mutli_panel").withBundle(bundle));
            }
        });
        ipcEntryView.setVisibility(View.GONE);
        if (familyNameView != null) {
            //默认隐藏
            familyNameView.setVisibility(View.GONE);
            familyNameView.setContentDescription(getString(R.string.auto_test_homepage_family));
            // Caps the family name at two fifths of the screen width minus 8 dp. Example: 1080 px
            // wide at density 3 gives (1080 - 24) * 2 / 5 = 422.4, stored as 422 px.
            int width = (int) ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), 8)) * 2 / 5.0f);
            familyNameView.setMaxWidth(width);
        }
        // The head picture is built in code as a 34 dp circle and inserted at toolbar index 0,
        // ahead of the other toolbar children. It stays hidden until updateToolbar(false) shows
        // it.
        headPicView = new SimpleDraweeView(getContext());
        headPicView.setVisibility(View.GONE);//默认隐藏
        int size = DisplayUtils.dip2px(getContext(), 34);
        headPicView.setLayoutParams(new Toolbar.LayoutParams(size, size));
        RoundingParams roundingParams = RoundingParams.asCircle();
        headPicView.getHierarchy().setRoundingParams(roundingParams);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            headPicView.setImageURI(user.getHeadPic());
        } else {
            headPicView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        toolbar.addView(headPicView, 0);
        headPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                homePresenter.openPersonalCenter();
            }
        });
        view.findViewById(R.id.v_title_down_line).setVisibility(View.GONE);
        networkTipView = view.findViewById(R.id.tv_network_tip);

        // The voice icon is added only when speech is supported. When a credential is required, a
        // raw resource named "credential" must also exist, because getIdentifier returns 0 when it
        // is absent. Both branches attach the same speech click handler.
        if (SpeechManager.getInstance(getContext()).isSupportSpeech()) {
            if (SpeechSupportUtils.requiresCredential()) {
                if (getResources().getIdentifier("credential", "raw", getContext().getPackageName()) > 0) {
                    voiceView = addToolbarIcon(IconType.VOICE, null);
                    voiceView.setContentDescription(getString(R.string.auto_test_homepage_speech));
                    ViewClickUtils.setClickListener(voiceView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewTrackerAgent.onClick(v);
                            homePresenter.startSpeech();
                        }
                    });
                }
            } else {
                voiceView = addToolbarIcon(IconType.VOICE, null);
                voiceView.setContentDescription(getString(R.string.auto_test_homepage_speech));
                ViewClickUtils.setClickListener(voiceView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewTrackerAgent.onClick(v);
                        homePresenter.startSpeech();
                    }
                });
            }
        }
        // With no ungrouped devices from the last updateData, the add button shows an alert.
        // Otherwise it copies each device's title, icon, room and id, plus the toolbar's family
        // name as home, into the list sent to GroupInitActivity.
        ImageView addDeviceView = addToolbarCircleIcon(IconType.ADD_PRIMARY_COLOR, null);
        addDeviceView.setContentDescription(getString(R.string.auto_test_homepage_adddevice));
        ViewClickUtils.setClickListener(addDeviceView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (deviceItems.size() == 0) {
                    showAddDeviceAlert();
                    return;
                }
                Intent intent = new Intent(getContext(), GroupInitActivity.class);
                List<GroupStep1UIbean> devList = new ArrayList<>();
                for (int j = 0; j < deviceItems.size(); j++) {
                    HomeItemUIBean temp = deviceItems.get(j);
                    GroupStep1UIbean bean = new GroupStep1UIbean();
                    bean.setName(temp.getTitle());
                    bean.setIconUrl(temp.getIconUrl());
                    bean.setRoomBelong(temp.getRoomBelong());
                    bean.setHomeBelong(familyNameView.getText().toString());
                    bean.setDevId(temp.getId());
                    devList.add(bean);
                }
                Bundle bundle = new Bundle();
                // devList is an ArrayList, which is Serializable, so this cast always holds.
                bundle.putSerializable("devList", (Serializable) devList);
                intent.putExtras(bundle);
                ActivityNavigator.navigate(getActivity(), intent, 0, false);
            }
        });
        // Fills in the name at creation when a home is already selected. Through updateFamilyName
        // this can also start the guide check.
        if (familyService != null && 0 != familyService.getCurrentHomeId()) {
            updateFamilyName(familyService.getCurrentHomeName());
        }


    }


    /**
     * Confirm-only dialog with an empty title. Its confirm callback does nothing here.
     */
    private void showAddDeviceAlert() {
        FamilyDialogUtils.showConfirmDialog(requireContext(), "", getString(R.string.jasco_add_device_alert_tip), new FamilyDialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        this.container = container;
        // Looked up before initViews, which reads the current home id and name from it. Both setup
        // steps are skipped when the base fragment returns no view.
        familyService = (AbsFamilyService) GoogleServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (baseView != null) {
            // initPresenters runs first because it creates pagePresenter and the adapter, which
            // the swipe layout and every later data update depend on.
            initPresenters(baseView);
            initViews(baseView);
        }

        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume triggers the initial page load, through loadDataOnce.
        loadDataOnce();
        resumedFlag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedFlag = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the discovery started, or still pending, from scheduleDiscovery.
        releaseDiscovery();
        // Also tells the home page view service, if one is registered, to tear itself down.
        AbsHomePageViewService absHomePageViewService = (AbsHomePageViewService) GoogleServiceLocator.getInstance().getService(AbsHomePageViewService.class.getName());
        if (absHomePageViewService != null) {
            absHomePageViewService.onDestroy();
        }
    }

    @Override
    public void clearUICache() {
        // No null checks: this may only run after initPresenters has created the adapter and
        // pagePresenter. Both are emptied before the view redraws.
        adapter.clearData();
        pagePresenter.clearData();
        pagePresenter.refreshView();
        adapter.notifyDataSetChanged();
    }

    private void loadDataOnce() {
        if (!dataLoaded) {
            dataLoaded = true;
            homePresenter.onPageShown();
        }

    }

    /**
     * Wires the page presenter, adapter and swipe handling to the shared homePresenter. It also
     * attaches toolbarClickListener to the update button and the network tip.
     */
    private void initPresenters(View view) {
        pagePresenter = new GroupPagePresenter(getActivity(), this);
        pagePresenter.setHomePresenter(homePresenter);
        updateView = view.findViewById(R.id.iv_update);
        initSwipeLayout(view);

        adapter = new BaseRoomDevAdapter(getActivity());
        adapter.setHomePresenter(homePresenter);
        pagePresenter.setAdapter(adapter);
        familyListService = (AbsFamilyListService) ServiceLocator.getInstance().getService(AbsFamilyListService.class.getName());

        // SwipeSlideManager turns pull-to-refresh on and off. canRefresh allows it whenever the
        // list is empty, and otherwise only when the adapter reports its hidden area expanded for
        // the current list state.
        SwipeSlideManager swipeSlideManager = new SwipeSlideManager(view, pagePresenter.getListView(), new SwipeSlideManager.OnSwipeRefreshEnable() {
            @Override
            public void setRefreshEnable(boolean enable) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshEnabled(enable);
                }
            }
        }, new SwipeSlideManager.OnListStatusListener() {
            @Override
            public boolean canRefresh() {
                boolean expandHideArea = adapter.isHideAreaExpanded(pagePresenter.getListState());
                if (adapter.getCount() == 0) {
                    return true;
                }
                return expandHideArea;
            }
        });
        adapter.setSwipeSlideListener(swipeSlideManager.getSlideListener());
        view.findViewById(R.id.iv_update).setOnClickListener(toolbarClickListener);
        view.findViewById(R.id.tv_network_tip).setOnClickListener(toolbarClickListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (familyListService != null) {
            familyListService.onDestroy();
        }
        if (pagePresenter != null) {
            pagePresenter.onDestroy();
        }

        if (deviceManager != null) {
            deviceManager.destroy();
        }

        if (adapter != null) {
            adapter.onDestroy();
        }
        if (sceneService != null) {
            sceneService.onDestroy(getActivity());
        }
    }

    @Override
    public void updateNoneDataByError() {
        // After a load error the update button appears only when nothing is shown. A list that
        // already has rows stays visible.
        if (adapter != null) {
            if (adapter.getCount() == 0) {
                showUpdateBt(true);
            }
        } else {
            showUpdateBt(true);
        }
    }

    /**
     * One listener serves three views by id: the family name opens the family list and tracks an
     * event, the update button restarts loading, and the network tip opens the network check
     * hints.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewTrackerAgent.onClick(v);
            if (v.getId() == R.id.toolbar_left_title) {
                if (familyListService != null) {
                    familyListService.showFamilyList(getContext(), getActivity());
                }
                TrackUtils.trackEvent("4hmnKiS7Gkz0RpB9AIpfu");
            } else if (v.getId() == R.id.iv_update) {
                if (getActivity() != null) {
                    // loadStart needs an attached activity, but the refresh request is sent even
                    // when there is none.
                    loadStart();
                }
                homePresenter.refreshDevices();
            } else if (v.getId() == R.id.tv_network_tip) {
                homePresenter.showNetCheckTips();
            }
        }
    };

    @Override
    public void updateData(HomeProperty property, List<RoomUIBean> rooms, List<HomeItemUIBean> items) {
        RefreshHomePageModel model = new RefreshHomePageModel();
        model.setProperty(property);
        model.setBeans(rooms);
        model.setItemList(items);
        TuyaSdk.getEventBus().post(model);
        deviceItems.clear();
        // This is a new list, but it holds the same RoomUIBean objects as rooms. Renaming the
        // first room therefore also changes the bean in the caller's list and in the model already
        // posted.
        List<RoomUIBean> newRooms = new ArrayList<>();
        newRooms.addAll(rooms);
        if (!newRooms.isEmpty()) {
            newRooms.get(0).setName(getString(R.string.jasco_all_group));
        }
        List<HomeItemUIBean> groupList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            HomeItemUIBean temp = items.get(i);
            if (temp != null && temp.isGroup()) {
                groupList.add(temp);
            } else if (temp != null && !temp.isGroup()) {
                deviceItems.add(temp);
            }
        }
        if (adapter != null) {
            int beforeRefreshCount = adapter.getCount();
            // updateRooms reports whether the rooms changed. On a change the whole adapter is
            // notified, and onDataFirstLoaded fires if it was empty before. Otherwise only the
            // items are refreshed.
            boolean update = adapter.updateRooms(newRooms);
            adapter.updateItems(groupList, property.getStyle());
            if (update) {
                L.e("BaseRoomDevAdapter", "room update ... ");
                adapter.notifyDataSetChanged();
                if (beforeRefreshCount == 0) {
                    pagePresenter.onDataFirstLoaded();
                }
            } else {
                adapter.refreshItems();
            }
            pagePresenter.refreshView();
        }
        // The family update entry is shown whenever there is no family service or the room count
        // is not 1. With exactly one room it is hidden only when checkHomeName passes for the
        // current name and checkHome fails for the current home.
        Boolean showUpdateView = newRooms.size() == 1;
        if (pagePresenter != null) {
            if (familyService == null || !showUpdateView) {
                pagePresenter.setFamilyUpdateVisible(true);
            } else {
                List<HomeBean> homeBeanList = familyService.getHomeList();
                long currentHomeId = familyService.getCurrentHomeId();
                HomeBean currentHomeBean = null;
                boolean canShowFamilyUpdate = true;
                // currentHomeBean stays null when no listed home matches the current id, and is
                // then passed to checkHome as null.
                for (HomeBean bean : homeBeanList) {
                    if (bean.getHomeId() == currentHomeId) {
                        currentHomeBean = bean;
                        break;
                    }
                }
                if (HomeCheckUtils.checkHomeName(getContext(), familyService.getCurrentHomeName())
                        && !HomeCheckUtils.checkHome(getContext(), currentHomeBean)) {
                    canShowFamilyUpdate = false;
                }
                pagePresenter.setFamilyUpdateVisible(canShowFamilyUpdate);
            }
            // The empty view appears only when there are no rooms at all.
            pagePresenter.setEmptyViewVisible(newRooms.size() == 0);
        }
    }

    /**
     * The mask is shown only once the home is ready, the check has not run yet, the current home
     * has no devices, and the stored "guide_first" flag is unset. Dismissing the mask stores the
     * flag, so it does not reappear on later visits.
     */
    private void showGuideMask() {
        if (homePresenter == null || !homePresenter.isHomeReady()) {
            return;
        }

        if (!guideChecked) {
            boolean firstVisit = StorageHelper.getBooleanValue("guide_first");
            List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(CurrentHomeManager.getInstance().getCurrentHomeId());
            // This return leaves guideChecked false, so a later call (for example from
            // startDeviceDiscovery) checks again.
            if (null != deviceBeans && deviceBeans.size() != 0)
                return;
            if (!firstVisit) {
                int defGuideResource = R.layout.homepage_classic_fragment_config_guide_ultrapro;
                // The guide layout defaults to one layout, and one specific package name switches
                // it to the other.
                if ("com.example.brandone".equals(getContext().getPackageName())) {
                    defGuideResource = R.layout.homepage_classic_fragment_config_guide_first;
                } else if ("com.example.brandtwo".equals(getContext().getPackageName())) {
                    defGuideResource = R.layout.homepage_classic_fragment_config_guide_ultrapro;
                }
                MaskManager.getInstance().createMask(getActivity(),
                        new MaskBean(defGuideResource, "", false),
                        new DismissListener() {
                            @Override
                            public void onDismiss() {
                                StorageHelper.setBooleanValue("guide_first", true);
                            }
                        }).show(getActivity());
            }
        }
        guideChecked = true;
    }

    @Override
    public void loadFinish() {

        // The swipe spinner is stopped before the base class finishes its own load handling.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }

        super.loadFinish();
    }

    @Override
    public void showNetWorkTipView(int textResourceId) {
        // Only the tip's visibility changes here.
        ViewUtils.setVisible(networkTipView);
    }

    @Override
    public void hideNetWorkTipView() {
        ViewUtils.setGone(networkTipView);
    }

    @Override
    public void setIpcPreviewVisible(boolean show) {
        // ipcEntryView must exist, so this may only run after initViews. The guide is offered at
        // once only when the page is visible and resumed.
        ipcEntryView.setVisibility(show ? View.VISIBLE : View.GONE);
        ipcPreviewVisible = show;
        if (pageVisible && isResumed()) {
            showIpcPreviewGuide(show);
            ipcPreviewVisible = false;
        }
    }

    @Override
    public void startDeviceDiscovery() {
        // Discovery is attempted before the guide mask check. Each step applies its own gates.
        scanDevices();
        showGuideMask();
    }

    /**
     * discoverState equals DISCOVERING only while a delayed start is pending. It is 0 when idle.
     */
    private static final int DISCOVERING = 2;
    private int discoverState = 0;
    private Handler discoveryHandler;

    /**
     * Schedules discovery only when none is pending, the feature switch is on (remote value,
     * resource default), the user has not closed discovery, the home is ready, and the device list
     * is null or below the limit. Example: with a limit of 5, 3 devices schedule it and 5 do not.
     */
    private void scanDevices() {
        if (discoverState == DISCOVERING) {
            return;
        }
        boolean homeDeviceDiscoverSwitchOn = FeatureSwitch.isEnabled("is_open_home_device_discover",
                getResources().getBoolean(R.bool.is_open_home_device_discover));
        if (!homeDeviceDiscoverSwitchOn) {
            return;
        }
        L.i("FamilyFragment", "scanNeed");
        boolean homeDeviceDiscoverClose = RedDotHelper.getBooleanValue("home_device_discover_close");
        L.i("FamilyFragment", "close home device discover: " + homeDeviceDiscoverClose);
        //判断是否需要弹窗

        if (!homeDeviceDiscoverClose && homePresenter != null && homePresenter.isHomeReady()) {
            List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(CurrentHomeManager.getInstance().getCurrentHomeId());

            if (deviceBeans == null || deviceBeans.size() < homePresenter.getDeviceLimit()) {
                scheduleDiscovery();
            }
        }
    }

    private void scheduleDiscovery() {
        // Handler() binds to the calling thread's looper. The discovery start runs 2000 ms later
        // there, once while pending; once it has run, the next home's first load scans again.
        discoverState = DISCOVERING;
        discoveryHandler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                discoverState = 0;
                DeviceDiscoverManager.getInstance().startDiscover(responseCallback);
            }
        };
        discoveryHandler.postDelayed(runnable, 2000L);
    }

    private void releaseDiscovery() {
        // Removes every pending callback on the handler, so a start that has not run yet is
        // dropped before discovery is stopped.
        if (discoveryHandler != null) {
            discoveryHandler.removeCallbacksAndMessages(null);
        }
        discoverState = 0;
        DeviceDiscoverManager.getInstance().stopDiscover();
    }

    private void showIpcPreviewGuide(boolean show) {
        // Shown at most once per user. The flag under a key built from the uid is written before
        // the mask appears. The mask layout switches when the voice icon is visible.
        if (show && pageVisible) {
            String key = TuyaHomeSdk.getUserInstance().getUser().getUid() + "_ipc_preview";
            key = CacheKeyUtils.buildKey(key, "extra_camera_local_key");
            if (StorageHelper.getBooleanValue(key)) {
                return;
            }
            StorageHelper.setBooleanValue(key, true);
            int mask = R.layout.homepage_security_preview_guide_mask;
            if (voiceView != null && voiceView.getVisibility() == View.VISIBLE) {
                mask = R.layout.homepage_ipc_preview_guide_mask1;
            }
            MaskManager.getInstance().createMask(getActivity(),
                    new MaskBean(mask, "", false),
                    new DismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    }).show(getActivity());
        }
    }

    /**
     * Discovery results open the dialog only while the fragment is resumed and visible to the
     * user. Otherwise the response is dropped.
     */
    private IResponse responseCallback = new IResponse() {
        @Override
        public void onResponse() {
            if (isResumed() && userVisible) {
                DeviceDiscoverManager.getInstance().showDiscoverDialog(getActivity());
            }
        }
    };

    @Override
    public void onVisible() {
        // pageVisible gates the immediate camera preview guide in setIpcPreviewVisible and
        // showIpcPreviewGuide.
        super.onVisible();
        pageVisible = true;
        onVisibilityChanged(true);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        pageVisible = false;
        onVisibilityChanged(false);
    }

    @Override
    public String getPageName() {
        return "GroupClassicDeviceListFragment";
    }
}
