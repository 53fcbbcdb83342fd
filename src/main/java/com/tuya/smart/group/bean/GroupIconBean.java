/*
 * Mutable holder for one selectable icon entry: two int values and a checked flag, each read and
 * written through plain getters and setters with no checks.
 */
package com.tuya.smart.group.bean;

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
