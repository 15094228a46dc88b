package com.rallemex.sharebooks.util.downepub;

/**
 * Description :
 * 下载状态
 */
public class DownloadStatus {
    /**
     * 文件下载完成了
     */
    public static final int COMPLETE = 46;
    /**
     * 文件下载失败了
     */
    public static final int FAIL = 47;
    /**
     * 已经暂停下载
     */
    public static final int PAUSE = 45;
    /**
     * 文件等待下载
     */
    public static final int WAIT = 42;
    /**
     * 文件下载准备中
     */
    public static final int PREPARE = 43;
    /**
     * 正在下载文件
     */
    public static final int LOADING = 44;
    /**
     * 正在解压文件
     */
    public static final int DECOMPRESSION = 48;


}
