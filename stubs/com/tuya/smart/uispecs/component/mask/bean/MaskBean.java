// Stand-in for the shared UI library's guide-mask description: the mask's layout.
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {

    private final int layoutRes;

    public MaskBean(int layoutRes, String tag, boolean cancelable) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
