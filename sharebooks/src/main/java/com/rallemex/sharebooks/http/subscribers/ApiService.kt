/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface, with one abstract
 * method per endpoint. Retrofit builds the implementation at runtime. Each call returns a cold
 * RxJava Observable, so nothing goes out until a caller subscribes, and each new subscription
 * sends a fresh request. GET methods put their arguments in the query string. Form-encoded POSTs
 * put them in the request body as key/value pairs, in parameter order. Two multipart overloads
 * upload images. Responses are parsed into bean types by whatever converter the Retrofit instance
 * was built with. The interface holds no state and enforces no call order; any sequencing between
 * endpoints is left to the callers and the server.
 */
package com.rallemex.sharebooks.http.subscribers

import com.rallemex.sharebooks.bean.ALiUseInfoBean
import com.rallemex.sharebooks.bean.AboutUsBean
import com.rallemex.sharebooks.bean.AddCardLibInfoBean
import com.rallemex.sharebooks.bean.AliLoginBean
import com.rallemex.sharebooks.bean.AppUpdateBean
import com.rallemex.sharebooks.bean.ArraryBean
import com.rallemex.sharebooks.bean.Attention
import com.rallemex.sharebooks.bean.BookBuyDetailsBean
import com.rallemex.sharebooks.bean.BookCaseTypeBean
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.bean.BookListInfoBean
import com.rallemex.sharebooks.bean.BookLockInfoBean
import com.rallemex.sharebooks.bean.BookOrderDetailsBean
import com.rallemex.sharebooks.bean.BookTypeBean
import com.rallemex.sharebooks.bean.CardAddDetailsBean
import com.rallemex.sharebooks.bean.CardOperListBean
import com.rallemex.sharebooks.bean.CardSignInfoBean
import com.rallemex.sharebooks.bean.CityAllBean
import com.rallemex.sharebooks.bean.CityLetterBean
import com.rallemex.sharebooks.bean.ClearCollectBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftBookInfoByCodeBean
import com.rallemex.sharebooks.bean.DriftBookInfoListByCodeBean
import com.rallemex.sharebooks.bean.DriftIngTrackBean
import com.rallemex.sharebooks.bean.DriftQrCodeBean
import com.rallemex.sharebooks.bean.DriftingTrackCommentBean
import com.rallemex.sharebooks.bean.EbookInfoListBean
import com.rallemex.sharebooks.bean.EpubBookInfoBean
import com.rallemex.sharebooks.bean.FacecertAddInfoBean
import com.rallemex.sharebooks.bean.FragmentHomeBean
import com.rallemex.sharebooks.bean.HomeBannerBean
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.JWTBean
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.rallemex.sharebooks.bean.LibrarBookDetailsBean
import com.rallemex.sharebooks.bean.LibraryByFollowListBean
import com.rallemex.sharebooks.bean.LibraryHomeListBean
import com.rallemex.sharebooks.bean.LibraryListBean
import com.rallemex.sharebooks.bean.LibraryRecordDetailsBean
import com.rallemex.sharebooks.bean.LibraryRecordListBean
import com.rallemex.sharebooks.bean.LibrayBookByTypeListBean
import com.rallemex.sharebooks.bean.ListFollowBean
import com.rallemex.sharebooks.bean.LockBookDetailsBean
import com.rallemex.sharebooks.bean.LockCaseNumGuiBean
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.bean.LoginOrRegisterBean
import com.rallemex.sharebooks.bean.MakeBookBean
import com.rallemex.sharebooks.bean.MakeOrderListBean
import com.rallemex.sharebooks.bean.MapHomeSearchBean
import com.rallemex.sharebooks.bean.MessageContentBean
import com.rallemex.sharebooks.bean.MessageListBean
import com.rallemex.sharebooks.bean.MyBorrowBookListBean
import com.rallemex.sharebooks.bean.NewBookDetailsBean
import com.rallemex.sharebooks.bean.OrderDetailsBean
import com.rallemex.sharebooks.bean.OrderListBean
import com.rallemex.sharebooks.bean.PayNotTakeBean
import com.rallemex.sharebooks.bean.PointBean
import com.rallemex.sharebooks.bean.ProblemBean
import com.rallemex.sharebooks.bean.ReaderListBean
import com.rallemex.sharebooks.bean.RecommendBean
import com.rallemex.sharebooks.bean.RetrunBookInfoByCodeBean
import com.rallemex.sharebooks.bean.ScoreRecordListBean
import com.rallemex.sharebooks.bean.ScoreRoleBean
import com.rallemex.sharebooks.bean.SearchBean
import com.rallemex.sharebooks.bean.SelectedStringBean
import com.rallemex.sharebooks.bean.SelectedStringDetailsBean
import com.rallemex.sharebooks.bean.ServerIpBean
import com.rallemex.sharebooks.bean.SginInfoBean
import com.rallemex.sharebooks.bean.SingleLoginBean
import com.rallemex.sharebooks.bean.SpendIntegralBean
import com.rallemex.sharebooks.bean.SupplementaryBean
import com.rallemex.sharebooks.bean.TouristHandbookBean
import com.rallemex.sharebooks.bean.UseBaseInfoBean
import com.rallemex.sharebooks.bean.UseInfoBean
import com.rallemex.sharebooks.bean.UseLibraryAllBookListBean
import com.rallemex.sharebooks.bean.UseLibraryBookAndMakeBean

import io.reactivex.Observable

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
     * Sends three form pairs in parameter order. For example, getVerifyCode("123", "k1", "1")
     * posts the body tel=123&key=k1&state=1. The Observable emits one CommonData and then
     * completes. With the standard RxJava adapter, a non-2xx status arrives as onError carrying an
     * HttpException rather than as an emitted item, so callers need an error handler to see server
     * rejections.
     */
    @FormUrlEncoded
    @POST("port/login/send")
    fun getVerifyCode(
            @Field("tel") phoneNum: String,
            @Field("key") key: String,
            @Field("state") state: String
    ): Observable<CommonData>

    /**
     * The Kotlin parameter names differ from the wire keys: code goes out as verify, type as
     * login_type and id as device_id. Only the annotation strings reach the server. Renaming a
     * Kotlin parameter is harmless, but changing an annotation value changes the request. The same
     * verify key is used by getCheckData and the updateAccount calls.
     */
    @FormUrlEncoded
    @POST("port/login/login")
    fun loginOrRegister(
            @Field("tel") phoneNum: String,
            @Field("verify") code: String,
            @Field("login_type") type: String,
            @Field("device_id") id: String): Observable<LoginOrRegisterBean>

    /**
     * The parameter named either is sent under the key username, and cardNumber under card.
     * Because all three parameters are plain Strings, a positional call that swaps two of them
     * still compiles and silently sends the values under the wrong keys. Named arguments at the
     * call site avoid that.
     */
    @FormUrlEncoded
    @POST("port/login/authentication")
    fun userBandCard(@Field("user_guid") user_guid: String,
                     @Field("username") either: String,
                     @Field("card") cardNumber: String
    ): Observable<CommonData>


    /**
     * userid is sent as user_guid and renewbookguid as apply_guid. apply_guid is the same key that
     * myApplyDetail sends as a query parameter. Like every POST here, this returns CommonData,
     * whose content the interface does not inspect.
     */
    @FormUrlEncoded
    @POST("port/bookDistribution/cancelApply")
    fun cancelApply(@Field("user_guid") userid: String, @Field("apply_guid") renewbookguid: String): Observable<CommonData>


    /**
     * Posts four form fields under port/bookDistribution. That prefix is shared with cancelApply,
     * getLibList, getCaseList, searchBookInfo, myApplyList and myApplyDetail. All ids are passed
     * through as opaque strings. Empty strings are still sent, as "key=" pairs, because only null
     * values are left out by Retrofit.
     */
    @FormUrlEncoded
    @POST("port/bookDistribution/applyDistribution")
    fun applyDistribution(
            @Field("lib_id") lib_id: String,
            @Field("user_guid") user_guid: String,
            @Field("case_guid") case_guid: String,
            @Field("content") content: String): Observable<CommonData>

    /**
     * book_code is sent as ban_code, cardid as reader_id and libid as lib_id. These are the same
     * reader_id and lib_id keys that getBandIdCard posts, so values obtained for one call can be
     * reused in the other without renaming.
     */
    @FormUrlEncoded
    @POST("port/libBorrow/renewBook")
    fun renewBook(
            @Field("user_guid") user_guid: String,
            @Field("ban_code") book_code: String,
            @Field("reader_id") cardid: String,
            @Field("lib_id") libid: String
    ): Observable<CommonData>


    /**
     * A GET whose arguments become query parameters in declaration order. For example,
     * borrowLibList("u1", "n", 2) requests
     * port/libBorrow/borrowLibList?user_guid=u1&node=n&page=2. The Int page is written as its
     * decimal text.
     */
    @GET("port/libBorrow/borrowLibList")
    fun borrowLibList(
            @Query("user_guid") user_guid: String,
            @Query("node") node: String,
            @Query("page") page: Int
    ): Observable<MyBorrowBookListBean>

    /**
     * num is sent as type, and the coordinates as lon and lat. They are typed String, so the
     * caller controls the formatting: passing "116.40" puts exactly lon=116.40 in the URL. This
     * path sits under facecard/ rather than port/, but it still resolves against the same base
     * URL.
     */
    @GET("facecard/getlib/getLibName")
    fun getLibraryList(
            @Query("type") num: Int,
            @Query("lon") longitude: String,
            @Query("lat") latitude: String
    ): Observable<LibListBean>


    /**
     * type is an Int here, while getBandIdCard's type is a String. Both end up as text on the
     * wire, so getLibInfo("7", "n", 1) sends lib_id=7&node=n&type=1 in the query string.
     */
    @GET("facecard/getlib/getLibInfo")
    fun getLibInfo(
            @Query("lib_id") lib_id: String,
            @Query("node") node: String,
            @Query("type") type: Int
    ): Observable<AddCardLibInfoBean>


    /**
     * readerid is sent as reader_id. The password travels as a form pair in the request body, not
     * in the URL, so it does not appear in the query string. Its protection on the wire depends
     * only on the scheme of the configured base URL.
     */
    @FormUrlEncoded
    @POST("port/libBorrow/bingLibCard")
    fun getBandIdCard(
            @Field("user_guid") user_guid: String,
            @Field("lib_id") lib_id: String,
            @Field("reader_id") readerid: String,
            @Field("password") password: String,
            @Field("type") type: String): Observable<CommonData>

    /**
     * Posts thirteen form fields in the listed order. Four parameter names differ from their keys:
     * reader_type goes as type_id, nativetion as native, the two image parameters as card_front
     * and card_reverse, and id as user_id. Compared with faceCertAddInfo, this call adds user_id
     * and has no reader_id or node. It returns SupplementaryBean, the same type as supplementary.
     */
    @FormUrlEncoded
    @POST("facecard/aliAuthCertificate/aliFaceCertAddInfo")
    fun aliFaceCertAddInfo(@Field("username") name: String,
                           @Field("id_card") id_card: String,
                           @Field("user_guid") user_guid: String,
                           @Field("lib_id") lib_id: String,
                           @Field("type_id") reader_type: String,
                           @Field("address") address: String,
                           @Field("head_img") head_img: String,
                           @Field("email") email: String,
                           @Field("nation") nation: String,
                           @Field("native") nativetion: String,
                           @Field("card_front") card_front_img: String,
                           @Field("card_reverse") card_reverse_img: String,
                           @Field("user_id") id: String

    ): Observable<SupplementaryBean>


    /**
     * Posts fourteen String fields, including reader_id and node, which aliFaceCertAddInfo does
     * not send. The field order differs from aliFaceCertAddInfo, for example email and nation come
     * after the card images here. Code that reuses a positional argument list between the two
     * calls would shift values into the wrong keys without any compile error.
     */
    @FormUrlEncoded
    @POST("facecard/certificate/faceCertAddInfoV2")
    fun faceCertAddInfo(
            @Field("username") name: String,
            @Field("id_card") id_card: String,
            @Field("user_guid") user_guid: String,
            @Field("lib_id") lib_id: String,
            @Field("type_id") reader_type: String,
            @Field("reader_id") reader_id: String,
            @Field("node") node: String,
            @Field("address") address: String,
            @Field("head_img") head_img: String,
            @Field("card_front") card_front_img: String,
            @Field("card_reverse") card_reverse_img: String,
            @Field("email") email: String,
            @Field("nation") nation: String,
            @Field("native") native: String
    ): Observable<FacecertAddInfoBean>

    /**
     * guid is sent as temp_guid, together with node. The result type SupplementaryBean is shared
     * with aliFaceCertAddInfo, so both responses can be handled by the same parsing and display
     * code.
     */
    @FormUrlEncoded
    @POST("facecard/certificate/supplementaryData")
    fun supplementary(
            @Field("temp_guid") guid: String,
            @Field("node") node: String
    ): Observable<SupplementaryBean>


    /**
     * userId is sent as user_guid, alongside a String type. The path lies under
     * facecard/certificate, the same prefix as faceCertAddInfo and supplementary.
     */
    @FormUrlEncoded
    @POST("facecard/certificate/getsign")
    fun facecardgetsign(
            @Field("user_guid") userId: String,
            @Field("type") type: String): Observable<CardSignInfoBean>


    /**
     * Posts the book's descriptive fields together with its ban_code, lib_id, case_guid and
     * book_num, thirteen pairs in total. bookName is sent as book_name, and ISBN is sent in upper
     * case. Form keys are case-sensitive, so this does not match the lower-case isbn query key of
     * getBookInfoByCode. The result is LockInfoBean, the same type returned by bookInfoShare,
     * conBorrow, conBorrowByborrow, floatingBook and getOpenCaseInfo.
     */
    @FormUrlEncoded
    @POST("port/libBorrow/returnLibBook")
    fun returnLibBook(@Field("user_guid") user_guid: String,
                      @Field("case_guid") case_guid: String,
                      @Field("book_name") bookName: String,
                      @Field("author") author: String,
                      @Field("ISBN") ISBN: String,
                      @Field("price") price: String,
                      @Field("press") press: String,
                      @Field("pre_time") pre_time: String,
                      @Field("intro") intro: String,
                      @Field("type_id") type_id: String,
                      @Field("ban_code") ban_code: String,
                      @Field("lib_id") lib_id: String,
                      @Field("book_num") book_num: String
    ): Observable<LockInfoBean>


    /**
     * guid is sent as oper_guid, and node accompanies it. Both are query parameters, so the
     * request URL carries these identifiers in plain view.
     */
    @GET("facecard/certlist/getDetail")
    fun getCardAddDetails(
            @Query("node") node: String,
            @Query("oper_guid") guid: String
    ): Observable<CardAddDetailsBean>

    /**
     * Unlike borrowLibList, page is a String here. Retrofit writes the value verbatim, so "2"
     * yields page=2, while an empty string yields page= with no value rather than omitting the
     * key.
     */
    @GET("facecard/certlist/operList")
    fun getCardOperListBean(
            @Query("user_guid") user_guid: String,
            @Query("node") node: String,
            @Query("page") page: String
    ): Observable<CardOperListBean>

    /**
     * Uses the same tel and verify keys as loginOrRegister, but posts to
     * facecard/certlist/logintransaction and returns only CommonData.
     */
    @FormUrlEncoded
    @POST("facecard/certlist/logintransaction")
    fun getCheckData(
            @Field("tel") tel: String,
            @Field("verify") verify: String
    ): Observable<CommonData>


    @POST("facecard/aliAuthCertificate/getinfoStr")
    fun getAliLoginInfo(): Observable<AliLoginBean>

    /**
     * 使用临时授权码AuthCode去换取用户的userId信息，并返回给用户
     * @param authCode 临时授权码
     * 返回值：
     * userId 支付宝用户id
     */
    @GET("facecard/aliAuthCertificate/getUserInfo")
    fun getUserInfoByAli(
            @Query("auth_code") authCode: String,
            @Query("user_guid") user_guid: String,
            @Query("lib_id") lib_id: String
    ): Observable<ALiUseInfoBean>


    /**
     * Posts three form fields: the user, the free-text content, and a contact value. Text with
     * spaces or non-ASCII characters is percent-encoded by the form encoder, so callers pass raw
     * strings.
     */
    @FormUrlEncoded
    @POST("port/personalSettings/appeal")
    fun appeal(
            @Field("user_guid") user_guid: String,
            @Field("content") content: String,
            @Field("contact") contact: String): Observable<CommonData>

    /**
     * Read side of the search-history pair. It sends user_guid and type in the query string, and
     * the matching searchHistoryClear posts the same two keys as a form body. Using the same type
     * value in both calls targets the same history on the server side.
     */
    @GET("port/searchHistory/getHistoryList")
    fun searchHistory(
            @Query("user_guid") user_guid: String,
            @Query("type") type: String
    ): Observable<SearchBean>

    /**
     * Posts the same user_guid and type keys that searchHistory queries. The response is
     * CommonData, so whether anything was actually cleared is only visible in that payload.
     */
    @FormUrlEncoded
    @POST("port/searchHistory/clearHistory")
    fun searchHistoryClear(
            @Field("user_guid") user_guid: String,
            @Field("type") type: String
    ): Observable<CommonData>

    //===用户中心===
    //首页数据
    @GET("port/perCenter/upperPart")
    fun getUserInfo(@Query("user_guid") user_guid: String): Observable<UseInfoBean>

    //获取用户下半部分数据
    @GET("port/perCenter/bottomHalf")
    fun getUserbottomHalf(@Query("user_guid") user_guid: String): Observable<UseLibraryBookAndMakeBean>


    //基础资料
    @GET("port/perCenter/perDataDetail")
    fun perDataDetail(@Query("user_guid") user_guid: String): Observable<UseBaseInfoBean>


    //修改用户基础信息
    @FormUrlEncoded
    @POST("port/perCenter/perDataEdit")
    fun upUserInfo(@Field("user_guid") user_guid: String,
                   @Field("head_img") head_img: String,
                   @Field("nickname") nickname: String,
                   @Field("province") province: String,
                   @Field("city") city: String,
                   @Field("hobby") hobby: String,
                   @Field("manifesto") manifesto: String): Observable<CommonData>


    //书籍列表
    @GET("port/perStu/studyBookList")
    fun myLibraryBookListByType(@Query("user_guid") user_guid: String,
                                @Query("type_id") relation_ids: String?,
                                @Query("content") content: String,
                                @Query("page") page: String
    ): Observable<LibrayBookByTypeListBean>


    //删除图书
    @FormUrlEncoded
    @POST("port/perStu/stuBookDels")
    fun deletelibrarybook(@Field("user_guid") user_guid: String,
                          @Field("type_ids") type_ids: String,
                          @Field("book_guids") book_guid: String): Observable<CommonData>


    //添加阅读中书籍到共享中
    @FormUrlEncoded
    @POST("port/libCenter/studyInBookInfo")
    fun studyInBookInfo(@Field("user_guid") user_guid: String,
                        @Field("book_name") book_name: String,
                        @Field("author") author: String,
                        @Field("ISBN") ISBN: String,
                        @Field("price") price: String,
                        @Field("press") press: String,
                        @Field("pre_time") pre_time: String,
                        @Field("intro") intro: String,
                        @Field("type_id") type_id: String,
                        @Field("img") img: String
    ): Observable<CommonData>

    //关注列表
    @GET("port/perStu/myAttention")
    fun getMyAttention(
            @Query("user_guid") user_guid: String,
            @Query("page") page: Int
    ): Observable<ListFollowBean>

    //获取全部指定用户书籍
    @GET("port/perStu/stuBooks")
    fun taIndexBook(@Query("user_guid") user_guid: String,
                    @Query("page") page: Int
    ): Observable<UseLibraryAllBookListBean>

    //粉丝列表
    @GET("port/perStu/attentionMy")
    fun getAttentionMy(
            @Query("user_guid") user_guid: String,
            @Query("page") page: Int
    ): Observable<ListFollowBean>

    //===资料检索===
    //手机扫码搜索图书列表
    @FormUrlEncoded
    @POST("port/indexsearch")
    fun indexSearch(
            @Field("lon") lon: String,
            @Field("lat") lat: String,
            @Field("page") page: Int,
            @Field("content") content: String,
            @Field("user_guid") user_guid: String,
            @Field("limit") limit: Int,
            @Field("case_guid") case_guid: String
    ): Observable<MapHomeSearchBean>

    //扫码获取书籍信息
    @FormUrlEncoded
    @POST("port/libBorrow/getLibBookInfo")
    fun getLibBookInfo(
            @Field("user_guid") user_guid: String,
            @Field("ban_code") ban_code: String,
            @Field("case_guid") case_guid: String
    ): Observable<RetrunBookInfoByCodeBean>

    //直接借阅支付
    @FormUrlEncoded
    @POST("port/libborrow/conBorrow")
    fun conBorrowByborrow(
            @Field("case_num_guid") case_num_guid: String,
            @Field("user_guid") user_guid: String,
            @Field("redeem_code") redeem_code: String
    ): Observable<LockInfoBean>


    //获取绑定的借阅证列表
    @GET("port/libBorrow/bindReaderList")
    fun bindReaderList(@Query("user_guid") user_guid: String): Observable<ReaderListBean>

    //解绑借阅证
    @FormUrlEncoded
    @POST("port/libBorrow/readerIdDel")
    fun readerIdDel(
            @Field("user_guid") user_guid: String,
            @Field("id") id: String
    ): Observable<CommonData>

    //判断是否输入密码
    @FormUrlEncoded
    @POST("port/libBorrow/checkPwd")
    fun checkPwd(
            @Field("user_guid") user_guid: String,
            @Field("lib_id") lib_id: String?
    ): Observable<CommonData>

    //===书籍共享===
    //获取书籍详情
    @GET("port/bookCaseInfo/getBookDetail")
    fun getLockBookDetail(@Query("book_guid") book_guid: String,
                          @Query("user_guid") user_guid: String,
                          @Query("node") node: String): Observable<BookLockInfoBean>


    //扫码获取书架
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/ascertainData")
    fun ascertainData(
            @Field("cab_code") cab_code: String,
            @Field("board_id") board_id: String,
            @Field("case_num") case_num: String,
            @Field("type") type: String,
            @Field("user_guid") user_guid: String,
            @Field("case_num_guid") case_num_guid: String,
            @Field("because") because: String,
            @Field("state") state: String
    ): Observable<CommonData>


    //取消锁定书架
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/cancelState")
    fun cancelState(
            @Field("case_num_guid") case_num_guid: String
    ): Observable<CommonData>

    /**
     * Sends only case_num_guid, the same single field as cancelState. It returns CommonData and
     * carries no user id, so the server can only tell which compartment is meant from
     * case_num_guid.
     */
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/colseSuccess")
    fun colseSuccess(
            @Field("case_num_guid") case_num_guid: String
    ): Observable<CommonData>

    /**
     * 用户直接开锁
     */
    @FormUrlEncoded
    @POST("port/affirmBorrowShare/userDirectOpen")
    fun userDirectOpen(
            @Field("user_guid") user_guid: String,
            @Field("cab_code") cab_code: String,
            @Field("board_id") board_id: String,
            @Field("case_num") case_num: String,
            @Field("case_num_guid") case_num_guid: String
    ): Observable<CommonData>


    //判定是否缴纳过押金
    @FormUrlEncoded
    @POST("port/bookCaseInfo/makebook")
    fun makebook(
            @Field("user_guid") user_guid: String,
            @Field("book_guid") book_guid: String,
            @Field("make_guid") make_guid: String,
            @Field("type") type: String
    ): Observable<MakeBookBean>


    //押金列表
    @FormUrlEncoded
    @POST("port/bookcase/makeList")
    fun makeList(
            @Field("user_guid") user_guid: String,
            @Field("state") state: String,
            @Field("page") page: Int
    ): Observable<MakeOrderListBean>


    //首页
    @FormUrlEncoded
    @POST("port/index")
    fun frmHomeIndex(
            @Field("city") city: String,
            @Field("county") county: String,
            @Field("lon") longitude: String,
            @Field("lat") latitude: String,
            @Field("content") content: String
    ): Observable<FragmentHomeBean>


    /**
     * The parameter named imei is sent as user_guid, and key is sent as token. Since this is a
     * GET, the token value is placed in the query string and becomes part of the request URL.
     */
    @GET("port/bookCaseInfo/getBookCaseType")
    fun getBookCaseType(
            @Query("user_guid") imei: String,
            @Query("case_guid") case_guid: String,
            @Query("token") key: String
    ): Observable<BookCaseTypeBean>


    //图书大类
    @GET("port/bookCaseInfo/getTypeList")
    fun getBookType(): Observable<BookTypeBean>


    //搜索出版商
    @GET("port/bookCaseInfo/publishSearch")
    fun getBookPress(
            @Query("name") content: String
    ): Observable<ArraryBean>


    //图书列表
    @GET("port/bookCaseInfo/getBookListByType")
    fun getBookListByType(@Query("user_guid") useId: String,
                          @Query("case_guid") case_guid: String,
                          @Query("use_type_state") use_type_state: String,
                          @Query("node") node: String,
                          @Query("page") page: String,
                          @Query("limit") limit: Int,
                          @Query("content") content: String,
                          @Query("keyword") keyword: Int
    ): Observable<BookChestListBean>


    /**
     * Posts twelve fields describing a shared book, including case_guid and state.
     * bookInfoShareSatchel posts an identical field set to a sibling path but returns CommonData
     * instead of LockInfoBean. The same LockInfoBean/CommonData split appears between conBorrow
     * and conBorrowSatchel, and between floatingBook and floatingBookSatchel.
     */
    @FormUrlEncoded
    @POST("port/shareInfo/bookInfoShare")
    fun bookInfoShare(@Field("user_guid") user_guid: String,
                      @Field("case_guid") case_guid: String,
                      @Field("book_name") book_name: String,
                      @Field("author") author: String,
                      @Field("ISBN") ISBN: String,
                      @Field("price") price: String,
                      @Field("press") press: String,
                      @Field("pre_time") pre_time: String,
                      @Field("intro") intro: String,
                      @Field("type_id") type_id: String,
                      @Field("img") img: String,
                      @Field("state") state: String): Observable<LockInfoBean>

    /**
     * 用户书籍共享
     */
    @FormUrlEncoded
    @POST("port/shareInfo/bookInfoShareSatchel")
    fun bookInfoShareSatchel(@Field("user_guid") user_guid: String,
                             @Field("case_guid") case_guid: String,
                             @Field("book_name") book_name: String,
                             @Field("author") author: String,
                             @Field("ISBN") ISBN: String,
                             @Field("price") price: String,
                             @Field("press") press: String,
                             @Field("pre_time") pre_time: String,
                             @Field("intro") intro: String,
                             @Field("type_id") type_id: String,
                             @Field("img") img: String,
                             @Field("state") state: String): Observable<CommonData>

    /**
     * 共享借阅
     */
    @FormUrlEncoded
    @POST("port/shareInfo/conBorrowSatchel")
    fun conBorrowSatchel(@Field("case_num_guid") case_num_guid: String,
                         @Field("user_guid") user_guid: String,
                         @Field("redeem_code") redeem_code: String
    ): Observable<CommonData>

    /**
     * 共享借阅
     */
    @FormUrlEncoded
    @POST("port/shareInfo/conBorrow")
    fun conBorrow(@Field("case_num_guid") case_num_guid: String,
                  @Field("user_guid") user_guid: String,
                  @Field("redeem_code") redeem_code: String

    ): Observable<LockInfoBean>

    /**
     * A GET on the path segment shareinfo, with type as an Int written in decimal. For example,
     * spendIntegral(1, "u1", "c1") requests ...getIntegral?type=1&user_guid=u1&case_guid=c1.
     */
    @GET("port/shareinfo/getIntegral")
    fun spendIntegral(@Query("type") type: Int,
                      @Query("user_guid") user_guid: String,
                      @Query("case_guid") case_guid: String
    ): Observable<SpendIntegralBean>


    /**
     * Sits under index/ rather than port/, and sends the ISBN under the lower-case key isbn,
     * together with a key value, in the query string. The response type LibrarBookDetailsBean is
     * the same one getLibrarDetail returns, so both can feed the same book-detail handling.
     */
    @GET("index/bookClusterApi/getBookinfo")
    fun getBookInfoByCode(
            @Query("isbn") isbn: String,
            @Query("key") key: String
    ): Observable<LibrarBookDetailsBean>


    //去支付前需要返回结果
    @GET("port/payInfo/payTypeData")
    fun payTypeData(
            @Query("book_guid") book_guid: String
    ): Observable<BookBuyDetailsBean>


    /**
     * Posts book_guid, user_guid, type and redeem_code, and returns a BookOrderDetailsBean.
     * redeem_code is the same key used by conBorrow, conBorrowSatchel and conBorrowByborrow.
     */
    @FormUrlEncoded
    @POST("port/payInfo/getOrder")
    fun getOrder(
            @Field("book_guid") book_guid: String,
            @Field("user_guid") user_guid: String,
            @Field("type") type: String,
            @Field("redeem_code") redeem_code: String
    ): Observable<BookOrderDetailsBean>

    /**
     * order_id is nullable. When it is null, Retrofit leaves that pair out of the body entirely
     * instead of sending an empty value. For example, getOpenCaseInfo(null, "t1", "2") posts only
     * trade_no=t1&type=2.
     */
    @FormUrlEncoded
    @POST("port/payInfo/getOpenCaseInfo")
    fun getOpenCaseInfo(
            @Field("order_id") order_id: String?,
            @Field("trade_no") trade_no: String,
            @Field("type") type: String
    ): Observable<LockInfoBean>


    /**
     * A GET carrying a single case_num_guid query parameter. The response is parsed into
     * LockCaseNumGuiBean.
     */
    @GET("port/affirmBorrowShare/lockCaseNumguid")
    fun lockCaseNumguid(@Query("case_num_guid") case_num_guid: String
    ): Observable<LockCaseNumGuiBean>


//---------------------------------学习中心--------------------------
    //个人收藏、书籍借阅记录、分享列表

    //删除借阅借阅
    @FormUrlEncoded
    @POST("port/perColl/shareBorrowDel")
    fun shareBorrowDel(@Field("id") bookGuid: String,
                       @Field("user_guid") user_guid: String,
                       @Field("type") source: String): Observable<CommonData>

    //借阅借阅详情
    @GET("port/perColl/shareBorrowDetail")
    fun shareBorrowDetail(@Query("id") bookGuid: String,
                          @Query("type") source: String): Observable<LockBookDetailsBean>

    //借阅列表
    @GET("port/perColl/shareBorrowList")
    fun shareBorrowList(@Query("user_guid") user_guid: String,
                        @Query("page") page: Int,
                        @Query("type") type: String): Observable<BookListInfoBean>

    //订单列表
    @GET("port/perColl/orderRecordList")
    fun orderRecordList(@Query("user_guid") user_guid: String,
                        @Query("page") page: Int): Observable<OrderListBean>

    //订单详情
    @GET("port/perColl/orderRecordDetail")
    fun orderRecordDetail(@Query("guid") guid: String): Observable<OrderDetailsBean>

    //订单反馈
    @FormUrlEncoded
    @POST("port/perColl/orderRecordFeedback")
    fun orderRecordFeedback(@Field("user_guid") user_guid: String,
                            @Field("order_id") order_id: String,
                            @Field("content") content: String): Observable<CommonData>


//---------------------------------点读书店--------------------------

    /**
     * 点读书店首页
     */
    @GET("port/readHome/index")
    fun readHome(): Observable<HomeBannerBean>

    /**
     * 获取精选文章列表
     */
    @GET("port/readFine/chooseList")
    fun chooseList(@Query("page") page: Int): Observable<SelectedStringBean>

    /**
     * 获取精选文章详情
     * @param news_guid 文章id
     */
    @GET("port/readFine/chooseDetail")
    fun chooseDetail(@Query("news_guid") news_guid: String): Observable<SelectedStringDetailsBean>


//============================电子书相关API=========================

    /**
     * @param user_guid 用户id
     */
    @GET("port/ebook/collectList")
    fun collectList(@Query("user_guid") user_guid: String,
                    @Query("page") page: Int): Observable<EbookInfoListBean>


    /**
     * 获取我的电子书列表
     */
    @GET("port/ebook/bookrackBookList")
    fun bookrackBookList(@Query("user_guid") user_guid: String,
                         @Query("page") page: Int): Observable<EbookInfoListBean>

    /**
     * 下载电子书
     * @param token token
     * @param sign 签名
     */
    @FormUrlEncoded
    @POST("port/ebook/downLoadEbook")
    fun getEpubBookInfo(@Field("token") token: String,
                        @Field("sign") sign: String,
                        @Field("user_guid") user_guid: String): Observable<EpubBookInfoBean>


    /**
     * 获取电子书详情
     * @param ebook_guid 电子书id
     * @param user_guid 用户id
     */
    @GET("port/ebook/getEbookDetail")
    fun getEpubBookInfoBYid(@Query("ebook_guid") ebook_guid: String,
                            @Query("user_guid") user_guid: String): Observable<EpubBookInfoBean>

    /**
     * 删除电子书书架记录
     */
    @FormUrlEncoded
    @POST("port/ebook/delEbookBookrackLog")
    fun deleteEpubBooks(@Field("user_guid") user_guid: String,
                        @Field("bookrack_id") bookrack_id: String): Observable<CommonData>


    /**
     * 电子书添加到自己的书架中
     * @param ebook_guid 电子书id
     * @param user_guid 用户id
     * @param case_guid 授权id
     */
    @FormUrlEncoded
    @POST("port/ebook/getBookrack")
    fun addbookRack(@Field("user_guid") user_guid: String,
                    @Field("ebook_guid") ebook_guid: String,
                    @Field("case_guid") case_guid: String
    ): Observable<CommonData>

    /**
     * 收藏电子书
     * @param ebook_guid 电子书id
     * @param user_guid 用户id
     * @param case_guid 授权id
     * @param type type
     */
    @FormUrlEncoded
    @POST("port/ebook/ebookCollect")
    fun ebookCollect(@Field("ebook_guid") ebook_guid: String,
                     @Field("user_guid") user_guid: String,
                     @Field("type") type: String,
                     @Field("case_guid") case_guid: String
    ): Observable<CommonData>


//=================================== OA =======================================

    /**
     * 获取图书馆列表
     */
    @GET("port/bookDistribution/getLibList")
    fun getLibList(): Observable<LibListBean>

    /**
     * 查询可用书架
     * @param lib_id lib_id
     * @param content 搜索内容
     * @param lon 经度
     * @param lat 纬度
     * @param page 页码
     */
    @GET("port/bookDistribution/getCaseList")
    fun getCaseList(@Query("lib_id") lib_id: String,
                    @Query("content") content: String,
                    @Query("lon") lon: String,
                    @Query("lat") lat: String,
                    @Query("page") page: String
    ): Observable<PointBean>

    /**
     * 搜索书籍
     * @param lib_id lib_id
     * @param content 搜索内容
     * @param page 页码
     */
    @GET("port/bookDistribution/searchBookInfo")
    fun searchBookInfo(@Query("lib_id") lib_id: String,
                       @Query("content") content: String,
                       @Query("page") page: Int
    ): Observable<LibSearchBookBean>

    /**
     * 我的申请列表
     * @param user_id 用户id
     * @param page page
     */
    @GET("port/bookDistribution/myApplyList")
    fun myApplyList(@Query("user_guid") user_id: String,
                    @Query("page") page: Int
    ): Observable<LibraryRecordListBean>

    /**
     * 我的申请详情
     * @param apply_guid apply_guid
     */
    @GET("port/bookDistribution/myApplyDetail")
    fun myApplyDetail(@Query("apply_guid") apply_guid: String
    ): Observable<LibraryRecordDetailsBean>

    //========================图书馆相关接口==============================

    /**
     * 图书馆首页接口
     * @param content 搜索关键字
     * @param user_guid 用户id
     * @param page 页码
     */
    @GET("port/libCenter/index")
    fun getLibrarHomeBean(@Query("user_guid") user_guid: String,
                          @Query("page") page: Int,
                          @Query("content") content: String
    ): Observable<LibraryHomeListBean>

    /**
     * 他人主页
     * @param user_guid 用户id
     * @param other_user_guid 他人用户id
     */
    @GET("port/libCenter/taIndex")
    fun taIndex(@Query("user_guid") user_guid: String,
                @Query("other_user_guid") other_user_guid: String
    ): Observable<UseInfoBean>


    /**
     * 他人书籍列表
     * @param user_guid 用户id
     * @param other_user_guid 他人用户id
     * @param page 页码
     */
    @GET("port/libCenter/taBookList")
    fun taBookList(@Query("user_guid") user_guid: String,
                   @Query("other_user_guid") other_user_guid: String,
                   @Query("type_id") type_id: String,
                   @Query("page") page: String,
                   @Query("content") content: String
    ): Observable<LibrayBookByTypeListBean>


    /**
     * 我的关注列表
     * @param user_guid 用户id
     * @param page 页码
     */
    @GET("port/libCenter/myAtten")
    fun myAtten(@Query("user_guid") user_guid: String,
                @Query("page") page: Int
    ): Observable<LibraryByFollowListBean>

    /**
     * 点赞某个评论
     * @param user_guid 用户id
     * @param com_guid 评论id
     */
    @FormUrlEncoded
    @POST("port/libCenter/bookCommentLike")
    fun bookCommentLike(@Field("user_guid") user_guid: String,
                        @Field("com_guid") com_guid: String?
    ): Observable<CommonData>

    /**
     * 清空某个评论赞
     * @param user_guid 用户id
     * @param com_guid 评论id
     */
    @FormUrlEncoded
    @POST("port/libCenter/clearBookCommentLike")
    fun clearBookCommentLike(@Field("user_guid") user_guid: String,
                             @Field("com_guid") com_guid: String?
    ): Observable<CommonData>

    /**
     * 获取用户赞过的图书
     * @param user_guid 用户id
     * @param page 页码
     */
    @GET("port/likeyou/likeList")
    fun getmylikeList(@Query("user_guid") user_guid: String,
                      @Query("page") page: Int
    ): Observable<BookCommentBean>


    /**
     * 搜索他人的书籍
     * @param user_guid 用户id
     * @param other_user_guid 他人的用户id
     * @param content 搜索关键字
     * @param page 页码
     */
    @GET("port/libCenter/searchTaBook")
    fun searchTaBook(@Query("user_guid") user_guid: String,
                     @Query("other_user_guid") other_user_guid: String,
                     @Query("content") content: String,
                     @Query("page") page: String
    ): Observable<LibraryListBean>


    /**
     * 获取某本图书的评论
     * @param user_guid 用户id
     * @param book_guid 书籍id
     * @param order 排序
     * @param page 页码
     */
    @GET("port/libCenter/bookCommentReplyList")
    fun bookCommentReplyList(@Query("user_guid") user_guid: String,
                             @Query("book_guid") book_guid: String,
                             @Query("com_guid") com_id: String,
                             @Query("order") order: String,
                             @Query("page") page: Int
    ): Observable<BookCommentBean>

    /**
     * 关注Ta
     * @param user_guid 用户id
     * @param other_user_guid 他人的用户id
     */
    @FormUrlEncoded
    @POST("port/libCenter/attention")
    fun attention(@Field("user_guid") user_guid: String,
                  @Field("other_user_guid") other_user_guid: String
    ): Observable<Attention>

    /**
     * 取消关注
     * @param user_guid 用户id
     * @param other_user_guid 他人用户id
     */
    @FormUrlEncoded
    @POST("port/libCenter/cancelAtten")
    fun cancelAtten(@Field("user_guid") user_guid: String,
                    @Field("other_user_guid") other_user_guid: String
    ): Observable<CommonData>

    /**
     * 移除粉丝
     * @param user_guid 用户id
     * @param other_user_guid 他人用户id
     */
    @FormUrlEncoded
    @POST("port/libCenter/removeAtten")
    fun removeAtten(@Field("user_guid") user_guid: String,
                    @Field("other_user_guid") other_user_guid: String
    ): Observable<CommonData>

    /**
     * 书籍收藏
     * @param user_guid 用户id
     * @param book_guid 书籍id
     */
    @FormUrlEncoded
    @POST("port/libCenter/bookCollect")
    fun bookCollect(@Field("user_guid") user_guid: String,
                    @Field("book_guid") book_guid: String
    ): Observable<CommonData>

    /**
     * 评论
     * @param user_guid 用户id
     * @param book_guid 书籍id
     * @param com_guid 评论id
     * @param comment 评论内容
     */
    @FormUrlEncoded
    @POST("port/libCenter/bookCommentReply")
    fun bookCommentReply(@Field("user_guid") user_guid: String,
                         @Field("book_guid") book_guid: String,
                         @Field("com_guid") com_guid: String,
                         @Field("comment") comment: String): Observable<CommonData>

    /**
     * 图书详情
     * @param user_guid 用户id
     * @param book_guid 书籍id
     */
    @GET("port/libcenter/bookdetail")
    fun getLibrarDetail(@Query("user_guid") user_guid: String,
                        @Query("book_guid") book_guid: String
    ): Observable<LibrarBookDetailsBean>

    /**
     * 清空收藏
     * @param user_guid 用户id
     * @param book_guid 书籍id
     */
    @FormUrlEncoded
    @POST("port/libCenter/clearCollect")
    fun clearCollect(@Field("user_guid") user_guid: String,
                     @Field("book_guid") book_guid: String
    ): Observable<ClearCollectBean>


//=======================漂流瓶=================================

    /**
     * 获取个人扫码记录
     * @param user_guid 用户id
     * @param tag 类型
     * @param page 页码
     */
    @GET("port/drift/bookList")
    fun getMyDriftBook(@Query("user_guid") user_guid: String,
                       @Query("page") page: Int,
                       @Query("type") tag: String
    ): Observable<DriftBookInfoListByCodeBean>

    /**
     * 获取漂流信息
     * @param user_guid 用户id
     * @param ban_code 图书编码
     * @param case_guid case_guid
     */
    @GET("port/driftInfo/getDriftBookInfoByBorrowInfo")
    fun getDriftBookInfoByBorrowInfo(@Query("user_guid") user_guid: String,
                                     @Query("ban_code") ban_code: String,
                                     @Query("case_guid") case_guid: String
    ): Observable<DriftBookInfoByCodeBean>


    /**
     * 漂流书籍
     * @param user_guid 用户id
     * @param case_guid case_guid
     * @param drift_log_id 漂流id */
    @FormUrlEncoded
    @POST("port/driftInfo/bookInfoShare")
    fun floatingBook(@Field("user_guid") user_guid: String,
                     @Field("case_guid") case_guid: String,
                     @Field("drift_log_id") drift_log_id: String,
                     @Field("book_name") book_name: String,
                     @Field("author") author: String,
                     @Field("ISBN") ISBN: String,
                     @Field("price") price: String,
                     @Field("press") press: String,
                     @Field("pre_time") pre_time: String,
                     @Field("intro") intro: String,
                     @Field("type_id") type_id: String,
                     @Field("img") img: String,
                     @Field("ban_code") ban_code: String
    ): Observable<LockInfoBean>

    /**
     * 漂流书籍
     * @param user_guid 用户id
     * @param case_guid case_guid
     * @param drift_log_id 漂流id
     */
    @FormUrlEncoded
    @POST("port/driftInfo/bookInfoShareSatchel")
    fun floatingBookSatchel(@Field("user_guid") user_guid: String,
                            @Field("case_guid") case_guid: String,
                            @Field("drift_log_id") drift_log_id: String,
                            @Field("book_name") book_name: String,
                            @Field("author") author: String,
                            @Field("ISBN") ISBN: String,
                            @Field("price") price: String,
                            @Field("press") press: String,
                            @Field("pre_time") pre_time: String,
                            @Field("intro") intro: String,
                            @Field("type_id") type_id: String,
                            @Field("img") img: String,
                            @Field("ban_code") ban_code: String
    ): Observable<CommonData>

    /**
     * 漂流借阅
     * @param user_guid 用户id
     * @param case_num_guid case_num_guid
     */
    @FormUrlEncoded
    @POST("port/driftInfo/conBorrow")
    fun conBorrowByDrift(@Field("case_num_guid") case_num_guid: String,
                         @Field("user_guid") user_guid: String
    ): Observable<LockInfoBean>

    /**
     * 漂流借阅
     * @param user_guid 用户id
     * @param case_num_guid case_num_guid
     */
    @FormUrlEncoded
    @POST("port/driftInfo/conBorrowSatchel")
    fun conBorrowSatchelByDrift(@Field("case_num_guid") case_num_guid: String,
                                @Field("user_guid") user_guid: String
    ): Observable<CommonData>

    /**
     * 获取漂流的详情
     * @param id 漂流id
     * @param page 页码
     */
    @GET("port/drift/bookInfoByApp")
    fun getDriftingTrack(@Query("id") id: String,
                         @Query("page") page: Int
    ): Observable<DriftIngTrackBean>

    /**
     * 上报书籍丢失
     * @param id 漂流id
     */
    @FormUrlEncoded
    @POST("port/drift/bookLost")
    fun bookLost(@Field("id") id: String
    ): Observable<CommonData>

    /**
     * 延时
     * @param id 二维码
     * @param user_guid 用户id
     */
    @FormUrlEncoded
    @POST("port/drift/bookExtends")
    fun bookExtends(@Field("qr_code") id: String,
                    @Field("user_guid") user_guid: String
    ): Observable<CommonData>

    /**
     * 获取漂流二维码
     * @param id 漂流id
     */
    @GET("port/drift/getQr")
    fun getDriftQrCode(@Query("id") id: String
    ): Observable<DriftQrCodeBean>

    /**
     * 获取评论列表
     * @param id 漂流id
     * @param page 页码
     */
    @GET("port/drift/commitList")
    fun getDriftingTrackComment(@Query("log_id") id: String,
                                @Query("page") page: Int
    ): Observable<DriftingTrackCommentBean>

    /**
     * 提交评论
     * @param id 漂流id
     * @param user_guid 用户id
     * @param content 评论内容
     */
    @FormUrlEncoded
    @POST("port/drift/bookCommit")
    fun sendDrifComment(@Field("user_guid") user_guid: String,
                        @Field("log_id") id: String,
                        @Field("content") content: String): Observable<CommonData>


//===============================新书情报相关接口====================================

    /**
     * 新书情报列表
     * @param page 页码
     */
    @GET("port/newBook/bookList")
    fun newBookList(@Query("page") page: Int
    ): Observable<BookListInfoBean>

    /**
     * 新书情报详情
     * @param book_guid book_guid
     */
    @GET("port/newBook/bookDetail")
    fun getNewBookDetails(@Query("book_guid") bookid: String
    ): Observable<NewBookDetailsBean>

//===============================设置相关接口====================================

    /**
     * 帮助中心问题列表
     */
    @GET("port/perSet/problemList")
    fun problemList(): Observable<ProblemBean>

    /**
     * 关于我们
     */
    @GET("port/perSet/aboutUs")
    fun aboutUs(): Observable<AboutUsBean>

    /**
     * 意见反馈
     * @param user_guid user_guid
     * @param content content
     * @param img img
     */
    @FormUrlEncoded
    @POST("port/perSet/feedBack")
    fun feedBack(@Field("user_guid") user_guid: String,
                 @Field("content") content: String,
                 @Field("img") img: String
    ): Observable<CommonData>

    /**
     * 版本更新
     * @param type type
     */
    @FormUrlEncoded
    @POST("port/versionNews/versionCheck")
    fun appUpdate(@Field("type") type: String
    ): Observable<AppUpdateBean>

    /**
     * 单点登录
     * @param user_guid user_guid
     * @param device_id device_id
     * @param type type
     */
    @GET("port/index/checkinfo")
    fun singleLogin(@Query("user_guid") user_guid: String,
                    @Query("device_id") device_id: String,
                    @Query("type") type: String
    ): Observable<SingleLoginBean>

    /**
     * 退出登录
     * @param user_guid user_guid
     */
    @FormUrlEncoded
    @POST("port/login/logout")
    fun logout(@Field("user_guid") user_guid: String
    ): Observable<CommonData>


    /**
     * 故障上报
     * @param user_guid user_guid
     * @param address address
     * @param img img
     * @param content content
     * @param serial_number 书架编号
     */
    @FormUrlEncoded
    @POST("port/index/problemReport")
    fun problemReport(@Field("user_guid") user_guid: String,
                      @Field("content") content: String,
                      @Field("img") img: String,
                      @Field("location") address: String,
                      @Field("serial_number") serial_number: String
    ): Observable<CommonData>

    /**
     * 签到
     * @param user_guid user_guid
     */
    @FormUrlEncoded
    @POST("port/perAtt/userSign")
    fun userSign(@Field("user_guid") user_guid: String
    ): Observable<CommonData>

    /**
     * 签到记录
     * @param user_guid user_guid
     */
    @GET("port/perAtt/userSignList")
    fun userSignList(@Query("user_guid") user_guid: String
    ): Observable<SginInfoBean>

    /**
     * 分享积分
     * @param user_guid user_guid
     * @param other_guid other_guid
     * @param type type
     */
    @FormUrlEncoded
    @POST("port/share/shareSoreAdd")
    fun shareSoreAdd(@Field("user_guid") user_guid: String,
                     @Field("other_guid") other_guid: String,
                     @Field("type") type: String
    ): Observable<CommonData>

    /**
     * 上传照片
     * @param file file
     */
    @Multipart
    @POST("port/uploadsImg/commonUploadImgs")
    fun sendPic(@Part file: MultipartBody.Part
    ): Observable<ImgSendBean>

    /**
     * 上传照片
     * @param file file
     */
    @Multipart
    @POST("port/uploadsImg/commonUploadImgs")
    fun sendPic(@Part file: Array<MultipartBody.Part>
    ): Observable<ImgSendBean>

    /**
     * Takes no arguments, so the request is just the GET path resolved against the base URL. The
     * response is parsed into ScoreRoleBean.
     */
    @GET("port/perAtt/scoreRole")
    fun scoreRole(): Observable<ScoreRoleBean>

    /**
     * Pages through a user's score records, with page written as a decimal query value. For
     * example, ("u1", 3) requests ...scoreRecordList?user_guid=u1&page=3.
     */
    @GET("port/perAtt/scoreRecordList")
    fun scoreRecordList(@Query("user_guid") user_guid: String,
                        @Query("page") page: Int
    ): Observable<ScoreRecordListBean>

    //我的评论--点赞
    @GET("port/perSys/myComList")
    fun myComList(@Query("user_guid") user_guid: String,
                  @Query("page") page: Int
    ): Observable<BookCommentBean>


//=========================消息中心接口==============================

    /**
     * 消息列表
     * @param user_guid user_guid
     * @param page page
     */
    @GET("port/perSys/msgList")
    fun msgList(@Query("user_guid") user_guid: String,
                @Query("page") page: Int
    ): Observable<MessageListBean>

    /**
     * 消息详情
     * @param id id
     */
    @GET("port/perSys/msgdetail")
    fun msgdetail(@Query("id") id: String
    ): Observable<MessageContentBean>

    /**
     * 消息删除
     * @param id id
     */
    @FormUrlEncoded
    @POST("port/perSys/msgDel")
    fun msgDel(@Field("id") id: String
    ): Observable<CommonData>

    /**
     * 消息全读
     * @param user_guid user_guid
     */
    @FormUrlEncoded
    @POST("port/perSys/msgAllRead")
    fun msgAllRead(@Field("user_guid") user_guid: String
    ): Observable<CommonData>

//=======================帮助手册===========================


    /**
     * 帮助手册
     * @param case_guid case_guid
     * @param user_guid user_guid
     */
    @GET("port/touristHandbook/getTouristHandbookCommand")
    fun getTouristHandbookCommand(@Query("case_guid") case_guid: String,
                                  @Query("user_guid") user_guid: String
    ): Observable<TouristHandbookBean>

    /**
     * 记录帮助手册投放url
     * @param case_guid case_guid
     * @param case_num_guid case_num_guid
     * @param user_guid user_guid
     */
    @FormUrlEncoded
    @POST("port/touristHandbook/saveGetRecord")
    fun saveGetRecord(@Field("case_guid") case_guid: String,
                      @Field("case_num_guid") case_num_guid: String,
                      @Field("user_guid") user_guid: String
    ): Observable<CommonData>


    /**
     * 获取JWT令牌
     * @param id id
     */
    @GET("port/jwtInfo/getToken")
    fun getJWTToken(@Query("id") id: String
    ): Observable<JWTBean>


    /**
     * 应用入口
     * @param guid guid
     * @param case_guid case_guid
     */
    @GET("port/index/getPayNotTake")
    fun getPayNotTake(@Query("user_guid") guid: String,
                      @Query("case_guid") case_guid: String
    ): Observable<PayNotTakeBean>


    /**
     * 应用入口
     * @param type user_guid
     */
    @GET("port/index/getPayNotTake")
    fun getPayNotTake(@Query("user_guid") type: String
    ): Observable<PayNotTakeBean>

    /**
     * 获取后台ip地址
     * @param screen_version screen_version
     */
    @GET("port/text/getServerIp")
    fun getServerIp(@Query("screen_version") screen_version: String
    ): Observable<ServerIpBean>









    /**
     * A parameterless GET. Every subscription sends an identical request, so any difference
     * between results comes only from the server.
     */
    @GET("port/index/getRecommend")
    fun getRecommend(): Observable<RecommendBean>

    /**
     * A parameterless GET under port/text, the same prefix used by getServerIp and getCityLetter.
     */
    @GET("port/text/getCityAll")
    fun getCityAll(): Observable<CityAllBean>

    /**
     * Requests port/text/hotCity and parses the response into CityLetterBean. The method name and
     * the path segment differ, so a search for either one alone will not find the other.
     */
    @GET("port/text/hotCity")
    fun getCityLetter(): Observable<CityLetterBean>


    /**
     * The location key here is the same one problemReport fills from its address parameter. img is
     * an ordinary string field, not a file upload; image bytes are sent only through the multipart
     * sendPic overloads.
     */
    @FormUrlEncoded
    @POST("port/shareInfo/bookCaseFeedback")
    fun bookCaseFeedback(@Field("user_guid") user_guid: String,
                         @Field("content") content: String,
                         @Field("img") img: String,
                         @Field("location") location: String,
                         @Field("case_num_guid") case_num_guid: String
    ): Observable<CommonData>

    /**
     * Posts user_guid and a verify code. The interface does not require this call to come before
     * updateAccountAgain; any ordering between the two is left to the callers and the server.
     */
    @FormUrlEncoded
    @POST("port/updateAccount/firstVerify")
    fun updateAccountFirst(
            @Field("user_guid") user_guid: String,
            @Field("verify") verify: String): Observable<CommonData>

    /**
     * Adds tel to the user_guid and verify pair sent by updateAccountFirst. Both calls return
     * CommonData, so whether the account was changed can only be read from that payload.
     */
    @FormUrlEncoded
    @POST("port/updateAccount/againVerify")
    fun updateAccountAgain(
            @Field("user_guid") user_guid: String,
            @Field("tel") tel: String,
            @Field("verify") verify: String): Observable<CommonData>

}
