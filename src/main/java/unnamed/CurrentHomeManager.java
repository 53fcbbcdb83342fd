package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/** The current home id of the family service (0: none); FamilyManager is its other name. */
public class CurrentHomeManager {

    private static final CurrentHomeManager INSTANCE = new CurrentHomeManager();

    public static CurrentHomeManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentHomeId() {
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        return service == null ? 0 : service.getCurrentHomeId();
    }
}
