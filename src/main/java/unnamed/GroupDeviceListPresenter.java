/*
 * Drives the screen for choosing the devices of a group, either creating a new group around one
 * source device or changing the members of an existing one. The constructor picks the mode from
 * the launching intent, resolves the current home and starts an asynchronous query. SDK callbacks
 * post message codes to mHandler, and handleMessage then updates the view. On confirm, plain
 * groups are created or replaced in one SDK call. Zigbee/433 mesh groups instead go through
 * create, remove, add and a final commit of the member list, with a failure screen in between when
 * some devices could not be moved. Fields such as groupId, meshId, localGroupId, zigbeeGroup,
 * checkedDevIds and the id lists are shared state that one callback writes and the next step
 * reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.group.activity.AddGroupDeviceResultActivity;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListPresenter extends BasePresenter {
    /**
     * Message codes posted by the SDK callbacks, which handleMessage switches on. Error and query
     * messages carry a Result in obj, and MSG_CREATE_GROUP_SUCCESS carries the group id as a Long.
     */
    private static final int MSG_QUERY_DEVICES_ERROR = 1;
    private static final int MSG_QUERY_DEVICES_SUCCESS = 2;
    private static final int MSG_CREATE_GROUP_ERROR = 3;
    private static final int MSG_CREATE_GROUP_SUCCESS = 4;
    private static final int MSG_SAVE_DEVICES_ERROR = 5;
    private static final int MSG_SAVE_DEVICES_SUCCESS = 6;
    private static final int MSG_CREATE_ZIGBEE_GROUP_SUCCESS = 7;
    private static final int MSG_CREATE_ZIGBEE_GROUP_FAIL = 8;
    private static final int MSG_UPDATE_DEVICES_ERROR = 9;

    private Activity activity;
    private IGroupDeviceListView view;

    private final ITuyaHome home;

    /**
     * Set once by readIntentExtras. mode stays 0 until then, and every later branch tests for one
     * of these two values.
     */
    private static final int MODE_CREATE_GROUP = 1;
    private static final int MODE_ADD_DEVICES = 2;

    /**
     * Stays -1 when no family service is found; the home, group creation and commit calls all use
     * this id.
     */
    private long homeId = -1;

    private int mode = 0;

    /**
     * Id of the group being edited. In Zigbee create mode, createZigbeeGroup overwrites it with
     * the new group's id, which the add and commit steps then read.
     */
    private long groupId;
    private String productId;
    private String devId;

    // zigbee group params.
    private String meshId;
    /**
     * Built by addDevicesToZigbeeGroup or updateGroupDevices and reused by commitGroupDevices, so
     * a commit needs one of those to have run first.
     */
    private ITuyaZigbeeGroup zigbeeGroup;
    /**
     * Local group id for the mesh add and delete calls, taken from the create response or from the
     * GroupBean in updateGroupDevices.
     */
    private String localGroupId;
    /**
     * Source device of create mode, looked up in loadGroupDevices; createGroup does nothing while
     * it is null.
     */
    private DeviceBean device;
    private boolean isMeshGroup;

    /**
     * Ids checked at confirm time, in the order of the view's list; handleActivityResult may edit
     * them before the commit.
     */
    private List<String> checkedDevIds;
    /**
     * Ids already in the group as reported by the query. It stays null until a query that fills it
     * succeeds; for example, the mesh query in create mode never fills it.
     */
    private List<String> originalDevIds;
    /**
     * Diff of the target list against originalDevIds, built by updateGroupDevices.
     */
    private List<String> addedDevIds, removedDevIds;
    /**
     * Per-device outcome of the mesh add and delete calls. Each list is replaced only when the SDK
     * reports a non-empty list; otherwise it keeps its earlier value or null.
     */
    private List<String> addSuccessIds, addFailIds, delSuccessIds, delFailIds;

    private final GroupImageUploader imageUploader;

    /**
     * The order matters here. The intent is read first to learn the mode and ids, and home is
     * assigned before loadGroupDevices because both queries call it.
     */
    public GroupDeviceListPresenter(GroupDeviceListActivity activity, IGroupDeviceListView groupDeviceListView) {
        this.activity = activity;
        view = groupDeviceListView;

        imageUploader = new GroupImageUploader(new GroupInfoRepository(activity));

        readIntentExtras();

        AbsFamilyService familyService = (AbsFamilyService) GoogleServiceLocator.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        home = TuyaHomeSdk.newHomeInstance(homeId);

        loadGroupDevices();
    }

    /**
     * An extra_group_id other than -1 means an existing group is being edited. Otherwise the
     * product and source device ids for a new group are read.
     */
    private void readIntentExtras() {
        long groupId = activity.getIntent().getLongExtra("extra_group_id", -1);

        if (groupId != -1) {
            this.groupId = groupId;
            mode = MODE_ADD_DEVICES;
            activity.setTitle(R.string.group_title_select_device);
        } else {
            productId = activity.getIntent().getStringExtra("extra_product_id");
            devId = activity.getIntent().getStringExtra("extra_dev_id");
            mode = MODE_CREATE_GROUP;
        }
    }

    /**
     * Chooses the mesh or the plain query from the source device in create mode, or from group
     * type 2 in edit mode. If the device or group is not found locally, no query starts and the
     * loading view stays shown.
     */
    public void loadGroupDevices() {
        view.showLoading();
        if (mode == MODE_CREATE_GROUP) {
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device != null) {
                if (device.isZigBeeSubDev() || device.is433SubDev()) {
                    meshId = device.getMeshId();
                    queryMeshDevicesToAdd(meshId);
                } else {
                    queryDevicesToAdd();
                }
            }
        } else {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                if (groupBean.getType() == 2) {
                    isMeshGroup = true;
                    meshId = groupBean.getMeshId();
                    queryMeshDevicesToAdd(meshId);
                } else {
                    queryDevicesToAdd();
                }
            }
        }
    }

    /**
     * Asks the home for the mesh devices that may join, filtered by productId and meshId.
     */
    private void queryMeshDevicesToAdd(String meshId) {

        if (mode == MODE_ADD_DEVICES) {
            // read the group's product id
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                productId = groupBean.getProductId();
            }
        }
        // In create mode groupId is still the field default of 0, because only readIntentExtras or
        // createZigbeeGroup set it.
        home.queryZigbeeDeviceListToAddGroup(groupId, productId, meshId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // get already selected device
                if (mode == MODE_ADD_DEVICES) {
                    // Only edit mode records the current members here, so a mesh query in create
                    // mode leaves originalDevIds as it was.
                    originalDevIds = new ArrayList<>();
                    for (GroupDeviceBean groupDeviceBean : result) {
                        if (groupDeviceBean.isChecked()) {
                            originalDevIds.add(groupDeviceBean.getDeviceBean().getDevId());
                        }
                    }
                }
                // handleMessage casts this list to ArrayList before showing it.
                mHandler.sendMessage(MessageUtil.getResultMessage(MSG_QUERY_DEVICES_SUCCESS, result));

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_QUERY_DEVICES_ERROR, errorCode, errorMsg));
            }
        });
    }

    /**
     * Plain, non-mesh counterpart of the mesh query; unlike that query, it fills originalDevIds in
     * both modes.
     */
    public void queryDevicesToAdd() {
        if (mode == MODE_ADD_DEVICES) {
            // read the group's product id
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                productId = groupBean.getProductId();
            }
        }
        home.queryDeviceListToAddGroup(groupId, productId, new ITuyaResultCallback<List<GroupDeviceBean>>() {

            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                // get already selected device
                originalDevIds = new ArrayList<>();
                for (GroupDeviceBean groupDeviceBean : result) {
                    if (groupDeviceBean.isChecked()) {
                        originalDevIds.add(groupDeviceBean.getDeviceBean().getDevId());
                    }
                }
                mHandler.sendMessage(MessageUtil.getResultMessage(MSG_QUERY_DEVICES_SUCCESS, result));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_QUERY_DEVICES_ERROR, errorCode, errorMsg));
            }
        });
    }

    /**
     * Runs on mHandler for every callback result and always passes the message on to
     * super.handleMessage afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_QUERY_DEVICES_ERROR:
                ToastHelper.showToast(activity, ((Result) msg.obj).getError());
                view.hideLoading();
                break;
            case MSG_QUERY_DEVICES_SUCCESS:
                ArrayList<GroupDeviceBean> devices = (ArrayList<GroupDeviceBean>) ((Result) msg.obj).getObj();
                // Pre-checks the source device of create mode: a non-mesh device is always
                // checked, and a Zigbee/433 sub-device only when it is online. In edit mode devId
                // is null, so no entry matches.
                for (GroupDeviceBean d : devices) {
                    if (d.getDeviceBean().getDevId().equals(devId)) {
                        if ((!d.getDeviceBean().isZigBeeSubDev() && !d.getDeviceBean().is433SubDev()) || d.isOnline()) {
                            d.setChecked(true);
                        } else {
                            d.setChecked(false);
                        }
                    }
                }

                showDevices(devices);

                break;
            case MSG_CREATE_GROUP_ERROR:
                LoadingDialogHelper.dismissLoading();
                ToastHelper.showToast(activity, ((Result) msg.obj).getError());
                break;
            // createZigbeeGroup stored groupId and localGroupId before sending this message, and
            // the members are the ids that collectCheckedDevIds gathered.
            case MSG_CREATE_ZIGBEE_GROUP_SUCCESS:
                addDevicesToZigbeeGroup(localGroupId, checkedDevIds);
                break;
            case MSG_CREATE_GROUP_SUCCESS:
                LoadingDialogHelper.dismissLoading();
                view.finishActivity();
                // obj is the Long group id, sent either by the mesh commit or by uploadGroupImage.
                GroupCreationTracker.onGroupCreated((Long) msg.obj);
                GroupEventPoster.postGroupListChanged();
                GroupEventPoster.postGroupCreated(((Long) msg.obj).longValue());
                break;
            case MSG_SAVE_DEVICES_SUCCESS:
                LoadingDialogHelper.dismissLoading();
                view.finishActivity();
                break;
            // All three failures end the same way: the dialog is dismissed and the error text is
            // shown.
            case MSG_SAVE_DEVICES_ERROR:
            case MSG_CREATE_ZIGBEE_GROUP_FAIL:
            case MSG_UPDATE_DEVICES_ERROR:
                LoadingDialogHelper.dismissLoading();
                ToastHelper.showToast(activity, ((Result) msg.obj).getError());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Adds devIds to the mesh group, then lets showAddResult choose between the failure screen and
     * the commit. A null or empty list returns at once without hiding loading or committing.
     */
    private void addDevicesToZigbeeGroup(String localId, final List<String> devIds) {
        if (devIds == null || devIds.size() == 0) {
            return;
        }
        // Built with the current groupId. In create mode createZigbeeGroup has already replaced
        // it with the new group's id.
        zigbeeGroup = TuyaHomeSdk.newZigbeeGroupInstance(groupId);
        zigbeeGroup.addDeviceToGroup(meshId, devIds, localId, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
            @Override
            public void onSuccess(ZigbeeGroupCreateResultBean result) {
                // A null result ends the flow silently: no loading is hidden and nothing is
                // committed.
                if (result != null) {
                    if (result.getSuccess() != null && result.getSuccess().size() > 0) {
                        addSuccessIds = new ArrayList<>();
                        addSuccessIds.addAll(result.getSuccess());
                    }
                    if (result.getFailure() != null && result.getFailure().size() > 0) {
                        addFailIds = new ArrayList<>();
                        addFailIds.addAll(result.getFailure());
                    }
                    view.hideLoading();
                    showAddResult();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.hideLoading();
                mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_CREATE_ZIGBEE_GROUP_FAIL, errorCode, errorMsg));
            }
        });
    }

    /**
     * Lists online devices first and offline ones after, each group keeping the query order; for
     * example, [A off, B on, C off] becomes [B, A, C]. With no devices or no HomeBean, an empty
     * list is shown.
     */
    private void showDevices(ArrayList<GroupDeviceBean> devices) {
        List<GroupDeviceDetailBean> result = new ArrayList<>();
        List<GroupDeviceDetailBean> onlineDevices = new ArrayList<>();
        List<GroupDeviceDetailBean> offlineDevices = new ArrayList<>();

        HomeBean homeBean;
        if (devices != null && devices.size() > 0) {
            homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
            if (homeBean != null) {

                for (GroupDeviceBean device : devices) {
                    GroupDeviceDetailBean bean = toDetailBean(device, homeBean);
                    if (device.isOnline()) {
                        onlineDevices.add(bean);
                    } else {
                        offlineDevices.add(bean);
                    }
                }
                result.addAll(onlineDevices);
                result.addAll(offlineDevices);
            }
        }

        view.showDeviceList(result);

        view.hideLoading();
    }

    /**
     * Copies the fields the list needs and adds the home name, plus the room name when the device
     * has a room; otherwise the room name stays unset.
     */
    private GroupDeviceDetailBean toDetailBean(GroupDeviceBean bean, HomeBean homeBean) {
        GroupDeviceDetailBean deviceDetailBean = new GroupDeviceDetailBean();
        deviceDetailBean.setChecked(bean.isChecked());
        deviceDetailBean.setDeviceBean(bean.getDeviceBean());
        deviceDetailBean.setProductId(bean.getProductId());
        deviceDetailBean.setBelongHomeName(homeBean.getName());
        deviceDetailBean.setOnline(bean.isOnline());

        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(bean.getDeviceBean().getDevId());
        if (roomBean != null) {
            deviceDetailBean.setBelongRoomName(roomBean.getName());
        }
        return deviceDetailBean;
    }

    /**
     * Flips the item in place; the view hands the flags back through getDeviceList at confirm
     * time.
     */
    public void toggleChecked(GroupDeviceDetailBean item) {
        item.setChecked(!item.isChecked());
        view.refreshDeviceList();
    }

    /**
     * Always returns true, whether or not a save was started.
     */
    public boolean onConfirm(View v, String groupName, byte[] imageBytes) {
        saveSelection(v, groupName, imageBytes);
        return true;
    }

    /**
     * An empty selection is refused with a toast before the loading dialog opens.
     */
    private void saveSelection(View v, String groupName, byte[] imageBytes) {
        List<String> devIds = collectCheckedDevIds();
        if (devIds == null || devIds.size() < 1) {
            ToastHelper.showResToast(activity, R.string.group_add_no_devices_selected);
            return;
        }
        LoadingDialogHelper.showLoading(activity);
        dispatchSave(v, devIds, groupName, imageBytes);
    }

    private void dispatchSave(View v, List<String> devIds, String groupName, byte[] imageBytes) {
        if (mode == MODE_CREATE_GROUP) {
            createGroup(v, groupName, imageBytes, devIds);
        } else if (mode == MODE_ADD_DEVICES) {
            // List.equals is order-sensitive, so original [a, b] and checked [b, a] are not equal
            // and are saved again. A match closes the screen without any SDK call.
            if (originalDevIds != null && devIds.equals(originalDevIds)) {
                view.finishActivity();
                return;
            }
            saveDeviceList(devIds);
        }
    }

    /**
     * Mesh groups are changed device by device through updateGroupDevices, while other groups are
     * replaced with the whole list in one call.
     */
    private void saveDeviceList(List<String> devIds) {
        if (isMeshGroup) {
            view.showLoading();
            updateGroupDevices(devIds);
        } else {
            TuyaHomeSdk.newGroupInstance(groupId).updateDeviceList(devIds, new IResultCallback() {

                @Override
                public void onError(String code, String error) {
                    mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_SAVE_DEVICES_ERROR, code, error));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(MSG_SAVE_DEVICES_SUCCESS);
                }
            });
        }
    }

    /**
     * Removes and adds devices of the zigbee group so that it matches the target list.
     *
     * @param devIds target device ids
     */
    private void updateGroupDevices(List<String> devIds) {
        // For example, original [a, b, c] and target [b, c, d] give added [d] and removed [a].
        // originalDevIds must already be set, which the edit-mode mesh query provides.
        addedDevIds = new ArrayList<>();
        removedDevIds = new ArrayList<>();
        for (String id : devIds) {
            if (!originalDevIds.contains(id)) {
                addedDevIds.add(id);
            }
        }
        for (String id : originalDevIds) {
            if (!devIds.contains(id)) {
                removedDevIds.add(id);
            }
        }
        zigbeeGroup = TuyaHomeSdk.newZigbeeGroupInstance(groupId);

        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            localGroupId = groupBean.getLocalId();
        }
        // Without a local id no mesh call can be made, so the update stops after hiding the
        // loading view.
        if (TextUtils.isEmpty(localGroupId)) {
            view.hideLoading();
            return;
        }
        // Removals run before additions. Additions start from inside the delete callback, so the
        // two calls never overlap.
        if (removedDevIds.size() > 0) {
            zigbeeGroup.delDeviceToGroup(meshId, removedDevIds, localGroupId, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
                @Override
                public void onSuccess(ZigbeeGroupCreateResultBean result) {
                    if (result != null) {
                        if (result.getSuccess() != null && result.getSuccess().size() > 0) {
                            delSuccessIds = new ArrayList<>();
                            delSuccessIds.addAll(result.getSuccess());
                        }
                        if (result.getFailure() != null && result.getFailure().size() > 0) {
                            delFailIds = new ArrayList<>();
                            delFailIds.addAll(result.getFailure());
                        }
                    }
                    if (addedDevIds.size() > 0) {
                        addDevicesToZigbeeGroup(localGroupId, addedDevIds);
                    } else {
                        view.hideLoading();
                        showAddResult();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // A failed delete is reported with a toast but does not stop the additions.
                    mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_UPDATE_DEVICES_ERROR, errorCode, errorMessage));
                    if (addedDevIds.size() > 0) {
                        addDevicesToZigbeeGroup(localGroupId, addedDevIds);
                    } else {
                        view.hideLoading();
                    }
                }
            });
        } else {
            // When nothing was removed or added (the same members in another order), the list is
            // committed as it is.
            if (addedDevIds.size() > 0) {
                addDevicesToZigbeeGroup(localGroupId, addedDevIds);
            } else {
                view.hideLoading();
                showAddResult();
            }
        }
    }

    /**
     * if add or delete devices fail, show the result; otherwise commit the checked devices.
     */
    private void showAddResult() {
        // Any add or delete failure opens the result screen, and the commit then waits for
        // handleActivityResult; with no failures, the checked list is committed now.
        if ((addFailIds != null && addFailIds.size() > 0) || (delFailIds != null && delFailIds.size() > 0)) {
            Intent intent = new Intent(activity, AddGroupDeviceResultActivity.class);
            intent.putStringArrayListExtra("add_group_device_fail_result", (ArrayList<String>) addFailIds);
            intent.putStringArrayListExtra("del_group_device_fail_result", (ArrayList<String>) delFailIds);
            ActivityLauncher.startActivityForResult(activity, intent, 2092, 3, false);
        } else {
            commitGroupDevices(checkedDevIds);
        }
    }

    /**
     * commit group devices to server.
     */
    private void commitGroupDevices(List<String> checkedDevIds) {
        // Returns on an empty list, with the loading dialog dismissed.
        if (checkedDevIds == null || checkedDevIds.size() == 0) {
            LoadingDialogHelper.dismissLoading();
            return;
        }
        // Both branches send the same list and differ only in the message they post: create
        // reports the groupId stored by createZigbeeGroup, while edit reports a save.
        if (mode == MODE_CREATE_GROUP) {
            zigbeeGroup.updateGroupDeviceList(homeId, checkedDevIds, new IResultCallback() {

                @Override
                public void onError(String code, String error) {
                    mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_CREATE_GROUP_ERROR, code, error));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_CREATE_GROUP_SUCCESS, Long.valueOf(groupId)));
                }
            });
        } else if (mode == MODE_ADD_DEVICES) {
            zigbeeGroup.updateGroupDeviceList(homeId, checkedDevIds, new IResultCallback() {

                @Override
                public void onError(String code, String error) {
                    mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_SAVE_DEVICES_ERROR, code, error));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(MSG_SAVE_DEVICES_SUCCESS);
                }
            });
        }
    }


    /**
     * Zigbee/433 source devices go through createZigbeeGroup and the mesh add flow. Other devices
     * are created in one call with devIds, and the image is uploaded once the new id is known.
     */
    private void createGroup(final View v, final String groupName, final byte[] imageBytes, final List<String> devIds) {
        if (device == null) {
            return;
        }

        if (device.isZigBeeSubDev() || device.is433SubDev()) {
            view.showLoading();
            // devIds is not passed on; the members come from checkedDevIds, which
            // collectCheckedDevIds filled.
            createZigbeeGroup(device, groupName);
        } else {
            // The confirm view is disabled while the request runs and re-enabled only on error; on
            // success the screen closes.
            v.setEnabled(false);
            TuyaHomeSdk.newHomeInstance(homeId).createGroup(productId, groupName, devIds, new ITuyaResultCallback<Long>() {

                @Override
                public void onError(String errorCode, String errorMessage) {
                    v.setEnabled(true);
                    mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_CREATE_GROUP_ERROR, errorCode, errorMessage));
                }

                @Override
                public void onSuccess(Long gId) {
                    handleGroupId(gId);
                }

                private void handleGroupId(final Long gId) {
                    uploadGroupImage(gId, imageBytes);
                }
            });
        }
    }

    /**
     * upload group image
     */
    private void uploadGroupImage(final Long gId, byte[] imageBytes) {
        // Without an image (or a temp file) there is nothing to upload. A failed upload still
        // reports success, because the group already exists.
        if (ImageFileWriter.writeBytes(imageBytes, tempImagePath(gId))) {
            // The temp file path is derived from gId, so each new group writes to its own file.
            imageUploader.uploadGroupImage(gId, new File(tempImagePath(gId)), new ModifyGroupInfoInteractor.ModifyGroupImgCallback() {
                @Override
                public void onSuccess(String result) {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_CREATE_GROUP_SUCCESS, gId));
                }

                @Override
                public void onFailure() {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_CREATE_GROUP_SUCCESS, gId));
                }
            });
        } else {
            mHandler.sendMessage(MessageUtil.getMessage(MSG_CREATE_GROUP_SUCCESS, gId));
        }
    }

    /**
     * For example, gId 42 gives imageDir() + "temp42".
     */
    private String tempImagePath(long gId) {
        return imageDir() + "temp" + gId;
    }


    /**
     * Ends with File.separator so that a file name can be appended directly.
     */
    private String imageDir() {
        return StorageUtil.getRootDir() + PathConstants.IMAGE_DIR + File.separator;
    }

    /**
     * Stores the new ids before posting MSG_CREATE_ZIGBEE_GROUP_SUCCESS because the handler reads
     * them to add the members. A null result posts nothing and leaves loading shown.
     */
    private void createZigbeeGroup(DeviceBean device, String groupName) {
        TuyaHomeSdk.newHomeInstance(homeId).createZigbeeGroup(productId, device.getMeshId(), groupName, new ITuyaResultCallback<CloudZigbeeGroupCreateBean>() {

            @Override
            public void onSuccess(CloudZigbeeGroupCreateBean result) {
                if (result != null) {
                    groupId = result.getGroupId();
                    localGroupId = result.getLocalId();
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_CREATE_ZIGBEE_GROUP_SUCCESS));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.sendMessage(MessageUtil.getErrorMessage(MSG_CREATE_ZIGBEE_GROUP_FAIL, errorCode, errorMsg));
            }
        });
    }

    /**
     * Also replaces the checkedDevIds field, because the mesh create flow, showAddResult and
     * handleActivityResult read it later.
     */
    private List<String> collectCheckedDevIds() {
        checkedDevIds = new ArrayList<>();
        List<GroupDeviceDetailBean> devices = view.getDeviceList();

        for (GroupDeviceDetailBean device : devices) {
            if (device.isChecked()) {
                checkedDevIds.add(device.getDeviceBean().getDevId());
            }
        }
        return checkedDevIds;
    }

    /**
     * Ignores its arguments. Devices that failed to leave are put back and devices that failed to
     * join are dropped, so the commit matches the group's real state: checked [b, c, d] with
     * delete failure [a] and add failure [d] commits [b, c, a].
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (delFailIds != null && delFailIds.size() > 0) {
            for (String id : delFailIds) {
                checkedDevIds.add(id);
            }
        }
        if (addFailIds != null && addFailIds.size() > 0) {
            for (String id : addFailIds) {
                if (checkedDevIds.contains(id)) {
                    checkedDevIds.remove(id);
                }
            }
        }
        commitGroupDevices(checkedDevIds);
    }
}
