/*
 * Wraps MMKV's default instance as typed static get/set pairs, one string key per setting. Each
 * getter supplies the value returned when the key was never written, and each setter returns
 * MMKV's encode success flag. A getter and its setter must use the same key string, case included
 * ("filesort" is lower case), or stored values stop being found.
 */
package com.next.transfer.business.tool.datastorage;

import android.os.Build;

import com.next.transfer.business.controller.activity.about.AboutActivity;
import com.tencent.mmkv.MMKV;

public class MMKVUtil {
    /**
     * Looked up on every call; MMKV must be initialised before any method here runs.
     */
    public static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * 同意隐私
     */
    public static int getAgreePrivacy() {
        return mmkv().decodeInt("AgreePrivacy", 0);
    }

    public static boolean setAgreePrivacy(int data) {
        return mmkv().encode("AgreePrivacy", data);
    }

    /**
     * 剪切板提示
     */
    public static int getPasteTips() {
        return mmkv().decodeInt("PasteTips", 0);
    }

    public static boolean setPasteTips(int data) {
        return mmkv().encode("PasteTips", data);
    }


    /**
     * 文件排序
     */
    public static int getFileSort() {
        return mmkv().decodeInt("filesort", 0);
    }

    public static boolean setFileSort(int data) {
        return mmkv().encode("filesort", data);
    }

    /**
     * 获取是否隐藏文件夹
     */
    public static boolean getHideFile() {
        return mmkv().decodeBool("HideFile", false);
    }

    public static boolean setHideFile(boolean data) {
        return mmkv().encode("HideFile", data);
    }


    /**
     * 设置是否需要显示系统APP
     */
    public static boolean getShowSystemAPP() {
        return mmkv().decodeBool("ShowSystemAPP", false);
    }

    public static boolean setShowSystemAPP(boolean data) {
        return mmkv().encode("ShowSystemAPP", data);
    }


    /**
     * 获取设置自身的主机名
     */
    public static String getHostName() {
        // An unset host name falls back to device model and OS release joined by a hyphen, e.g.
        // model X on release 13 gives "X-13".
        return mmkv().decodeString("HostName", Build.MODEL + "-" + Build.VERSION.RELEASE);
    }

    public static boolean setHostName(String data) {
        return mmkv().encode("HostName", data);
    }


    /**
     * 发送端IP设置
     */
    public static String getSendIP() {
        // Defaults to the loopback address until another IP is stored.
        return mmkv().decodeString("SendIP", "127.0.0.1");
    }

    public static boolean setSendIP(String data) {
        return mmkv().encode("SendIP", data);
    }

    /**
     * 状态栏浅色
     */
    public static boolean getStatusBarLight() {
        return mmkv().decodeBool("StatusBarLight", true);
    }

    public static boolean setStatusBarLight(boolean data) {
        return mmkv().encode("StatusBarLight", data);
    }

    /**
     * 设置主题
     */
    public static String getThemeAssets() {
        // Stored values already carry the ".skin" suffix that the setter appends, so the default
        // "blue.skin" is in that same form.
        return mmkv().decodeString("ThemeAssets", "blue.skin");
    }

    public static boolean setThemeAssets(String data) {
        // The suffix is added here, so pass the bare name: setThemeAssets("red") stores
        // "red.skin", while passing "red.skin" would store "red.skin.skin".
        return mmkv().encode("ThemeAssets", data + ".skin");
    }

    /**
     * 文件剪切板
     */
    public static String getFileClipBoard() {
        return mmkv().decodeString("FileClipBoard", "");
    }

    public static boolean setFileClipBoard(String data) {
        return mmkv().encode("FileClipBoard", data);
    }


    /**
     * 更新日期
     */
    public static int getUpdateDate() {
        return mmkv().decodeInt("UpdateDate", 0);
    }

    public static boolean setUpdateDate(int data) {
        return mmkv().encode("UpdateDate", data);
    }

    /**
     * 设置存储位置
     */
    public static String getStorageLocation() {
        // The default comes from AboutActivity's RECEIVE_LOCATION_NORMAL constant.
        return mmkv().decodeString("StorageLocation", AboutActivity.RECEIVE_LOCATION_NORMAL);
    }

    public static boolean setStorageLocation(String data) {
        return mmkv().encode("StorageLocation", data);
    }

    /**
     * 需删除的源文件列表
     */
    public static String getDeleteSourceFileList() {
        // Returns an empty string until something is stored; the setter overwrites the whole
        // string.
        return mmkv().decodeString("DeleteSourceFileList", "");
    }

    public static boolean setDeleteSourceFileList(String data) {
        return mmkv().encode("DeleteSourceFileList", data);
    }

    /**
     * 开启复制然后删除源文件
     */

    public static boolean getDeleteSourceFileBoolean() {
        return mmkv().decodeBool("DeleteSourceFileBoolean", false);
    }

    public static boolean setDeleteSourceFileBoolean(boolean data) {
        return mmkv().encode("DeleteSourceFileBoolean", data);
    }

    /**
     * 快速目录
     */
    public static String getQuickDirList() {
        // Empty string when unset; QuickDirManage reads that as no saved directories and otherwise
        // parses the value as a Gson JSON list.
        return mmkv().decodeString("QuickDirList", "");
    }

    public static boolean setQuickDirList(String data) {
        return mmkv().encode("QuickDirList", data);
    }

}
