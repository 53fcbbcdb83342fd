/*
 * Runs a home screen of devices and rooms. It takes user actions from the view, family-change
 * callbacks, event-bus events and handler messages, and turns them into calls on an IHomepageModel
 * and updates on a HomeListViewDelegate. The model is built with this presenter's mHandler, and
 * handleMessage routes each message code to a view update. Code 10214 acts as a 15-second loading
 * timeout: a list update, a load error or a no-family callback cancels it. The constructor
 * registers with the event bus and the family services, and onDestroy removes each of those
 * registrations.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.activity.NetCheckActivity;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.device.list.api.IClientListPresenter;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.presenter.IRouterPresenter;
import com.tuya.smart.homepage.service.HomepageServiceImpl;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.app.AppUiSdkConfig;
import com.tuyasmart.stencil.event.GroupDeviceJumpEvent;
import com.tuyasmart.stencil.event.MyDeviceUpdateEvent;
import com.tuyasmart.stencil.event.OpenDevControlPanelEvent;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.List;

/**
 * Because the class implements these event interfaces, the event-bus registration in the
 * constructor delivers network, group-jump, device-update, open-panel and personal-info events to
 * the onEvent methods. The same object is also the homepage service listener and the client-list
 * presenter.
 */
public class HomePagePresenter extends BasePresenter implements NetWorkStatusEvent, HomepageServiceListener, IClientListPresenter, GroupDeviceJumpEvent, MyDeviceUpdateEvent, OpenDevControlPanelEvent, PersonalInfoEvent {
    /**
     * Created in the constructor with this presenter's mHandler; handleMessage processes the codes
     * posted to that handler.
     */
    protected IHomepageModel homeModel;
    private Activity activity;
    private Fragment fragment;
    private HomeListViewDelegate homeView;
    /**
     * Counts item clicks that found no panel target; onItemClick uses it to refresh devices on
     * every third such click.
     */
    private int clickCount = 0;
    private IRouterPresenter router;
    private AbsPanelCallerService panelCallerService;
    private AbsCustomPanelService customPanelService;
    private AbsFamilyService familyService;
    private HomepageServiceImpl homepageService;
    private CheckPermissionUtils permissionUtils;
    /**
     * Used by the confirm button of the "no permission" dialogs. Its onConfirmClick body is empty,
     * so confirming starts no further action here.
     */
    private FamilyDialogUtils.ConfirmListener confirmListener = new FamilyDialogUtils.ConfirmListener() {
        @Override
        public void onConfirmClick() {

        }
    };
    /**
     * Registered with the family service in the constructor and unregistered in onDestroy; each
     * callback maps a family change onto the view or the model.
     */
    private OnFamilyChangeExObserver familyChangeObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void b() {
        }

        @Override
        public void onNoFamily(boolean noFamily) {
            // Cancels the pending load timeout so the load-error toast does not appear while the
            // no-family flow takes over.
            mHandler.removeMessages(10214);
            AbsFamilyBusinessService familyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getInstance()
                    .getService(AbsFamilyBusinessService.class.getName());
            // The family page opens only when the business service exists and
            // noFamilyActivityInTop() returns false; otherwise the callback does nothing beyond
            // cancelling the timeout.
            if (familyBusinessService != null && !familyBusinessService.noFamilyActivityInTop()) {
                if (AppUiSdkConfig.b()) {
                    // When AppUiSdkConfig.b() is true, the activity's local class name is recorded
                    // before routing.
                    ActivityStackHelper.record(activity.getLocalClassName());
                }

                router.openFamilyPage(noFamily);
            }
        }

        @Override
        public void onHomeListChanged(List<HomeBean> homeBeans, HomeBean currentHome) {
            // Both flags are recomputed from the full home list and the current home on every list
            // change, so toolbar and dashboard follow the latest data.
            boolean publicToolbar = HomeUiConfig.isPublicToolbar(activity, homeBeans, currentHome);
            homeView.updateToolbar(publicToolbar);

            boolean publicBoard = HomeUiConfig.isPublicDashboard(activity, currentHome);
            homeView.updateDashboard(publicBoard);
        }

        @Override
        public void onHomeLeft(long homeId, String homeName, boolean byUser) {
            // The dialog is shown only when the home was taken from the user; leaving it does
            // nothing here.
            if (!byUser) {
                // The title resource gets "%s" in quotes appended and is then formatted. For
                // example, a title T and home name Home A give T"Home A".
                String strTitle = String.format(activity.getResources().getString(R.string.ty_remove_out_family_title) + "\"%s\"", homeName);
                // Route "home" receives an event_type of show_dialog plus the text, button, title
                // and the dialog id current_family_removed in the bundle.
                RouteRequest bean = new RouteRequest(activity, "home");
                Bundle bundle = new Bundle();
                bundle.putString("event_type", "show_dialog");
                bundle.putString("dialog_txt", activity.getResources().getString(R.string.ty_remove_out_family_subtitle));
                bundle.putString("confirm_button", activity.getResources().getString(R.string.got_it));
                bundle.putString("dialog_title", strTitle);
                bundle.putString("dialog_id", "current_family_removed");
                bean.setParams(bundle);
                RouterHelper.route(bean);
            }
        }

        @Override
        public void onHomeNameChanged(String homeName) {
            homeView.updateFamilyName(homeName);
        }

        @Override
        public void onCurrentHomeChanged(long homeId, String name) {
            // A change to the home the model already shows is ignored. A real switch clears cached
            // UI, shows loading, switches the model and repeats the Amazon login for the new home
            // id.
            if (homeId != homeModel.getHomeId()) {
                homeView.clearUICache();
                homeView.loadStart();
                homeModel.switchHome(homeId);
                loginAmazon(homeId);
            }
        }
    };
    /**
     * Only tells the view that a family was updated; the home id, name, location and rooms passed
     * in are not used here.
     */
    private OnFamilyCompleteListener familyCompleteListener = new OnFamilyCompleteListener() {
        @Override
        public void onFamilyUpdated(long homeId, String name, double lat, double lon, String geoName, List<String> rooms) {
            homeView.onFamilyUpdated();
        }
    };

    /**
     * Called with the current home id from the constructor and on each home switch; nothing
     * happens when the helper returns no login object.
     */
    private void loginAmazon(long homeId) {
        ITuyaAmazonLogin amazonLogin = AmazonLoginHelper.getAmazonLogin();
        if (amazonLogin != null) {
            amazonLogin.login(activity, homeId);
        }
    }

    private OnLeaveFamilyListener leaveFamilyListener = new OnLeaveFamilyListener() {
        @Override
        public void onLeaveFamily(long homeId) {
            // After leaving a family, the model reloads its current home.
            reloadHomeData();
        }
    };
    /**
     * A single instance reused for every list update; updateDeviceList overwrites its style and
     * admin flag before each updateData call.
     */
    private HomeProperty homeProperty;
    private AbsFamilyBusinessService familyBusinessService;

    public HomePagePresenter(Fragment fragment, IHomeListView iHomeListView) {
        super(fragment.getContext());
        // Registering first lets the onEvent handlers receive events during the rest of
        // construction; onDestroy unregisters last.
        TuyaSdk.getEventBus().register(this);
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.homeProperty = new HomeProperty();
        this.homeView = new HomeListViewDelegate();
        // The delegate is bound to the given view before the model exists, so any message the
        // model posts can already reach a bound view.
        homeView.bindView(0, iHomeListView, null);
        this.router = new HomeRouterPresenter(activity);
        permissionUtils = new CheckPermissionUtils(activity);
        // The model shares mHandler and permissionUtils with this presenter; handleMessage code
        // 9092 and onRequestPermissionsResult both work through the same permissionUtils.
        this.homeModel = new HomepageModel(fragment.getContext(), activity, mHandler, permissionUtils);

        panelCallerService = (AbsPanelCallerService) ServiceLocator.getInstance().getService(AbsPanelCallerService.class.getName());
        customPanelService = (AbsCustomPanelService) ServiceLocator.getInstance().getService(AbsCustomPanelService.class.getName());
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.registerFamilyChangeObserver(familyChangeObserver);
            // Logs into Amazon for the home that is current at construction time; later switches
            // go through onCurrentHomeChanged.
            loginAmazon(familyService.getCurrentHomeId());
        }
        // The AbsHomepageService lookup is cast to HomepageServiceImpl so this presenter can be
        // set as its listener and destroyed with it.
        homepageService = (HomepageServiceImpl) ServiceLocator.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.setListener(this);
        }
        //bind family service
        familyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
        if (familyBusinessService != null) {
            // Both listeners are removed again in onDestroy.
            familyBusinessService.registerFamilyCompleteListener(familyCompleteListener);
            familyBusinessService.registerLeaveFamilyListener(leaveFamilyListener);
        }

        boolean hasLanguageChanged = LanguageUtils.hasLanguageChanged(activity);
        L.d("HomePagePresenter", "app language changed : " + hasLanguageChanged);
        if (hasLanguageChanged) {
            // A statistics event is sent only when LanguageUtils reports a changed app language.
            StatHelper.event("4f472f9159e7fb624bc1dc388fe0951f");
        }
        if (customPanelService != null) {
            // A pending first-click entity from the custom panel service is handed to the panel
            // caller with true as its first argument.
            FirstClickEntity firstClickEntity = customPanelService.getFirstClickEntity();
            if (firstClickEntity != null) {
                panelCallerService.insertFirstClickDeal(true, firstClickEntity);
            }
        }
    }

    /**
     * Returns false when no model exists.
     */
    public boolean isAdmin() {
        if (homeModel != null) {
            return homeModel.isAdmin();
        }
        return false;
    }

    @Override
    public void c() {
        // Shows loading and refreshes model data; unlike refreshDevices, no load timeout is armed.
        homeView.loadStart();
        homeModel.refreshData();
    }

    @Override
    public void d() {
        homeModel.onDevicesChanged();
    }

    @Override
    public void onEvent(NetWorkStatusEventModel event) {
        // The tip view is updated on every network event, but the model is told only when the
        // network becomes available.
        updateNetworkState(event.isAvailable());
        if (event.isAvailable()) {
            homeModel.onNetworkAvailable();
        }
    }

    @Override
    public void onEvent(GroupDeviceJumpModel event) {
        // The group id is posted as code 10212 with a one-second delay; handleMessage then looks
        // the group up and opens its panel.
        Message msg = Message.obtain();
        msg.obj = event.getGroupId();
        msg.what = 10212;
        mHandler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void e() {
        homeView.loadStart();
        homeModel.refreshData();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12340 together with result code -2 finishes all activities through
        // ActivityStackHelper; every other result is ignored.
        if (requestCode == 12340 && resultCode == -2) {
            ActivityStackHelper.finishAll();
        }
    }

    public void refreshNetworkState() {
        updateNetworkState(NetworkUtil.isNetworkAvailable(activity));
    }

    public void cancelPanel() {
        if (panelCallerService != null) {
            panelCallerService.cancel();
        }
    }

    /**
     * A true first argument hides the tip; false shows it with the given string resource.
     * updateNetworkState passes true and -1 when online.
     */
    private void updateNetWorkTipView(boolean isNetError, int errorMsgResId) {
        if (isNetError) {
            homeView.hideNetWorkTipView();
        } else {
            homeView.showNetWorkTipView(errorMsgResId);
        }
    }

    /**
     * For example, when offline the tip shows ty_no_net_info; when online the resource id -1 is
     * passed but not used.
     */
    private void updateNetworkState(boolean isNetworkAvailable) {
        if (isNetworkAvailable) {
            updateNetWorkTipView(true, -1);
        } else {
            updateNetWorkTipView(false, R.string.ty_no_net_info);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 222 matches the request sent for fine location in message 9092; an empty grant
        // array is ignored.
        if (requestCode == 222 && grantResults.length > 0) {
            if (permissionUtils.isGranted(permissions, grantResults)) {
                // When granted, the model resumes the step it saved before asking.
                homeModel.onPermissionResult(homeModel.getPendingStep(), true);
            } else {
                ToastUtil.showToast(activity, R.string.ty_ble_permission_tip);
                // A denial is stored, and message 9092 checks that flag to skip any later location
                // request.
                PreferenceStore.putBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE", true);
            }
        }
    }

    /**
     * Handles code 9091. The load is ended, the retry button hidden and the timeout cancelled
     * before style, admin flag, rooms and items are pushed to the view.
     */
    private void updateDeviceList(Message msg) {
        homeView.loadFinish();
        homeView.showUpdateBt(false);
        mHandler.removeMessages(10214);
        L.e("HomePagePresenter", "updateDeviceList " + homeModel.getItems().size());
        homeProperty.setStyle(homeModel.getStyle());
        homeProperty.setAdmin(homeModel.isAdmin());
        homeView.updateData(homeProperty, homeModel.getRooms(), homeModel.getItems());

        if (familyService != null) {
            homeView.updateFamilyName(familyService.getCurrentHomeName());
        }
        // msg.obj must hold a Long, the target id the model asks about. If getHomeIdToShow returns
        // anything but -1, another 9091 carrying that id runs this method again after 1.5 seconds.
        long targetId = (long) msg.obj;
        long toShowId = homeModel.getHomeIdToShow(targetId);
        if (toShowId != -1) {
            mHandler.sendMessageDelayed(MessageUtils.createMessage(9091, toShowId), 1500);
        }
        updateIpcPreview(homeModel.getItems());
    }

    /**
     * The preview shows only when the stored switch is on, the threshold is not zero, and at least
     * that many unshared items have category "sp".
     */
    private void updateIpcPreview(List<HomeItemUIBean> homeItemUIBeans) {
        boolean ipcSwitch = StorageHelper.getBooleanValue("ipc_switch");
        int ipcThreshold = StorageHelper.getIntValue("ipc_threshold", 0);
        if (ipcSwitch && ipcThreshold != 0) {
            int i = 0;
            if (homeItemUIBeans != null) {
                for (HomeItemUIBean bean : homeItemUIBeans) {
                    // For example, with threshold 2 and items sp unshared, sp shared, sp unshared,
                    // the count reaches 2 at the third item and the loop stops, so the preview
                    // becomes visible.
                    if (bean.getCategory() != null && !bean.isShared() && TextUtils.equals(bean.getCategory(), "sp")) {
                        i++;
                        if (i >= ipcThreshold) {
                            break;
                        }
                    }
                }
            }
            if (i >= ipcThreshold) {
                homeView.setIpcPreviewVisible(true);
            } else {
                homeView.setIpcPreviewVisible(false);
            }
        } else {
            homeView.setIpcPreviewVisible(false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10212:
                // The value posted by the group-jump event is unboxed here, so obj must be a Long.
                long groupId = (long) msg.obj;
                handleGroupJump(groupId);
                break;
            case 9091:
                updateDeviceList(msg);
                break;
            case 9097:
                if (msg.obj instanceof ConfigBean) {
                    ConfigBean configBean = (ConfigBean) msg.obj;
                    // Saves the config under the keys that updateIpcPreview reads. A message whose
                    // obj is not a ConfigBean changes nothing.
                    StorageHelper.setBooleanValue("ipc_switch", configBean.isIpcSwitch());
                    StorageHelper.setIntValue("ipc_threshold", configBean.getIpcThreshold());
                    StorageHelper.setStringValue("auth_guide_category", configBean.getAuthGuideCategory());
                    StorageHelper.setStringValue("auth_guide_url", configBean.getAuthGuideUrl());

                    if (customPanelService != null) {
                        customPanelService.refreshConfig();
                    }
                }
                break;
            case 9095:
                // Codes 9095 and 9094 carry Boolean flags that are set directly on the dashboard
                // and the toolbar.
                homeView.updateDashboard((Boolean) msg.obj);
                break;
            case 9094:
                homeView.updateToolbar((Boolean) msg.obj);
                break;
            case 9098:
                homeView.startDeviceDiscovery();
                break;
            case 9093:
                // Code 9093 is a load error. It ends loading and cancels the timeout, toasts the
                // error text unless the code is "11100123", and shows the error empty state only
                // when there are no items.
                homeView.loadFinish();
                mHandler.removeMessages(10214);
                Result result = (Result) msg.obj;
                if (result != null) {
                    if (!"11100123".equals(result.getErrorCode())) {
                        homeView.showToast(result.getError());
                    }
                }
                if (homeModel.getItems() == null || homeModel.getItems().isEmpty()) {
                    homeView.updateNoneDataByError();
                }
                break;
            case 9092:
                // Location permission is requested only if the user has not already denied it in
                // onRequestPermissionsResult.
                if (!PreferenceStore.getBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE")) {
                    permissionUtils.checkPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION, 222);
                }
                break;
            case 10214:
                // loading timed out
                homeView.showToast(R.string.load_error);
                homeView.loadFinish();
                homeView.showUpdateBt(true);
                break;
            default:
                // Codes not handled here go to the base presenter, and its result is returned
                // instead of true.
                return super.handleMessage(msg);
        }
        return true;
    }

    private void handleGroupJump(long groupId) {
        // A group id with no cached GroupBean opens nothing.
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (bean != null) {
            goPanel(bean);
        }
    }

    public void reloadHomeData() {
        homeModel.reloadCurrentHome();
    }

    public void showDiscoveryTip() {
        router.showDiscoveryTips();
    }


    public void onPageShown() {
        // Loading starts, config and home data are requested, and the 15-second timeout is armed;
        // a list update or error must arrive in time to cancel it.
        homeView.loadStart();
        homeModel.requestConfig();
        homeModel.requestHomeData();
        resetTimeout();
    }

    public void refreshDevices() {
        // Refreshes data and restarts the timeout without showing the loading state.
        homeModel.refreshData();
        resetTimeout();
    }

    private void resetTimeout() {
        // Removing any pending timeout first means repeated calls keep a single timer, counted
        // from the latest call.
        mHandler.removeMessages(10214);
        mHandler.sendEmptyMessageDelayed(10214, 15 * 1000);
    }

    public void onItemClick(HomeItemUIBean bean) {
        // A click with a panel target opens that panel. A click without one refreshes devices only
        // when the counter was 0, 3, 6 and so on before incrementing, that is on the first, fourth
        // and seventh such click.
        Object obj = homeModel.getPanelTarget(bean);
        if (obj != null) {
            goPanel(obj);
            StatHelper.event("4f3nbUVR1c9H3ofCcpRen");
        } else if (clickCount++ % 3 == 0) {
            homeModel.onDevicesChanged();
        }
    }

    /**
     * Groups are opened with the admin flag and devices without it; any other object type, or a
     * missing panel caller service, opens nothing.
     */
    private void goPanel(Object obj) {
        if (obj != null && panelCallerService != null) {
            if (obj instanceof GroupBean) {
                panelCallerService.goPanel(activity, (GroupBean) obj, homeModel.isAdmin());
            } else if (obj instanceof DeviceBean) {
                panelCallerService.goPanel(activity, (DeviceBean) obj);
            }
        }
    }

    public void onClientDpClick(ClientDpUiBean dp) {
        // Each client data-point action passes the current admin flag so the helper can apply the
        // user's rights.
        ClientDpHelper.operate(dp, homeModel.isAdmin(), false);
    }

    public void onClientDpListClick(List<ClientDpUiBean> homePageDpViewBeans) {
        ClientDpHelper.operateAll(homePageDpViewBeans, homeModel.isAdmin());
    }

    public void onItemAction(HomeItemUIBean bean) {
        ClientDpHelper.showMore(bean, homeModel.isAdmin());
        StatHelper.event("edffd7f343789da1ff93a0e4277aacd8");
    }

    public void onSubItemToggle(HomeItemUIBean bean) {
        // Asks the model to flip the item's current expanded state, with null as the first
        // argument.
        homeModel.showAllSubItems(null, bean, !bean.isShowAllSubItems());
        StatHelper.event("6dfa046915ea3795c8b7c349e0ed380d");
    }

    @Override
    public void onEventMainThread(OpenPanelModel event) {
        if (panelCallerService != null) {
            // The panel caller receives both the device id and the group id from the event.
            panelCallerService.goPanelWithCheckAndTip(activity, event.getDevId(), event.getGroupId());
        }
    }

    @Override
    public void onEvent(PersonalInfoEventModel event) {
        homeView.updateHeadPic();
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the panel caller, model and services, and finally the
        // event-bus registration from the constructor is removed.
        super.onDestroy();
        if (panelCallerService != null) {
            panelCallerService.onDestroy();
        }
        if (homeModel != null) {
            ((BaseModel) homeModel).onDestroy();
        }
        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver(familyChangeObserver);
        }
        if (homepageService != null) {
            homepageService.onDestroy();
        }
        if (familyBusinessService != null) {
            familyBusinessService.unregisterFamilyCompleteListener(familyCompleteListener);
            familyBusinessService.unregisterLeaveFamilyListener(leaveFamilyListener);
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void b() {
    }

    @Override
    public void onEventMainThread(MyDeviceUpdateEventModel event) {
        homeModel.onDevicesChanged();
    }

    @Override
    public void addDevice() {
        StatHelper.event("2ec6bf7d398f63b1bab56d5746bf1549");
        // Admins go to the "device" route; other users see a dialog whose confirm runs the empty
        // confirmListener and whose cancel only returns true.
        if (homeModel.isAdmin()) {
            router.openRoute("device");
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                    activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_contact_manager),
                    activity.getString(R.string.cancel_tip),
                    "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object obj) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object obj) {
                            return true;
                        }
                    });
        }
    }

    public void openCreateDialog() {
        StatHelper.event("d077b17f40473eecb363881a6404faec");
        router.openCreateChoice();
    }

    /**
     * 展示设备配网流程引导页面
     */
    public void showDeviceCheckTips() {
        boolean showTips = false;
        // The guide dialog appears while DEVICE_CHECK_KEY is false; otherwise the flow goes
        // straight to checkDeviceLimit.
        if (!SharedPrefs.getBoolean("DEVICE_CHECK_KEY", false)) {
            showTips = true;
        }
        if (showTips) {
            View view = LayoutInflater.from(activity).inflate(R.layout.homepage_dialog_device_check, null);
            final Dialog dialog = FamilyDialogUtils.showCustomDialog(activity, view, false);

            view.findViewById(R.id.show_tips).setVisibility(View.GONE);
            // 多选框逻辑
            CheckBoxWithAnim checkBox = view.findViewById(R.id.checkbox);

            View websiteView = view.findViewById(R.id.tips_3);

            // The website link opens the URL and closes the dialog without continuing to
            // checkDeviceLimit.
            websiteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    RouterHelper.openUrl(v.getContext(), v.getContext().getString(R.string.home_jasco_official_website_UltraPro));
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    // Closes the guide before the limit check, which may open another dialog or
                    // the add-device route.
                    dialog.dismiss();
                    checkDeviceLimit();
                }
            });
        } else {
            checkDeviceLimit();
        }
    }

    private void checkDeviceLimit() {
        // Stays 0 when there is no family service, and that value is passed to router.addDevice.
        long currentHomeId = 0;
        if (familyService != null) {
            currentHomeId = familyService.getCurrentHomeId();
        }
        if (homeModel.isAdmin()) {
            // The device list comes from FamilyManager's current home id, while the add-device
            // route gets the id read from familyService.
            List<DeviceBean> homeDeviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyManager.getInstance().getCurrentHomeId());
            // For example, with a limit of 100 a home with 100 devices gets the over-limit dialog
            // and one with 99 proceeds. A null list also proceeds.
            if (homeDeviceList != null && homeDeviceList.size() >= getDeviceLimit()) {
                FamilyDialogUtils.showConfirmAndCancelDialog(activity, "",
                        activity.getString(R.string.ty_home_device_over_limit),
                        activity.getString(R.string.got_it),
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {

                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
            } else {
                router.addDevice(activity, currentHomeId);
            }
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                    activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_contact_manager),
                    activity.getString(R.string.cancel_tip),
                    "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object obj) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object obj) {
                            return true;
                        }
                    });
        }
    }


    public void showMemberTips() {
        router.showMemberTips();
    }

    public void showRoomTips() {
        router.showRoomTips();
    }


    @Override
    public void switchStyle() {
        StatHelper.event("3e001bec6c2c38a5f65d04a164af63d9");
        homeModel.switchStyle();
    }

    @Override
    public Style getStyle() {
        return homeModel.getStyle();
    }

    @Override
    public int getRole() {
        if (homeModel != null) {
            return homeModel.getRole();
        }
        // Returns -999 when no model exists, which every role check here treats as no permission.
        return -999;
    }

    public void openFamilySettings() {
        // Stays 0 when there is no family service.
        long currentHomeId = 0;
        if (familyService != null) {
            currentHomeId = familyService.getCurrentHomeId();
        }

        router.openFamilySettings(currentHomeId);

    }

    @Override
    public void openMemberManage(boolean showMemberTip) {
        StatHelper.event("3e9c21353d80a01330171d2c63fc1492");
        // Only a positive value from getRole() may open member management.
        if (getRole() > 0) {
            router.openRoomOrMemberManage(homeModel.getHomeId(), "", showMemberTip);
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                    activity.getString(R.string.ty_member_not_operate),
                    activity.getString(R.string.ty_contact_manager),
                    activity.getString(R.string.cancel_tip),
                    "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object obj) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object obj) {
                            return true;
                        }
                    });
        }
    }


    public void onRoomItemClick(HomeItemUIBean bean, boolean showMemberTip) {
        // Roles of 0 or below get a notice dialog and stop here, before the room statistic and the
        // null-bean check; a null bean with a permitted role is counted but opens nothing.
        if (getRole() <= 0) {
            FamilyDialogUtils.showConfirmDialog(activity,
                    activity.getResources().getString(R.string.ty_member_not_operate),
                    activity.getResources().getString(R.string.ty_contact_manager),
                    new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    });
            return;
        }
        RoomStat.onRoomClick();
        if (bean == null) {
            return;
        }
        router.openRoomOrMemberManage(homeModel.getHomeId(), bean.getId(), showMemberTip);
    }

    public void refreshModel() {
        homeModel.reload();
    }

    public long getDeviceLimit() {
        return homeModel.getDeviceLimit();
    }

    public boolean isWifiEnabled() {
        // The Wi-Fi service is looked up through the application context, not the activity.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * 网络检测
     */
    public void showNetCheckTips() {
        if (isWifiEnabled()) {
            // Once the user has ticked the checkbox and continued with Wi-Fi on, the dialog is
            // skipped and the check screen opens directly.
            boolean showTips = SharedPrefs.getBoolean("NET_CHECK_KEY", false);
            if (showTips) {
                activity.startActivity(new Intent(activity, NetCheckActivity.class));
                return;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.homepage_dialog_net_check_tips, null);
            final Dialog dialog = FamilyDialogUtils.showCustomDialog(activity, view, false);

            // 多选框逻辑
            final CheckBoxWithAnim checkBox = view.findViewById(R.id.checkbox);
            view.findViewById(R.id.show_tips).setVisibility(View.GONE);
            //点击事件
            view.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    // Wi-Fi is checked again because it may have been turned off while the dialog
                    // was open. The checkbox state is saved only when the flow continues.
                    if (isWifiEnabled()) {
                        //本地数据保存“不在展示此弹窗”的状态。后续使用。
                        SharedPrefs.set("NET_CHECK_KEY", checkBox.isChecked());
                        activity.startActivity(new Intent(activity, NetCheckActivity.class));
                        dialog.dismiss();
                    } else {
                        // With Wi-Fi off, the tips dialog stays open and a second dialog offers
                        // the system Wi-Fi settings.
                        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.home_jasco_wifi_enable_title),
                                activity.getString(R.string.home_jasco_wifi_alert_message),
                                activity.getString(R.string.home_jasco_wifi_goto_wifi),
                                activity.getString(R.string.cancel),
                                new FamilyDialogUtils.ConfirmAndCancelListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                        activity.startActivity (intent);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }
                                });
                    }
                }
            });
        } else {
            // With Wi-Fi already off, no tips dialog appears and only the Wi-Fi settings prompt is
            // shown.
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.home_jasco_wifi_enable_title),
                    activity.getString(R.string.home_jasco_wifi_alert_message),
                    activity.getString(R.string.home_jasco_wifi_goto_wifi),
                    activity.getString(R.string.cancel),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            activity.startActivity (intent);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }
    }

    /** True once the model holds a loaded current home (the user has a role in it). */
    public boolean isHomeReady() {
        // This calls the model without a null check. A role of 0 counts as ready, while
        // openMemberManage and onRoomItemClick still refuse it.
        return homeModel.getRole() >= 0;
    }

    /** A pull starts: the network tip is brought up to date first. */
    public void onRefreshStart() {
        refreshNetworkState();
    }

    /** Opens the personal-center screen (route "personal_center"). */
    public void openPersonalCenter() {
        RouterHelper.route(new RouteRequest(activity, "personal_center"));
    }

    /** Starts Android's speech input. */
    public void startSpeech() {
        // Launched with startActivity, not startActivityForResult, so no recognition result comes
        // back to this presenter.
        activity.startActivity(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }
}
