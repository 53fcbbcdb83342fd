/*
 * Sends a group's new icon file to the cloud group with that id and turns the cloud's answer into
 * the interactor callback: the icon url on success, a bare failure on error.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;

import java.io.File;

/** Group info in the cloud: the icon is stored on the group there. */
public class GroupInfoRepository implements ModifyGroupInfoInteractor {

    /**
     * The context is not kept; the cloud call needs none.
     */
    public GroupInfoRepository(Context context) {
    }

    @Override
    public void updateGroupImage(long groupId, File image, final ModifyGroupImgCallback callback) {
        TuyaHomeSdk.newGroupInstance(groupId).updateIcon(image, new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                callback.onSuccess(url);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The error code and message are dropped, so the callback only learns that the
                // upload failed.
                callback.onFailure();
            }
        });
    }
}
