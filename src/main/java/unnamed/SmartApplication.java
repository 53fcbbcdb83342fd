package unnamed;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sociallogin_api.AmazonLoginStandIn;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;

/**
 * The app: starts Fresco, the stand-in cloud, the services and the routes.
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        TuyaSdk.init(this);
        ServiceLocator.init(this);
        com.tuya.smart.multilingual.LanguageSettings.apply(this);
        RouterHelper.register("device", com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity.class);
        TuyaHomeSdk.init(this);
        ServiceLocator.register(AbsFamilyService.class.getName(), new FamilyServiceImpl());
        ServiceLocator.register(ITuyaAmazonLogin.class.getName(), new AmazonLoginStandIn());
        RouterHelper.register("camera_mutli_panel", com.tuya.smart.ipc.camera.multipanel.activity.CameraMultiPanelActivity.class);
        RouterHelper.register("ipc_camera_panel_3", new com.tuya.smart.ipc.panel.PanelApp());
        RouterHelper.register("add_group_step1", com.tuya.smart.panel.group.activity.GroupDeviceListStep1Activity.class);
        RouterHelper.register("personal_center", com.tuya.smart.personal.base.activity.PersonalCenterActivity.class);
        ServiceLocator.register(com.tuya.smart.feedback.api.FeedbackService.class.getName(), new com.tuya.smart.feedback.api.FeedbackService());
        ServiceLocator.register(com.tuya.smart.sociallogin_api.GoogleFlipService.class.getName(), new com.tuya.smart.sociallogin_api.GoogleFlipService());
    }
}
