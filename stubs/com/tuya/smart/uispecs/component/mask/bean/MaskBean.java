// Stand-in for the shared UI library's guide-mask description: the mask's layout.
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {

    private final int layoutRes;
    private final String tag;
    private final boolean cancelable;

    public MaskBean(int layoutRes, String tag, boolean cancelable) {
        this.layoutRes = layoutRes;
        this.tag = tag;
        this.cancelable = cancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public String getTag() {
        return tag;
    }

    /** False: only a tap on the mask closes it, not the back key. */
    public boolean isCancelable() {
        return cancelable;
    }
}
