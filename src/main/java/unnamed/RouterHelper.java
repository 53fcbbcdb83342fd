package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one router. A route name is registered with an activity class or a {@link RouteApp};
 * any other route leaves the app as an Intent: a web URL as ACTION_VIEW, a route name as
 * {@code tuyaSmart://<route>} with the bundle.
 */
public class RouterHelper {

    private static final String SCHEME = "tuyaSmart://";
    private static final Map<String, Object> ROUTES = new HashMap<>();

    /** target: an activity class or a RouteApp. */
    public static void register(String route, Object target) {
        // Registering the same route a second time replaces the first target.
        ROUTES.put(route, target);
    }

    public static RouteRequest build(Context context, String target, Bundle bundle) {
        return new RouteRequest(context, target).withBundle(bundle);
    }

    public static RouteRequest createRoute(Context context, String target) {
        return new RouteRequest(context, target);
    }

    public static RouteRequest createUrlBuilder(Context context, String target, Bundle bundle) {
        return build(context, target, bundle);
    }

    public static void execute(RouteRequest request) {
        route(request);
    }

    public static void navigate(RouteRequest request) {
        route(request);
    }

    public static void navigate(Activity activity, String url, Bundle bundle) {
        route(build(activity, url, bundle));
    }

    public static void openUrl(Context context, String url) {
        route(new RouteRequest(context, url));
    }

    public static void route(RouteRequest request) {
        String name = request.target.startsWith(SCHEME) ? request.target.substring(SCHEME.length()) : request.target;
        // A target that is neither a RouteApp nor a Class, including none at all, falls through to
        // the intent branch.
        Object target = ROUTES.get(name);
        if (target instanceof RouteApp) {
            ((RouteApp) target).route(request.context, name, request.params, request.requestCode);
        } else if (target instanceof Class) {
            ActivityRouter.startActivity(request.context, request.params, request.requestCode, (Class<?>) target);
        } else {
            boolean web = name.startsWith("http://") || name.startsWith("https://");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web ? name : SCHEME + name));
            if (!web) {
                intent.putExtras(request.params);
            }
            // Starting an activity from a context that is not an activity, such as the
            // application, requires a new task.
            if (!(request.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            request.context.startActivity(intent);
        }
    }
}
