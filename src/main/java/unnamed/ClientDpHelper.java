package unnamed;

import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.List;

/** Quick data-point actions of device cards; the group page shows no such controls, so nothing reaches these. */
public class ClientDpHelper {

    public static void operate(ClientDpUiBean dp, boolean admin, boolean all) {
    }

    public static void operateAll(List<ClientDpUiBean> dps, boolean admin) {
    }

    public static void showMore(HomeItemUIBean bean, boolean admin) {
    }
}
