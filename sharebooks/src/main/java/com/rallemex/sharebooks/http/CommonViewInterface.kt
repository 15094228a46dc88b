/*
 * Declares the callback contracts that implementing classes provide, grouped as nested interfaces
 * inside one holder. Every nested interface extends BaseView and lists abstract methods that
 * accept one of three kinds of argument: a bean of a specific result type, a CommonData for plain
 * action outcomes, or an OpenDoorListener for lock opening. Data moves one way, from whoever holds
 * a reference typed as one of these interfaces into the implementer, through these methods. The
 * file keeps no state and fixes no call order. Adding a method here forces every implementer to
 * override it, because none has a body.
 */
package com.rallemex.sharebooks.http

import com.rallemex.sharebooks.base.BaseView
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
import com.rallemex.sharebooks.bean.Chapters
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
import com.rallemex.sharebooks.util.websocket.OpenDoorListener

import java.util.ArrayList

/**
 * Has no members of its own and only groups the nested interfaces. Implementers name them
 * qualified, as CommonViewInterface.HomeFragmentView, or import each nested type directly.
 */
interface CommonViewInterface {

    interface HomeFragmentView : BaseView{
        /**
         * This is the only callback in this contract, so an implementer needs nothing beyond this
         * override and BaseView's members.
         */
        fun getHomeData(homeBannerBean: HomeBannerBean)
    }

    interface MapFragmentView : BaseView{
        fun getMapData(fragmentHomeBean: FragmentHomeBean)
        /**
         * bookExtends with a CommonData argument is declared again in MyDriftBookListActivityView.
         * A single class implementing both contracts satisfies both with one override, since
         * Kotlin merges abstract members with identical name and parameter types.
         */
        fun bookExtends(t: CommonData)
    }

    interface MessageFragmentView : BaseView {
        fun getListData(messageListBean: MessageListBean)
        /**
         * msgDel has the same signature in MessageDetailsActivityView, so one override serves both
         * when a class implements both.
         */
        fun msgDel(t: CommonData)
    }

    interface LoginActivityView : BaseView {
        /**
         * getVerifyCode(CommonData) also appears in ChangeTelePhoneActivityView,
         * ChangeTelePhoneActivityView3 and CardTelephoneActivityActivity. Parameter names differ
         * between them, but overrides match on name and types only.
         */
        fun getVerifyCode(commonData: CommonData)
    }

    interface LoginActivity3View : BaseView {
        fun loginOrRegister(loginOrRegisterBean: LoginOrRegisterBean)
    }

    interface BookCommentFragmentView : BaseView {
        //评论列表
        fun getCommentList(bookCommentbean: BookCommentBean)

        fun commentLike(commentlike: CommonData)

        fun clearBookCommentLike(clearBookCommentLike: CommonData)

        fun bookCommentReply(bookCommentReply: CommonData)
    }

    /**
     * Repeats the four signatures of BookCommentFragmentView, yet the two are unrelated types. An
     * object typed as one cannot be passed where the other is expected unless its class implements
     * both.
     */
    interface BookCommentListActivityView : BaseView {
        //评论列表
        fun getCommentList(bookCommentbean: BookCommentBean)

        fun commentLike(commentlike: CommonData)

        fun clearBookCommentLike(clearBookCommentLike: CommonData)

        fun bookCommentReply(bookCommentReply: CommonData)
    }

    interface BookDetailsActivityView : BaseView {

        fun getBookInfoSuccess(data: EpubBookInfoBean)
        fun ebookCollect(t: CommonData)
        fun addbookRack(c: CommonData)
    }

    interface MessageDetailsActivityView : BaseView {
        //详细内容
        fun getData(messageCommentsBean: MessageContentBean)

        fun msgDel(t: CommonData)
    }

    interface BookChestHomeActivityView : BaseView {
        /**
         * Receives an OpenDoorListener rather than a result bean. BookChestOperationFragmentView,
         * BookChestOperationDetailsActivityView and AddBookActivityView declare openLock with the
         * same parameter type.
         */
        fun openLock(t: OpenDoorListener)
        fun getBookCaseType(bookCaseTypeBean: BookCaseTypeBean)
        fun getJWTToken(data: JWTBean)
        //服务器地址IP
        fun getServerIp(t: ServerIpBean)
        fun getTouristHandbookCommand(t: TouristHandbookBean)
        //查询我的待取书
        fun getPayNotTake(t: PayNotTakeBean, index: Int)
    }

    interface MineFragmentView : BaseView {
        /**
         * This callback and getUserInfoByAli receive plain String values besides the bean, so
         * whatever context those strings carry arrives with the call itself.
         */
        fun getAliLoginInfo(t: AliLoginBean, libId: String)
        fun getBottom(useLibraryBookAndMakeBean: UseLibraryBookAndMakeBean)
        fun getLibraryList(t: LibListBean)
        fun getUserInfoByAli(t: ALiUseInfoBean, libId: String, aliUserId: String)
        fun userSign(t: CommonData)
        fun getInfoTop(useInfoBean: UseInfoBean)
    }

    interface MainActivityView : BaseView {
        //查询我的待取书
        fun getPayNotTake(t: PayNotTakeBean)
        //推荐书柜
        fun getRecommend(t: RecommendBean)
        fun singleLogin(singleLoginBean: SingleLoginBean)
        /**
         * appUpdate(AppUpdateBean) is also declared in AboutUsActivityView, so one override covers
         * both contracts in a class that implements both.
         */
        fun appUpdate(appUpdateBean: AppUpdateBean)
    }

    interface MapHomeSearchActivityView : BaseView {
        fun getData(t: MapHomeSearchBean)
    }

    interface FirstActivityView : BaseView {
        /**
         * Same signature as MainActivityView.getRecommend, but FirstActivityView does not extend
         * MainActivityView, so the two types are not interchangeable.
         */
        fun getRecommend(t: RecommendBean)
    }

    interface CollectHomeFragmentView : BaseView {
        //个人书架列表
        fun getList(libraryListBean: LibraryHomeListBean)
        /**
         * attention takes Attention here and in OtherUseInfoActivityView. FollowListActivityView
         * declares it with CommonData instead, so a class implementing both gets two separate
         * overloads.
         */
        fun attention(attention: Attention)
    }

    interface CollectByFollowFragmentView : BaseView {
        //个人书架关注列表
        fun myAtten(shareByFollowListBean: LibraryByFollowListBean)
    }

    interface MessageCommentFragmentView : BaseView {
        //评论回复
        fun bookCommentReply(bookCommentReply: CommonData)

        fun myComList(bookCommentbean: BookCommentBean)
    }

    interface CollectListActivityView : BaseView {
        //个人书架列表
        fun getData(libraryListBean: LibraryListBean)
    }

    interface CollectBookListByTypeActivityView : BaseView {
        //个人列表
        fun getData(libraryListBean: LibrayBookByTypeListBean)

        fun deleteBook(commonData: CommonData)

        /**
         * clearCollect takes CommonData here but ClearCollectBean in
         * CollectBookDetailsActivityView. Implementing both contracts therefore needs two
         * overloads, chosen by the argument's static type.
         */
        fun clearCollect(clearCollect: CommonData)

        fun bookCommentReply(commonData: CommonData)
    }

    interface CollectBookDetailsActivityView : BaseView {
        fun getData(libraryDetailsBean: LibrarBookDetailsBean)

        fun bookCommentReply(commonData: CommonData)

        fun bookCollect(commonData: CommonData)

        fun clearCollect(clearCollect: ClearCollectBean)
    }

    interface CollectBooksFragmentView : BaseView {
        fun getData(epubBookInfoBean: EbookInfoListBean)
        fun ebookCollect(t: CommonData)
    }


    interface AllEpubBookFragmentView : BaseView {

        fun getData(libraryDetailsBean: EbookInfoListBean)
        fun deteleBooks(commonData: CommonData)
        fun addbookRack(commonData: CommonData)

    }

    interface EpubReadActivityView : BaseView {
        /**
         * The parameter is java.util.ArrayList, which Kotlin's ArrayList typealias maps to on the
         * JVM. A caller holding only a List or MutableList must convert before calling, or the
         * call will not compile.
         */
        fun loadbooksuccess(chapters: ArrayList<Chapters>)
    }

    interface IntegralActivityView : BaseView {
        //签到信息获取
        fun getTopData(t: SginInfoBean)
        //用户签到操作
        fun userSign(t: CommonData)
        //查询积分变动记录
        fun scoreRecordList(t: ScoreRecordListBean)
    }


    interface IntegralRoleActivityView : BaseView {
        //查询积分规则
        fun scoreRole(t: ScoreRoleBean)
    }

    interface SetListActivityView : BaseView {
        fun logout(t: CommonData)
    }


    interface AboutUsActivityView : BaseView {
        fun getData(t: AboutUsBean)
        fun appUpdate(t: AppUpdateBean)
    }

    interface SelectedStringListActivityView : BaseView {
        //获取精选字段列表
        fun getDataList(t: SelectedStringBean)
    }

    interface SelectedStringListDetailsActivityView : BaseView {
        //获取精选字段详情
        fun getDetails(t: SelectedStringDetailsBean)
    }


    interface CitySelectorView : BaseView {
        fun getCityLetter(t: CityLetterBean)
        fun getCityAll(t: CityAllBean)
    }

    interface ChangeUserInfoActivityView : BaseView {
        //获取城市列表
        fun getCityAll(t: CityAllBean)
        //获取昵称、地址、个人头像
        fun getdata(t: UseBaseInfoBean)
        //提交个人头像
        fun perHeadImg(t: ImgSendBean)

        fun sendUseData(t: CommonData)
    }


    interface MessageActivityView : BaseView {
        fun msgAllRead(t: CommonData)
    }

    interface ChangeTelePhoneActivityView : BaseView {
        fun getVerifyCode(commonData: CommonData)
    }

    interface ChangeTelePhoneActivityView2 : BaseView {
        /**
         * Both callbacks take CommonData, so the method name alone tells the implementer which
         * step's result arrived.
         */
        fun updateAccountFirst(t: CommonData)
        fun updateAccountAgain(t: CommonData)
    }

    interface ChangeTelePhoneActivityView3 : BaseView {
        fun getVerifyCode(t: CommonData)
    }

    interface OtherUseInfoActivityView : BaseView {
        fun topView(useInfoBean: UseInfoBean)
        fun bottomView(useLibraryAllBookListBean: UseLibraryAllBookListBean)

        fun attention(attention: Attention)

        fun deleteBook(commonData: CommonData)
    }

    interface FollowListActivityView : BaseView {
        fun attention(attention: CommonData)

        fun getList(libraryByFollowListBean: ListFollowBean)
    }

    interface OtherUseBookSearchActivityView : BaseView {
        fun getData(searchBean: SearchBean)

        fun searchHistoryClear(commonData: CommonData)
    }


    interface FeedBackActivityView : BaseView {
        fun sendData(attention: CommonData)

        fun sendPic(attention: ImgSendBean)
    }

    interface ProblemActivityView : BaseView {
        fun getData(problemBean: ProblemBean)
    }

    interface OperationRecordActivityView : BaseView {
        fun getData(library: CardOperListBean)
    }

    interface OperationRecordDetailsActivityView : BaseView {
        fun getCardAddDetails(c: CardAddDetailsBean)
    }

    interface AddIDCardActivityView : BaseView {
        fun userBandCard(commonData: CommonData)
    }

    interface CardTelephoneActivityActivity : BaseView {
        fun getVerifyCode(commonData: CommonData)
    }

    interface NoticeActivityActivity : BaseView {
        fun getLibInfo(bandCardBean: AddCardLibInfoBean)
    }

    interface CardTelephoneActivityActivity2 : BaseView {
        /**
         * Kotlin names are case-sensitive, so overrides must spell Transaction with its capital
         * letter exactly.
         */
        fun Transaction(t: CommonData)
    }

    interface LibraryBookListView : BaseView {
        fun searchBookInfo(t: LibSearchBookBean)

        /**
         * The Int named lat is passed alongside the list bean. Nothing in this contract constrains
         * its range.
         */
        fun getliblist(t: LibListBean,lat:Int)
    }

    /**
     * Declares no methods, so implementing it adds only BaseView's members.
     */
    interface LibraryBookDetailsView : BaseView

    interface ChooseStackPointView : BaseView {
        fun getCaseList(libListBean: PointBean)
        /**
         * The argument type is CommonData whatever the parameter name says; overrides must use
         * CommonData.
         */
        fun applyDistribution(libListBean: CommonData)
    }


    interface BookPressActivityView : BaseView {
        fun getBookPress(arraryBean: ArraryBean)
    }


    interface MyOrderFragmentActivityView : BaseView {
        fun makeList(t: MakeOrderListBean)

    }

    interface LibraryRecordListView : BaseView {

        fun myApplyList(libListBean: LibraryRecordListBean)
        /**
         * cancelApply(CommonData) is shared with LibraryRecordDetailsView, so one override can
         * serve both contracts.
         */
        fun cancelApply(commonData: CommonData)

    }

    interface LibraryRecordDetailsView : BaseView {
        fun myApplyDetail(libListBean: LibraryRecordDetailsBean)
        fun cancelApply(commonData: CommonData)
    }

    interface BookChestOrderFragmentView : BaseView {
        //查询书架
        fun getBookListByType(bookChestListBean: BookChestListBean)
        /**
         * checkPwd(CommonData) is declared in seven contracts here. A class implementing several
         * of them provides a single override that receives every such result.
         */
        fun checkPwd(t: CommonData)
        //锁控制
        fun makebook(commonData: MakeBookBean)
    }


    /**
     * Borrow callbacks split by argument type: conBorrow, conBorrowByborrow and conBorrowByDrift
     * receive a LockInfoBean, while the Satchel variants receive CommonData. Which one fires
     * depends on the caller.
     */
    interface BookChestOperationFragmentView : BaseView {
        //锁控制
        fun conBorrow(commonData: LockInfoBean)
        fun conBorrowByborrow(commonData: LockInfoBean)
        fun conBorrowByDrift(commonData: LockInfoBean)
        fun conBorrowSatchel(t: CommonData)
        fun conBorrowSatchelByDrift(t: CommonData)
        //查询书架
        fun getBookListByType(bookChestListBean: BookChestListBean)
        fun openLock(t: OpenDoorListener)
        fun checkPwd(t: CommonData)
        //积分消费
        fun spendIntegral(t: SpendIntegralBean)
        /**
         * ascertainData and spendIntegral appear with identical signatures in
         * BookChestOperationDetailsActivityView and AddBookActivityView as well.
         */
        fun ascertainData(t: CommonData)
    }

    interface BookChestOrderDetailsActivityView : BaseView {
        //锁控制
        fun makebook(commonData: MakeBookBean)
        //开箱验证码验证
        fun checkPwd(t: CommonData)
        //查询订单详情
        fun getData(bookLockBean: BookLockInfoBean)
    }

    /**
     * Repeats every lock, borrow and integral callback of BookChestOperationFragmentView except
     * getBookListByType, and adds getData(BookLockInfoBean). Changing a shared signature in one
     * contract without the other would give a class implementing both two separate methods.
     */
    interface BookChestOperationDetailsActivityView : BaseView {
        fun getData(bookLockBean: BookLockInfoBean)
        fun openLock(t: OpenDoorListener)
        fun conBorrow(commonData: LockInfoBean)
        fun conBorrowByDrift(commonData: LockInfoBean)
        fun conBorrowByborrow(commonData: LockInfoBean)
        fun conBorrowSatchel(t: CommonData)
        fun conBorrowSatchelByDrift(t: CommonData)
        //积分消费
        fun spendIntegral(t: SpendIntegralBean)
        fun ascertainData(t: CommonData)
        fun checkPwd(t: CommonData)
    }

    interface ActivityScannerBookActivityView : BaseView {
        fun getBookListByType(bookChestListBean: BookChestListBean)
        //扫描到图书信息
        fun getData(ScanningSuccessBean: DriftBookInfoByCodeBean)

        fun getLibBookInfo(ScanningSuccessBean: RetrunBookInfoByCodeBean)
        //开箱验证码验证
        fun checkPwd(t: CommonData)

        fun getData(t: LibrarBookDetailsBean)
    }

    /**
     * With thirteen callbacks this is the widest contract in the file, and each one must be
     * overridden by every implementer.
     */
    interface AddBookActivityView : BaseView {
        //开锁
        fun openLock(t: OpenDoorListener)
        //开箱验证码验证
        fun checkPwd(commonData: CommonData)
        fun getType(t: BookTypeBean)
        fun perHeadImg(t: ImgSendBean)
        fun ascertainData(t: CommonData)
        fun spendIntegral(t: SpendIntegralBean)
        fun returnLibBook(t: LockInfoBean)
        fun floatingBook(t: LockInfoBean)
        /**
         * Follows the same split as the borrow callbacks: floatingBook and bookInfoShare take
         * LockInfoBean, while their Satchel counterparts take CommonData.
         */
        fun floatingBookSatchel(t: CommonData)
        fun bookInfoShare(t: LockInfoBean)
        fun bookInfoShareSatchel(t: CommonData)

        fun lockCaseNumguid(t: LockCaseNumGuiBean)

        fun studyInBookInfo(t: CommonData)
    }

    interface ReaderListActivityView : BaseView {
        fun bindReaderList(myShareBookListBean: ReaderListBean)
        fun checkPwd(commonData: CommonData)
        fun readerIdDel(commonData: CommonData)
    }

    interface MyShareBookListFragmentView : BaseView {
        fun getData(bookChestListBean: BookListInfoBean)
        /**
         * shareBorrowDel(CommonData) is also in MyShareBookDetailsActivityView, so one override
         * serves both.
         */
        fun shareBorrowDel(t: CommonData)
    }

    interface MyShareBookDetailsActivityView : BaseView {
        fun shareBorrowDetail(t: LockBookDetailsBean)
        fun shareBorrowDel(t: CommonData)
    }

    interface MyBuyBookListActivityView : BaseView {
        fun orderRecordList(t: OrderListBean)
    }

    interface MyBuyBookDetailsActivityView : BaseView {
        fun orderRecordDetail(t: OrderDetailsBean)
    }

    interface MyBorrowBookListFragmentView : BaseView {
        fun borrowLibList(t: MyBorrowBookListBean)
        fun renewBook(t: CommonData)
    }

    interface MyDriftBookListActivityView : BaseView {
        fun bookExtends(t: CommonData)

    }

    interface MyDriftBookListFragmentView : BaseView {
        fun getMyDriftBook(t: DriftBookInfoListByCodeBean)
        fun bookLost(t: CommonData)
    }

    interface MyDriftOtherActivityView : BaseView {
        fun getDriftQrCode(t: DriftQrCodeBean)
    }

    interface NewBookDetailsActivityView : BaseView {
        fun getNewBookDetails(t: NewBookDetailsBean)
    }

    interface NewBookListActivityView : BaseView {
        /**
         * Takes the same BookListInfoBean type as MyShareBookListFragmentView.getData, under a
         * different method name.
         */
        fun newBookList(t: BookListInfoBean)
    }

    interface HandleCardActivityView : BaseView {
        /**
         * perHeadImg and sendPic both take ImgSendBean, and getsignFACE and getsignOCR both take
         * CardSignInfoBean. Only the method name separates each pair, so the caller must choose
         * the right one.
         */
        fun perHeadImg(attention: ImgSendBean)

        fun supplementary(t: SupplementaryBean)

        fun getsignFACE(t: CardSignInfoBean)

        fun getsignOCR(t: CardSignInfoBean)

        fun faceCertAddInfo(t: FacecertAddInfoBean)

        fun getLibInfo(bandCardBean: AddCardLibInfoBean)
        fun sendPic(attention: ImgSendBean)
    }

    interface AddLibsIdCardActivityView : BaseView {
        /**
         * Same getLibraryList(LibListBean) as MineFragmentView, so one override covers both in a
         * shared implementer.
         */
        fun getLibraryList(t: LibListBean)
        fun bandIdCard(bandCardBean: CommonData)
    }

    interface BookPayDetailsActivityView : BaseView {
        /**
         * All three parameters share one name, but their types differ: LockInfoBean,
         * BookOrderDetailsBean and BookBuyDetailsBean. Only the types distinguish them.
         */
        fun getOpenCaseInfo(bandCardBean: LockInfoBean)
        fun getOrder(bandCardBean: BookOrderDetailsBean)
        fun payTypeData(bandCardBean: BookBuyDetailsBean)
    }

    interface DriftingTrackActivityView : BaseView {
        fun getDriftingTrack(t: DriftIngTrackBean)
    }

    interface DriftingTrackCommentListActivityView : BaseView {
        fun getDriftingTrackComment(t: DriftingTrackCommentBean)
        /**
         * sendComment receives a CommonData, while the comment list arrives separately through
         * getDriftingTrackComment.
         */
        fun sendComment(bookCommentReply: CommonData)
    }

    /**
     * Declares the same getData(MapHomeSearchBean) as MapHomeSearchActivityView but is a separate
     * type, so an implementer of one cannot be passed where the other is expected.
     */
    interface MapHomeSearchGuidActivityView : BaseView {
        fun getData(t: MapHomeSearchBean)
    }

}
