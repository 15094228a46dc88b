package com.rallemex.sharebooks.util.downepub;

/**
 * Readable names for the download states in logs.
 */
public class DebugUtils {

    public static String getStatusDesc(int status) {
        switch (status) {
            case DownloadStatus.WAIT:
                return "等待下载";
            case DownloadStatus.PREPARE:
                return "下载准备中";
            case DownloadStatus.LOADING:
                return "正在下载";
            case DownloadStatus.PAUSE:
                return "已暂停";
            case DownloadStatus.COMPLETE:
                return "下载完成";
            case DownloadStatus.FAIL:
                return "下载失败";
            case DownloadStatus.DECOMPRESSION:
                return "正在解压";
            default:
                // An unlisted status, for example 9, gives the unknown-status label with 9
                // appended.
                return "未知状态" + status;
        }
    }
}
