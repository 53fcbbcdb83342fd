/*
 * Turns each home page navigation into a RouteRequest for RouterHelper, sent from the activity
 * given at construction, except addDevice, which routes from the activity it is passed. Routes
 * about a home carry a bundle whose "homeId" holds that home; room and member management also
 * carry the room id and the member-tip flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.homepage.presenter.IRouterPresenter;

/**
 * The home page's routes. Adding a device goes to the setup screen ("device"); the home, room and
 * member screens and the tips are other modules' routes, which leave the app (RouterHelper).
 */
public class HomeRouterPresenter implements IRouterPresenter {

    private final Activity activity;

    public HomeRouterPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showRoomTips() {
        openRoute("room_tips");
    }

    @Override
    public void openFamilyPage(boolean noFamily) {
        // With no home yet the user is sent to create one; otherwise to the home screen.
        openRoute(noFamily ? "family_create" : "home");
    }

    @Override
    public void openRoute(String route) {
        RouterHelper.route(new RouteRequest(activity, route));
    }

    @Override
    public void addDevice(Activity from, long homeId) {
        RouterHelper.route(new RouteRequest(from, "device").withBundle(home(homeId)));
    }

    @Override
    public void openFamilySettings(long homeId) {
        RouterHelper.route(new RouteRequest(activity, "family_setting").withBundle(home(homeId)));
    }

    @Override
    public void openRoomOrMemberManage(long homeId, String roomId, boolean showMemberTip) {
        Bundle bundle = home(homeId);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("showMemberTip", showMemberTip);
        // An empty or null roomId selects member management and any other value room management;
        // roomId goes into the bundle either way, so an empty roomId reaches "member_manage" as an
        // empty string.
        RouterHelper.route(new RouteRequest(activity, TextUtils.isEmpty(roomId) ? "member_manage" : "room_manage").withBundle(bundle));
    }

    @Override
    public void openCreateChoice() {
        openRoute("create_choice");
    }

    @Override
    public void showMemberTips() {
        openRoute("member_tips");
    }

    @Override
    public void showDiscoveryTips() {
        openRoute("discovery_tips");
    }

    /**
     * A new bundle on each call, so the extras added for room or member management never reach
     * other routes.
     */
    private static Bundle home(long homeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        return bundle;
    }
}
