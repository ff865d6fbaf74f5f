/*
 * Pairs a list of path strings with an integer operation code, both set once in the constructor
 * and exposed only through getters; Serializable for Java serialization.
 */
package com.next.transfer.business.model.fileInfo;

import java.io.Serializable;
import java.util.List;

public class FileOperation implements Serializable {
    private List<String> path;
    private int OperationCode;

    public FileOperation(List<String> path, int operationCode) {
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
