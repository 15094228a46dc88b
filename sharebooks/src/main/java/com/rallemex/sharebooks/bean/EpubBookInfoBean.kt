/*
 * Models an e-book detail response whose content groups case info, the e-book's info and a chapter
 * list. Each chapter can hold child chapters of the same type, so the chapters form a tree whose
 * depth is bounded only by the data.
 */
package com.rallemex.sharebooks.bean

import java.io.Serializable

/**
 * 电子书籍详情数据
 * */
class EpubBookInfoBean : CommonData() {


    var content: ContentBean? = null

    class ContentBean {

        var case_info: EaseInfoBean? = null
        var ebook_info: EbookInfoBean? = null
        var chapter_Info: List<ChapterInfoBean>? = null

        class EaseInfoBean {
            var case_guid: String? = null
        }

        //章节数据
        class ChapterInfoBean : Serializable {
            var chapter_id: String? = null
            var chapter_name: String? = null
            var chapter_src: String? = null
            var chapter_paly_order: String? = null
            var id: String? = null
            var level: Int = 0
            //子章节
            var children: List<ChapterInfoBean>? = null
        }
    }
}
