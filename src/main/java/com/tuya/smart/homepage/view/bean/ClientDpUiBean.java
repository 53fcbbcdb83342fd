package com.tuya.smart.homepage.view.bean;

/** A quick data-point control on a device card (the group page shows none). */
public class ClientDpUiBean {
}
