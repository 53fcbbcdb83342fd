// Stand-in for the maker's app configuration: whether the app hosts the maker's UI kit (this app does).
package com.tuyasmart.stencil.app;

public class AppUiSdkConfig {

    public static boolean b() {
        return true;
    }
}
