package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The family service over the cloud: the homes are the cloud's, the current home id is kept in
 * the app's store (the first home when none is kept or the kept one is gone). Removals come from
 * the cloud and are passed on to the observers.
 */
public class FamilyServiceImpl extends AbsFamilyService implements ITuyaHomeChangeListener {

    private static final String KEY_CURRENT_HOME = "family_current_home_id";

    private final List<OnFamilyChangeExObserver> observers = new ArrayList<>();

    public FamilyServiceImpl() {
        TuyaHomeSdk.registerHomeChangeListener(this);
    }

    @Override
    public long getCurrentHomeId() {
        HomeBean home = currentHome();
        return home == null ? 0 : home.getHomeId();
    }

    @Override
    public String getCurrentHomeName() {
        HomeBean home = currentHome();
        return home == null ? null : home.getName();
    }

    @Override
    public List<HomeBean> getHomeList() {
        return TuyaHomeSdk.getDataInstance().getHomeList();
    }

    @Override
    public void switchHome(long homeId) {
        PreferenceHelper.set(KEY_CURRENT_HOME, String.valueOf(homeId));
        HomeBean home = currentHome();
        for (OnFamilyChangeExObserver observer : new ArrayList<>(observers)) {
            observer.onCurrentHomeChanged(home.getHomeId(), home.getName());
        }
    }

    /** The home list here has no "manage homes" entry, so the flag is not kept. */
    @Override
    public void setShowHomeFuncManager(boolean show) {
    }

    @Override
    public void registerFamilyChangeObserver(OnFamilyChangeExObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterFamilyChangeObserver(OnFamilyChangeExObserver observer) {
        observers.remove(observer);
    }

    /** The kept home while the user still has it, else the first home, which is then kept. */
    private HomeBean currentHome() {
        List<HomeBean> homes = getHomeList();
        String kept = PreferenceHelper.getString(KEY_CURRENT_HOME);
        for (HomeBean home : homes) {
            if (String.valueOf(home.getHomeId()).equals(kept)) {
                return home;
            }
        }
        if (homes.isEmpty()) {
            return null;
        }
        PreferenceHelper.set(KEY_CURRENT_HOME, String.valueOf(homes.get(0).getHomeId()));
        return homes.get(0);
    }

    /** The user was taken out of a home: observers hear of it, then of the new current home if it was the current one. */
    @Override
    public void onHomeRemoved(long homeId, String name) {
        boolean wasCurrent = String.valueOf(homeId).equals(PreferenceHelper.getString(KEY_CURRENT_HOME));
        HomeBean current = currentHome();
        for (OnFamilyChangeExObserver observer : new ArrayList<>(observers)) {
            observer.onHomeLeft(homeId, name, false);
            if (current == null) {
                observer.onNoFamily(true);
            } else if (wasCurrent) {
                observer.onCurrentHomeChanged(current.getHomeId(), current.getName());
            }
            observer.onHomeListChanged(getHomeList(), current);
        }
    }
}
