/*
 * Listener contract with one method that receives a RefreshHomePageModel.
 */
package com.tuya.smart.homepage.event;

public interface RefreshHomePageEvent {
    void onEventMainThread(RefreshHomePageModel refreshHomePageModel);
}
