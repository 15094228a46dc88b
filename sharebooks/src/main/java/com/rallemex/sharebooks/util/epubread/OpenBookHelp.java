/*
 * Decides what happens when a book is opened. A pending extraction of its epub only shows a wait
 * message; a valid book launches EpubReadActivity; otherwise the book is treated as invalid and
 * its local files are deleted. The method returns true when the call was handled by waiting or by
 * opening, and false when the book was removed.
 */
package com.rallemex.sharebooks.util.epubread;

import android.content.Context;
import android.text.TextUtils;

import com.rallemex.sharebooks.rx.RxMessageObject;
import com.rallemex.sharebooks.util.FileUtils;
import com.rallemex.sharebooks.util.TimeUtils;
import com.rallemex.sharebooks.util.ToastUtils;
import com.rallemex.sharebooks.util.downepub.DownloadHelper;
import com.rallemex.sharebooks.util.downepub.FileInfo;
import com.rallemex.sharebooks.util.downepub.LoadBookHelp;
import com.rallemex.sharebooks.util.rx.RxBus;

import java.io.File;

public class OpenBookHelp {

    /**
     * Passes an empty endDate and epub, so both checks are skipped and the reader opens.
     */
    public static boolean openBook(Context mContext, String bookId,int like) {
        return openBook(mContext,bookId,"",like,"");
    }

    public static boolean openBook(Context mContext, String bookId,String endDate,int like,String epub) {

        if (!TextUtils.isEmpty(epub)){//正在解压，不許打開
            DownloadHelper downloadHelper = DownloadHelper.getInstance();
            FileInfo fileInfo = downloadHelper.getFileInfo("https://books.example/Uploads/" + epub, new File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), bookId+ ".epub"));
            // A download status of 48 for this file stops the method with a toast and returns true
            // without opening the reader.
            if ((fileInfo!=null&&fileInfo.getDownloadStatus()== 48)){//解壓縮中
                ToastUtils.showShort("解压中，请等待");
                return true;
            }
        }

        // An empty endDate counts as valid; otherwise a true result from TimeUtils.isBookOverdue
        // opens the book.
        if (TextUtils.isEmpty(endDate)||TimeUtils.isBookOverdue(endDate)){//代表有效
            EpubReadActivity.Companion.start(mContext, bookId,like);
            return true;
        }else {//失效
            ToastUtils.showShort("该书籍已经失效，请重新下载");
            // Posts RxMessageObject(7), then deletes both the extracted folder and the downloaded
            // epub file for this bookId.
            RxBus.getDefault().post(new RxMessageObject(7));
            FileUtils.deleteDirectory(LoadBookHelp.getEpubFolderPath(bookId));
            FileUtils.deleteFile(LoadBookHelp.getEpubDownPath(bookId));
            return false;
        }
    }
}
