package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/** The personal center's model. */
public interface IPersonalCenterModel {

    /** Refreshes the red dots. */
    void refreshRedDots();

    /** The menu, section by section. */
    ArrayList<MenuBean> getMenuList();

    /** Links Alexa (true) or Google Home (false). */
    void linkVoiceAssistant(boolean isAlexaClick);
}
