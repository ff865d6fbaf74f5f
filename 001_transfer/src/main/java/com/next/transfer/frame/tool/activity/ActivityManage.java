/*
 * Keeps an ordered list of open activities without duplicates, plus a current activity that is set
 * separately; UIManage walks this list to restyle every window's system bars.
 */
package com.next.transfer.frame.tool.activity;

import android.app.Activity;

import com.next.transfer.frame.tool.ToolsObjectBase;

import java.util.ArrayList;

public class ActivityManage extends ToolsObjectBase {
    private ArrayList<Activity> activityList = new ArrayList<>();
    /**
     * Static key under which Factory.getTool returns this manager; it is separate from the
     * inherited key returned by getObjKey, which stays empty unless set.
     */
    public static final String objKey = "ActivityManage";
    private Activity nowActivity = null;

    public void add(Activity activity){
        if(!activityList.contains(activity)){
            activityList.add(activity);
        }
    }

    public void remove(Activity activity){
        activityList.remove(activity);
    }

    public int size(){
        return activityList.size();
    }

    public Activity getActivity(int index){
        // Indexes at or past the end return null; a negative index still throws from
        // ArrayList.get.
        if(index >= size()) return null;
        return activityList.get(index);
    }

    public void setNowActivity(Activity activity){
        nowActivity = activity;
    }

    public Activity getNowActivity(){
        return nowActivity;
    }
}
