/*
 * Holds a title string and an int drawable resource id, fixed at construction with getters only;
 * Serializable, so instances can pass through Java serialization.
 */
package com.next.transfer.business.model.menuButton;

import java.io.Serializable;

public class MenuButton implements Serializable {

    private String title;
    private int iconDrawableRes;

    public MenuButton(String title, int iconDrawableRes) {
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
