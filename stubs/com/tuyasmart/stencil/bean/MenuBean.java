// Stand-in for the UI library's rendered menu item: an entry of a section, its analytics event and red dot.
package com.tuyasmart.stencil.bean;

public class MenuBean {

    private final IMenuBean data;
    private final int section;
    private String eventName;
    private boolean needShowRedDot;

    public MenuBean(IMenuBean data, int section) {
        this.data = data;
        this.section = section;
    }

    public IMenuBean getData() {
        return data;
    }

    /** The index of the entry's section. */
    public int getSection() {
        return section;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public boolean isNeedShowRedDot() {
        return needShowRedDot;
    }

    public void setNeedShowRedDot(boolean needShowRedDot) {
        this.needShowRedDot = needShowRedDot;
    }
}
