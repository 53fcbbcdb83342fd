/*
 * Model that loads the current home's room list from the home SDK and hands it to resultSuccess
 * under code 5; onDestroy has nothing to release.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class RoomListModel extends BaseModel implements IBindDeviceSucModel {
    public RoomListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestRooms() {
        try {
            // Any exception is swallowed, so a failed lookup reports no result at all.
            resultSuccess(5, TuyaHomeSdk.getDataInstance().getHomeRoomList(CurrentHomeHolder.getHomeId()));
        } catch (Exception ex) {
            // errors are ignored
        }
    }

    @Override
    public void onDestroy() {

    }
}
