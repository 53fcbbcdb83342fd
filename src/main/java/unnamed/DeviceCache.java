/*
 * Process-wide, in-memory store of device beans and activation-limit beans, reached through
 * getInstance. Each list object is created once and then only refilled, appended to or emptied, so
 * lists returned by the getters reflect later changes.
 */
package unnamed;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceCache {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    protected volatile static DeviceCache instance;
    protected List<DeviceBean> devices = new ArrayList<>();
    protected List<TyDeviceActiveLimitBean> activeLimits = new ArrayList<>();

    public static DeviceCache getInstance() {
        if (instance == null) {
            synchronized (DeviceCache.class) {
                if (instance == null) {
                    instance = new DeviceCache();
                }
            }
        }
        return instance;
    }

    public void setActiveLimits(List<TyDeviceActiveLimitBean> limits) {
        // Clears and refills instead of reassigning, so lists handed out earlier show the new
        // contents.
        activeLimits.clear();
        activeLimits.addAll(limits);
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
    }

    public void addDevice(DeviceBean device) {
        // Linear scan by device id; if the id is already present the new bean is ignored and the
        // earlier one kept.
        for (DeviceBean item : devices) {
            if (item.getDevId().equals(device.getDevId())) {
                return;
            }
        }
        devices.add(device);
    }

    public void addActiveLimit(TyDeviceActiveLimitBean limit) {
        for (TyDeviceActiveLimitBean item : activeLimits) {
            if (item.getId().equals(limit.getId())) {
                return;
            }
        }
        activeLimits.add(limit);
    }

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public List<TyDeviceActiveLimitBean> getActiveLimits() {
        return activeLimits;
    }

    public void clear() {
        if (devices != null) {
            devices.clear();
        }
        if (activeLimits != null) {
            activeLimits.clear();
        }
    }
}
