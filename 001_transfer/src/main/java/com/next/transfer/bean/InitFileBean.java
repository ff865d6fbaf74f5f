/*
 * Holds eight categorized lists of FileBean entries, from pictures and music to installed and
 * system packages. Each list starts null and is created lazily by its setter, which replaces the
 * list's contents with the given entries. Getters hand out the live list, so callers see later
 * setter calls and clear() runs. A list whose setter was never called stays null, even after
 * clear().
 */
package com.next.transfer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESC 初始文件的bean类
 */

public class InitFileBean {
    /**
     * All eight start null; only the matching setter creates a list, so a getter returns null
     * until then.
     */
    private List<FileBean> pictureList, musicList, videoList, textList, apkList, zipList,
            packageList, systemPackageList;

    /**
     * Lists handed out earlier by getters are emptied too, because each old list is cleared before
     * the field is pointed at a fresh ArrayList.
     */
    public void clear(){
        if (pictureList!=null){
            pictureList.clear();
            pictureList=new ArrayList<>();
        }
        if (musicList!=null){
            musicList.clear();
            musicList=new ArrayList<>();
        }
        if (videoList!=null){
            videoList.clear();
            videoList=new ArrayList<>();
        }
        if (textList!=null){
            textList.clear();
            textList=new ArrayList<>();
        }
        if (apkList!=null){
            apkList.clear();
            apkList=new ArrayList<>();
        }
        if (zipList!=null){
            zipList.clear();
            zipList=new ArrayList<>();
        }
        if (packageList!=null){
            packageList.clear();
            packageList=new ArrayList<>();
        }
        if (systemPackageList!=null){
            systemPackageList.clear();
            systemPackageList=new ArrayList<>();
        }
    }

    /**
     * The returned list is this bean's own, so edits through it change the bean.
     */
    public List<FileBean> getPictureList() {
        return pictureList;
    }

    /**
     * Copies the elements of data into this bean's own list, so later changes to data don't show
     * here. A null data makes addAll throw NullPointerException after the list has already been
     * cleared.
     */
    public void setPictureList(List<FileBean> data) {
        if (pictureList==null){
            pictureList=new ArrayList<>();
        }
        // Clearing first makes the setter replace rather than append: setting three entries and
        // then two leaves two.
        pictureList.clear();
        pictureList.addAll(data);
    }

    public List<FileBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<FileBean> data) {
        if (musicList==null){
            musicList=new ArrayList<>();
        }
        musicList.clear();
        musicList.addAll(data);
    }

    public List<FileBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<FileBean> data) {
        if (videoList==null){
            videoList=new ArrayList<>();
        }
        videoList.clear();
        videoList.addAll(data);
    }

    public List<FileBean> getTextList() {
        return textList;
    }

    public void setTextList(List<FileBean> data) {
        if (textList==null){
            textList=new ArrayList<>();
        }
        textList.clear();
        textList.addAll(data);
    }

    public List<FileBean> getApkList() {
        return apkList;
    }

    public void setApkList(List<FileBean> data) {
        if (apkList==null){
            apkList=new ArrayList<>();
        }
        apkList.clear();
        apkList.addAll(data);
    }

    public List<FileBean> getZipList() {
        return zipList;
    }

    public void setZipList(List<FileBean> data) {
        if (zipList==null){
            zipList=new ArrayList<>();
        }
        zipList.clear();
        zipList.addAll(data);
    }

    public List<FileBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<FileBean> data) {
        if (packageList==null){
            packageList=new ArrayList<>();
        }
        packageList.clear();
        packageList.addAll(data);
    }

    public List<FileBean> getSystemPackageList() {
        return systemPackageList;
    }

    public void setSystemPackageList(List<FileBean> data) {
        if (systemPackageList==null){
            systemPackageList=new ArrayList<>();
        }
        systemPackageList.clear();
        systemPackageList.addAll(data);
    }
}
