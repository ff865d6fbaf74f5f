/*
 * Base for tool objects, holding a string key that starts empty and can be replaced.
 */
package com.next.transfer.frame.tool;

public class ToolsObjectBase {
    public ToolsObjectBase() {
    }
    private String objKey = "";

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }
}
