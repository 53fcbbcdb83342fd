package unnamed;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;

/** The registered Amazon sign-in, or null. */
public class AmazonLoginHelper {

    public static ITuyaAmazonLogin getAmazonLogin() {
        return (ITuyaAmazonLogin) ServiceLocator.getService(ITuyaAmazonLogin.class.getName());
    }
}
