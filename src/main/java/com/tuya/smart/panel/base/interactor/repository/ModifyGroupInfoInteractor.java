package com.tuya.smart.panel.base.interactor.repository;

import java.io.File;

/** Changes a group's info in the cloud. */
public interface ModifyGroupInfoInteractor {

    /** Uploads the image as the group's icon. */
    void updateGroupImage(long groupId, File image, ModifyGroupImgCallback callback);

    interface ModifyGroupImgCallback {
        /** result: the icon's new URL. */
        void onSuccess(String result);

        void onFailure();
    }
}
