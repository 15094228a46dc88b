package com.rallemex.sharebooks.common

/**
 * 常量：接口返回码、提示文字、二维码分隔符、签名密钥
 */
object Constant {
    /** 接口返回码（CommonData.code） */
    const val SUCCESS = "200"
    const val CODE_201 = "201"
    const val NODATA = "203"
    const val CODE_203 = "203"
    const val CODE_204 = "204"
    const val CODE_205 = "205"

    const val YES = "YES"
    const val NO = "NO"

    /** Key appended to signed values before their MD5 is taken. */
    const val KEY = "sharebooks"
    /** Key placed between the e-book token and the user id in the download signature. */
    const val ebookkey = "sharebooksebook"

    /** Numbers that skip the SMS code step; none in this build. */
    val TEST_PHONE = listOf<String>()

    /** Chest QR codes: "...token=<token>&..." */
    const val SPLIT_TOKEN = "token="
    const val SPLIT_KEY = "&"
    /** E-book QR codes: "...ebook=<token>" */
    const val EBOOK = "ebook="
    /** Drifting-book QR codes: "...drift_code=<code>" */
    const val SPLIT_DRIFT = "drift_code="

    /** Set by the chest screen: true when the chest speaks the newer lock protocol. */
    var NEWWEBSOCKET = false

    /** 权限说明 */
    const val PERMISSION_CAMERA = "扫码需要相机权限，请到设置中开启"
    const val PERMISSION_PHOTO = "选择图片需要相机和存储权限，请到设置中开启"
    const val PERMISSION_ADDRESS = "获取位置需要定位权限，请到设置中开启"
    const val READ_WRITE_EXTERNAL = "下载和保存文件需要存储权限，请到设置中开启"

    /** 网络请求提示 */
    const val LOADING = "加载中..."
    const val CANCEL_REQUEST = "已取消请求"
    const val NODATA_EXCEPTION = "暂无数据"
    const val UN_KNOW_ERROR = "未知错误"
    const val SOCKET_TIMEOUT_EXCEPTION = "网络连接超时，请检查网络后重试"
    const val CONNECT_EXCEPTION = "网络连接失败，请检查网络后重试"
    const val SOCKET_EXCEPTION = "网络连接异常，请检查网络后重试"
    const val HTTP_EXCEPTION = "服务器异常，请稍后重试"
    const val JSON_PARSE_EXCEPTION = "数据解析出错"

    const val SOCKET_TIMEOUT_EXCEPTION_CODE = 1001
    const val CONNECT_EXCEPTION_CODE = 1002
    const val SOCKET_EXCEPTION_CODE = 1003
    const val HTTP_EXCEPTION_CODE = 1004
    const val JSON_PARSE_EXCEPTION_CODE = 1005
    const val UN_KNOW_ERROR_CODE = 1006
}
