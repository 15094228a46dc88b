/*
 * Binds each e-book entry to a grid cell: it loads the cover from the uploads URL prefix plus the
 * item's img, shortens the name through StringUtils.setBookName, and routes click and long-click
 * on the cell to the adapter's child listeners. The status overlay (menu_ban) follows local state.
 * If an extracted folder for old_name exists, the overlay is hidden. Otherwise DownloadHelper is
 * asked for the download record of the item's path and its target .epub file, and that record's
 * downloadStatus picks the overlay's icon, label and progress text.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.EbookInfoBean
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.downepub.DownloadHelper
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.io.File

class AllEpubBookAdapter : BaseQuickAdapter<EbookInfoBean, BaseViewHolder>(R.layout.adapter_all_epub_view) {
    /**
     * A null item returns without setting anything, so the recycled view keeps whatever the
     * previous binding put there.
     */
    override fun convert(helper: BaseViewHolder, item: EbookInfoBean?) {
        if (null != item) {
            GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/" + item.img, helper.getView(R.id.img_book))
            helper.setText(R.id.book_name, StringUtils.setBookName(item.name))
                    .addOnClickListener(R.id.itme_conent)
                    .addOnLongClickListener(R.id.itme_conent)
            // The extracted folder is checked before any download record, so a book already
            // unpacked shows no overlay whatever its record says.
            val dir = File(LoadBookHelp.getEpubFolderPath(item.old_name))
            if (dir.exists()) {
                helper.setGone(R.id.menu_ban, false)
            } else {
                // The target is old_name plus ".epub" inside the download directory, and this same
                // File is passed to getFileInfo alongside the URL, so the lookup depends on both.
                val file = File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), item.old_name + ".epub")
                val fileInfo = DownloadHelper.getInstance().getFileInfo("https://www.bookshare.example/Uploads/" + item.path, file)
                if (null != fileInfo) {
                    when (fileInfo.downloadStatus) {
                        //下载异常
                        47 -> {
                            helper.setGone(R.id.menu_ban, true)
                                    .setGone(R.id.jindu, false)
                                    .setText(R.id.state_txt, "重新下载")
                                    .setImageResource(R.id.state_pic, R.mipmap.img_wxz)
                        }
                    //正在下载
                        44 -> {
                            // Progress is downloadLocation * 100 / size, multiplied first so
                            // integer values do not truncate to zero; for example, 2,500,000 of
                            // 10,000,000 bytes shows "进度:25%".
                            helper.setGone(R.id.menu_ban, true)
                                    .setGone(R.id.jindu, true)
                                    .setImageResource(R.id.state_pic, R.mipmap.img_xzz)
                                    .setText(R.id.jindu, "进度:"+ fileInfo.downloadLocation * 100 / fileInfo.size+"%")
                                    .setText(R.id.state_txt, "下载中...")


                        }
                    //下载暂停
                        45 -> {
                            // The paused state uses the same percentage formula as the downloading
                            // state, but with a pause prefix and a tap-to-continue label.
                            helper.setGone(R.id.menu_ban, true)
                                    .setGone(R.id.jindu, true)
                                    .setText(R.id.jindu, "暂停：" + fileInfo.downloadLocation * 100 / fileInfo.size+"%")
                                    .setText(R.id.state_txt, "点击继续下载")
                                    .setImageResource(R.id.state_pic, R.mipmap.img_yzt)
                        }
                    //下载完成
                        46 -> {
                            // A finished download hides the overlay, the same as when the
                            // extracted folder already exists.
                            helper.setGone(R.id.menu_ban, false)
                        }
                    //解析数据
                        48 -> {
                            // Status 48 keeps the overlay but hides the progress text, because
                            // there is no byte count to show while parsing.
                            helper.setGone(R.id.menu_ban, true)
                                    .setGone(R.id.jindu, false)
                                    .setText(R.id.state_txt, "解析中")
                                    .setImageResource(R.id.state_pic, R.mipmap.img_xzz)
                        }
                    }
                } else {
                    // With no download record the overlay shows a start-download prompt. The icon
                    // is not set here, so it stays as last bound.
                    helper.setGone(R.id.menu_ban, true)
                            .setGone(R.id.jindu, false)
                            .setText(R.id.state_txt, "开始下载")
                }
            }
        }
    }
}
