/*
 * Declares the client side of a book-sharing and library backend as a Retrofit service. Each
 * suspend method maps to one relative endpoint path and sends its data in one of three ways: URL
 * query parameters on a GET, a form-encoded body on a POST with @Field, or multipart parts for
 * file upload and ID-card OCR. The response is converted into the declared bean. Most calls carry
 * the caller's user_guid. Cabinet flows pass case_guid or case_num_guid between related calls such
 * as lockCaseNumguid, userDirectOpen, cancelState and colseSuccess. The interface keeps no state
 * and enforces no call order, so sequencing and the identifiers threaded between calls belong to
 * the callers.
 */
package com.rallemex.usharegobook.network

import com.rallemex.usharegobook.domain.AboutUsBean
import com.rallemex.usharegobook.domain.AllCollectBookBean
import com.rallemex.usharegobook.domain.AppUpdateBean
import com.rallemex.usharegobook.domain.ApplyCardBean
import com.rallemex.usharegobook.domain.ApplyCardInfoNeedBean
import com.rallemex.usharegobook.domain.AttentionBean
import com.rallemex.usharegobook.domain.BookBuyDetailsBean
import com.rallemex.usharegobook.domain.BookOrderDetailsBean
import com.rallemex.usharegobook.domain.BookReviewBean
import com.rallemex.usharegobook.domain.BookTypeBean
import com.rallemex.usharegobook.domain.BorrowReturnRecordListBean
import com.rallemex.usharegobook.domain.BuyBookRecordDetailBean
import com.rallemex.usharegobook.domain.BuyBookRecordListBean
import com.rallemex.usharegobook.domain.CityBean
import com.rallemex.usharegobook.domain.CollectBookDetailBean
import com.rallemex.usharegobook.domain.CollectBookHallBean
import com.rallemex.usharegobook.domain.CollectBookTypeListBean
import com.rallemex.usharegobook.domain.CommonData
import com.rallemex.usharegobook.domain.CommonProblemBean
import com.rallemex.usharegobook.domain.DayTaskBean
import com.rallemex.usharegobook.domain.DeliveryBookBean
import com.rallemex.usharegobook.domain.DeliveryBookDetailsBean
import com.rallemex.usharegobook.domain.DriftQrCodeBean
import com.rallemex.usharegobook.domain.EpubBookCollectBean
import com.rallemex.usharegobook.domain.EpubBookInfoBean
import com.rallemex.usharegobook.domain.FileBean
import com.rallemex.usharegobook.domain.FocusOnBean
import com.rallemex.usharegobook.domain.FocusOnWithBookBean
import com.rallemex.usharegobook.domain.HomeBean
import com.rallemex.usharegobook.domain.HomeSearchBean
import com.rallemex.usharegobook.domain.HotCityBean
import com.rallemex.usharegobook.domain.JWTBean
import com.rallemex.usharegobook.domain.LibraryListBean
import com.rallemex.usharegobook.domain.LibraryStateCardBean
import com.rallemex.usharegobook.domain.LockCaseNumGuiBean
import com.rallemex.usharegobook.domain.LoginOrRegisterBean
import com.rallemex.usharegobook.domain.MapMarKerBean
import com.rallemex.usharegobook.domain.MessageDetailsBean
import com.rallemex.usharegobook.domain.MessageListBean
import com.rallemex.usharegobook.domain.MyBookReviewBean
import com.rallemex.usharegobook.domain.NewBookDetailsBean
import com.rallemex.usharegobook.domain.NewBookListBean
import com.rallemex.usharegobook.domain.OcrInfoBean
import com.rallemex.usharegobook.domain.PayNotTakeBean
import com.rallemex.usharegobook.domain.PointRecordBean
import com.rallemex.usharegobook.domain.ReadFeaturedDetailBean
import com.rallemex.usharegobook.domain.ReadFeaturedListBean
import com.rallemex.usharegobook.domain.ReaderCardListBean
import com.rallemex.usharegobook.domain.RealSceneBean
import com.rallemex.usharegobook.domain.RecommendBean
import com.rallemex.usharegobook.domain.RecordApplyCardBean
import com.rallemex.usharegobook.domain.RecordApplyCardDetails
import com.rallemex.usharegobook.domain.RecordApplyDeliveryBean
import com.rallemex.usharegobook.domain.RecordByDriftBean
import com.rallemex.usharegobook.domain.RegistrationGuideBean
import com.rallemex.usharegobook.domain.ReservationCenterBean
import com.rallemex.usharegobook.domain.ReturnBookDetailsBean
import com.rallemex.usharegobook.domain.ScanBookBean
import com.rallemex.usharegobook.domain.ScoreRoleBean
import com.rallemex.usharegobook.domain.ServerIpBean
import com.rallemex.usharegobook.domain.ShareTakeRecordDetails
import com.rallemex.usharegobook.domain.ShareTakeRecordListBean
import com.rallemex.usharegobook.domain.SignInfoBean
import com.rallemex.usharegobook.domain.SingleLoginBean
import com.rallemex.usharegobook.domain.SpendIntegralBean
import com.rallemex.usharegobook.domain.TerminalBookBean
import com.rallemex.usharegobook.domain.TerminalBookDetailsBean
import com.rallemex.usharegobook.domain.TerminalListBean
import com.rallemex.usharegobook.domain.TerminalOpenBeforeBean
import com.rallemex.usharegobook.domain.TerminalType
import com.rallemex.usharegobook.domain.UserCenterBean

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * 身份认证
     */
    @FormUrlEncoded
    @POST("port/login/authentication")
    suspend fun userBandCard(
        @Field("user_guid") userId: String,
        @Field("username") userName: String,
        @Field("card") card: String
    ): CommonData

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("port/login/cancelAccount")
    suspend fun deleteAccount(
        @Field("user_guid") userId: String,
        @Field("tel") tel: String,
        @Field("key") key: String
    ): CommonData

    /**
     * 验证码（注册）
     */
    @FormUrlEncoded
    @POST("port/login/send")
    suspend fun getVerifyCode(
        @Field("tel") tel: String,
        @Field("key") key: String,
        @Field("state") state: String
    ): CommonData

    /**
     * 登录或注册
     */
    @FormUrlEncoded
    @POST("port/login/login")
    suspend fun loginOrRegister(
        @Field("tel") tel: String,
        @Field("verify") verify: String,
        @Field("login_type") loginType: String,
        @Field("device_id") deviceId: String
    ): LoginOrRegisterBean

    /**
     * 修改绑定手机号
     */
    @FormUrlEncoded
    @POST("port/updateAccount/againVerify")
    suspend fun modifyPhoneNumber(
        @Field("user_guid") userId: String,
        @Field("tel") tel: String,
        @Field("verify") verify: String
    ): CommonData

    /**
     * 获取二维码
     */
    @GET("port/drift/getQr")
    suspend fun getDriftQrCode(@Query("id") id: String): DriftQrCodeBean

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("port/index")
    suspend fun getMapMarKer(
        @Field("city") city: String,
        @Field("county") county: String,
        @Field("lat") lat: String,
        @Field("lon") lon: String
    ): MapMarKerBean
    /**
     * Posts a paged search to port/indexsearch. It reuses the city, county, lat and lon form keys
     * of getMapMarKer just above and adds page, content, user_guid and case_guid. The Kotlin names
     * latitude and longitude still go out as lat and lon. Because the body is form-encoded,
     * Retrofit percent-encodes each value, so search text in any script can be passed unescaped.
     * page is sent as its decimal string, so page 2 becomes page=2. All parameters are non-null
     * Strings, so a filter the caller lacks must be passed as an empty string, which still sends
     * the key with no value.
     */
    @FormUrlEncoded
    @POST("port/indexsearch")
    suspend fun getHomeSearch(
        @Field("city") city: String,
        @Field("county") county: String,
        @Field("lat") latitude: String,
        @Field("lon") longitude: String,
        @Field("page") page: Int,
        @Field("content") content: String,
            @Field("user_guid") userId: String,
            @Field("case_guid") caseGuid: String
    ): HomeSearchBean

    /**
     * 阅读首页
     */
    @GET("port/readHome/index")
    suspend fun readHome(): HomeBean

    /**
     * 关于我们
     */
    @GET("port/index/aboutInfo")
    suspend fun getDeclaration(): AboutUsBean

    /**
     * 安卓app更新
     */
    @FormUrlEncoded
    @POST("port/versionNews/versionCheck")
    suspend fun appUpdate(@Field("type") type: String): AppUpdateBean

    /**
     * tab更新
     */
    @GET("port/index/getRecommend")
    suspend fun getRecommend(): RecommendBean

    /**
     * 扫码借书页—获取图书详情（需登录）--本地扫码不需要jwt token
     */
    @GET("port/bookCaseInfo/getBookDetail")
    suspend fun getTerminalBookDetails(
        @Query("book_guid") id: String,
        @Query("user_guid") userId: String,
        @Query("node") node :String
    ): TerminalBookDetailsBean

    /**
     * 按类型获取书柜图书列表
     */
    @GET("port/bookCaseInfo/getBookListByType")
    suspend fun getTerminalBookListByType(
        @Query("use_type_state") useTypeState: String,
        @Query("user_guid") userId: String,
        @Query("page") page: Int,
        @Query("case_guid") caseGuid: String,
        @Query("node") node: String,
        @Query("limit") limit: Int,
        @Query("content") content: String,
        @Query("keyword") keyword: Int = 0
    ): TerminalBookBean

    /**
     * 书包一键借阅
     */
    @FormUrlEncoded
    @POST("port/shareInfo/conBorrowSatchel")
    suspend fun takeBookByBag(
        @Field("case_num_guid") caseNumGuid: String,//书架场景标识
        @Field("user_guid") userId: String,//用户标识
        @Field("redeem_code") redeemCode: String//兑换码
    ): CommonData

    /**
     * 书架借阅获取JWT
     */
    @GET("port/jwtInfo/getToken")
    suspend fun getJWTToken(@Query("id") id: String): JWTBean

    /**
     * 押金无需支付借书信息填写
     */
    @FormUrlEncoded
    @POST("port/shareInfo/bookInfoShareSatchel")
    suspend fun bookInfoShareByBag(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("case_guid") caseGuid: String,/*场景标识*/
        @Field("book_name") bookName: String,/*图书名称*/
        @Field("author") bookAuthor: String,/*图书作者*/
        @Field("ISBN") isbn: String,/*图书isbn*/
        @Field("price") price: String,/*价格*/
        @Field("press") press: String,/*出版社*/
        @Field("pre_time") time: String,/*出版时间*/
        @Field("intro") intro: String,/*简介*/
        @Field("type_id") typeId: String,/*书籍类型*/
        @Field("img") imgCover: String,/*图书封面地址*/
        @Field("state") state: String /*state*/
    ): CommonData

    /**
     * 书包归还
     */
    @FormUrlEncoded
    @POST("port/driftInfo/conBorrowSatchel")
    suspend fun conBorrowByDriftByBag(
        @Field("case_num_guid") caseNumGuid: String,/*归还标识*/
        @Field("user_guid") userId: String/*用户guid*/
    ): CommonData

    /**
     * 书包还书信息填写
     */
    @FormUrlEncoded
    @POST("port/driftInfo/bookInfoShareSatchel")
    suspend fun floatingBookByBag(
        @Field("user_guid") userGuid: String,/*用户guid*/
        @Field("case_guid") caseGuid: String,/*场景标识*/
        @Field("drift_log_id") driftLogId: String,/*领取表标识*/
        @Field("book_name") bookName: String,/*图书名称*/
        @Field("author") author: String,/*图书作者*/
        @Field("ISBN") isbn: String,/*isbn*/
        @Field("price") price: String,/*价格*/
        @Field("press") press: String,/*出版社*/
        @Field("pre_time") preTime: String,/*出版时间*/
        @Field("intro") intro: String,/*简介*/
        @Field("type_id") typeId: String,/*类型标识*/
        @Field("img") img: String,/*封面地址*/
        @Field("ban_code") banCode: String/*图书编码*/
    ): CommonData

    /**
     * 获取用户信息
     */
    @GET("port/perCenter/upperPart")
    suspend fun getUserInfo(@Query("user_guid") userId: String): UserCenterBean

    /**
     * 书包扫码借阅
     */
    @GET("port/bookDistribution/getCaseList")
    suspend fun getTerminalList(
        @Query("lib_id") libId: String, /*图书馆id*/
        @Query("content") content: String, /*搜索内容*/
        @Query("lon") longitude: String, /*经度*/
        @Query("lat") latitude: String, /*纬度*/
        @Query("page") page: Int, /*页码*/
    ): TerminalListBean

    /**
     * 书包id查书
     */
    @GET("index/bookClusterApi/getBookinfo")
    suspend fun getBookDetailsByIsbn(
        @Query("isbn") isbn: String,
        @Query("key") key: String
    ): ScanBookBean

    /**
     * 获取地址
     */
    @GET("port/text/getServerIp")
    suspend fun getServerIp(
        @Query("screen_version") screenVersion: String/*版本号*/
    ): ServerIpBean

    /**
     *
     * 书包信息提交
     * */
    @FormUrlEncoded
    @POST("port/driftInfo/bookInfoShare")
    suspend fun floatingBook(
        @Field("user_guid") useId: String,/** 用户标识 */
        @Field("case_guid") caseGuid: String,/** 场景标识 */
        @Field("drift_log_id") id: String,/** 流水id */
        @Field("book_name") bookName: String,/** 图书名称 */
        @Field("author") author: String,/** 图书作者 */
        @Field("ISBN") isbn: String,/** isbn 号 */
        @Field("price") price: String,/** 图书价格 */
        @Field("press") press: String,/** 图书出版社 */
        @Field("pre_time") preTime: String,/** 图书出版时间 */
        @Field("intro") intro: String,/** 图书简介 */
        @Field("type_id") typeId: String,/** 图书类型 */
        @Field("img") img: String,/** 封面地址 */
        @Field("ban_code") carCode: String/** 条形码 */
    ): TerminalOpenBeforeBean

    /**
     * 图书历史借阅
     */
    @GET("port/libBorrow/borrowLibList")
    suspend fun borrowLibList(
        @Query("user_guid") userId: String,/*用户id*/
        @Query("node") node: String,/*节点*/
        @Query("page") page: Int,/*页码*/
    ): BorrowReturnRecordListBean

    /**
     * 图书馆介绍
     */
    @GET("online/getlib/getLibInfo")
    suspend fun getLibInfo(
        @Query("lib_id") libId: String, /*图书馆标识*/
        @Query("node") node: String, /*节点*/
        @Query("type") type: Int, /*type 0：数据从系统数据表读取 1 数据从数彩系统读取*/
    ): ApplyCardInfoNeedBean

    /**
     *获取所有图书馆名字列表
     */
    @GET("port/bookDistribution/getLibList")
    suspend fun getDeliveryLibraryList(): LibraryListBean

    /**
     * Reads the library name list under the facecard/ prefix and decodes it into the same
     * LibraryListBean type as getDeliveryLibraryList, which takes no arguments and uses a
     * different path. Both methods are parsed identically, but they are served by different
     * endpoints. type is an Int sent as decimal text. lon and lat are Strings, so the caller
     * decides the coordinate format and precision, and Retrofit forwards them unchanged apart from
     * URL encoding. For example, lon "120.15" with type 1 produces type=1&lon=120.15 in the query
     * string.
     */
    @GET("facecard/getlib/getLibName")
    suspend fun getLibraryList(
        @Query("type") type: Int,
        @Query("lon") lon: String,
        @Query("lat") lat: String,
    ): LibraryListBean

    /**
     * Reads the registration guide for one library, keyed only by the lib_id query parameter. No
     * user_guid is sent, so nothing in this request ties the result to a particular user. The same
     * lib_id key is used by getLibInfo, bandIdCard, checkReaderCard, applyCard and
     * applyDistribution, so one library identifier threads through all of these calls. An empty
     * lib_id still produces lib_id= with no value rather than omitting the key, because Retrofit
     * only drops query parameters whose value is null, and this parameter cannot be null.
     */
    @GET("facecard/getlib/getRegistrationGuide")
    suspend fun getRegistrationGuide(
        @Query("lib_id") libraryId: String, /*图书馆标识*/
    ): RegistrationGuideBean

    /**
     * 绑定图书馆
     */
    @FormUrlEncoded
    @POST("port/libBorrow/bingLibCard")
    suspend fun bandIdCard(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("lib_id") libId: String,/*图书馆标识*/
        @Field("reader_id") card: String,/*证件号*/
        @Field("password") password: String,/*密码*/
        @Field("type") type: String,/*type 0 hz类型 1 xz类型*/
    ): CommonData

    /**
     * 绑定图书馆列表
     */
    @GET("port/libBorrow/bindReaderList")
    suspend fun bindReaderList(
        @Query("user_guid") userId: String
    ): ReaderCardListBean

    /**
     * 删除绑定图书馆
     */
    @FormUrlEncoded
    @POST("port/libBorrow/readerIdDel")
    suspend fun readerIdDel(
        @Field("user_guid") userId: String,/*用户标识*/
        @Field("id") id: String /*绑定id*/
    ): CommonData


    /**
     * 绑定图书证检测
     */
    @FormUrlEncoded
    @POST("port/libBorrow/checkPwd")
    suspend fun checkReaderCard(
        @Field("lib_id") libId: String,/*图书馆标识*/
        @Field("user_guid") userId: String,/*用户id*/
    ): CommonData

    /**
     * 图书馆借阅--- 借阅 状态检测
     */
    @FormUrlEncoded
    @POST("port/libBorrow/checkPwd")
    suspend fun checkPwd(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("lib_id") libId: String /*图书馆标识*/
    ): CommonData

    /**
     * 图书馆借阅--- 借阅 扫码查询书籍信息
     */
    @FormUrlEncoded
    @POST("port/libBorrow/getLibBookInfo")
    suspend fun getLibBookInfo(
        @Field("user_guid") userId: String,   /*用户id*/
        @Field("ban_code") banCode: String, /*图书bgd编码*/
        @Field("case_guid") caseGuid: String  /*场景标识*/
    ): ReturnBookDetailsBean

    /**
     * 图书馆借书
     */
    @FormUrlEncoded
    @POST("port/libborrow/conBorrow")
    suspend fun conBorrowByborrow(
        @Field("case_num_guid") caseNumGuid: String,/*借阅标识*/
        @Field("user_guid") userId: String,    /*用户id*/
        @Field("redeem_code") redeemCode: String /*兑换码*/
    ): TerminalOpenBeforeBean

    /**
     * 图书馆还书
     */
    @FormUrlEncoded
    @POST("port/libBorrow/returnLibBook")
    suspend fun returnLibBook(
        @Field("user_guid") userId: String,   /*用户id*/
        @Field("case_guid") caseId: String,            /*场景标识*/
        @Field("book_name") bookName: String,          /*图书名称*/
        @Field("author") author: String,               /*图书作者*/
        @Field("ISBN") isbn: String,                   /*isbn*/
        @Field("price") price: String,                 /*价格*/
        @Field("press") press: String,                 /*出版社*/
        @Field("pre_time") preTime: String,            /*出版时间*/
        @Field("intro") intro: String,                 /*简介*/
        @Field("type_id") typeId: String,              /*书籍类型*/
        @Field("ban_code") banCode: String,            /*bgd条码*/
        @Field("lib_id") libId: String,                /*图书馆标识*/
        @Field("book_num") bookNum: String             /*图书编号*/
    ): TerminalOpenBeforeBean


    /**
     * 单机版图书馆续借
     */
    @FormUrlEncoded
    @POST("port/libBorrow/renewBook")
    suspend fun renewBook(
        @Field("user_guid") userId: String,  /*用户id*/
        @Field("ban_code") banCode: String,    /*图书标识码*/
        @Field("reader_id") carderId: String,         /*绑定图书证id（证件对应id）*/
        @Field("lib_id") libId: String              /*图书馆标识*/
    ): CommonData

    /**
     * 获取图书地图
     */
    @GET("port/bookCaseInfo/getCaseNavigation")
    suspend fun getRealScene(@Query("case_guid") caseGuid: String): RealSceneBean

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("port/libCenter/bookCommentLike")
    suspend fun bookCommentLike(
        @Field("user_guid") userId: String, /*用户id*/
        @Field("com_guid") comGuid: String/*图书标识码Comment_guid*/
    ): CommonData

    /**
     * 账号申诉
     */
    @FormUrlEncoded
    @POST("port/personalSettings/appeal")
    suspend fun accountAppeal(
        @Field("user_guid") userId: String, /*用户id*/
        @Field("contact") contact: String,/*手机号*/
        @Field("content") content: String/*内容*/
    ): CommonData

    /**
     * 更新推荐
     */
    @GET("port/readFine/chooseList")
    suspend fun getChooseList(
        @Query("user_guid") userId: String,
        @Query("page") page: Int,
        @Query("keywords") keywords: String,
    ): ReadFeaturedListBean

    /**
     * 精选推荐详情
     */
    @GET("port/readFine/chooseDetail")
    suspend fun getChooseDetail(
        @Query("news_guid") newsGuid: String /*精选文章id*/
    ): ReadFeaturedDetailBean

    /**
     * 获取图书分类
     */
    @GET("port/bookCaseInfo/getTypeList")
    suspend fun getBookType(): BookTypeBean

    /**
     * 贡献分
     */
    @GET("port/perAtt/dayTask")
    suspend fun dayTask(@Query("user_guid") userId: String): DayTaskBean

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("port/perAtt/userSign")
    suspend fun userSign(@Field("user_guid") userId: String): CommonData

    /**
     * 签到信息
     */
    @GET("port/perAtt/userSignList")
    suspend fun userSignList(@Query("user_guid") userId: String): SignInfoBean

    /**
     * 分享得积分
     */
    @FormUrlEncoded
    @POST("port/share/shareSoreAdd")
    suspend fun shareSoreAdd(
        @Field("user_guid") userId: String,
        @Field("other_guid") otherGUid: String,/*二维码表中标识，值为本人*/
        @Field("type") type: String/*类型为2*/
    ): CommonData

    /**
     * 获取成长值记录列表
     */
    @GET("port/perAtt/scoreRecordList")
    suspend fun scoreRecordList(
        @Query("user_guid") userId: String,
        @Query("page") page: Int
    ): PointRecordBean

    /**
     * 获取借阅所需积分
     */
    @GET("port/shareinfo/getIntegral")
    suspend fun spendIntegral(
        @Query("type") type: Int,
        @Query("user_guid") userGuid: String,
        @Query("case_guid") caseGuid: String
    ): SpendIntegralBean

    /**
     * 获取收藏夹书籍
     */
    @GET("port/perStu/studyBookList")
    suspend fun getCollectTypeBook(
        @Query("user_guid") userId: String,
        @Query("type_id") typeId: String,
        @Query("content") content: String,
        @Query("page") page: Int
    ): CollectBookTypeListBean

    /**
     * 搜索栏文件上传
     */
    @POST("port/uploadsImg/commonUploadImgs")
    @Multipart
    suspend fun sendFile(@Part() bodyByFile: Array<MultipartBody.Part>): FileBean

    @POST("port/uploadsImg/commonUploadImgs")
    @Multipart
    suspend fun sendFile(@Part bodyByFile: MultipartBody.Part): FileBean

    /**
     * 证件图片识别
     */
    @Multipart
    @POST("online/idCardUploadsOcr/ocrIdCardImg")
    suspend fun ocrPicture(
        @Query("platform") platform: String,
        @Part bodyByFile: Array<MultipartBody.Part>
    ): OcrInfoBean

    /**
     * 加入一图书(收藏书籍)
     */
    @FormUrlEncoded
    @POST("port/libCenter/studyInBookInfo")
    suspend fun addCollectBook(
        @Field("user_guid") userId: String,
        @Field("book_name") bookName: String,
        @Field("author") author: String,
        @Field("ISBN") isbn: String,
        @Field("price") price: String,
        @Field("press") press: String,
        @Field("pre_time") preTime: String,
        @Field("intro") intro: String,
        @Field("type_id") typeId: String,
        @Field("img") img: String,
    ): CommonData

    /**
     * 收藏书籍列表
     */
    @GET("port/libCenter/index")
    suspend fun getCollectBookHall(
        @Query("user_guid") userId: String,
        @Query("page") page: Int,
        @Query("content") content: String,
    ): CollectBookHallBean

    /**
     * 图书租借详情
     */
    @FormUrlEncoded
    @POST("port/drift/bookExtends")
    suspend fun bookExtends(
        @Field("qr_code") qrCode: String,
        @Field("user_guid") useId: String,
    ): CommonData

    /**
     * 登录页面获取版本时候更新码
     */
    @GET("port/index/checkinfo")
    suspend fun singleLogin(
        @Query("user_guid") userId: String,
        @Query("device_id") deviceId: String,
        @Query("type") type: String,
    ): SingleLoginBean


    /**
     * 移除收藏书籍
     */
    @FormUrlEncoded
    @POST("port/perStu/stuBookDels")
    suspend fun deleteCollectBook(
        @Field("user_guid") userId: String,
        @Field("type_ids") typeIds: String,
        @Field("book_guids") bookIds: String,
    ): CommonData

    @FormUrlEncoded
    @POST("port/libCenter/clearBookCommentLike")
    suspend fun clearBookCommentLike(
        @Field("user_guid") userId: String,
        @Field("com_guid") com_guid: String
    ): CommonData

    /**
     * 全部收藏
     */
    @GET("port/perStu/stuBooks")
    suspend fun getAllCollectBook(
        @Query("page") page: Int,
        @Query("user_guid") userId: String
    ): AllCollectBookBean

    /**
     * 获取收藏的详情
     */
    @GET("port/libcenter/bookdetail")
    suspend fun getCollectBookDetail(
        @Query("user_guid") userId: String,
        @Query("book_guid") bookId: String
    ): CollectBookDetailBean

    /**
     * 新书列表推荐
     */
    @GET("port/newBook/bookList")
    suspend fun newBookList(
        @Query("user_guid") userId: String,
        @Query("page") page: Int
    ): NewBookListBean

    /**
     * 新书详情接口
     */
    @GET("port/newBook/bookDetail")
    suspend fun getNewBookDetails(
        @Query("book_guid") bookId: String
    ): NewBookDetailsBean

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("port/libCenter/bookCollect")
    suspend fun bookCollect(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("book_guid") bookId: String /*图书标识码*/
    ): CommonData


    /**
     * 清除收藏
     */
    @FormUrlEncoded
    @POST("port/libCenter/clearCollect")
    suspend fun clearCollect(
        @Field("user_guid") userId: String,
        @Field("book_guid") bookId: String /*bbs书籍id*/
    ): CommonData


    /**
     *获取个人信息
     * */
    @GET("port/perCenter/perDataDetail")
    suspend fun getUserDetails(
        @Query("user_guid") userId: String
    ): UserCenterBean

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("port/perCenter/perDataEdit")
    suspend fun editInformation(
        @Field("user_guid") userId: String, /*用户id*/
        @Field("head_img") headImg: String,/*用户头像*/
        @Field("nickname") nickname: String,/*昵称*/
        @Field("province") province: String,/*省*/
        @Field("city") city: String,/*市*/
        @Field("manifesto") manifesto: String,/*用户宣言*/
        @Field("hobby") hobby: String,/*兴趣爱好*/
    ): CommonData

    /**
     * 贡献榜角色
     */
    @GET("port/perAtt/scoreRole")
    suspend fun scoreRole(): ScoreRoleBean

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("port/libCenter/attention")
    suspend fun attention(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("other_user_guid") otherUserId: String,
    ): AttentionBean

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("port/libCenter/cancelAtten")
    suspend fun cancelAtten(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("other_user_guid") otherUserId: String,
    ): CommonData

    /**
     * 全部关注
     */
    @GET("port/libCenter/myAtten")
    suspend fun myAttenWithBook(
        @Query("user_guid") useId: String, /*用户id*/
        @Query("page") page: Int,/*页数*/
    ): FocusOnWithBookBean

    /**
     *关注
     */
    @GET("port/perStu/attentionMy")
    suspend fun getAttentionMy(
        @Query("user_guid") userId: String,/*用户id*/
        @Query("page") page: Int,/*页数*/
    ): FocusOnBean

    /**
     * Takes the same parameters and returns the same FocusOnBean as getAttentionMy, but reads
     * port/perStu/myAttention instead of port/perStu/attentionMy. The two lists differ only by
     * path, so a screen can switch between them by calling the other method while keeping the same
     * parsing and display code. page is an Int sent as decimal text in the query string. Neither
     * method sends a page size, so the server decides how many entries one page holds.
     */
    @GET("port/perStu/myAttention")
    suspend fun getMyttention(
        @Query("user_guid") userId: String,/*用户id*/
        @Query("page") page: Int,/*页数*/
    ): FocusOnBean

    /**
     * Paged list from port/likeyou/likeList, decoded into MyBookReviewBean, the same type
     * getMyComlist returns. Both responses therefore go through the same conversion and can be
     * handled by the same consuming code. The Kotlin name useId still sends the user_guid key, and
     * page goes out as decimal text. No page size or sort key is sent, so ordering and page length
     * come from the server.
     */
    @GET("port/likeyou/likeList")
    suspend fun getlikeList(
        @Query("user_guid") useId: String,/*用户id*/
        @Query("page") page: Int,/*页数*/
    ): MyBookReviewBean

    /**
     *获取消息
     */
    @GET("port/perSys/myComList")
    suspend fun getMyComlist(
        @Query("user_guid") useId: String,/*用户id*/
        @Query("page") page: Int,/*页数*/
    ): MyBookReviewBean

    /**
     * Reads one message by id alone, sent as the id query parameter. Unlike getMessageList, it
     * carries no user_guid, so the id is the only key the server receives for this lookup.
     * deleteMessage below posts the same single id key as a form field instead of a query
     * parameter. The result is decoded into MessageDetailsBean rather than the generic CommonData.
     */
    @GET("port/perSys/msgdetail")
    suspend fun getMessageDetails(@Query("id") id: String): MessageDetailsBean

    /**
     * Paged message list for one user. user_guid and page go into the query string, with page sent
     * as its decimal string, so page 3 becomes page=3. msgAllRead below marks messages read with
     * the same user_guid key, but posts it as a form field, and returns only CommonData.
     */
    @GET("port/perSys/msgList")
    suspend fun getMessageList(
        @Query("user_guid") useId: String,/*用户id*/
        @Query("page") page: Int,/*页数*/
    ): MessageListBean

    /**
     * Deletes by the id form field only, without user_guid, matching getMessageDetails, which
     * reads by the same single key. The reply is the generic CommonData rather than a message
     * bean, so the caller has no updated list and must reload getMessageList itself if it needs
     * one.
     */
    @FormUrlEncoded
    @POST("port/perSys/msgDel")
    suspend fun deleteMessage(@Field("id") id: String): CommonData

    /**
     * 消息全部已读
     */
    @FormUrlEncoded
    @POST("port/perSys/msgAllRead")
    suspend fun msgAllRead(@Field("user_guid") useId: String): CommonData

    /**
     * 我的借阅记录列表
     */
    @GET("port/perColl/shareBorrowList")
    suspend fun shareBorrowList(
        @Query("user_guid") userId: String,
        @Query("page") page: Int,
        @Query("type") type: String
    ): ShareTakeRecordListBean

    /**
     * 删除借阅记录
     */
    @FormUrlEncoded
    @POST("port/perColl/shareBorrowDel")
    suspend fun shareBorrowDel(
        @Field("id") id: String,
        @Field("user_guid") userId: String,
        @Field("type") type: String
    ): CommonData

    /**
     * 我的借阅记录列表
     */
    @GET("port/bookDistribution/myApplyList")
    suspend fun deliveryBookApplyList(
        @Query("user_guid") userId: String,
        @Query("page") page: Int,
        @Query("node") node: String,
    ): RecordApplyDeliveryBean

    /**
     * 图书借阅详情
     */
    @GET("port/perColl/shareBorrowDetail")
    suspend fun shareBorrowDetail(
        @Query("id") id: String,
        @Query("type") type: String
    ): ShareTakeRecordDetails

    /**
     * 图书借阅申请状态
     */
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/ascertainData")
    suspend fun ascertainData(
        @Field("cab_code") cabCode: String,/*借阅标识*/
        @Field("board_id") boardId: String,/*绑控标识*/
        @Field("case_num") caseNum: String,    /*场景标识*/
        @Field("type") type: String,    /*  type借阅1归还2不填默认借阅*/
        @Field("user_guid") userGuid: String,    /*用户id*/
        @Field("case_num_guid") caseNumGuid: String,    /* 密钥 */
        @Field("because") because: String,
        @Field("state") state: String
    ): CommonData

    /**
     * 新申领读者证前信息获取
     */
    @FormUrlEncoded
    @POST("online/onlineRegistration/registration")
    suspend fun applyCard(
        @Field("user_guid") userGuid: String,/*用户id*/
        @Field("id_card") idCard: String,/*证件号*/
        @Field("username") username: String,
        @Field("card_type") cardType: String,
        @Field("tel") tel: String,
        @Field("lib_id") libId: String,
        @Field("certificate_type") certificateType: String,
        @Field("card_front") cardFront: String,
        @Field("card_reverse") cardReverse: String,
        @Field("province") province: String,                    //地址 province
        @Field("city") city: String,                            //地址 city
        @Field("district") district: String,                    //地址 district
        @Field("address") address: String,                      //详细地址
        @Field("zip") zip: String,                              //邮政编码
        @Field("phone") phone: String,                          //联系电话（固定电话）
        @Field("email") email: String,                          //邮箱
        @Field("culture_id") cultureId: String,                 //文化程度学历
        @Field("position_id") positionId: String,               //文化程度职称
        @Field("workunit") workunit: String,                    //学校名称
        @Field("remark") remark: String,                        //备注
        @Field("verify") verify: String,                        /*验证*/
        @Field("is_use_authen_info") isUseAuthenInfo: Int,      /*是否使用以前实名信息*/
    ): ApplyCardBean

    /*图书借阅历史详情（读者证订单记录）*/
    @GET("online/onlineRegistration/historyList")
    suspend fun certificateHistory(
        @Query("user_guid") useId: String, /*用户id*/
        @Query("page") page: Int,/*页数*/
    ): RecordApplyCardBean

    /**
     * Detail lookup paired with certificateHistory above. That method pages through
     * online/onlineRegistration/historyList by user_guid, while this one reads
     * online/onlineRegistration/info by a single id query parameter and decodes
     * RecordApplyCardDetails. Both use the online/ prefix shared with applyCard and getLibInfo,
     * which resolves against the same base URL as the port/ endpoints. The trailing comma after
     * the only parameter is accepted Kotlin syntax and has no effect on the request.
     */
    @GET("online/onlineRegistration/info")
    suspend fun certificateHistoryOfDetails(
        @Query("id") id: String,
    ): RecordApplyCardDetails

    /*分享标识借阅书籍*/
    @FormUrlEncoded
    @POST("port/shareInfo/conBorrow")
    suspend fun takeBook(
        @Field("case_num_guid") caseNumGuid: String,
        @Field("user_guid") userId: String,
        @Field("redeem_code") redeemCode: String
    ): TerminalOpenBeforeBean

    /*归还书籍*/
    @FormUrlEncoded
    @POST("port/driftInfo/conBorrow")
    suspend fun conBorrowByDrift(
        @Field("case_num_guid") caseNumGuid: String,/*归还标识*/
        @Field("user_guid") userId: String/*用户guid*/
    ): TerminalOpenBeforeBean

    @FormUrlEncoded
    @POST("port/shareInfo/bookInfoShare")
    suspend fun bookInfoShare(
        @Field("user_guid") userId: String,/*用户id*/
        @Field("case_guid") caseGuid: String,/*场景标识*/
        @Field("book_name") bookName: String,/*图书名称*/
        @Field("author") bookAuthor: String,/*图书作者*/
        @Field("ISBN") isbn: String,/*图书isbn*/
        @Field("price") price: String,/*价格*/
        @Field("press") press: String,/*出版社*/
        @Field("pre_time") time: String,/*出版时间*/
        @Field("intro") intro: String,/*简介*/
        @Field("type_id") typeId: String,/*书籍类型*/
        @Field("img") imgCover: String,/*图书封面地址*/
        @Field("state") state: String
    ): TerminalOpenBeforeBean

    //归还获取图书信息*/
    @GET("port/driftInfo/getDriftBookInfoByBorrowInfo")
    suspend fun getDriftBookInfoByBorrowInfo(
        @Query("user_guid") userId: String, /*用户id*/
        @Query("ban_code") banCode: String, /*图书标识码*/
        @Query("case_guid") caseGuid: String, /*场景标识*/
    ): ScanBookBean


    /**
     * Posts a reply to a book comment: user_guid, book_guid, com_guid and the comment text go in a
     * form body, and the result is the generic CommonData. bookCommentReplyList below queries the
     * same book_guid and com_guid keys and adds order and page. The comment is percent-encoded as
     * form data, so line breaks and non-ASCII characters are carried as encoded bytes and restored
     * by the standard form decoding on the receiving side.
     */
    @FormUrlEncoded
    @POST("port/libCenter/bookCommentReply")
    suspend fun bookCommentReply(
        @Field("user_guid") userGuid: String, /*用户id*/
        @Field("book_guid") bookGuid: String, /*图书id*/
        @Field("com_guid") comGuid: String, /*图书id*/
        @Field("comment") comment: String, /*回复内容*/
    ): CommonData

    /**
     * 书评回复列表
     */
    @GET("port/libCenter/bookCommentReplyListV2")
    suspend fun bookCommentReplyList(
        @Query("user_guid") userGuid: String, /*用户id*/
        @Query("book_guid") bookGuid: String, /*图书id*/
        @Query("com_guid") comId: String, /*书评id*/
        @Query("order") order: String, /*排序*/
        @Query("page") page: Int, /*页码*/
    ): BookReviewBean

    //归还申请延时**/
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/cancelState")
    suspend fun cancelState(
        @Field("case_num_guid") caseNumGuid: String, /*按钮标识*/
    ): CommonData

    /*完全归还**/
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/colseSuccess")
    suspend fun colseSuccess(
        @Field("case_num_guid") caseNumGuid: String, /*按钮标识*/
    ): CommonData


    //用户点击直接关门**/
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/userDirectOpen")
    suspend fun userDirectOpen(
        @Field("user_guid") userId: String, /*用户id*/
        @Field("cab_code") cabCode: String, /*绑柜code */
        @Field("board_id") boardId: String, /*绑定控制设备*/
        @Field("case_num") caseNum: String,
        @Field("case_num_guid") caseNumGuid: String,/*按钮标识*/
    ): CommonData

    //锁定按钮标识**/
    @GET("port/affirmBorrowShare/lockCaseNumguid")
    suspend fun lockCaseNumguid(
        @Query("case_num_guid") caseNumGuid: String, /*密钥*/
    ): LockCaseNumGuiBean


    /**
     * 图书分发申请接口
     */
    @FormUrlEncoded
    @POST("port/bookDistribution/applyDistribution")
    suspend fun applyDistribution(
        @Field("lib_id") libId: String,
        @Field("user_guid") userId: String,/*用户id*/
        @Field("case_guid") caseId: String,/*场景标识*/
        @Field("content") content: String/*申请信息*/
    ): CommonData

    /*放弃申请接口**/
    @FormUrlEncoded
    @POST("port/bookDistribution/cancelApply")
    suspend fun cancelapply(
        @Field("user_guid") userId: String,
        @Field("apply_guid") apply_guid: String,/*申请记录id*/
    ): CommonData


    /**
     * 柜子故障上报
     */
    @FormUrlEncoded
    @POST("port/shareInfo/bookCaseFeedback")
    suspend fun bookCaseFeedback(
        @Field("user_guid") userId: String, /*用户id*/
        @Field("content") content: String, /*反馈内容*/
        @Field("img") urls: String,/*图片*/
        @Field("location") location: String, /*地址*/
        @Field("case_num_guid") caseNumGuid: String, /*case_num_guid*/
    ): CommonData


    /*搜索图书获取数据*/
    @GET("port/bookDistribution/searchBookInfo")
    suspend fun librarySearchBookInfo(
        @Query("lib_id") libId: String, /*图书馆id*/
        @Query("content") content: String, /*搜索内容*/
        @Query("page") page: Int, /*页码*/
    ): DeliveryBookBean


    /**
     *搜索图书详情
     */
    @GET("port/bookDistribution/searchBookDetail")
    suspend fun searchBookDetail(
        @Query("lib_id") libId: String,
        @Query("metatable") metatable: String,
        @Query("metaid") metaid: String
    ): DeliveryBookDetailsBean


    /**
     * Fetches the TerminalType for one case_guid with a GET. It sends the caller's token,
     * user_guid and lon/lat position as query parameters, so all five values become part of the
     * request URL. Each is a non-null String, so a position the caller does not have must still be
     * passed, for example as an empty string, which sends lon= and lat= with no value. The same
     * case_guid key appears in getRealScene, getPayNotTake and getTerminalBookListByType.
     */
    @GET("port/bookCaseInfo/getBookCaseType")
    suspend fun getTerminalType(
        @Query("case_guid") caseGuid: String,
        @Query("token") token: String,
        @Query("user_guid") userId: String,
        @Query("lon") lon: String,
        @Query("lat") lat: String
    ): TerminalType

    /**
     * 预约图书
     */
    @FormUrlEncoded
    @POST("port/bookCaseInfo/makebook")
    suspend fun makeBook(
        @Field("user_guid") useId: String,
        @Field("book_guid") bookGuid: String,
        @Field("make_guid") makeGuid: String,
        @Field("type") type: String
    ): LibraryStateCardBean

    /**
     * 预约列表
     */
    @FormUrlEncoded
    @POST("port/bookcase/makeList")
    suspend fun makeList(
        @Field("user_guid") useId: String,
        @Field("page") page: Int,
        @Field("state") state: Int
    ): ReservationCenterBean

    /*抖币支付**/
    @FormUrlEncoded
    @POST("port/payInfo/getOpenCaseInfo")
    suspend fun getOpenCaseInfo(
        @Field("order_id") orderId: String,
        @Field("trade_no") tradeNo: String,/*流水号*/
        @Field("type") type: String,/*1借阅  ||2 归还*/
    ): TerminalOpenBeforeBean


    /**
     * 报修接口
     */
    @FormUrlEncoded
    @POST("port/index/problemReport")
    suspend fun feedBackTerminal(
        @Field("user_guid") userId: String,
        @Field("content") content: String,
        @Field("img") img: String,
        @Field("location") address: String,
        @Field("serial_number") serialNumber: String
    ): CommonData

    /*附近终端**/
    @GET("port/personalSettings/getCaseList")
    suspend fun getTerminalListForFeedBack(
        @Query("lat") latitude: String, /*维度*/
        @Query("lon") longitude: String /*经度*/
    ): TerminalListBean


    /**
     * 反馈接口
     */
    @FormUrlEncoded
    @POST("port/perSet/feedBack")
    suspend fun feedBackIdea(
        @Field("user_guid") userId: String,
        @Field("content") content: String,
        @Field("img") img: String
    ): CommonData

    /**
     *获取所有支付方式
     * */
    @GET("port/payInfo/payTypeData")
    suspend fun payTypeData(
        @Query("book_guid") bookId: String
    ): BookBuyDetailsBean

    /**
     * 获取图书支付订单
     */
    @FormUrlEncoded
    @POST("port/payInfo/getOrder")
    suspend fun getOrder(
        @Field("book_guid") bookId: String,
        @Field("user_guid") userId: String,
        @Field("type") type: String,
        @Field("redeem_code") redeem_code: String,
    ): BookOrderDetailsBean

    /**
     * 获取已支付未借阅列表
     */
    @GET("port/index/getPayNotTake")
    suspend fun getPayNotTake(
        @Query("user_guid") userId: String,
        @Query("case_guid") caseId: String
    ): PayNotTakeBean

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("online/onlineRegistrationPayInfo/cancelOrder")
    suspend fun cancelOrder(
        @Field("order_id") orderId: String
    ): CommonData

    /**
     * 获取购书支付净值
     */
    @GET("port/perColl/orderRecordList")
    suspend fun orderRecordList(
        @Query("user_guid") userId: String,
        @Query("page") page: Int
    ): BuyBookRecordListBean

    /**
     * 获取购书支付记录细节
     */
    @GET("port/perColl/orderRecordDetail")
    suspend fun orderRecordDetail(
        @Query("guid") guid: String
    ): BuyBookRecordDetailBean

    /**
     * 获取购书记录反馈
     */
    @FormUrlEncoded
    @POST("port/perColl/orderRecordFeedback")
    suspend fun orderRecordFeedback(
        @Field("user_guid") userId: String,
        @Field("order_id") orderId: String,
        @Field("content") content: String
    ): CommonData

    /**
     * Parameterless GET of the common-problem list. No user_guid, page or filter is sent, so every
     * caller requests the same URL and receives a single CommonProblemBean with no paging.
     */
    @GET("port/perSet/problemList")
    suspend fun problemList(): CommonProblemBean

    /**
     * 游客手册领取信息
     */
    @GET("port/touristHandbook/getTouristHandbookCommand")
    suspend fun getTouristHandbookCommand(
        @Query("case_guid") caseGuid: String,
        @Query("user_guid") userId: String,
        @Query("case_num_guid") caseNumGuid: String
    ): TerminalBookDetailsBean

    /**
     * 保存游客手册领取记录
     */
    @FormUrlEncoded
    @POST("port/touristHandbook/saveGetRecord")
    suspend fun saveGetRecord(
        @Field("case_guid") caseGuid: String,
        @Field("case_num_guid") caseNumGuid: String,
        @Field("user_guid") userId: String
    ): CommonData

    /**
     * epub-tokenaudio-电子书
     */
    @FormUrlEncoded
    @POST("port/ebook/downLoadEbook")
    suspend fun getEpubBookInfoByToken(
        @Field("token") token: String,
        @Field("sign") sign: String,
        @Field("user_guid") userId: String
    ): EpubBookInfoBean

    /**
     * epub-电子书
     */
    @GET("port/ebook/getEbookDetail")
    suspend fun getEpubBookInfoBYid(
        @Query("ebook_guid") token: String,
        @Query("user_guid") userId: String
    ): EpubBookInfoBean

    /**
     * epub-id-电子列表
     */
    @GET("port/ebook/collectList")
    suspend fun collectList(@Query("user_guid") token: String, @Query("page") page: Int): EpubBookCollectBean

    /**
     * epub-收藏
     */
    @FormUrlEncoded
    @POST("port/ebook/ebookCollect")
    suspend fun ebookCollect(
        @Field("ebook_guid") token: String,
        @Field("user_guid") userId: String,
        @Field("type") type: String,
        @Field("case_guid") caseGuid: String,
    ): CommonData

    /**
     * 获取城市
     */
    @GET("port/text/getCityAll")
    suspend fun getCityAll(@Query("city_id") cityId: String = ""): CityBean

    /**
     * 查看我的drift借出书籍
     */
    @GET("port/drift/bookList")
    suspend fun getMyDriftBook(
        @Query("user_guid") userId: String,
        @Query("page") page: Int,
        @Query("type") type: String
    ): RecordByDriftBean



    /**
     * 查看热门
     */
    @GET("port/text/hotCity")
    suspend fun getPopularCities(): HotCityBean

    /**
     *书包丢失上报
     * */
    @FormUrlEncoded
    @POST("port/drift/bookLost")
    suspend fun bookLost(
        @Field("id") id: String/*借阅单id*/
    ): CommonData

}
