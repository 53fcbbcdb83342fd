// Stand-in for the maker's scene module service (scenes are not part of this program; nothing registers one).
package com.tuya.smart.scene.api;

import android.app.Activity;

public abstract class SceneService {

    public abstract void requestSceneData(Activity activity);

    public abstract void onDestroy(Activity activity);
}
