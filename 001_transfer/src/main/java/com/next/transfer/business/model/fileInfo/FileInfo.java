package com.next.transfer.business.model.fileInfo;

import android.graphics.drawable.Drawable;

/**
 * One row of a file list. mode: 0 = no checkbox, 1 = unchecked, 2 = checked. A null icon lets
 * FileAdapter load the file itself as the image.
 */
public class FileInfo {
    private String name;
    private String describe;
    private String path;
    private int mode;
    private Drawable icon;

    public FileInfo(String name, String describe, String path, int mode) {
        this.name = name;
        this.describe = describe;
        this.path = path;
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPath() {
        return path;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
