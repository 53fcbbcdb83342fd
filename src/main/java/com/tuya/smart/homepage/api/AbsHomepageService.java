package com.tuya.smart.homepage.api;

/** The home-page module service; its implementation is {@link com.tuya.smart.homepage.service.HomepageServiceImpl}. */
public abstract class AbsHomepageService {
}
