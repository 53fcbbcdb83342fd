/*
 * Carries the context, target, params and request code to RouterHelper.route, which reads these
 * package-private fields directly.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** A route target with its parameters. */
public class RouteRequest {

    final Context context;
    final String target;
    Bundle params = new Bundle();
    int requestCode = -1;

    public RouteRequest(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public RouteRequest withBundle(Bundle bundle) {
        setParams(bundle);
        return this;
    }

    public void setParams(Bundle bundle) {
        // A null bundle becomes an empty one, so route can always put the params as extras.
        params = bundle == null ? new Bundle() : bundle;
    }
}
