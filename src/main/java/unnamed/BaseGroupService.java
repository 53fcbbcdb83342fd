package unnamed;

/** Base of the group module's services. */
public abstract class BaseGroupService {

    /** The service's page is gone for good. */
    public abstract void onDestroy();
}
