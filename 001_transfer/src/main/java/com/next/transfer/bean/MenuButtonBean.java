/*
 * Serializable pair of a menu button's title and an int icon resource value, set once in the
 * constructor and only read afterward.
 */
package com.next.transfer.bean;

import java.io.Serializable;

/**
 * @DESC 菜单按钮的bean
 */

public class MenuButtonBean implements Serializable{

    private String title;
    private int iconDrawableRes;

    public MenuButtonBean(String title, int iconDrawableRes) {
        this.title = title;
        this.iconDrawableRes = iconDrawableRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconDrawableRes() {
        return iconDrawableRes;
    }
}
