package unnamed;

import android.content.Context;
import android.os.Bundle;

/** A module's route handler: starts the screen for a route name. Registered with {@link RouterHelper#register}. */
public abstract class RouteApp {

    public abstract void route(Context context, String router, Bundle extras, int requestCode);
}
