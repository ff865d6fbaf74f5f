/*
 * Caches lists of files gathered through FileUtil, grouped as pictures, music, video, text
 * documents, APKs, archives and two package lists. preloadData rescans all but the two package
 * lists, which are filled only through their setters, and isInitSuc is false only while a scan
 * runs. Setters copy the given contents into a list this object owns. Getters hand out that same
 * list after resetting every item's mode to 0, so callers share it and see later changes to it.
 */
package com.next.transfer.business.tool.initfile;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.ToolsObjectBase;
import com.next.transfer.frame.tool.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class InitFileListRecord extends ToolsObjectBase {
    public static final String objKey = "InitFileListRecord";
    private List<FileInfo> pictureList;
    private List<FileInfo> musicList;
    private List<FileInfo> videoList;
    private List<FileInfo> textList;
    private List<FileInfo> apkList;
    private List<FileInfo> zipList;
    private List<FileInfo> packageList;
    private List<FileInfo> systemPackageList;
    /**
     * Starts true so isInitSuc reads true before any scan; preloadData drops it to false only
     * while scanning.
     */
    private boolean isInitSuc = true;

    public void preloadData() {
        // Set false first so readers polling isInitSuc can tell a scan is under way.
        isInitSuc = false;
        BaseApplication context = BaseApplication.getInstance();
        // Without the write-storage permission the scan is skipped and the lists keep whatever
        // they held before, which is null if nothing was ever set.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isInitSuc = true;
            return;
        }
        // Old contents are emptied before refilling; each setter also clears before addAll, so the
        // new results replace the lists rather than extend them.
        clear();
        setPictureList(FileUtil.getPictureList(context, 0));
        setMusicList(FileUtil.getMusicList(context, 0));
        setVideoList(FileUtil.getVideoList(context, 0));
        // Matching is by the extension array handed to FileUtil.getFileList; add an ending here to
        // have that type scanned as a document.
        setTextList(FileUtil.getFileList(context, new String[]{".txt", ".doc", ".xls", ".docx", ".xlsx", ".txt", ".pdf", ".pps", ".ppt", ".pptx"}, 0));
        setApkList(FileUtil.getFileList(context, new String[]{".apk"}, 0));
        setZipList(FileUtil.getFileList(context, new String[]{".zip", ".7z", ".rar", ".z"}, 0));
        isInitSuc = true;
    }

    /**
     * Empties each non-null list in place, then swaps in a fresh ArrayList, so a list a caller got
     * from a getter earlier is left empty rather than keeping old items; null lists stay null.
     */
    public void clear() {
        if (pictureList != null) {
            pictureList.clear();
            pictureList = new ArrayList<>();
        }
        if (musicList != null) {
            musicList.clear();
            musicList = new ArrayList<>();
        }
        if (videoList != null) {
            videoList.clear();
            videoList = new ArrayList<>();
        }
        if (textList != null) {
            textList.clear();
            textList = new ArrayList<>();
        }
        if (apkList != null) {
            apkList.clear();
            apkList = new ArrayList<>();
        }
        if (zipList != null) {
            zipList.clear();
            zipList = new ArrayList<>();
        }
        if (packageList != null) {
            packageList.clear();
            packageList = new ArrayList<>();
        }
        if (systemPackageList != null) {
            systemPackageList.clear();
            systemPackageList = new ArrayList<>();
        }
    }

    /**
     * Getter and Setter
     */
    public List<FileInfo> getPictureList() {
        // Returns null until a setter or preloadData has filled it; otherwise returns the held
        // list itself after clearMode.
        if (pictureList != null) {
            clearMode(pictureList);
        }
        return pictureList;
    }

    /**
     * Creates the owned list on first use, then replaces its contents with the argument's
     * elements; a null argument throws NullPointerException from addAll.
     */
    public void setPictureList(List<FileInfo> pictureList) {
        if (this.pictureList == null) {
            this.pictureList = new ArrayList<>();
        }
        this.pictureList.clear();
        this.pictureList.addAll(pictureList);
    }

    public List<FileInfo> getMusicList() {
        if (musicList != null) {
            clearMode(musicList);
        }
        return musicList;
    }

    public void setMusicList(List<FileInfo> musicList) {
        if (this.musicList == null) {
            this.musicList = new ArrayList<>();
        }
        this.musicList.clear();
        this.musicList.addAll(musicList);
    }

    public List<FileInfo> getVideoList() {
        if (videoList != null) {
            clearMode(videoList);
        }
        return videoList;
    }

    public void setVideoList(List<FileInfo> videoList) {
        if (this.videoList == null) {
            this.videoList = new ArrayList<>();
        }
        this.videoList.clear();
        this.videoList.addAll(videoList);
    }

    public List<FileInfo> getTextList() {
        if (textList != null) {
            clearMode(textList);
        }
        return textList;
    }

    public void setTextList(List<FileInfo> textList) {
        if (this.textList == null) {
            this.textList = new ArrayList<>();
        }
        this.textList.clear();
        this.textList.addAll(textList);
    }

    public List<FileInfo> getApkList() {
        if (apkList != null) {
            clearMode(apkList);
        }
        return apkList;
    }

    public void setApkList(List<FileInfo> apkList) {
        if (this.apkList == null) {
            this.apkList = new ArrayList<>();
        }
        this.apkList.clear();
        this.apkList.addAll(apkList);
    }

    public List<FileInfo> getZipList() {
        if (zipList != null) {
            clearMode(zipList);
        }
        return zipList;
    }

    public void setZipList(List<FileInfo> zipList) {
        if (this.zipList == null) {
            this.zipList = new ArrayList<>();
        }
        this.zipList.clear();
        this.zipList.addAll(zipList);
    }

    public List<FileInfo> getPackageList() {
        if (packageList != null) {
            clearMode(packageList);
        }
        return packageList;
    }

    public void setPackageList(List<FileInfo> packageList) {
        if (this.packageList == null) {
            this.packageList = new ArrayList<>();
        }
        this.packageList.clear();
        this.packageList.addAll(packageList);
    }

    public List<FileInfo> getSystemPackageList() {
        if (systemPackageList != null) {
            clearMode(systemPackageList);
        }
        return systemPackageList;
    }

    public void setSystemPackageList(List<FileInfo> systemPackageList) {
        if (this.systemPackageList == null) {
            this.systemPackageList = new ArrayList<>();
        }
        this.systemPackageList.clear();
        this.systemPackageList.addAll(systemPackageList);
    }

    /**
     * Resets mode to 0 on every item in place, so any mode a caller set on an item is lost on the
     * next getter call.
     */
    protected void clearMode(List<FileInfo> oldList) {
        for (FileInfo item : oldList) {
            item.setMode(0);
        }
    }

    public boolean isInitSuc() {
        return isInitSuc;
    }
}
