// Stand-in for the shared UI library's guide-mask listener.
package com.tuya.smart.uispecs.component.mask.listener;

public interface DismissListener {
    void onDismiss();
}
