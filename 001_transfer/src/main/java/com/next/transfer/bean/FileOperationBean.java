/*
 * Serializable value that pairs a list of path strings with an integer operation code.
 */
package com.next.transfer.bean;

import java.io.Serializable;
import java.util.List;

public class FileOperationBean implements Serializable {
    private List<String> path;
    private int OperationCode;

    public FileOperationBean(List<String> path, int operationCode) {
        // Keeps the caller's list reference, and getPath returns that same list.
        this.path = path;
        OperationCode = operationCode;
    }

    public List<String> getPath() {
        return path;
    }


    public int getOperationCode() {
        return OperationCode;
    }

}
