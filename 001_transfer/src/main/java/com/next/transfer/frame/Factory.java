/*
 * Lazily creates and caches tool and model objects by string key, so each known key maps to one
 * shared instance per map. A lookup first checks its cache, then builds the object from a fixed
 * switch and tags it with its key. Unknown keys get null and are never cached.
 */
package com.next.transfer.frame;

import com.next.transfer.business.model.quickdir.QuickDirManage;
import com.next.transfer.business.tool.initfile.InitFileListRecord;
import com.next.transfer.business.tool.transfer.TransferBroadcastReceiveTool;
import com.next.transfer.business.tool.transfer.TransferServiceManager;
import com.next.transfer.frame.model.ModelsObjectBase;
import com.next.transfer.frame.tool.ToolsObjectBase;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.notification.NotificationManage;

import java.util.HashMap;

public class Factory {

    /**
     * Created eagerly when the class loads, so every caller shares these two caches.
     */
    private static final Factory factory = new Factory();
    public static Factory getInstance() {return factory;}

    private HashMap<String, ToolsObjectBase> toolMap = new HashMap<>();
    public ToolsObjectBase getTool(String key) {
        // A repeated call with the same key returns the same object.
        if(toolMap.containsKey(key)) return toolMap.get(key);
        ToolsObjectBase tool = null;
        // A switch on a null String throws NullPointerException.
        switch (key) {
            case "ActivityManage":
                tool = new ActivityManage();
                break;
            case "InitFileListRecord":
                tool = new InitFileListRecord();
                break;
            case "NotificationManage":
                tool = new NotificationManage();
                break;
            case "TransferServiceManager":
                tool = new TransferServiceManager();
                break;
            case "TransferBroadcastReceiveTool":
                tool = new TransferBroadcastReceiveTool();
                break;
            default:
                break;
        }
        // getTool("Foo") returns null every time, since null is never stored.
        if(null != tool) {
            tool.setObjKey(key);
            toolMap.put(key, tool);
        }
        return tool;
    }

    private HashMap<String, ModelsObjectBase> modelMap = new HashMap<>();
    public ModelsObjectBase getModel(String key) {
        // Same caching rule as getTool; "QuickDirManage" is the only key that builds a model.
        if(modelMap.containsKey(key)) return modelMap.get(key);
        ModelsObjectBase model = null;
        switch (key) {
            case "QuickDirManage":
                model = new QuickDirManage();
                break;
            default:
                break;
        }
        if(null != model) {
            model.setObjKey(key);
            modelMap.put(key, model);
        }
        return model;
    }
}
