// Stand-in for the shared UI library's guide-mask description: the mask's layout.
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {

    private final int layoutRes;
    private final boolean cancelable;

    public MaskBean(int layoutRes, String tag, boolean cancelable) {
        this.layoutRes = layoutRes;
        this.cancelable = cancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    /** False: only a tap on the mask closes it, not the back key. */
    public boolean isCancelable() {
        return cancelable;
    }
}
