// Stand-in for the maker's home SDK entry (TuyaHomeSdk): the stand-in cloud, an in-memory copy of a seed file.
package com.tuya.smart.home.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

/**
 * The stand-in cloud. {@link #init} loads the seed {@code cloud_seed.json} (stubs/, a classpath resource) into memory;
 * tests may load their own with {@link #loadSeed}. Calls read and change that copy, and every answer reaches its
 * callback on the main looper. Rules: a new group takes the next free id (a mesh group also the next local id of its
 * gateway); an empty name, an unknown home or group, or a device outside the home is refused with an error code; a
 * Zigbee member is added or removed only when it is an online sub-device of the group's gateway (per device, the others
 * fail); a standard Wi-Fi group takes standard devices only; an uploaded group icon is kept as a file and its URL
 * stored on the group.
 * <p>
 * Besides the SDK's calls, the seed's other data (the JSON objects are the live copy):
 * <ul>
 * <li>{@link #getHomePageConfig()}: {"ipcSwitch", "ipcThreshold", "authGuideCategory", "authGuideUrl"}</li>
 * <li>{@link #getThirdIntegrations()}: [{"attributeKey": "ECHO_SUPPORT" | "GOOGLE_HOME_SUPPORT", "url", "remark"}]</li>
 * <li>{@link #getFlags()}: {"messageAlarm", "messageFamily", "messageNotification", "personalTabNew": booleans,
 * "feedbackUnread": unread feedback count}</li>
 * <li>{@link #getWiredDevices()}: wired devices waiting to be bound [{"devId", "name", "productId", "iconUrl", "type"}];
 * {@link #bindWiredDevice} moves one into a home</li>
 * <li>{@link DataInstance#getHomeList()}, {@link DataInstance#getHomeGroupList(long)}, and
 * {@link #registerHomeChangeListener} (a home left through {@link ITuyaHome})</li>
 * </ul>
 */
public class TuyaHomeSdk {

    public static final String NAME_EMPTY = "NAME_EMPTY";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String DEVICE_NOT_IN_HOME = "DEVICE_NOT_IN_HOME";
    public static final String DEVICE_NOT_SUPPORTED = "DEVICE_NOT_SUPPORTED";
    public static final String UPLOAD_FAILED = "UPLOAD_FAILED";

    private static final DataInstance DATA = new DataInstance();
    private static final UserInstance USER = new UserInstance();
    private static final List<ITuyaHomeChangeListener> LISTENERS = new ArrayList<>();
    private static JSONObject cloud = new JSONObject();
    private static Context context;

    /** Starts the cloud with the shipped seed. */
    public static void init(Context ctx) {
        // Unlike the real SDK, which serves homes, devices and groups from its cloud service over
        // the network, nothing here uses the network: all data comes from the seed loaded next.
        // Listeners registered before this call are dropped.
        context = ctx.getApplicationContext();
        LISTENERS.clear();
        loadSeed("cloud_seed.json");
    }

    /** Replaces the cloud's data: a JSON text (starting with '{') or the name of a classpath resource. */
    public static void loadSeed(String jsonOrResource) {
        String json = jsonOrResource;
        if (!json.trim().startsWith("{")) {
            InputStream in = TuyaHomeSdk.class.getClassLoader().getResourceAsStream(jsonOrResource);
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        try {
            cloud = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static DataInstance getDataInstance() {
        return DATA;
    }

    public static UserInstance getUserInstance() {
        return USER;
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new Home(homeId);
    }

    public static GroupInstance newGroupInstance(long groupId) {
        return new GroupInstance(groupId);
    }

    public static ITuyaZigbeeGroup newZigbeeGroupInstance(long groupId) {
        return new ZigbeeGroup(groupId);
    }

    public static ITuyaWifiGroup newWifiGroupInstance() {
        return new WifiGroup();
    }

    /** The group id travels with each call, so both factories give the same kind of instance. */
    public static ITuyaWifiGroup newWifiGroupInstance(long groupId) {
        return new WifiGroup();
    }

    public static void registerHomeChangeListener(ITuyaHomeChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static JSONObject getHomePageConfig() {
        return obj("homePageConfig");
    }

    public static JSONArray getThirdIntegrations() {
        return array(cloud, "integrations");
    }

    public static JSONObject getFlags() {
        return obj("flags");
    }

    public static JSONArray getWiredDevices() {
        return array(cloud, "wiredDevices");
    }

    /** Moves a waiting wired device into the home, online; answers its bean. */
    public static void bindWiredDevice(long homeId, String devId, ITuyaResultCallback<DeviceBean> callback) {
        JSONArray waiting = getWiredDevices();
        for (int i = 0; i < waiting.length(); i++) {
            JSONObject d = waiting.optJSONObject(i);
            if (d.optString("devId").equals(devId) && home(homeId) != null) {
                waiting.remove(i);
                array(cloud, "devices").put(set(set(d, "homeId", homeId), "online", true));
                answer(callback, null, new DeviceBean(d));
                return;
            }
        }
        answer(callback, NOT_FOUND, null);
    }

    /** Look-ups in the cloud's copy. */
    public static class DataInstance {

        public DeviceBean getDeviceBean(String devId) {
            JSONObject d = device(devId);
            return d == null ? null : new DeviceBean(d);
        }

        /** The device's cloud record (its product id); here the device bean itself. */
        public DeviceBean getDevRespBean(String devId) {
            return getDeviceBean(devId);
        }

        public GroupBean getGroupBean(long groupId) {
            JSONObject g = group(groupId);
            return g == null ? null : new GroupBean(g);
        }

        public ProductBean getProductBean(String productId) {
            JSONObject p = product(productId);
            return p == null ? null : new ProductBean(p);
        }

        /** The device's room, or null for a device in no room. */
        public RoomBean getDeviceRoomBean(String devId) {
            JSONObject d = device(devId);
            JSONObject h = d == null ? null : home(d.optLong("homeId"));
            for (JSONObject r : h == null || !d.has("roomId") ? Collections.<JSONObject>emptyList() : list(h, "rooms")) {
                if (r.optLong("roomId") == d.optLong("roomId")) {
                    return new RoomBean(r);
                }
            }
            return null;
        }

        public List<HomeBean> getHomeList() {
            List<HomeBean> homes = new ArrayList<>();
            for (JSONObject h : list(cloud, "homes")) {
                homes.add(new HomeBean(h));
            }
            return homes;
        }

        public List<RoomBean> getHomeRoomList(long homeId) {
            List<RoomBean> rooms = new ArrayList<>();
            JSONObject h = home(homeId);
            for (JSONObject r : h == null ? Collections.<JSONObject>emptyList() : list(h, "rooms")) {
                rooms.add(new RoomBean(r));
            }
            return rooms;
        }

        public List<DeviceBean> getHomeDeviceList(long homeId) {
            List<DeviceBean> devices = new ArrayList<>();
            for (JSONObject d : inHome("devices", homeId)) {
                devices.add(new DeviceBean(d));
            }
            return devices;
        }

        public List<GroupBean> getHomeGroupList(long homeId) {
            List<GroupBean> groups = new ArrayList<>();
            for (JSONObject g : inHome("groups", homeId)) {
                groups.add(new GroupBean(g));
            }
            return groups;
        }
    }

    /** The signed-in user. */
    public static class UserInstance {

        public User getUser() {
            return new User(obj("user"));
        }

        public void getCommonServices(final ICommonConfigCallback callback) {
            final CommonConfigBean bean = new CommonConfigBean(obj("commonConfig"));
            // The answer here is always success, whereas the real SDK's request goes over the
            // network and can end in onError.
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(bean);
                }
            });
        }
    }

    /** A plain group. */
    public static class GroupInstance {

        private final long groupId;

        GroupInstance(long groupId) {
            this.groupId = groupId;
        }

        /** Replaces the members. */
        public void updateDeviceList(List<String> devIds, IResultCallback callback) {
            JSONObject g = group(groupId);
            done(callback, setMembers(groupId, g == null ? 0 : g.optLong("homeId"), devIds, false));
        }

        /** Keeps a copy of the image file as the group's icon; answers the icon's new URL. */
        public void updateIcon(File image, ITuyaResultCallback<String> callback) {
            JSONObject g = group(groupId);
            String url = null;
            String error = g == null ? NOT_FOUND : null;
            if (g != null) {
                try {
                    File dir = new File(context.getFilesDir(), "cloud");
                    dir.mkdirs();
                    File copy = new File(dir, "group_" + groupId + "_" + System.currentTimeMillis());
                    Files.copy(image.toPath(), copy.toPath());
                    url = Uri.fromFile(copy).toString();
                    set(g, "iconUrl", url);
                } catch (IOException e) {
                    error = UPLOAD_FAILED;
                }
            }
            answer(callback, error, url);
        }
    }

    private static class Home implements ITuyaHome {

        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        @Override
        public HomeBean getHomeBean() {
            JSONObject h = home(homeId);
            return h == null ? null : new HomeBean(h);
        }

        @Override
        public void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback) {
            String error = TextUtils.isEmpty(name) ? NAME_EMPTY : checkDevices(homeId, devIds, false);
            answer(callback, error, error != null ? null : newGroup(homeId, productId, name, 0, devIds).optLong("groupId"));
        }

        @Override
        public void createZigbeeGroup(String productId, String meshId, String name, ITuyaResultCallback<CloudZigbeeGroupCreateBean> callback) {
            String error = TextUtils.isEmpty(name) ? NAME_EMPTY : checkDevices(homeId, Collections.singletonList(meshId), false);
            CloudZigbeeGroupCreateBean bean = null;
            if (error == null) {
                int localId = 8000;
                for (JSONObject g : list(cloud, "groups")) {
                    if (meshId.equals(g.optString("meshId"))) {
                        localId = Math.max(localId, g.optInt("localId"));
                    }
                }
                JSONObject g = newGroup(homeId, productId, name, 2, new ArrayList<String>());
                set(set(g, "meshId", meshId), "localId", String.valueOf(localId + 1));
                bean = new CloudZigbeeGroupCreateBean(g.optLong("groupId"), g.optString("localId"));
            }
            answer(callback, error, bean);
        }

        @Override
        public void queryDeviceListToAddGroup(long groupId, final String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
            candidates(homeId, groupId, new Predicate<JSONObject>() {
                @Override
                public boolean test(JSONObject d) {
                    return productId != null && productId.equals(d.optString("productId")) && !d.has("meshId");
                }
            }, callback);
        }

        @Override
        public void queryZigbeeDeviceListToAddGroup(long groupId, final String productId, final String meshId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
            candidates(homeId, groupId, new Predicate<JSONObject>() {
                @Override
                public boolean test(JSONObject d) {
                    return productId != null && productId.equals(d.optString("productId"))
                            && TextUtils.equals(meshId, d.optString("meshId", null));
                }
            }, callback);
        }

        @Override
        public void leaveHome(IResultCallback callback) {
            JSONArray homes = array(cloud, "homes");
            for (int i = 0; i < homes.length(); i++) {
                if (homes.optJSONObject(i).optLong("homeId") == homeId) {
                    final String name = homes.optJSONObject(i).optString("name");
                    homes.remove(i);
                    done(callback, null);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (ITuyaHomeChangeListener l : new ArrayList<>(LISTENERS)) {
                                l.onHomeRemoved(homeId, name);
                            }
                        }
                    });
                    return;
                }
            }
            done(callback, NOT_FOUND);
        }
    }

    private static class ZigbeeGroup implements ITuyaZigbeeGroup {

        private final long groupId;

        ZigbeeGroup(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public void addDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
            change(meshId, devIds, localId, true, callback);
        }

        @Override
        public void delDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
            change(meshId, devIds, localId, false, callback);
        }

        /** Each device is told through its gateway: only an online sub-device of meshId answers. */
        private void change(String meshId, List<String> devIds, String localId, boolean add, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
            JSONObject g = group(groupId);
            if (g == null || !TextUtils.equals(meshId, g.optString("meshId", null)) || !TextUtils.equals(localId, g.optString("localId", null))) {
                answer(callback, NOT_FOUND, null);
                return;
            }
            List<String> members = new GroupBean(g).getDevIds();
            List<String> success = new ArrayList<>();
            List<String> failure = new ArrayList<>();
            for (String devId : devIds) {
                JSONObject d = device(devId);
                boolean reached = d != null && meshId.equals(d.optString("meshId", null)) && d.optBoolean("online");
                (reached ? success : failure).add(devId);
                if (reached) {
                    members.remove(devId);
                    if (add) {
                        members.add(devId);
                    }
                }
            }
            set(g, "devIds", new JSONArray(members));
            answer(callback, null, new ZigbeeGroupCreateResultBean(success, failure));
        }

        @Override
        public void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback callback) {
            done(callback, setMembers(groupId, homeId, devIds, false));
        }
    }

    private static class WifiGroup implements ITuyaWifiGroup {

        @Override
        public void createWifiGroup(long homeId, String name, List<String> devIds, ITuyaResultCallback<Long> callback) {
            String error = TextUtils.isEmpty(name) ? NAME_EMPTY : checkDevices(homeId, devIds, true);
            Long groupId = null;
            if (error == null) {
                String productId = devIds.isEmpty() ? null : device(devIds.get(0)).optString("productId");
                groupId = newGroup(homeId, productId, name, 0, devIds).optLong("groupId");
            }
            answer(callback, error, groupId);
        }

        @Override
        public void queryWifiGroupDeviceList(long homeId, String pid, long groupId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
            JSONObject p = product(pid);
            final String category = p == null ? null : p.optString("category");
            candidates(homeId, groupId, new Predicate<JSONObject>() {
                @Override
                public boolean test(JSONObject d) {
                    return isStandard(d) && product(d.optString("productId")).optString("category").equals(category);
                }
            }, callback);
        }

        @Override
        public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId, ITuyaResultCallback<Boolean> callback) {
            String error = setMembers(groupId, homeId, devIds, true);
            answer(callback, error, error == null);
        }
    }

    /** The home's devices that fit, each checked when it is a member of groupId. */
    private static void candidates(long homeId, long groupId, Predicate<JSONObject> fits, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
        JSONObject g = group(groupId);
        List<String> members = g == null ? Collections.<String>emptyList() : new GroupBean(g).getDevIds();
        ArrayList<GroupDeviceBean> result = new ArrayList<>();
        for (JSONObject d : inHome("devices", homeId)) {
            if (fits.test(d)) {
                result.add(new GroupDeviceBean(new DeviceBean(d), members.contains(d.optString("devId"))));
            }
        }
        answer(callback, home(homeId) == null ? NOT_FOUND : null, result);
    }

    /** Replaces the members of the home's group; null on success, else the error code. */
    private static String setMembers(long groupId, long homeId, List<String> devIds, boolean standardOnly) {
        JSONObject g = group(groupId);
        String error = g == null || g.optLong("homeId") != homeId ? NOT_FOUND : checkDevices(homeId, devIds, standardOnly);
        if (error == null) {
            set(g, "devIds", new JSONArray(devIds));
        }
        return error;
    }

    /** Null when every device is in the home (and, if asked, of a standard product), else the error code. */
    private static String checkDevices(long homeId, List<String> devIds, boolean standardOnly) {
        if (home(homeId) == null) {
            return NOT_FOUND;
        }
        for (String devId : devIds) {
            JSONObject d = device(devId);
            if (d == null || d.optLong("homeId") != homeId) {
                return DEVICE_NOT_IN_HOME;
            }
            if (standardOnly && !isStandard(d)) {
                return DEVICE_NOT_SUPPORTED;
            }
        }
        return null;
    }

    private static boolean isStandard(JSONObject device) {
        JSONObject p = product(device.optString("productId"));
        return p != null && p.optBoolean("standard");
    }

    private static JSONObject newGroup(long homeId, String productId, String name, int type, List<String> devIds) {
        long groupId = 0;
        for (JSONObject g : list(cloud, "groups")) {
            groupId = Math.max(groupId, g.optLong("groupId"));
        }
        JSONObject g = new JSONObject();
        set(g, "groupId", groupId + 1);
        set(g, "name", name);
        set(g, "homeId", homeId);
        set(g, "productId", productId);
        set(g, "type", type);
        set(g, "devIds", new JSONArray(devIds));
        array(cloud, "groups").put(g);
        return g;
    }

    private static JSONObject device(String devId) {
        return find("devices", "devId", devId);
    }

    private static JSONObject group(long groupId) {
        return find("groups", "groupId", groupId);
    }

    private static JSONObject home(long homeId) {
        return find("homes", "homeId", homeId);
    }

    private static JSONObject product(String productId) {
        return find("products", "productId", productId);
    }

    private static JSONObject find(String key, String idKey, Object id) {
        for (JSONObject o : list(cloud, key)) {
            if (String.valueOf(id).equals(o.optString(idKey))) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> inHome(String key, long homeId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject o : list(cloud, key)) {
            if (o.optLong("homeId") == homeId) {
                result.add(o);
            }
        }
        return result;
    }

    private static List<JSONObject> list(JSONObject parent, String key) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray a = parent.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            result.add(a.optJSONObject(i));
        }
        return result;
    }

    private static JSONArray array(JSONObject parent, String key) {
        if (parent.optJSONArray(key) == null) {
            set(parent, key, new JSONArray());
        }
        return parent.optJSONArray(key);
    }

    private static JSONObject obj(String key) {
        if (cloud.optJSONObject(key) == null) {
            set(cloud, key, new JSONObject());
        }
        return cloud.optJSONObject(key);
    }

    private static JSONObject set(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** error: an error code, or null for success with value. */
    private static <T> void answer(final ITuyaResultCallback<T> callback, final String error, final T value) {
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(error, message(error));
                }
            }
        });
    }

    private static void done(final IResultCallback callback, final String error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error, message(error));
                }
            }
        });
    }

    /** "DEVICE_NOT_IN_HOME" -> "Device not in home". */
    private static String message(String code) {
        // The message is built from the error code alone, whereas the real SDK passes along the
        // message its cloud returns.
        String text = code.toLowerCase().replace('_', ' ');
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
