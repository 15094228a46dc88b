package com.rallemex.sharebooks.util.downepub;

import java.io.File;

/**
 * One download request: the address, the target file, the action (the book's file name, which
 * also names its unpacked folder) and the book shown in the lists.
 */
public class DownLoadInfo {
    private final String url;
    private final File file;
    private final String action;
    private final EpubBookInfoBean epubBookInfoBean;

    public DownLoadInfo(String url, File file, String action, EpubBookInfoBean epubBookInfoBean) {
        this.url = url;
        this.file = file;
        this.action = action;
        this.epubBookInfoBean = epubBookInfoBean;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public String getAction() {
        return action;
    }

    public EpubBookInfoBean getEpubBookInfoBean() {
        return epubBookInfoBean;
    }
}
