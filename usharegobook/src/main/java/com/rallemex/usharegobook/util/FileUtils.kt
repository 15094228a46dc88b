package com.rallemex.usharegobook.util

import android.net.Uri
import java.io.File

object FileUtils {

    /**
     * 删除文件，filePath 可以是路径或 file:// 地址
     * @return 删除成功为 true，路径为空或文件不存在为 false
     */
    fun deleteFile(filePath: String?): Boolean {
        val path = Uri.parse(filePath ?: return false).path ?: return false
        val file = File(path)
        return file.isFile && file.delete()
    }
}
