/*
 * Event that pairs an integer code with an optional Bundle; the one-argument constructor leaves
 * the bundle null.
 */
package unnamed;

import android.os.Bundle;

public class CodeBundleEvent {
    private int code;
    private Bundle bundle;

    public CodeBundleEvent(int code) {
        this.code = code;
    }

    public CodeBundleEvent(int code, Bundle bundle) {
        this(code);
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
