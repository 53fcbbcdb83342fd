/*
 * All three lookups pass the name straight to ServiceLocator.getService, so for one name they
 * return the same object; this singleton keeps no state of its own.
 */
package unnamed;

/** Another name of the one registry, {@link ServiceLocator}. */
public class GoogleServiceLocator {

    private static final GoogleServiceLocator INSTANCE = new GoogleServiceLocator();

    public static GoogleServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object findService(String name) {
        return ServiceLocator.getService(name);
    }

    public Object getService(String name) {
        return ServiceLocator.getService(name);
    }

    public Object findServiceByInterface(String name) {
        return ServiceLocator.getService(name);
    }
}
