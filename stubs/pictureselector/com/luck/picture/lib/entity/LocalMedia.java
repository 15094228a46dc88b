// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the library is not served by any
// registry here. One picked image: its file and, when compressed, the compressed file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
