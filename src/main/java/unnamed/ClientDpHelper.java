package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * Quick data-point actions of device cards. The group page shows no such controls, so nothing
 * reaches these; they log the request.
 */
public class ClientDpHelper {

    public static void operate(ClientDpUiBean dp, boolean admin, boolean all) {
        L.d("ClientDp", "operate " + dp);
    }

    public static void operateAll(List<ClientDpUiBean> dps, boolean admin) {
        L.d("ClientDp", "operate all " + dps.size());
    }

    public static void showMore(HomeItemUIBean bean, boolean admin) {
        L.d("ClientDp", "more of " + bean.getId());
    }
}
