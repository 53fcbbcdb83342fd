/*
 * Creates, queries and saves Wi-Fi device groups through one lazily built SDK group object. Each
 * outcome goes back through the base model's resultSuccess and resultError with a numeric code.
 * Creation chains into an optional image upload that reports success either way, while query and
 * save pass their results straight on. The group object is built on the first call that needs it
 * and then kept, so that first call fixes whether it carries a group id.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.group.wifi.IGroupWifiDeviceListModel;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.io.File;
import java.util.List;

public class WifiGroupDeviceListModel extends BaseModel implements IGroupWifiDeviceListModel {

    /**
     * Created on first use and reused afterwards; later calls do not rebuild it for a different
     * group id.
     */
    private ITuyaWifiGroup wifiGroup;

    public WifiGroupDeviceListModel(Context context, SafeHandler handler) {
        super(context, handler);
        imageUploader = new GroupImageUploader(new GroupInfoRepository(context));
    }

    /**
     * Final, and assigned in the constructor even though it is declared after it.
     */
    private final GroupImageUploader imageUploader;

    /**
     * Nothing is held here that needs releasing.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Reports code 1 with the error on failure, or code 2 with the new group id once the image
     * step has finished.
     */
    @Override
    public void createWifiGroup(long homeId, String groupName, final byte[] imageBytes, List<String> deviceIds) {

        if (wifiGroup == null) {
            wifiGroup = TuyaHomeSdk.newWifiGroupInstance();
        }
        wifiGroup.createWifiGroup(homeId, groupName, deviceIds, new ITuyaResultCallback<Long>() {
            @Override
            public void onSuccess(Long groupId) {
                handleGroupId(groupId);
            }

            private void handleGroupId(Long groupId) {
                uploadGroupImage(groupId, imageBytes);
            }


            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1, errorCode, errorMessage);
            }
        });
    }

    /**
     * upload group image
     */
    private void uploadGroupImage(final Long gId, byte[] imageBytes) {
        // Without an image (or a temp file) there is nothing to upload. A failed upload still
        // reports code 2, because the group already exists.
        if (ImageFileWriter.writeBytes(imageBytes, tempImagePath(gId))) {
            // Code 2 carries the group id whether or not the upload worked.
            imageUploader.uploadGroupImage(gId, new File(tempImagePath(gId)), new ModifyGroupInfoInteractor.ModifyGroupImgCallback() {
                @Override
                public void onSuccess(String result) {
                    resultSuccess(2, gId);
                }

                @Override
                public void onFailure() {
                    resultSuccess(2, gId);
                }
            });
        } else {
            resultSuccess(2, gId);
        }
    }

    /**
     * For example, gId 7 gives imageDir() + "temp7".
     */
    private String tempImagePath(long gId) {
        return imageDir() + "temp" + gId;
    }

    private String imageDir() {
        return StorageUtil.getRootDir() + PathConstants.IMAGE_DIR + File.separator;
    }

    /**
     * A groupId of -1 asks for candidates for a new group and builds the instance without an id.
     * Code 4 carries the device list and code 3 the error.
     */
    @Override
    public void queryDevices(long homeId, String pid, long groupId) {
        if (wifiGroup == null) {
            if (groupId == -1) {
                wifiGroup = TuyaHomeSdk.newWifiGroupInstance();
            } else {
                wifiGroup = TuyaHomeSdk.newWifiGroupInstance(groupId);
            }
        }
        wifiGroup.queryWifiGroupDeviceList(homeId, pid, groupId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> deviceBeans) {
                handleDevices(deviceBeans);
            }

            private void handleDevices(List<GroupDeviceBean> deviceBeans) {
                resultSuccess(4, deviceBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(3, errorCode, errorMessage);
            }
        });
    }

    /**
     * Sends the whole target list; code 6 carries the SDK's Boolean and code 5 the error.
     */
    @Override
    public void saveDevices(long homeId, List<String> devids, long groupId) {
        if (wifiGroup == null) {
            wifiGroup = TuyaHomeSdk.newWifiGroupInstance(groupId);
        }
        wifiGroup.saveDevicesToWifiGroup(homeId, devids, groupId, new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                handleSaved(aBoolean);
            }

            private void handleSaved(Boolean aBoolean) {
                resultSuccess(6, aBoolean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(5, errorCode, errorMessage);
            }
        });
    }
}
