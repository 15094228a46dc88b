/*
 * Gathers the app's server calls behind one class. Each method takes plain values from a screen,
 * passes them in the same order to the matching ApiService method, and returns that method's
 * RxJava Observable unchanged. Nothing here subscribes, chooses threads, caches, retries, maps
 * errors or checks inputs. Callers therefore handle subscription, scheduling, failures and
 * disposal themselves. The only state is the ApiService given to the constructor, which every
 * method shares. Only two methods add a value of their own, a fixed platform string. No method
 * here requires other calls to be made first.
 */
package com.rallemex.sharebooks.dagger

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
import com.rallemex.sharebooks.http.subscribers.ApiService

import io.reactivex.Observable

import okhttp3.MultipartBody

/**
 * Whoever constructs this class decides which ApiService instance every request goes through. No
 * method in the class reassigns mApiService, so the instance stays the same for the object's whole
 * lifetime.
 */
class CommonModel(private var mApiService: ApiService) {
    //APP版本更新
    fun appUpdate(type: String): Observable<AppUpdateBean> {
        // The service's Observable is returned as is. Any observeOn, subscribe or onError handling
        // must be attached by the caller, because this layer adds none.
        return mApiService.appUpdate(type)
    }

    //新首页图书馆搜索
    fun getLibrarHomeBean(userId: String, page: Int, content: String): Observable<LibraryHomeListBean> {
        // The page number and search text are forwarded unchanged. An empty content string is sent
        // as it is rather than being dropped or replaced.
        return mApiService.getLibrarHomeBean(userId, page, content)
    }

    //关注ta
    fun attention(user_guid: String, other_user_guid: String): Observable<Attention> {
        // The user_guid and other_user_guid arguments are forwarded in the same order. Swapping
        // the two compiles silently because both are Strings.
        return mApiService.attention(user_guid, other_user_guid)
    }

    //取消关注
    fun cancelAtten(user_guid: String, other_user_guid: String): Observable<CommonData> {
        // Forwards to the service's cancelAtten endpoint. removeAtten below has the same signature
        // and a comment with the same meaning, but it calls a different service method. Keep each
        // caller on the one it already uses.
        return mApiService.cancelAtten(user_guid, other_user_guid)
    }

    //单设备登录
    fun singleLogin(userId: String, deviceId: String): Observable<SingleLoginBean> {
        // The caller supplies only two values, and the platform literal "android" is added as the
        // third argument. For example, singleLogin("u1", "d9") reaches the service as ("u1", "d9",
        // "android").
        return mApiService.singleLogin(userId, deviceId, "android")
    }

    //首页接口
    fun frmHomeIndex(cityName: String, district: String, log: String, lat: String, content: String): Observable<FragmentHomeBean> {
        // The coordinates arrive as Strings and are passed on without parsing or formatting. Any
        // rounding or formatting must happen before this call.
        return mApiService.frmHomeIndex(cityName, district, log, lat, content)
    }

    //获取全部城市
    fun getCityAll(): Observable<CityAllBean> {
        return mApiService.getCityAll()
    }

    //获取城市名首字母
    fun getCityLetter(): Observable<CityLetterBean> {
        return mApiService.getCityLetter()
    }

    //获取验证码
    fun getVerifyCode(tel: String, key: String, state: String): Observable<CommonData> {
        return mApiService.getVerifyCode(tel, key, state)
    }

    //登录和注册合一
    fun loginOrRegister(tel: String, verify: String, deviceId: String): Observable<LoginOrRegisterBean> {
        // The literal "android" is inserted between verify and deviceId. For example,
        // loginOrRegister("138", "1234", "dev") is sent as ("138", "1234", "android", "dev"). That
        // order differs from the method's own parameter list.
        return mApiService.loginOrRegister(tel, verify, "android", deviceId)
    }

    //获取公开馆的书的详情
    fun getBookInfo(token: String, sign: String, userId: String): Observable<EpubBookInfoBean> {
        // Despite this method's name, it calls the service's getEpubBookInfo with token, sign and
        // userId in that order.
        return mApiService.getEpubBookInfo(token, sign, userId)
    }

    //获取epub书详情
    fun getBookInfoById(ebook_guid: String, useId: String): Observable<EpubBookInfoBean> {
        // Maps to the service method getEpubBookInfoBYid. The book id is passed first and the user
        // id second.
        return mApiService.getEpubBookInfoBYid(ebook_guid, useId)
    }

    //加入书架
    fun addbookRack(useId: String, bookId: String, case_guid: String): Observable<CommonData> {
        return mApiService.addbookRack(useId, bookId, case_guid)
    }

    //电子书收藏
    fun ebookCollect(ebookid: String, useid: String, type: String, case_guid: String): Observable<CommonData> {
        // All four values are Strings. The type and case_guid values are sent verbatim, so the
        // caller must pass them in the expected order.
        return mApiService.ebookCollect(ebookid, useid, type, case_guid)
    }

    //接口请求我的图书馆列表
    fun myAtten(useId: String, page: Int): Observable<LibraryByFollowListBean> {
        return mApiService.myAtten(useId, page)
    }

    //接口请求ta的图书馆
    fun taBookList(user_guid: String, other_user_guid: String, type: String, page: String, content: String): Observable<LibrayBookByTypeListBean> {
        // Unlike most list calls here, page is a String, so callers convert the page number before
        // calling.
        return mApiService.taBookList(user_guid, other_user_guid, type, page, content)
    }

    //获取图书馆书的详情
    fun getLibrarDetail(user_guid: String, book_guid: String): Observable<LibrarBookDetailsBean> {
        return mApiService.getLibrarDetail(user_guid, book_guid)
    }

    //书的收藏
    fun bookCollect(user_guid: String, book_guid: String): Observable<CommonData> {
        return mApiService.bookCollect(user_guid, book_guid)
    }

    //清除书的收藏
    fun clearCollect(user_guid: String, book_guid: String): Observable<ClearCollectBean> {
        return mApiService.clearCollect(user_guid, book_guid)
    }

    //电子书、馆藏评论评论列表
    fun bookCommentReplyList(user_guid: String, book_guid: String, com_id: String, order: String, page: Int): Observable<BookCommentBean> {
        // The page number here is an Int. The order value is passed through as text, and com_id is
        // forwarded next to book_guid.
        return mApiService.bookCommentReplyList(user_guid, book_guid, com_id, order, page)
    }

    //电子书、馆藏评论
    fun bookCommentReply(user_guid: String, book_guid: String, com_guid: String, comment: String): Observable<CommonData> {
        return mApiService.bookCommentReply(user_guid, book_guid, com_guid, comment)
    }

    //清除书评论点赞
    fun clearBookCommentLike(userId: String, com_guid: String?): Observable<CommonData> {
        // com_guid may be null, and this method forwards null without checking. What happens then
        // depends entirely on ApiService.
        return mApiService.clearBookCommentLike(userId, com_guid)
    }

    //书评论点赞
    fun bookCommentLike(userId: String, com_guid: String?): Observable<CommonData> {
        // Like the unlike call above, a null com_guid passes straight through to the service.
        return mApiService.bookCommentLike(userId, com_guid)
    }

    //接口请求ta的信息
    fun taIndex(useid: String, other_user_guid: String): Observable<UseInfoBean> {
        return mApiService.taIndex(useid, other_user_guid)
    }

    //取消关注
    fun removeAtten(user_guid: String, other_user_guid: String): Observable<CommonData> {
        // Calls the service's removeAtten, which is a separate endpoint from cancelAtten even
        // though the arguments are identical.
        return mApiService.removeAtten(user_guid, other_user_guid)
    }

    //ta的全部书籍列表
    fun taIndexBook(userId: String, page: Int): Observable<UseLibraryAllBookListBean> {
        return mApiService.taIndexBook(userId, page)
    }

    //搜索历史
    fun searchHistory(user_guid: String, other_user_guid: String): Observable<SearchBean> {
        return mApiService.searchHistory(user_guid, other_user_guid)
    }

    //搜索结果
    fun searchTaBook(user_guid: String, other_user_guid: String, search: String, page: String): Observable<LibraryListBean> {
        // Both search text and page are Strings here, and they follow the two user ids in this
        // order.
        return mApiService.searchTaBook(user_guid, other_user_guid, search, page)
    }

    //清除搜索历史
    fun searchHistoryClear(user_guid: String, other_user_guid: String): Observable<CommonData> {
        return mApiService.searchHistoryClear(user_guid, other_user_guid)
    }

    //获取书柜的类型
    fun getBookCaseType(userId: String, caseGuid: String, token: String): Observable<BookCaseTypeBean> {
        // All three arguments are Strings, so a misordered call still compiles. Keep the order
        // userId, caseGuid, token.
        return mApiService.getBookCaseType(userId, caseGuid, token)
    }

    //根据类型获取书籍列表
    fun getBookListByType(useId: String, case_guid: String, use_type_state: String, node: String, page: String, limit: Int, content: String, keyword: Int): Observable<BookChestListBean> {
        // Takes eight positional values: page is a String, while limit and keyword are Ints. For
        // example, getBookListByType("u", "c", "s", "n", "1", 20, "", 0) reaches the service with
        // exactly those values in that order.
        return mApiService.getBookListByType(useId, case_guid, use_type_state, node, page, limit, content, keyword)
    }

    //借书
    fun makebook(useId: String, bookGuid: String, make_guid: String, type: String): Observable<MakeBookBean> {
        // The make_guid and type values are forwarded after bookGuid. The returned MakeBookBean is
        // not inspected here.
        return mApiService.makebook(useId, bookGuid, make_guid, type)
    }

    //获取锁书柜图书详情
    fun getLockBookDetail(bookGuid: String, useId: String, node: String): Observable<BookLockInfoBean> {
        // The argument order here is bookGuid, useId, node. This differs from calls that put the
        // user id first.
        return mApiService.getLockBookDetail(bookGuid, useId, node)
    }

    //读外推荐
    fun readHome(): Observable<HomeBannerBean> {
        return mApiService.readHome()
    }

    //获取新书列表
    fun newBookList(page: Int): Observable<BookListInfoBean> {
        return mApiService.newBookList(page)
    }

    //获取新书详情
    fun getNewBookDetails(bookid: String): Observable<NewBookDetailsBean> {
        return mApiService.getNewBookDetails(bookid)
    }

    //获取精选列表
    fun chooseList(page: Int): Observable<SelectedStringBean> {
        return mApiService.chooseList(page)
    }

    //获取精选内容详情
    fun chooseDetail(guid: String): Observable<SelectedStringDetailsBean> {
        return mApiService.chooseDetail(guid)
    }

    //获取个人信息
    fun getUserInfo(userId: String): Observable<UseInfoBean> {
        return mApiService.getUserInfo(userId)
    }

    //获取类型书籍信息
    fun getUserbottomHalf(userId: String): Observable<UseLibraryBookAndMakeBean> {
        return mApiService.getUserbottomHalf(userId)
    }

    //个人中心消息列表
    fun msgList(userId: String, page: Int): Observable<MessageListBean> {
        return mApiService.msgList(userId, page)
    }

    //我的评论列表
    fun myComList(userId: String, page: Int): Observable<BookCommentBean> {
        return mApiService.myComList(userId, page)
    }

    //我喜欢的评论列表
    fun getmylikeList(userId: String, page: Int): Observable<BookCommentBean> {
        return mApiService.getmylikeList(userId, page)
    }

    //删除书籍
    fun deletelibrarybook(user_guid: String, typeIds: String, bookIds: String): Observable<CommonData> {
        // typeIds and bookIds are single Strings. Any joining of several ids into one string must
        // be done by the caller.
        return mApiService.deletelibrarybook(user_guid, typeIds, bookIds)
    }

    //粉丝列表
    fun getAttentionMy(userid: String, page: Int): Observable<ListFollowBean> {
        return mApiService.getAttentionMy(userid, page)
    }

    //关注列表
    fun getMyAttention(userid: String, page: Int): Observable<ListFollowBean> {
        return mApiService.getMyAttention(userid, page)
    }

    //个人资料详情
    fun perDataDetail(user: String): Observable<UseBaseInfoBean> {
        return mApiService.perDataDetail(user)
    }

    //修改个人资料
    fun upUserInfo(user_guid: String, head_img: String, nickname: String, province: String, city: String, hobby: String, manifesto: String): Observable<CommonData> {
        // Seven String fields are passed by position. A caller that mixes up nickname and
        // manifesto, for example, gets no compile error.
        return mApiService.upUserInfo(user_guid, head_img, nickname, province, city, hobby, manifesto)
    }

    //用户签到记录
    fun userSignList(userId: String): Observable<SginInfoBean> {
        return mApiService.userSignList(userId)
    }

    //用户积分纪录
    fun scoreRecordList(userId: String, page: Int): Observable<ScoreRecordListBean>{
        // The page is an Int and is forwarded directly after userId.
        return mApiService.scoreRecordList(userId,page)
    }

    //用户签到
    fun userSign(userId: String): Observable<CommonData> {
        return mApiService.userSign(userId)
    }

    //单个文件上传
    fun sendPic(bodyByFile: MultipartBody.Part): Observable<ImgSendBean> {
        // Kotlin picks this overload when the argument is a single MultipartBody.Part.
        return mApiService.sendPic(bodyByFile)
    }

    //多个文件上传
    fun sendPic(bodyByFile: Array<MultipartBody.Part>): Observable<ImgSendBean> {
        // This overload takes an Array of parts. A List must be converted with toTypedArray before
        // this overload is chosen. Both overloads return ImgSendBean.
        return mApiService.sendPic(bodyByFile)
    }

    //用户意见反馈
    fun feedBack(user_id: String, content: String, img: String): Observable<CommonData> {
        // The image value is a String, so the caller passes already uploaded image references, for
        // example from sendPic's result, rather than files.
        return mApiService.feedBack(user_id, content, img)
    }

    //常见问题
    fun problemList(): Observable<ProblemBean> {
        return mApiService.problemList()
    }

    //关于我们
    fun aboutUs(): Observable<AboutUsBean> {
        return mApiService.aboutUs()
    }

    //我的馆藏类型书的列表
    fun myLibraryBookListByType(user_guid: String, type_id: String?, content: String, page: String): Observable<LibrayBookByTypeListBean> {
        // type_id may be null, and it is forwarded unchanged. The page is a String here.
        return mApiService.myLibraryBookListByType(user_guid, type_id, content, page)
    }

    //书架列表
    fun bookrackBookList(userId: String, page: Int): Observable<EbookInfoListBean> {
        return mApiService.bookrackBookList(userId, page)
    }

    //电子书收藏列表
    fun collectList(userId: String, page: Int): Observable<EbookInfoListBean> {
        return mApiService.collectList(userId, page)
    }

    //删除电子书
    fun deleteEpubBooks(userId: String, ids: String): Observable<CommonData> {
        // The ids are one String; the caller builds it from any selected items.
        return mApiService.deleteEpubBooks(userId, ids)
    }

    //书柜共借列表
    fun shareBorrowList(userId: String, page: Int, type: String): Observable<BookListInfoBean> {
        // The type value is passed last, after the Int page.
        return mApiService.shareBorrowList(userId, page, type)
    }

    //市民卡绑定
    fun userBandCard(userId: String, userName: String, cardId: String): Observable<CommonData> {
        return mApiService.userBandCard(userId, userName, cardId)
    }

    //删除共借
    fun shareBorrowDel(id: String, userId: String, type: String): Observable<CommonData> {
        // The id comes first here and userId second, which is the reverse of many other calls in
        // this class.
        return mApiService.shareBorrowDel(id, userId, type)
    }

    //共借图书详情
    fun shareBorrowDetail(id: String, type: String): Observable<LockBookDetailsBean> {
        return mApiService.shareBorrowDetail(id, type)
    }

    //订单列表
    fun orderRecordList(userId: String, page: Int): Observable<OrderListBean> {
        return mApiService.orderRecordList(userId, page)
    }

    //订单详情
    fun orderRecordDetail(stringExtra: String): Observable<OrderDetailsBean> {
        // The single value, whatever the caller read into stringExtra, is forwarded as the order
        // key.
        return mApiService.orderRecordDetail(stringExtra)
    }

    //订单反馈
    fun orderRecordFeedback(user_id: String, orderId: String, content: String): Observable<CommonData> {
        return mApiService.orderRecordFeedback(user_id, orderId, content)
    }

    //获取图书信息ISBN码
    fun getBookInfoByCode(isbn: String, key: String): Observable<LibrarBookDetailsBean> {
        // The ISBN and key are forwarded as scanned or entered, with no trimming or validation.
        return mApiService.getBookInfoByCode(isbn, key)
    }

    //获取图书分类
    fun getBookType(): Observable<BookTypeBean> {
        return mApiService.getBookType()
    }
    /**
     * Each read of bookType calls getBookType() again, so callers get a new Observable from the
     * service each time rather than a stored one. The getter's JvmName is needed because its
     * default JVM name would be getBookType(), which would clash with the function above. Java
     * code sees this getter as bookTypeProperty().
     */
    val bookType: Observable<BookTypeBean> @JvmName("bookTypeProperty") get() = getBookType()

    //上架图书
    fun studyInBookInfo(userId: String, bookName: String,
                        author: String,
                        isbn: String,
                        price: String,
                        press: String,
                        pre_time: String,
                        intro: String,
                        type_id: String,
                        img: String): Observable<CommonData> {
        // Ten String fields are forwarded in this exact order. price and pre_time are text, not
        // numbers or dates.
        return mApiService.studyInBookInfo(userId, bookName, author, isbn, price, press, pre_time, intro, type_id, img)
    }

    //根据输入的内容获取相关的出版社
    fun getBookPress(content: String): Observable<ArraryBean> {
        return mApiService.getBookPress(content)
    }

    //消耗积分
    fun spendIntegral(type: Int, userGuid: String, case_guid: String): Observable<SpendIntegralBean> {
        // type is an Int here, while most other type values in this class are Strings.
        return mApiService.spendIntegral(type, userGuid, case_guid)
    }

    //积分开柜
    fun conBorrow(case_num_guid: String, userId: String, redeem_code: String): Observable<LockInfoBean> {
        // conBorrowByborrow below has the same three String parameters but calls a different
        // service method.
        return mApiService.conBorrow(case_num_guid, userId, redeem_code)
    }

    //锁书柜的编号信息
    fun lockCaseNumguid(case_num_guid: String): Observable<LockCaseNumGuiBean> {
        return mApiService.lockCaseNumguid(case_num_guid)
    }

    //锁书柜数据确认
    fun ascertainData(cab_code: String,board_id: String,case_num: String, userType: String, userId: String, caseGuid: String, because: String, yes: String): Observable<CommonData> {
        // Eight Strings are forwarded in order. The spacing differs from the parameter list but
        // the order is the same, so all eight must be kept aligned when either side changes.
        return mApiService.ascertainData(cab_code,board_id, case_num,userType,userId,caseGuid,because,yes)
    }
    //确认选择关柜指令
    fun colseSuccess(case_num_guid: String): Observable<CommonData> {
        // Only the cabinet-slot guid is sent.
        return mApiService.colseSuccess(case_num_guid)
    }

    //买书信息
    fun payTypeData(book_guid: String): Observable<BookBuyDetailsBean> {
        return mApiService.payTypeData(book_guid)
    }

    //上架图书
    fun bookInfoShare(userId: String,
                      caseGuid: String,
                      book_name: String,
                      book_author: String,
                      isbn: String,
                      price: String,
                      press: String,
                      time: String,
                      intro: String,
                      typeid: String,
                      imgCover: String, state: String): Observable<LockInfoBean> {
        // This has the same twelve parameters as bookInfoShareSatchel below, but this one returns
        // LockInfoBean while the other returns CommonData. Callers reading lock details must use
        // this one.
        return mApiService.bookInfoShare(userId, caseGuid, book_name, book_author, isbn, price, press, time, intro, typeid, imgCover, state)
    }

    //上架共借
    fun bookInfoShareSatchel(userId: String,
                             caseGuid: String,
                             book_name: String,
                             book_author: String,
                             isbn: String,
                             price: String,
                             press: String,
                             time: String,
                             intro: String,
                             typeid: String,
                             imgCover: String, state: String): Observable<CommonData> {
        // Same field order as bookInfoShare, but a different endpoint and a plain CommonData
        // result.
        return mApiService.bookInfoShareSatchel(userId, caseGuid, book_name, book_author, isbn, price, press, time, intro, typeid, imgCover, state)
    }

    //上报故障
    fun bookCaseFeedback(userId: String, content: String, urls: String, location: String, caseNumGuid: String): Observable<CommonData> {
        // problemReport below has a similar purpose but a different endpoint and a differently
        // named final argument. Callers stay on whichever one their screen uses.
        return mApiService.bookCaseFeedback(userId, content, urls, location, caseNumGuid)
    }

    //生成订单
    fun getOrder(book_guid: String, user_guid: String, type: String, redeem_code: String): Observable<BookOrderDetailsBean> {
        // Four Strings are passed; redeem_code is last.
        return mApiService.getOrder(book_guid, user_guid, type, redeem_code)
    }

    //订单开柜或者商品开柜
    fun getOpenCaseInfo(order_id: String?, trade_no: String, type: String): Observable<LockInfoBean> {
        // order_id may be null and is passed on without a check, alongside trade_no and type.
        return mApiService.getOpenCaseInfo(order_id, trade_no, type)
    }

    //取消状态
    fun cancelState(case_num_guid: String): Observable<CommonData> {
        return mApiService.cancelState(case_num_guid)
    }

    //服务器ip地址
    fun getServerIp(screenVersion: String): Observable<ServerIpBean> {
        // Only the screenVersion string is sent. The returned address is not stored here.
        return mApiService.getServerIp(screenVersion)
    }

    //获取JWT token
    fun getJWTToken(id: String): Observable<JWTBean> {
        // The returned JWTBean is not kept by this class. Any caller that needs the token later
        // must store it.
        return mApiService.getJWTToken(id)
    }

    //积分规则
    fun scoreRole(): Observable<ScoreRoleBean> {
        return mApiService.scoreRole()
    }

    //阅读证列表
    fun bindReaderList(userId: String): Observable<ReaderListBean> {
        return mApiService.bindReaderList(userId)
    }

    //获取图书馆列表
    fun getLibraryList(type: Int, lon: String, lat: String): Observable<LibListBean> {
        // type is an Int and the coordinates are Strings. getLibList below returns the same bean
        // type but takes no arguments and calls another endpoint.
        return mApiService.getLibraryList(type, lon, lat)
    }

    //获取类型以及须知
    fun getLibInfo(lib_id: String, node: String, type: Int): Observable<AddCardLibInfoBean> {
        return mApiService.getLibInfo(lib_id, node, type)
    }

    //绑定自己的阅读证
    fun bandIdCard(userId: String, libId: String, card: String, password: String, type: String): Observable<CommonData> {
        // Forwards to the service's getBandIdCard. The password is passed as a plain argument with
        // no change made here.
        return mApiService.getBandIdCard(userId, libId, card, password, type)
    }

    //判断是否有密码
    fun checkPwd(userId: String, lib_id: String?): Observable<CommonData> {
        // lib_id may be null and is forwarded unchanged.
        return mApiService.checkPwd(userId, lib_id)
    }

    //阅读证删除
    fun readerIdDel(userId: String, id: String): Observable<CommonData> {
        return mApiService.readerIdDel(userId, id)
    }

    // 图书扫码开柜
    fun conBorrowByborrow(case_num_guid: String, userId: String, redeem_code: String): Observable<LockInfoBean> {
        // Same signature as conBorrow but a different service method. Choosing the wrong one
        // compiles without error.
        return mApiService.conBorrowByborrow(case_num_guid, userId, redeem_code)
    }

    //根据条形码获取归还信息
    fun getLibBookInfo(userId: String, mScanResult: String, caseId: String): Observable<RetrunBookInfoByCodeBean> {
        // The scan result is passed between userId and caseId, unparsed.
        return mApiService.getLibBookInfo(userId, mScanResult, caseId)
    }

    //图书归还
    fun returnLibBook(userId: String, caseId: String, bookName: String, author: String, isbn: String,
                      price: String, press: String, pre_time: String, intro: String, typeId: String,
                      ban_code: String, libId: String, book_num: String): Observable<LockInfoBean> {
        // Thirteen Strings are forwarded by position, ending with ban_code, libId and book_num.
        return mApiService.returnLibBook(userId, caseId, bookName, author, isbn, price, press, pre_time, intro, typeId,
                ban_code, libId, book_num)
    }

    //我的借阅
    fun borrowLibList(userId: String, type: String, page: Int): Observable<MyBorrowBookListBean> {
        // The type value sits between userId and the Int page.
        return mApiService.borrowLibList(userId, type, page)
    }

    //续借操作
    fun renewBook(userId: String, ban_code: String, carder_id: String, lib_id: String): Observable<CommonData> {
        return mApiService.renewBook(userId, ban_code, carder_id, lib_id)
    }

    //全读已读
    fun msgAllRead(userId: String): Observable<CommonData> {
        return mApiService.msgAllRead(userId)
    }


    //消息删除
    fun msgDel(id: String): Observable<CommonData> {
        // Only the message id is sent. No user id accompanies it.
        return mApiService.msgDel(id)
    }


    //退出登录
    fun logout(userId: String): Observable<CommonData> {
        // This is only the server call. This class holds no session data, so nothing local is
        // cleared here.
        return mApiService.logout(userId)
    }

    //消息详情
    fun msgdetail(id: String): Observable<MessageContentBean> {
        return mApiService.msgdetail(id)
    }

    //分享借书得积分
    fun shareSoreAdd(userId: String, id: String, type: String): Observable<CommonData> {
        return mApiService.shareSoreAdd(userId, id, type)
    }

    //故障上报
    fun problemReport(userId: String, content: String, img: String, address: String, serial_number: String): Observable<CommonData> {
        // Five Strings are forwarded. serial_number is last.
        return mApiService.problemReport(userId,content,img,address,serial_number)
    }

    //申诉
    fun appeal(userId: String,content:String,telephone: String): Observable<CommonData>{
        return mApiService.appeal(userId,content,telephone)
    }
    //编目列表
    fun makeList(userId: String,state:String,page:Int): Observable<MakeOrderListBean>{
        return mApiService.makeList(userId,state,page)
    }
    //更换账号第一步验证码的提交
    fun updateAccountFirst(userId: String,code: String): Observable<CommonData>{
        // This is step one of changing the account number. Nothing in this class makes callers run
        // it before updateAccountAgain; the screens must keep that order.
        return mApiService.updateAccountFirst(userId,code)
    }
    //更换账号提交新手机号
    fun updateAccountAgain(userId: String,telephone:String,code: String): Observable<CommonData>{
        // This sends the new telephone number with its code. Its result is returned without being
        // checked.
        return mApiService.updateAccountAgain(userId,telephone,code)
    }
    //精选推荐
    fun getRecommend(): Observable<RecommendBean>{
        return mApiService.getRecommend()
    }

    //检查验证码
    fun getCheckData(tel: String, verify: String): Observable<CommonData> {
        // The check result is passed back untouched. Whether the code was accepted has to be read
        // from CommonData by the caller.
        return mApiService.getCheckData(tel, verify)
    }

    //人脸认证获取签名
    fun facecardgetsign(userId: String, type: String): Observable<CardSignInfoBean> {
        return mApiService.facecardgetsign(userId, type)
    }

    //补全暂存的信息
    fun supplementary(temp_guid: String, node: String): Observable<SupplementaryBean> {
        // temp_guid and node are forwarded to fetch previously saved details.
        return mApiService.supplementary(temp_guid, node)
    }

    //人脸识别第二步提交信息
    fun faceCertAddInfo(username: String, id_card: String, user_guid: String, lib_id: String,
                        type_id: String, reader_id: String, node: String, address: String, head_img: String,
                        card_front: String, card_reverse: String, email: String, nation: String, native: String): Observable<FacecertAddInfoBean> {
        // Fourteen Strings are forwarded in order. card_front and card_reverse come before email,
        // nation and native, which is the opposite of aliFaceCertAddInfo. Values are matched by
        // position, not by name.
        return mApiService.faceCertAddInfo(username, id_card, user_guid, lib_id, type_id, reader_id, node, address,
                head_img, card_front, card_reverse, email, nation, native)
    }

    //办证操作记录列表
    fun getCardOperListBean(user_guid: String, node: String, page: String): Observable<CardOperListBean> {
        return mApiService.getCardOperListBean(user_guid, node, page)
    }

    //办证操作详情
    fun getCardAddDetails(node: String, guid: String): Observable<CardAddDetailsBean> {
        return mApiService.getCardAddDetails(node, guid)
    }

    //地图主页搜索
    fun indexSearch(lon: String, lat: String, page: Int, txt: String, userId: String, limit: Int, cast_guid: String): Observable<MapHomeSearchBean> {
        // page and limit are Ints and the rest are Strings. cast_guid is forwarded last as it
        // stands.
        return mApiService.indexSearch(lon, lat, page, txt, userId, limit, cast_guid)
    }

    //阿里人脸识别获取识别码
    fun getAliLoginInfo(): Observable<AliLoginBean> {
        return mApiService.getAliLoginInfo()
    }

    //阿里人脸识别获取用户信息
    fun getUserInfoByAli(authCode: String, userId: String, libId: String): Observable<ALiUseInfoBean> {
        // The authCode from the previous Ali call is sent first, followed by userId and libId.
        return mApiService.getUserInfoByAli(authCode, userId, libId)
    }

    //阿里人脸识别提交信息
    fun aliFaceCertAddInfo(username: String, idCard: String, userId: String, libId: String, typeid: String,
                           address: String, head: String, email: String, nation: String, native: String,
                           card_front: String, card_reverse: String, aliUserId: String): Observable<SupplementaryBean> {
        // Thirteen Strings are passed. card_front and card_reverse follow native here, and
        // aliUserId is last.
        return mApiService.aliFaceCertAddInfo(username, idCard, userId, libId, typeid,
                address, head, email, nation, native, card_front, card_reverse, aliUserId)
    }

    //分享借书
    fun conBorrowSatchel(bookGuid: String, userId: String, redeem_code: String): Observable<CommonData> {
        // Returns CommonData, as the other Satchel-named calls here do, rather than the
        // LockInfoBean returned by conBorrow.
        return mApiService.conBorrowSatchel(bookGuid, userId, redeem_code)
    }

    //用户直接开柜
    fun userDirectOpen(mUserId:String,cabCode: String, chest: String, lock: String, case_num_guid: String): Observable<CommonData> {
        // The user id comes first, then the cabinet code, chest and lock values, then
        // case_num_guid.
        return mApiService.userDirectOpen(mUserId,cabCode, chest,lock,case_num_guid)
    }

    //获取已支付未取的信息
    fun getPayNotTake(mUserId: String): Observable<PayNotTakeBean> {
        // This one-argument overload asks for the user's paid but unpicked items without naming a
        // cabinet.
        return mApiService.getPayNotTake(mUserId)
    }

    //获取指定书柜已支付未取的信息
    fun getPayNotTake(mUserId: String, case_guid: String): Observable<PayNotTakeBean> {
        // This two-argument overload adds case_guid. Kotlin picks it by argument count.
        return mApiService.getPayNotTake(mUserId, case_guid)
    }

    //获取图书馆列表
    fun getLibList(): Observable<LibListBean> {
        // Takes no parameters, unlike getLibraryList, which sends a type and coordinates.
        return mApiService.getLibList()
    }

    //搜索馆藏的接口
    fun searchBookInfo(libId: String, content: String, page: Int): Observable<LibSearchBookBean> {
        return mApiService.searchBookInfo(libId, content, page)
    }

    //获取点位的列表
    fun getCaseList(libId: String, content: String, lon: String, lat: String, page: String): Observable<PointBean> {
        // All five arguments are Strings, including page.
        return mApiService.getCaseList(libId, content, lon, lat, page)
    }

    //申请调拨
    fun applyDistribution(libId: String, userId: String, guid: String, json: String): Observable<CommonData> {
        // The json argument is forwarded as a ready-made String. Building and validating it is the
        // caller's job.
        return mApiService.applyDistribution(libId, userId, guid, json)
    }

    //我的申请列表
    fun myApplyList(userId: String, page: Int): Observable<LibraryRecordListBean> {
        return mApiService.myApplyList(userId, page)
    }

    //取消申请
    fun cancelApply(userId: String, guid: String): Observable<CommonData> {
        return mApiService.cancelApply(userId, guid)
    }

    //我的申请详情
    fun myApplyDetail(id: String): Observable<LibraryRecordDetailsBean> {
        return mApiService.myApplyDetail(id)
    }

    //漂流必读分享借书
    fun conBorrowSatchelByDrift(caseNumGuid: String, userId: String): Observable<CommonData>{
      // Returns CommonData, while conBorrowByDrift below takes the same arguments but returns
      // LockInfoBean.
      return mApiService.conBorrowSatchelByDrift(caseNumGuid, userId)
    }

    //漂流必读借书
    fun conBorrowByDrift(caseNumGuid: String, userId: String): Observable<LockInfoBean>{
        return mApiService.conBorrowByDrift(caseNumGuid, userId)
    }

    //根据扫码获取借阅信息
    fun getDriftBookInfoByBorrowInfo(userId: String,mScanResult: String, caseId: String): Observable<DriftBookInfoByCodeBean>{
        // The scan result is forwarded raw, between userId and caseId.
        return mApiService.getDriftBookInfoByBorrowInfo(userId, mScanResult, caseId)
    }

    //漂流图书借阅
    fun floatingBook(userGuid: String,caseGuid: String, driftLogId: String,bookName: String,author: String,
                     isbn: String,price: String,press: String,preTime: String,
                     intro: String,typeId: String,img: String,banCode: String): Observable<LockInfoBean>{
        // Thirteen Strings are passed by position, with driftLogId third and banCode last.
        return mApiService.floatingBook(userGuid,caseGuid, driftLogId,bookName,author,
                isbn,price,press,preTime,
                intro,typeId,img,banCode)
    }

    //漂流必读分享
    fun floatingBookSatchel(userGuid: String,caseGuid: String, driftLogId: String,bookName: String,author: String,
                            isbn: String,price: String,press: String,preTime: String,
                            intro: String,typeId: String,img: String,banCode: String): Observable<CommonData>{
        // Same field order as floatingBook, but a different endpoint and a CommonData result.
        return mApiService.floatingBookSatchel(userGuid,caseGuid, driftLogId,bookName,author,
                isbn,price,press,preTime,
                intro,typeId,img,banCode)
    }


    //我的漂流
    fun getMyDriftBook(userId: String,page: Int,tag: String): Observable<DriftBookInfoListByCodeBean>{
        // tag is forwarded after the Int page.
        return mApiService.getMyDriftBook(userId, page, tag)
    }

    //丢失
    fun bookLost(id: String): Observable<CommonData>{
        return mApiService.bookLost(id)
    }

    //漂流二维码
    fun getDriftQrCode(id: String): Observable<DriftQrCodeBean>{
        return mApiService.getDriftQrCode(id)
    }

    //漂流轨迹
    fun getDriftingTrack(id: String,page: Int): Observable<DriftIngTrackBean>{
        // The trail id and Int page are forwarded in that order.
        return mApiService.getDriftingTrack(id, page)
    }

    //漂流轨迹的评论
    fun getDriftingTrackComment(id: String,page: Int): Observable<DriftingTrackCommentBean>{
        return mApiService.getDriftingTrackComment(id, page)
    }

    //评论的提交
    fun sendDrifComment(userId: String,id: String, content: String): Observable<CommonData>{
        // The comment text is sent last, after the user and trail ids.
        return mApiService.sendDrifComment(userId, id, content)
    }

    //书续借
    fun bookExtends(qrCode: String,userId: String): Observable<CommonData>{
        // The QR code is passed before userId, which is the reverse of most calls here.
        return mApiService.bookExtends(qrCode, userId)
    }

    //获取游客手册
    fun getTouristHandbookCommand(caseGuid: String,userId: String): Observable<TouristHandbookBean>{
        return mApiService.getTouristHandbookCommand(caseGuid, userId)
    }

    //保存领取记录
    fun saveGetRecord(caseGuid: String,caseNumGuid: String,userId: String): Observable<CommonData>{
        // The order is caseGuid, caseNumGuid, userId. Swapping the two guids compiles silently.
        return mApiService.saveGetRecord(caseGuid, caseNumGuid, userId)
    }
}
