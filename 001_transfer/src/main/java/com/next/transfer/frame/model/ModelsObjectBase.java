/*
 * Holds a string key, empty by default, that subclasses can read and replace.
 */
package com.next.transfer.frame.model;

public class ModelsObjectBase {

    private String objKey = "";

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }
}
