/*
 * Hands a group's new picture and callback to the repository given at construction, which does the
 * upload and answers; the uploader adds nothing of its own.
 */
package unnamed;

import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;

import java.io.File;

/** Uploads a group's picture through the group info repository. */
public class GroupImageUploader {

    private final GroupInfoRepository repository;

    public GroupImageUploader(GroupInfoRepository repository) {
        this.repository = repository;
    }

    public void uploadGroupImage(long groupId, File image, ModifyGroupInfoInteractor.ModifyGroupImgCallback callback) {
        repository.updateGroupImage(groupId, image, callback);
    }
}
