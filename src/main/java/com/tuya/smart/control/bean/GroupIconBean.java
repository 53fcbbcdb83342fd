/*
 * Plain mutable holder of two int values, icon and iconStr, and a checked flag; the accessors
 * store and return them without any validation or conversion.
 */
package com.tuya.smart.control.bean;

public class GroupIconBean {
    private int icon;
    private int iconStr;
    private boolean checked;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconStr() {
        return iconStr;
    }

    public void setIconStr(int iconStr) {
        this.iconStr = iconStr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
