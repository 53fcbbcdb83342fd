package com.tuya.smart.homepage.api;

/** What the home-page service asks of the page. */
public interface HomepageServiceListener {

    void b();

    /** Reload the list, showing loading. */
    void c();

    /** Reload the device list. */
    void d();

    /** Reload the list, showing loading. */
    void e();
}
