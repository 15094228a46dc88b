/*
 * run takes a record through PREPARE, LOADING, DECOMPRESSION and COMPLETE. It ends at PAUSE when
 * paused, and at FAIL on any IOException from the download or the unpack. download checks the
 * pause flag after every buffer, so setPause called from another thread stops it within one read.
 * unzip then replaces the book's folder with the archive's contents.
 */
package com.rallemex.sharebooks.util.downepub;

import com.rallemex.sharebooks.http.ServerSettingKt;
import com.rallemex.sharebooks.rx.RxMessageObject;
import com.rallemex.sharebooks.util.FileUtils;
import com.rallemex.sharebooks.util.rx.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads one EPUB into its file (resuming from the saved position), unpacks it into the book's
 * folder, and keeps the record in the database. Every state change and progress step is posted on
 * RxBus as type 4 with an RxEpubObject(action, fileInfo).
 */
public class DownloadTask implements Runnable {
    private final DownLoadInfo downLoadInfo;
    private final FileInfo fileInfo;
    private final DbHolder dbHolder;
    /**
     * Volatile because DownloadHelper sets it from its own thread while run reads it on an
     * executor thread.
     */
    private volatile boolean pause;

    public DownloadTask(DownLoadInfo downLoadInfo, FileInfo fileInfo, DbHolder dbHolder) {
        this.downLoadInfo = downLoadInfo;
        this.fileInfo = fileInfo;
        this.dbHolder = dbHolder;
    }

    public DownLoadInfo getDownLoadInfo() {
        return downLoadInfo;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public int getStatus() {
        return fileInfo.getDownloadStatus();
    }

    /**
     * Changes the state without posting anything, and stores it through updateState rather than
     * saveFile.
     */
    public void setFileStatus(int status) {
        fileInfo.setDownloadStatus(status);
        dbHolder.updateState(fileInfo.getId(), status);
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    @Override
    public void run() {
        // A task paused before the executor ran it only records PAUSE.
        if (pause) {
            changeStatus(DownloadStatus.PAUSE);
            return;
        }
        changeStatus(DownloadStatus.PREPARE);
        try {
            if (!download()) {
                changeStatus(DownloadStatus.PAUSE);
                return;
            }
            changeStatus(DownloadStatus.DECOMPRESSION);
            unzip(downLoadInfo.getFile(), new File(LoadBookHelp.getEpubFolderPath(downLoadInfo.getAction())));
            changeStatus(DownloadStatus.COMPLETE);
        } catch (IOException e) {
            // Removes a partly unpacked folder. The downloaded file is kept.
            FileUtils.deleteDirectory(LoadBookHelp.getEpubFolderPath(downLoadInfo.getAction()));
            changeStatus(DownloadStatus.FAIL);
        }
    }

    /**
     * Returns false when paused before the end.
     */
    private boolean download() throws IOException {
        File file = downLoadInfo.getFile();
        // The saved position counts only if the file on disk has exactly that length. For example,
        // a saved 4000 with a 4000-byte file resumes at byte 4000, but a 3000-byte file starts
        // over from 0.
        long location = file.length() == fileInfo.getDownloadLocation() ? fileInfo.getDownloadLocation() : 0;
        // Already fully downloaded, so the request is skipped and run goes straight to unpacking.
        if (location > 0 && location == fileInfo.getSize()) {
            return true;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSettingKt.serverUrl(downLoadInfo.getUrl())).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (location > 0) {
            connection.setRequestProperty("Range", "bytes=" + location + "-");
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        if (code == HttpURLConnection.HTTP_OK) {
            // A 200 reply carries the whole file whatever the Range header asked, so writing
            // starts again at 0.
            location = 0;
        }
        // Total size is the resume position plus the bytes still to come, for example 4000 + 6000
        // = 10000.
        fileInfo.setSize(location + connection.getContentLength());
        fileInfo.setDownloadLocation(location);
        changeStatus(DownloadStatus.LOADING);
        try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Cuts the file at the resume point, so a restart from 0 leaves no old bytes past what
            // is written.
            out.setLength(location);
            out.seek(location);
            byte[] buffer = new byte[8192];
            long lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                location += read;
                fileInfo.setDownloadLocation(location);
                // Checked after each write, so the saved position covers every byte already in the
                // file.
                if (pause) {
                    dbHolder.saveFile(fileInfo);
                    return false;
                }
                // Saves and posts only when the whole percent changes. A 10 MB file read 8 KB at a
                // time then gives about 100 updates instead of more than 1200.
                long percent = fileInfo.getSize() > 0 ? location * 100 / fileInfo.getSize() : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    dbHolder.saveFile(fileInfo);
                    post();
                }
            }
        } finally {
            connection.disconnect();
        }
        // The final size is the number of bytes actually written, which replaces the estimate from
        // the content length.
        fileInfo.setSize(location);
        dbHolder.saveFile(fileInfo);
        return true;
    }

    private static void unzip(File zip, File folder) throws IOException {
        // The folder is emptied first, so files from an earlier unpack do not remain.
        FileUtils.deleteDirectory(folder.getPath());
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                // An entry whose resolved path falls outside the folder, such as a name with ../,
                // stops the unpack with an IOException, which run turns into FAIL. The added
                // separator keeps a sibling folder such as book2 from passing as inside book.
                if (!(target.getCanonicalPath() + File.separator).startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int read;
                    // in.read stops at the end of the current entry, so each file gets only its
                    // own bytes.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Every change is saved in full and then posted, so listeners see the same state the database
     * holds.
     */
    private void changeStatus(int status) {
        fileInfo.setDownloadStatus(status);
        dbHolder.saveFile(fileInfo);
        post();
    }

    private void post() {
        RxBus.getDefault().post(new RxMessageObject(4, new RxEpubObject(downLoadInfo.getAction(), fileInfo)));
    }
}
