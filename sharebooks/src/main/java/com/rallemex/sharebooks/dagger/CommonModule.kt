/*
 * Lets Dagger inject the view (the screen object) into whichever screen builds this module, plus a
 * shared CommonModel. The class has no primary constructor; each secondary constructor takes one
 * CommonViewInterface type and stores it in the matching lateinit field. Each @Provides getter
 * hands back one field, so only the getter paired with the constructor that was used can return a
 * value. The class has no no-argument constructor, so Dagger cannot create it on its own: the
 * screen must build it with itself as the argument and pass that instance to the component. Every
 * screen's module instance shares the same CommonModel provider backed by ApiService.
 */
package com.rallemex.sharebooks.dagger

import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.subscribers.ApiService
import dagger.Module
import dagger.Provides

/**
 * 公用Module
 */
@Module
class CommonModule {
    /**
     * Each module instance assigns exactly one of these lateinit fields, the one matching the
     * constructor used; all others stay unset. Reading an unset lateinit property throws
     * UninitializedPropertyAccessException, so a component must only request the view binding that
     * matches the constructor it was built with. For example, a module built from a
     * HomeFragmentView makes getHomeFragmentView work, while getMapFragmentView would throw.
     */
    private lateinit var mainActivityView: CommonViewInterface.MainActivityView
    private lateinit var bookChestHomeActivityView: CommonViewInterface.BookChestHomeActivityView
    /**
     * The field name omits "Order", but it holds a BookChestOrderFragmentView; the
     * BookChestOrderFragmentView constructor writes it and getBookChestFragmentView reads it.
     */
    private lateinit var bookChestFragmentView: CommonViewInterface.BookChestOrderFragmentView
    private lateinit var bookChestOrderDetailsActivityView: CommonViewInterface.BookChestOrderDetailsActivityView
    private lateinit var otherUseInfoActivityView: CommonViewInterface.OtherUseInfoActivityView
    private lateinit var otherUseBookSearchActivityView: CommonViewInterface.OtherUseBookSearchActivityView
    private lateinit var citySelectorView: CommonViewInterface.CitySelectorView
    private lateinit var loginActivityView: CommonViewInterface.LoginActivityView
    private lateinit var loginActivity3View: CommonViewInterface.LoginActivity3View
    /**
     * Holds a BookDetailsActivityView despite the shortened name; only the BookDetailsActivityView
     * constructor writes it and only getBookDetailsActivityView reads it.
     */
    private lateinit var bookDeActivityView: CommonViewInterface.BookDetailsActivityView
    private lateinit var epubReadActivityView: CommonViewInterface.EpubReadActivityView
    private lateinit var bookCommentFragmentView: CommonViewInterface.BookCommentFragmentView
    private lateinit var bookCommentListActivityView: CommonViewInterface.BookCommentListActivityView

    /**
     * Both fields hold fragment views; each is set by its own constructor, so a module built for
     * the home fragment leaves mapFragmentView unset, and the reverse is also true.
     */
    private lateinit var homeFragmentView: CommonViewInterface.HomeFragmentView
    private lateinit var mapFragmentView: CommonViewInterface.MapFragmentView

    /**
     * This capitalised property shares its simple name with its interface type. All type
     * references here are qualified with CommonViewInterface, so in expressions the bare name
     * means this property, as in getLibraryHomeActivityView.
     */
    private lateinit var CollectHomeFragmentView: CommonViewInterface.CollectHomeFragmentView
    private lateinit var collectBookDetailsActivityView: CommonViewInterface.CollectBookDetailsActivityView
    /**
     * Holds a CollectByFollowFragmentView; the field name differs from the type, so look up the
     * field through its type when tracing which getter returns it.
     */
    private lateinit var libRaryByFollowFragmentView: CommonViewInterface.CollectByFollowFragmentView
    private lateinit var collectListActivityView: CommonViewInterface.CollectListActivityView

    /**
     * Each of the two new-book screens has its own interface type, so each gets its own field,
     * constructor and provider. A module built for the list screen cannot serve the details
     * screen.
     */
    private lateinit var newBookListActivityView: CommonViewInterface.NewBookListActivityView
    private lateinit var newBookDetailsActivity: CommonViewInterface.NewBookDetailsActivityView

    private lateinit var selectedStringListActivityView: CommonViewInterface.SelectedStringListActivityView
    private lateinit var selectedStringListDetailsActivity: CommonViewInterface.SelectedStringListDetailsActivityView

    private lateinit var mineFragmentView: CommonViewInterface.MineFragmentView

    /**
     * These names are used exactly as spelled in their constructors and getters; renaming one
     * means changing its constructor assignment and its provider together.
     */
    private lateinit var essageFragmentView: CommonViewInterface.MessageFragmentView
    private lateinit var essageCommentFragmentVie: CommonViewInterface.MessageCommentFragmentView
    /**
     * FollowListActivityView and IntegralActivityView are properties with capitalised names, read
     * by getFollowListActivityView and getIntegralActivityView.
     */
    private lateinit var FollowListActivityView: CommonViewInterface.FollowListActivityView
    private lateinit var changeUserInfoActivityView: CommonViewInterface.ChangeUserInfoActivityView
    private lateinit var IntegralActivityView: CommonViewInterface.IntegralActivityView
    private lateinit var feedBackActivityView: CommonViewInterface.FeedBackActivityView
    private lateinit var problemActivityView: CommonViewInterface.ProblemActivityView
    private lateinit var aboutUsActivityView: CommonViewInterface.AboutUsActivityView
    private lateinit var collectBookListByTypeActivityView: CommonViewInterface.CollectBookListByTypeActivityView
    private lateinit var allEpubBookFragmentView: CommonViewInterface.AllEpubBookFragmentView
    private lateinit var collectBooksFragmentView: CommonViewInterface.CollectBooksFragmentView
    private lateinit var myShareBookListFragmentView: CommonViewInterface.MyShareBookListFragmentView
    private lateinit var addIDCardActivityView: CommonViewInterface.AddIDCardActivityView
    private lateinit var myShareBookDetailsActivity: CommonViewInterface.MyShareBookDetailsActivityView
    private lateinit var myBuyBookListActivity: CommonViewInterface.MyBuyBookListActivityView
    private lateinit var myBuyBookDetailsActivity: CommonViewInterface.MyBuyBookDetailsActivityView
    /**
     * Several fields in this run, such as activityScannerBook and addBookActivity, drop the "View"
     * suffix, but each holds a CommonViewInterface view type, not an activity instance type.
     */
    private lateinit var activityScannerBook: CommonViewInterface.ActivityScannerBookActivityView
    private lateinit var addBookActivity: CommonViewInterface.AddBookActivityView
    private lateinit var bookPressActivity: CommonViewInterface.BookPressActivityView
    private lateinit var bookChestOperationFragment: CommonViewInterface.BookChestOperationFragmentView
    private lateinit var bookPayDetailsActivity: CommonViewInterface.BookPayDetailsActivityView
    private lateinit var bookChestOperationDetailsActivity: CommonViewInterface.BookChestOperationDetailsActivityView

    /**
     * The integral-role and reader-list views are stored and provided independently; neither
     * getter depends on the other field being set.
     */
    private lateinit var integralRoleActivity: CommonViewInterface.IntegralRoleActivityView
    private lateinit var readerListActivity: CommonViewInterface.ReaderListActivityView

    /**
     * The interface is named NoticeActivityActivity, and the getter is named
     * getNoticeActivityActivity to match it.
     */
    private lateinit var noticeActivity: CommonViewInterface.NoticeActivityActivity

    /**
     * CardTelephoneActivityActivity and CardTelephoneActivityActivity2 are different types. Each
     * needs its own constructor overload and its own binding, so a module built for one leaves the
     * other field unset.
     */
    private lateinit var cardTelephoneActivity: CommonViewInterface.CardTelephoneActivityActivity
    private lateinit var cardTelephoneActivity2: CommonViewInterface.CardTelephoneActivityActivity2
    private lateinit var addLibsIdCardActivity: CommonViewInterface.AddLibsIdCardActivityView

    /**
     * myOrderListFragment holds a MyOrderFragmentActivityView, and getMyOrderFragmentActivityView
     * returns it.
     */
    private lateinit var myBorrowBookListFragment: CommonViewInterface.MyBorrowBookListFragmentView
    private lateinit var messageActivity: CommonViewInterface.MessageActivityView
    private lateinit var setListActivity: CommonViewInterface.SetListActivityView
    private lateinit var messageDetailsActivity: CommonViewInterface.MessageDetailsActivityView
    private lateinit var myOrderListFragment: CommonViewInterface.MyOrderFragmentActivityView

    /**
     * The three change-telephone interfaces are distinct types. The numbered constructors each set
     * one of these fields, and the numbered getters each return the field of matching type.
     */
    private lateinit var changeTelePhoneActivity: CommonViewInterface.ChangeTelePhoneActivityView
    private lateinit var changeTelePhoneActivity2: CommonViewInterface.ChangeTelePhoneActivityView2
    private lateinit var changeTelePhoneActivity3: CommonViewInterface.ChangeTelePhoneActivityView3
    private lateinit var handleCardActivity: CommonViewInterface.HandleCardActivityView
    private lateinit var operationRecordActivity: CommonViewInterface.OperationRecordActivityView
    private lateinit var operationRecordDetailsActivity: CommonViewInterface.OperationRecordDetailsActivityView

    /**
     * The map-search, first-screen, library, stack-point and drift views use the same pattern;
     * each getter below returns exactly one of these fields.
     */
    private lateinit var mapHomeSearchActivity: CommonViewInterface.MapHomeSearchActivityView
    private lateinit var firstActivity: CommonViewInterface.FirstActivityView
    private lateinit var libraryBookListActivity: CommonViewInterface.LibraryBookListView
    private lateinit var chooseStackPointActivity: CommonViewInterface.ChooseStackPointView
    private lateinit var libraryRecordListActivity: CommonViewInterface.LibraryRecordListView
    private lateinit var libraryRecordDetailsActivity: CommonViewInterface.LibraryRecordDetailsView
    private lateinit var myDriftBookListFragment: CommonViewInterface.MyDriftBookListFragmentView
    private lateinit var myDriftOtherActivity: CommonViewInterface.MyDriftOtherActivityView
    private lateinit var driftingTrackActivity: CommonViewInterface.DriftingTrackActivityView
    private lateinit var driftingTrackCommentListActivity: CommonViewInterface.DriftingTrackCommentListActivityView
    private lateinit var myDriftBookListActivity: CommonViewInterface.MyDriftBookListActivityView
    /**
     * Set only by the MapHomeSearchGuidActivityView constructor and returned by
     * getMapHomeSearchGuidActivityView.
     */
    private lateinit var mapHomeSearchOfGuidActivity: CommonViewInterface.MapHomeSearchGuidActivityView

    /**
     * MainActivity页面
     */
    constructor(view: CommonViewInterface.MainActivityView) {
        // Kotlin picks the overload at compile time from the static type of the argument. A screen
        // that implements two of these interfaces must cast or pass a typed reference, or the call
        // is ambiguous.
        this.mainActivityView = view
    }

    /**
     * home页面
     */
    constructor(view: CommonViewInterface.HomeFragmentView) {
        // With no primary constructor, each secondary constructor implicitly delegates to Any(),
        // and its body assigns a single field. After construction, only homeFragmentView is
        // initialised here.
        this.homeFragmentView = view
    }

    /**
     * map页面
     */
    constructor(view: CommonViewInterface.MapFragmentView) {
        // Building CommonModule(mapFragment) with a MapFragmentView sets mapFragmentView only, so
        // getMapFragmentView returns that same object to every injection point.
        this.mapFragmentView = view
    }

    /**
     * 地市选择
     */
    constructor(view: CommonViewInterface.CitySelectorView) {
        // The stored reference is kept for as long as the module instance is reachable, for
        // example through a component that holds it.
        this.citySelectorView = view
    }

    /**
     * LoginActivityView
     */
    constructor(view: CommonViewInterface.LoginActivityView) {
        this.loginActivityView = view
    }

    /**
     * LoginActivity3View
     */
    constructor(view: CommonViewInterface.LoginActivity3View) {
        this.loginActivity3View = view
    }

    /**
     * BookDetailsActivity
     */
    constructor(view: CommonViewInterface.BookDetailsActivityView) {
        // The parameter type BookDetailsActivityView selects this overload; the value goes into
        // bookDeActivityView.
        this.bookDeActivityView = view
    }

    /**
     * EpubReadActivityView
     */
    constructor(view: CommonViewInterface.EpubReadActivityView) {
        this.epubReadActivityView = view
    }

    /**
     * CollectHomeFragment
     */
    constructor(view: CommonViewInterface.CollectHomeFragmentView) {
        // Assigns the capitalised property through this, which is the property read by
        // getLibraryHomeActivityView.
        this.CollectHomeFragmentView = view
    }

    /**
     * CollectBookDetailsActivity
     */
    constructor(view: CommonViewInterface.CollectBookDetailsActivityView) {
        this.collectBookDetailsActivityView = view
    }

    /**
     * CollectByFollowFragment
     */
    constructor(view: CommonViewInterface.CollectByFollowFragmentView) {
        this.libRaryByFollowFragmentView = view
    }

    /**
     * CollectListActivity
     */
    constructor(view: CommonViewInterface.CollectListActivityView) {
        this.collectListActivityView = view
    }

    /**
     * BookCommentFragment
     */
    constructor(view: CommonViewInterface.BookCommentFragmentView) {
        this.bookCommentFragmentView = view
    }

    /**
     * BookCommentListActivity
     */
    constructor(view: CommonViewInterface.BookCommentListActivityView) {
        this.bookCommentListActivityView = view
    }

    /**
     * otherUseInfoActivity
     */
    constructor(view: CommonViewInterface.OtherUseInfoActivityView) {
        this.otherUseInfoActivityView = view
    }

    /**
     * OtherUseBookSearchActivity
     */
    constructor(view: CommonViewInterface.OtherUseBookSearchActivityView) {
        this.otherUseBookSearchActivityView = view
    }

    /**
     * BookChestHomeActivity
     */
    constructor(view: CommonViewInterface.BookChestHomeActivityView) {
        this.bookChestHomeActivityView = view
    }

    /**
     * BookChestOrderFragment
     */
    constructor(view: CommonViewInterface.BookChestOrderFragmentView) {
        // A BookChestOrderFragmentView argument lands in bookChestFragmentView, not in a field
        // named after the order type.
        this.bookChestFragmentView = view
    }

    /**
     * BookChestOrderDetailsActivity
     */
    constructor(view: CommonViewInterface.BookChestOrderDetailsActivityView) {
        this.bookChestOrderDetailsActivityView = view
    }

    /**
     * NewBookListActivity
     */
    constructor(view: CommonViewInterface.NewBookListActivityView) {
        this.newBookListActivityView = view
    }

    /**
     * NewBookDetailsActivity
     */
    constructor(view: CommonViewInterface.NewBookDetailsActivityView) {
        this.newBookDetailsActivity = view
    }

    /**
     * SelectedStringListActivity
     */
    constructor(view: CommonViewInterface.SelectedStringListActivityView) {
        this.selectedStringListActivityView = view
    }

    /**
     * SelectedStringListDetailsActivity
     */
    constructor(view: CommonViewInterface.SelectedStringListDetailsActivityView) {
        this.selectedStringListDetailsActivity = view
    }

    /**
     * mineFragment
     */
    constructor(view: CommonViewInterface.MineFragmentView) {
        this.mineFragmentView = view
    }

    /**
     * MessageFragment
     */
    constructor(view: CommonViewInterface.MessageFragmentView) {
        // Writes the field spelled essageFragmentView; getMessageFragmentView reads the same
        // field.
        this.essageFragmentView = view
    }

    /**
     * MessageCommentFragment
     */
    constructor(view: CommonViewInterface.MessageCommentFragmentView) {
        // Writes essageCommentFragmentVie; getMessageCommentFragmentView returns it.
        this.essageCommentFragmentVie = view
    }

    /**
     * FollowListActivityView
     */
    constructor(view: CommonViewInterface.FollowListActivityView) {
        this.FollowListActivityView = view
    }

    /**
     * ChangeUserInfoActivityView
     */
    constructor(view: CommonViewInterface.ChangeUserInfoActivityView) {
        this.changeUserInfoActivityView = view
    }

    /**
     * IntegralActivityView
     */
    constructor(view: CommonViewInterface.IntegralActivityView) {
        this.IntegralActivityView = view
    }

    /**
     * FeedBackActivityView
     */
    constructor(view: CommonViewInterface.FeedBackActivityView) {
        this.feedBackActivityView = view
    }

    /**
     * ProblemActivityView
     */
    constructor(view: CommonViewInterface.ProblemActivityView) {
        this.problemActivityView = view
    }

    /**
     * AboutUsActivityView
     */
    constructor(view: CommonViewInterface.AboutUsActivityView) {
        this.aboutUsActivityView = view
    }

    /**
     * collectBookListByTypeAcivity
     */
    constructor(view: CommonViewInterface.CollectBookListByTypeActivityView) {
        this.collectBookListByTypeActivityView = view
    }

    /**
     * allEpubBooksFragment
     */
    constructor(view: CommonViewInterface.AllEpubBookFragmentView) {
        this.allEpubBookFragmentView = view
    }

    /**
     * collectBooksFragmentView
     */
    constructor(view: CommonViewInterface.CollectBooksFragmentView) {
        this.collectBooksFragmentView = view
    }


    /**
     * myShareBookListFragmentView
     */
    constructor(view: CommonViewInterface.MyShareBookListFragmentView) {
        this.myShareBookListFragmentView = view
    }

    /**
     * AddIdCardActivityView
     */
    constructor(view: CommonViewInterface.AddIDCardActivityView) {
        this.addIDCardActivityView = view
    }

    /**
     * MyShareBookDetailsActivityView
     */
    constructor(view: CommonViewInterface.MyShareBookDetailsActivityView) {
        this.myShareBookDetailsActivity = view
    }


    /**
     * MyBuyBookListActivityView
     */
    constructor(view: CommonViewInterface.MyBuyBookListActivityView) {
        this.myBuyBookListActivity = view
    }


    /**
     * MyBuyBookDetailsActivityView
     */
    constructor(view: CommonViewInterface.MyBuyBookDetailsActivityView) {
        this.myBuyBookDetailsActivity = view
    }

    /**
     * ActivityScannerBookActivityView
     */
    constructor(view: CommonViewInterface.ActivityScannerBookActivityView) {
        // An ActivityScannerBookActivityView argument is stored in activityScannerBook and is
        // returned by getActivityScannerBookActivityView.
        this.activityScannerBook = view
    }

    /**
     * AddBookActivityView
     */
    constructor(view: CommonViewInterface.AddBookActivityView) {
        this.addBookActivity = view
    }

    /**
     * BookPressActivityView
     */
    constructor(view: CommonViewInterface.BookPressActivityView) {
        this.bookPressActivity = view
    }

    /**
     * BookChestOperationFragmentView
     */
    constructor(view: CommonViewInterface.BookChestOperationFragmentView) {
        this.bookChestOperationFragment = view
    }
    /**
     * BookPayDetailsActivityView
     */
    constructor(view: CommonViewInterface.BookPayDetailsActivityView) {
        this.bookPayDetailsActivity = view
    }

    /**
     * BookChestOperationDetailsActivityView
     */
    constructor(view: CommonViewInterface.BookChestOperationDetailsActivityView) {
        this.bookChestOperationDetailsActivity = view
    }

    /**
     * IntegralRoleActivityView
     */
    constructor(view: CommonViewInterface.IntegralRoleActivityView) {
        this.integralRoleActivity = view
    }

    /**
     * ReaderListActivityView
     */
    constructor(view: CommonViewInterface.ReaderListActivityView) {
        this.readerListActivity = view
    }

    /**
     * NoticeActivityView
     */
    constructor(view: CommonViewInterface.NoticeActivityActivity) {
        // Takes the NoticeActivityActivity interface; only getNoticeActivityActivity can then be
        // called without throwing.
        this.noticeActivity = view
    }

    /**
     * CardTelephoneActivityActivity
     */
    constructor(view: CommonViewInterface.CardTelephoneActivityActivity) {
        this.cardTelephoneActivity = view
    }

    /**
     * CardTelephoneActivityActivity2
     */
    constructor(view: CommonViewInterface.CardTelephoneActivityActivity2) {
        // The "2" variant has its own overload, so passing a CardTelephoneActivityActivity2 never
        // fills cardTelephoneActivity.
        this.cardTelephoneActivity2 = view
    }

    /**
     * AddLibsIdCardActivityView
     */
    constructor(view: CommonViewInterface.AddLibsIdCardActivityView) {
        this.addLibsIdCardActivity = view
    }

    /**
     * MyBorrowBookListFragmentView
     */
    constructor(view: CommonViewInterface.MyBorrowBookListFragmentView) {
        this.myBorrowBookListFragment = view
    }

    /**
     * MessageActivityView
     */
    constructor(view: CommonViewInterface.MessageActivityView) {
        this.messageActivity = view
    }

    /**
     * SetListActivityView设置界面
     */
    constructor(view: CommonViewInterface.SetListActivityView) {
        this.setListActivity = view
    }

    /**
     * MessageDetailsActivityView
     */
    constructor(view: CommonViewInterface.MessageDetailsActivityView) {
        this.messageDetailsActivity = view
    }

    /**
     * MyOrderFragmentActivityView
     */
    constructor(view: CommonViewInterface.MyOrderFragmentActivityView) {
        // A MyOrderFragmentActivityView goes into myOrderListFragment.
        this.myOrderListFragment = view
    }

    /**
     * ChangeTelePhoneActivityView
     */
    constructor(view: CommonViewInterface.ChangeTelePhoneActivityView) {
        this.changeTelePhoneActivity = view
    }

    /**
     * ChangeTelePhoneActivityView2
     */
    constructor(view: CommonViewInterface.ChangeTelePhoneActivityView2) {
        this.changeTelePhoneActivity2 = view
    }

    /**
     * ChangeTelePhoneActivityView3
     */
    constructor(view: CommonViewInterface.ChangeTelePhoneActivityView3) {
        // Passing a ChangeTelePhoneActivityView3 sets only changeTelePhoneActivity3; the other two
        // change-telephone fields stay uninitialised.
        this.changeTelePhoneActivity3 = view
    }

    /**
     * HandleCardActivityView
     */
    constructor(view: CommonViewInterface.HandleCardActivityView) {
        this.handleCardActivity = view
    }
    /**
     * OperationRecordActivityView
     */
    constructor(view: CommonViewInterface.OperationRecordActivityView) {
        this.operationRecordActivity = view
    }

    /**
     * OperationRecordDetailsActivityView
     */
    constructor(view: CommonViewInterface.OperationRecordDetailsActivityView) {
        this.operationRecordDetailsActivity = view
    }

    /**
     * MapHomeSearchActivityView
     */
    constructor(view: CommonViewInterface.MapHomeSearchActivityView) {
        this.mapHomeSearchActivity = view
    }

    /**
     * FirstActivityView
     */
    constructor(view: CommonViewInterface.FirstActivityView) {
        this.firstActivity = view
    }

    /**
     * LibraryBookListView
     */
    constructor(view: CommonViewInterface.LibraryBookListView) {
        this.libraryBookListActivity = view
    }

    /**
     * ChooseStackPointView
     */
    constructor(view: CommonViewInterface.ChooseStackPointView) {
        this.chooseStackPointActivity = view
    }

    /**
     * LibraryRecordListView
     */
    constructor(view: CommonViewInterface.LibraryRecordListView) {
        this.libraryRecordListActivity = view
    }

    /**
     * LibraryRecordDetailsView
     */
    constructor(view: CommonViewInterface.LibraryRecordDetailsView) {
        this.libraryRecordDetailsActivity = view
    }

    /**
     * myDriftBookListFragmentView
     */
    constructor(view: CommonViewInterface.MyDriftBookListFragmentView) {
        this.myDriftBookListFragment = view
    }

    /**
     * myDriftOtherActivity
     */
    constructor(view: CommonViewInterface.MyDriftOtherActivityView) {
        this.myDriftOtherActivity = view
    }


    /**
     * driftingTrackActivity
     */
    constructor(view: CommonViewInterface.DriftingTrackActivityView) {
        this.driftingTrackActivity = view
    }

    /**
     * driftingTrackCommentListActivity
     */
    constructor(view: CommonViewInterface.DriftingTrackCommentListActivityView) {
        this.driftingTrackCommentListActivity = view
    }


    /**
     * myDriftBookListActivity
     */
    constructor(view: CommonViewInterface.MyDriftBookListActivityView) {
        this.myDriftBookListActivity = view
    }

    /**
     * mapHomeSearchOfGuidActivity
     */
    constructor(view: CommonViewInterface.MapHomeSearchGuidActivityView) {
        // This is the last constructor; every overload above has exactly one matching @Provides
        // getter below.
        this.mapHomeSearchOfGuidActivity = view
    }


    /**
     * CommonModel is referenced without an import, so Kotlin resolves it from this package. The
     * return type is inferred from the expression body and becomes the binding key. ApiService
     * must be bound elsewhere in the component graph. There is no scope annotation, so Dagger
     * calls this method each time a CommonModel is requested, creating a new instance.
     */
    @Provides
    fun provideCommonModel(apiService: ApiService) = CommonModel(apiService)


    /**
     * Dagger keys each binding by the declared return type, not the method name. Renaming a getter
     * leaves injection unchanged, but changing its return type changes which request it satisfies.
     */
    @Provides
    fun getMapHomeSearchGuidActivityView(): CommonViewInterface.MapHomeSearchGuidActivityView = mapHomeSearchOfGuidActivity
    @Provides
    fun getMyDriftBookListActivityView(): CommonViewInterface.MyDriftBookListActivityView = myDriftBookListActivity

    @Provides
    fun getDriftingTrackCommentListActivityView(): CommonViewInterface.DriftingTrackCommentListActivityView = driftingTrackCommentListActivity
    @Provides
    fun getDriftingTrackActivityView(): CommonViewInterface.DriftingTrackActivityView = driftingTrackActivity
    @Provides
    fun getMyDriftOtherActivityView(): CommonViewInterface.MyDriftOtherActivityView = myDriftOtherActivity
    /**
     * These getters return the stored field directly. Without a scope Dagger calls them on every
     * request, yet each call yields the same view object held by this module.
     */
    @Provides
    fun getMyDriftBookListFragmentView(): CommonViewInterface.MyDriftBookListFragmentView = myDriftBookListFragment
    @Provides
    fun getLibraryRecordDetailsView(): CommonViewInterface.LibraryRecordDetailsView = libraryRecordDetailsActivity
    @Provides
    fun getLibraryRecordListView(): CommonViewInterface.LibraryRecordListView = libraryRecordListActivity
    @Provides
    fun getChooseStackPointView(): CommonViewInterface.ChooseStackPointView = chooseStackPointActivity
    @Provides
    fun getLibraryBookListView(): CommonViewInterface.LibraryBookListView = libraryBookListActivity
    @Provides
    fun getFirstActivityView(): CommonViewInterface.FirstActivityView = firstActivity
    @Provides
    fun getMapHomeSearchActivityView(): CommonViewInterface.MapHomeSearchActivityView = mapHomeSearchActivity
    @Provides
    fun getOperationRecordDetailsActivityView(): CommonViewInterface.OperationRecordDetailsActivityView = operationRecordDetailsActivity
    @Provides
    fun getOperationRecordActivityView(): CommonViewInterface.OperationRecordActivityView = operationRecordActivity
    /**
     * If a component built with another view type requests HandleCardActivityView, this getter
     * reads an uninitialised lateinit field and throws UninitializedPropertyAccessException.
     */
    @Provides
    fun getHandleCardActivityView(): CommonViewInterface.HandleCardActivityView = handleCardActivity
    @Provides
    fun getChangeTelePhoneActivityView3(): CommonViewInterface.ChangeTelePhoneActivityView3 = changeTelePhoneActivity3
    @Provides
    fun getChangeTelePhoneActivityView2(): CommonViewInterface.ChangeTelePhoneActivityView2 = changeTelePhoneActivity2
    @Provides
    fun getChangeTelePhoneActivityView(): CommonViewInterface.ChangeTelePhoneActivityView = changeTelePhoneActivity
    /**
     * The method name and return type say MyOrderFragmentActivityView, while the field read is
     * myOrderListFragment.
     */
    @Provides
    fun getMyOrderFragmentActivityView(): CommonViewInterface.MyOrderFragmentActivityView = myOrderListFragment

    @Provides
    fun getMessageDetailsActivityView(): CommonViewInterface.MessageDetailsActivityView = messageDetailsActivity

    @Provides
    fun getSetListActivityView(): CommonViewInterface.SetListActivityView = setListActivity

    @Provides
    fun getMessageActivityView(): CommonViewInterface.MessageActivityView = messageActivity
    @Provides
    fun getMyBorrowBookListFragmentView(): CommonViewInterface.MyBorrowBookListFragmentView = myBorrowBookListFragment

    @Provides
    fun getAddLibsIdCardActivityView(): CommonViewInterface.AddLibsIdCardActivityView = addLibsIdCardActivity

    /**
     * The getters for the two card-telephone types return separate fields, so each binding
     * resolves only for a module built with its own type.
     */
    @Provides
    fun getCardTelephoneActivityActivity2(): CommonViewInterface.CardTelephoneActivityActivity2 = cardTelephoneActivity2

    @Provides
    fun getCardTelephoneActivityActivity(): CommonViewInterface.CardTelephoneActivityActivity = cardTelephoneActivity

    @Provides
    fun getNoticeActivityActivity(): CommonViewInterface.NoticeActivityActivity = noticeActivity

    @Provides
    fun getReaderListActivityView(): CommonViewInterface.ReaderListActivityView = readerListActivity
    @Provides
    fun getIntegralRoleActivityView(): CommonViewInterface.IntegralRoleActivityView = integralRoleActivity

    @Provides
    fun getBookChestOperationDetailsActivityView(): CommonViewInterface.BookChestOperationDetailsActivityView = bookChestOperationDetailsActivity

    @Provides
    fun getBookPayDetailsActivityView(): CommonViewInterface.BookPayDetailsActivityView = bookPayDetailsActivity

    /**
     * Binds BookChestOperationFragmentView to the bookChestOperationFragment field.
     */
    @Provides
    fun getBookChestOperationFragmentView(): CommonViewInterface.BookChestOperationFragmentView = bookChestOperationFragment

    @Provides
    fun getBookPressActivityView(): CommonViewInterface.BookPressActivityView = bookPressActivity

    @Provides
    fun getAddBookActivityView(): CommonViewInterface.AddBookActivityView = addBookActivity

    @Provides
    fun getActivityScannerBookActivityView(): CommonViewInterface.ActivityScannerBookActivityView = activityScannerBook

    @Provides
    fun getMyBuyBookListActivityView(): CommonViewInterface.MyBuyBookListActivityView = myBuyBookListActivity

    @Provides
    fun getMyShareBookDetailsActivityView(): CommonViewInterface.MyShareBookDetailsActivityView = myShareBookDetailsActivity

    /**
     * Reads addIDCardActivityView, which is set by the AddIDCardActivityView constructor; this is
     * distinct from addLibsIdCardActivity, bound through AddLibsIdCardActivityView.
     */
    @Provides
    fun getAddIDCardActivityView(): CommonViewInterface.AddIDCardActivityView = addIDCardActivityView

    @Provides
    fun getMyShareBookListFragmentView(): CommonViewInterface.MyShareBookListFragmentView = myShareBookListFragmentView

    @Provides
    fun getCollectBooksFragmentView(): CommonViewInterface.CollectBooksFragmentView = collectBooksFragmentView

    @Provides
    fun getAllEpubBookFragmentView(): CommonViewInterface.AllEpubBookFragmentView = allEpubBookFragmentView

    /**
     * The method name mentions a "library" list, but the return type
     * CollectBookListByTypeActivityView is what Dagger binds.
     */
    @Provides
    fun getlibrayBookListByTypeActivityView(): CommonViewInterface.CollectBookListByTypeActivityView = collectBookListByTypeActivityView

    @Provides
    fun getAboutUsActivityView(): CommonViewInterface.AboutUsActivityView = aboutUsActivityView

    @Provides
    fun getProblemActivityView(): CommonViewInterface.ProblemActivityView = problemActivityView

    @Provides
    fun getFeedBackActivityView(): CommonViewInterface.FeedBackActivityView = feedBackActivityView

    /**
     * Returns the capitalised property IntegralActivityView, not the interface of the same simple
     * name.
     */
    @Provides
    fun getIntegralActivityView(): CommonViewInterface.IntegralActivityView = IntegralActivityView

    @Provides
    fun getChangeUserInfoActivityView(): CommonViewInterface.ChangeUserInfoActivityView = changeUserInfoActivityView

    @Provides
    fun getFollowListActivityView(): CommonViewInterface.FollowListActivityView = FollowListActivityView

    /**
     * The return type is MessageCommentFragmentView, and the field read is
     * essageCommentFragmentVie.
     */
    @Provides
    fun getMessageCommentFragmentView(): CommonViewInterface.MessageCommentFragmentView = essageCommentFragmentVie

    @Provides
    fun getMessageFragmentView(): CommonViewInterface.MessageFragmentView = essageFragmentView

    @Provides
    fun getMineFragmentView(): CommonViewInterface.MineFragmentView = mineFragmentView

    @Provides
    fun getSelectedStringListDetailsActivityView(): CommonViewInterface.SelectedStringListDetailsActivityView = selectedStringListDetailsActivity

    @Provides
    fun getSelectedStringListActivityView(): CommonViewInterface.SelectedStringListActivityView = selectedStringListActivityView

    @Provides
    fun getNewBookDetailsActivityView(): CommonViewInterface.NewBookDetailsActivityView = newBookDetailsActivity

    @Provides
    fun getNewBookListActivityView(): CommonViewInterface.NewBookListActivityView = newBookListActivityView

    @Provides
    fun getBookChestOrderDetailsActivityView(): CommonViewInterface.BookChestOrderDetailsActivityView = bookChestOrderDetailsActivityView

    /**
     * Binds BookChestOrderFragmentView even though the method name says BookChest fragment; the
     * return type decides the binding.
     */
    @Provides
    fun getBookChestFragmentView(): CommonViewInterface.BookChestOrderFragmentView = bookChestFragmentView

    @Provides
    fun getBookChestHomeActivityView(): CommonViewInterface.BookChestHomeActivityView = bookChestHomeActivityView

    @Provides
    fun getOtherUseBookSearchActivityView(): CommonViewInterface.OtherUseBookSearchActivityView = otherUseBookSearchActivityView

    @Provides
    fun getOtherUseInfoActivityView(): CommonViewInterface.OtherUseInfoActivityView = otherUseInfoActivityView

    @Provides
    fun getBookCommentListActivityView(): CommonViewInterface.BookCommentListActivityView = bookCommentListActivityView

    @Provides
    fun getBookCommentFragmentView(): CommonViewInterface.BookCommentFragmentView = bookCommentFragmentView

    /**
     * Despite the "Library" names on this getter and the three after it, the types bound are the
     * Collect views: CollectListActivityView, CollectByFollowFragmentView,
     * CollectBookDetailsActivityView and CollectHomeFragmentView.
     */
    @Provides
    fun getLibraryListActivityView(): CommonViewInterface.CollectListActivityView = collectListActivityView

    @Provides
    fun getLibRaryByFollowFragmentView(): CommonViewInterface.CollectByFollowFragmentView = libRaryByFollowFragmentView

    @Provides
    fun getLibraryBookDetailsActivityView(): CommonViewInterface.CollectBookDetailsActivityView = collectBookDetailsActivityView

    /**
     * Reads the capitalised CollectHomeFragmentView property and binds the CollectHomeFragmentView
     * interface.
     */
    @Provides
    fun getLibraryHomeActivityView(): CommonViewInterface.CollectHomeFragmentView = CollectHomeFragmentView

    @Provides
    fun getEpubReadActivityView(): CommonViewInterface.EpubReadActivityView = epubReadActivityView

    /**
     * Returns bookDeActivityView, which is the only BookDetailsActivityView binding in this
     * module.
     */
    @Provides
    fun getBookDetailsActivityView(): CommonViewInterface.BookDetailsActivityView = bookDeActivityView

    @Provides
    fun getCitySelectorView(): CommonViewInterface.CitySelectorView = citySelectorView

    /**
     * Works only when the module was built through the MainActivityView constructor; otherwise it
     * throws on the unset field.
     */
    @Provides
    fun getMainActivityView(): CommonViewInterface.MainActivityView = mainActivityView

    @Provides
    fun getHomeFragmentView(): CommonViewInterface.HomeFragmentView = homeFragmentView

    @Provides
    fun getMapFragmentView(): CommonViewInterface.MapFragmentView = mapFragmentView

    @Provides
    fun getLoginActivityView(): CommonViewInterface.LoginActivityView = loginActivityView

    @Provides
    fun getLoginActivity3View(): CommonViewInterface.LoginActivity3View = loginActivity3View

    /**
     * The method name drops "My" and "View", but it binds MyBuyBookDetailsActivityView, which is
     * filled by that constructor.
     */
    @Provides
    fun getBuyBookDetailsActivity(): CommonViewInterface.MyBuyBookDetailsActivityView = myBuyBookDetailsActivity

}
