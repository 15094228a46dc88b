/*
 * Mutable pairing of an action string with a FileInfo, set through the constructor or the setters,
 * with no logic beyond plain field access.
 */
package com.rallemex.sharebooks.util.downepub;

public class RxEpubObject {
    private String action;
    private FileInfo fileInfo;

    public RxEpubObject(String action, FileInfo fileInfo) {
        this.action = action;
        this.fileInfo = fileInfo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
}
