package com.tuya.smart.personal.base.utils;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/** Turns menu sections into one list of menu items. */
public class MenuUtils {

    /** Completes each item made from an entry (event name, red dot). */
    public interface ChangeToMenuBeans {
        void onMenuBeanCreated(MenuBean menuBean, IMenuBean bean);
    }

    /** One item per entry, in order, each knowing its section's index. */
    public static List<MenuBean> toMenuBeans(List<List<IMenuBean>> sections, ChangeToMenuBeans callback) {
        List<MenuBean> items = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            for (IMenuBean bean : sections.get(i)) {
                MenuBean item = new MenuBean(bean, i);
                callback.onMenuBeanCreated(item, bean);
                items.add(item);
            }
        }
        return items;
    }
}
