/*
 * Serializable pair of a display name and a directory path. Equality and hash depend only on the
 * path, so two entries with different names but the same path count as duplicates in sets and
 * maps.
 */
package com.next.transfer.business.model.quickdir;

import java.io.Serializable;

/**
 * 快捷文件夹：名称和路径。两个对象路径相同即视为同一个
 */
public class QuickDir implements Serializable {
    private String name;
    private String path;

    public QuickDir(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getDirName() {
        return name;
    }

    public String getDirPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuickDir)) return false;
        QuickDir other = (QuickDir) o;
        // Two null paths count as equal.
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
