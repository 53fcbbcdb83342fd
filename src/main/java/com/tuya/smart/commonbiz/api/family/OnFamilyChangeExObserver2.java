package com.tuya.smart.commonbiz.api.family;

/** The observer as the home page declares it; it adds nothing. */
public interface OnFamilyChangeExObserver2 extends OnFamilyChangeExObserver {
}
