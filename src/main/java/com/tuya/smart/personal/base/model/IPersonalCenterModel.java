package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/** The personal center's model. */
public interface IPersonalCenterModel {

    /** Refreshes the red dots. */
    void a();

    /** The menu, section by section. */
    ArrayList<MenuBean> b();

    /** Links Alexa (true) or Google Home (false). */
    void a(boolean isAlexaClick);
}
