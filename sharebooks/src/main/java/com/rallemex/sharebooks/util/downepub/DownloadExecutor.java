/*
 * A thread pool that runs DownloadTask objects but only accepts tasks that are paused or have
 * failed. executeTask sets an accepted task to WAIT and posts that change on RxBus before passing
 * it to execute, so listeners see the waiting state before the task starts.
 */
package com.rallemex.sharebooks.util.downepub;

import android.util.Log;

import com.rallemex.sharebooks.rx.RxMessageObject;
import com.rallemex.sharebooks.util.rx.RxBus;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description : 自定义线程池
 */
public class DownloadExecutor extends ThreadPoolExecutor {

    public static final String TAG = "DownloadExecutor";
    public DownloadExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                            TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }


    public void executeTask(DownloadTask task){
        int status = task.getStatus();
        // Any other status, including WAIT, is logged and skipped, so a task that is already
        // queued is not queued a second time.
        if (status != DownloadStatus.PAUSE && status != DownloadStatus.FAIL) {
            Log.w(TAG, "文件状态不正确, 不进行下载 FileInfo="+task.getFileInfo());
            return;
        }
        task.setFileStatus(DownloadStatus.WAIT);
        // The message carries the task's action and file info.
        RxBus.getDefault()
                .post(new RxMessageObject(
                        4, new RxEpubObject(task.getDownLoadInfo().getAction(),task.getFileInfo())));
        execute(task);
    }

}
