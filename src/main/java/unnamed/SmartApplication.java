/*
 * At process start, initializes the image library and the SDKs, hands the application context to
 * ServiceLocator, and then registers service implementations under their abstract class names and
 * route names for RouterHelper. The app context, services and routes that the other helpers look
 * up are all in place only after onCreate returns.
 */
package unnamed;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigActivity;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.feedback.api.FeedbackService;
import com.tuya.smart.group.ClassiceHomepageGroupViewServiceImpl;
import com.tuya.smart.group.api.AbsGroupPageViewService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.activity.HomeActivity;
import com.tuya.smart.ipc.camera.multipanel.activity.CameraMultiPanelActivity;
import com.tuya.smart.ipc.panel.PanelApp;
import com.tuya.smart.multilingual.LanguageSettings;
import com.tuya.smart.panel.group.activity.GroupDeviceListStep1Activity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.personal.base.activity.PersonalCenterActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sociallogin_api.AmazonLoginStandIn;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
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
        // ServiceLocator.init must run before any helper that reads the app context, such as
        // PreferenceHelper, LinkManager or StoragePathUtils.
        ServiceLocator.init(this);
        LanguageSettings.apply(this);
        TuyaHomeSdk.init(this);

        // The keys are the abstract classes' names, so a lookup must use the same getName string,
        // and a later register with the same key replaces the service.
        ServiceLocator.register(AbsFamilyService.class.getName(), new FamilyServiceImpl());
        ServiceLocator.register(AbsFamilyListService.class.getName(), new FamilyListServiceImpl());
        ServiceLocator.register(AbsGroupPageViewService.class.getName(), new ClassiceHomepageGroupViewServiceImpl());
        ServiceLocator.register(AbsPanelCallerService.class.getName(), new PanelCallerServiceImpl());
        ServiceLocator.register(FeedbackService.class.getName(), new FeedbackService());
        ServiceLocator.register(GoogleFlipService.class.getName(), new GoogleFlipService());
        ServiceLocator.register(ITuyaAmazonLogin.class.getName(), new AmazonLoginStandIn());

        // Class targets start through ActivityRouter, and these names are what RouterHelper.route
        // matches after it removes the scheme.
        RouterHelper.register("home", HomeActivity.class);
        RouterHelper.register("device", DeviceConfigActivity.class);
        RouterHelper.register("add_group_step1", GroupDeviceListStep1Activity.class);
        RouterHelper.register("personal_center", PersonalCenterActivity.class);
        RouterHelper.register("camera_mutli_panel", CameraMultiPanelActivity.class);
        // A RouteApp instance handles this route itself instead of starting an activity.
        RouterHelper.register("ipc_camera_panel_3", new PanelApp());
    }
}
