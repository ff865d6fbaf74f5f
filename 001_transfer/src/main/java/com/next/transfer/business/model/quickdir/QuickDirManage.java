/*
 * Keeps a list of quick directories that survives restarts. The constructor loads it from MMKVUtil
 * as Gson JSON, and addDir and deleteDir change it and write the whole list back through saveData.
 * The getter hands out the live list, and setQuickDirList replaces it without saving, so call
 * saveData afterwards to persist.
 */
package com.next.transfer.business.model.quickdir;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.model.ModelsObjectBase;

import java.io.File;
import java.util.ArrayList;

public class QuickDirManage extends ModelsObjectBase {
    public static final String objKey = "QuickDirManage";
    private ArrayList<QuickDir> quickDirList = new ArrayList<>();

    public QuickDirManage() {
        // An empty stored string means nothing was saved yet, so the empty list from the field
        // initialiser is kept.
        if (!TextUtils.isEmpty(MMKVUtil.getQuickDirList()))
            quickDirList = new Gson().fromJson(MMKVUtil.getQuickDirList(), new TypeToken<ArrayList<QuickDir>>() {
            }.getType());
    }

    public boolean addDir(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            QuickDir quickDir = new QuickDir(file.getName(), file.getPath());

            // Duplicates are judged by QuickDir's equals; a match returns false and nothing is
            // saved.
            for (QuickDir item : quickDirList) {
                if (item.equals(quickDir)) {
                    return false;
                }
            }
            quickDirList.add(quickDir);
            saveData();
            return true;
        } else {
            return false;
        }
    }

    public void deleteDir(int position) {
        // Positions at or past the end are ignored; a negative one makes ArrayList.remove throw.
        if (position >= quickDirList.size()) {
            return;
        }
        quickDirList.remove(position);
        saveData();
    }

    public void saveData() {
        MMKVUtil.setQuickDirList(new Gson().toJson(quickDirList));
    }


    public int listSize() {
        return quickDirList.size();
    }

    /**
     *  Getter and Setter
     */
    public ArrayList<QuickDir> getQuickDirList() {
        return quickDirList;
    }

    public void setQuickDirList(ArrayList<QuickDir> quickDirList) {
        this.quickDirList = quickDirList;
    }
}
