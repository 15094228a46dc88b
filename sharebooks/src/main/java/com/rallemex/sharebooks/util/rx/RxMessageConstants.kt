package com.rallemex.sharebooks.util.rx

/**
 * Rx 消息常量字段
 */
object RxMessageConstants {
    /**
     * Every code here must stay distinct, because a message is told apart only by this number.
     */
    const val SELECT_CITY = 0x01//选择城市
    const val EXIT_LOGIN = 0x02//退出登录
    const val LOGIN_SUCCESS = 0x03//登陆成功
    const val EPUBDOWN = 0x04//电子书下载完成
    var EPUB_TEXT_SIZE_CHANGE = 0x05//电子书字体大小修改
    var EPUB_BACKGROUND_COLOR = 0x06//电子书背景切换
    const val OPEN_BOOK_ERROR = 0x07//开卡出错重新开卡
    const val OPEN_BOOK_SUCCESS = 0x08//开卡成功，
    const val ATTENTION_CHANGE = 0x09//关注修改
    const val BOOK_COMMENT_CHANGE = 0x0A//图书评论修改
    const val BOOK_COLL_CHANGE = 0x0B//图书收藏修改
    const val CHANGE_LIST_SHAPE = 0x0C//图书列表样式修改
    const val CHANE_MAKEBOOK = 0x0D//切换看书方式修改
    const val USER_INFO_CHANGE = 0x0E//读者信息修改
    const val SINE_CHANGE = 0x0F//签名修改
    const val EPUB_BOOK_COLL_CHANGE = 0x10//电子书收藏修改
    const val EPUB_BOOK_BACK_CHANGE = 0x11//电子书背景修改
    const val IDCARD_TYPE_CHANGE = 0x12//驾照状态修改
    const val EXCAHNGE_CHANGE = 0x13//换书资格获得
    const val PAYBOOKSSUCESSUPDATA = 0x14//购买成功
    const val WX_PAY_SUCCESS = 0x15//微信支付成功
    const val WX_PAY_FAILS = 0x16//微信支付失败
    const val FLOATING_CHANGE = 0x17
    const val BORROW_RETRUN_BOOK_UODATA = 0x18//归还借阅的图书更新数据
    const val MESSAGECHANGE = 0x19//消息更新
    const val LOGINVALIDATE = 0x1A//帐号登陆过期
    const val PAYNOTTAKE = 0x1B//应图书馆要求支付成功未领取
    const val LIBRARYBOOKSUCCESS = 0x1C//图书馆借书成功
    const val DRIFTSSUCESSUPDATA = 0x1D//漂流成功
    const val XIAOSHUBAOOUTBOOKOFEX = 0x1F//小书包借书成功
    const val XIAOSHUBAOOUTBOOKOFDF = 0x20//小书包借书失败
    /**
     * This value is declared after 0x1F and 0x20, out of numeric order. The highest code in use is
     * 0x20, so a new entry should start at 0x21.
     */
    const val PAYSUCCESS = 0x1E//换书费用支付成功
}
