package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one service registry: services are registered by their abstract class name and
 * looked up by it (null when none is registered). Also holds the application context.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final Map<String, Object> SERVICES = new HashMap<>();
    private static Context appContext;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void register(String name, Object service) {
        SERVICES.put(name, service);
    }

    public static Object getService(String name) {
        return SERVICES.get(name);
    }

    public Object findService(String name) {
        return getService(name);
    }
}
