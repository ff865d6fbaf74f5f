/*
 * Holds the string key QuickDirManage as a shared constant.
 */
package com.next.transfer;

public class ModelObjKey {
    public static final String QUICK_DIR_MANAGE = "QuickDirManage";
}
