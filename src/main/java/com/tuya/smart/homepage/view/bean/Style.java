package com.tuya.smart.homepage.view.bean;

/** How the home page lists its items. */
public enum Style {
    LIST, GRID
}
