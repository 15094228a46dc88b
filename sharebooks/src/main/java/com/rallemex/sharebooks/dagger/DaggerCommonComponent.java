/*
 * Connects each screen (activities and fragments) to its presenter. Each public inject overload
 * hands off to a private helper. The helper builds a new presenter from a CommonModel and the view
 * object CommonModule exposes for that screen, then stores that presenter and the object returned
 * by AppComponent.getGson() into the screen. Builder collects CommonModule and AppComponent, build
 * refuses to run without both, and the constructor copies them into the two fields every later
 * lookup reads. This class caches no presenter or model between calls, so each injection repeats
 * the whole chain of lookups.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.base.BaseFragment_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.AboutUsPresenter;
import com.rallemex.sharebooks.operation.presenter.AddBookPresenter;
import com.rallemex.sharebooks.operation.presenter.AddIDCardPresenter;
import com.rallemex.sharebooks.operation.presenter.AddLibsIdCardPresenter;
import com.rallemex.sharebooks.operation.presenter.AllEpubBookPresenter;
import com.rallemex.sharebooks.operation.presenter.BookChestHomePresenter;
import com.rallemex.sharebooks.operation.presenter.BookChestOperationDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.BookChestOperationPresenter;
import com.rallemex.sharebooks.operation.presenter.BookChestOrderDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.BookChestOrderFragmentPresenter;
import com.rallemex.sharebooks.operation.presenter.BookCommentListPresenter;
import com.rallemex.sharebooks.operation.presenter.BookCommentPresenter;
import com.rallemex.sharebooks.operation.presenter.BookDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.BookPayDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.BookPressPresenter;
import com.rallemex.sharebooks.operation.presenter.CardTelephonePresenter;
import com.rallemex.sharebooks.operation.presenter.CardTelephonePresenter2;
import com.rallemex.sharebooks.operation.presenter.ChangeTelePresenter;
import com.rallemex.sharebooks.operation.presenter.ChangeTelePresenter2;
import com.rallemex.sharebooks.operation.presenter.ChangeTelePresenter3;
import com.rallemex.sharebooks.operation.presenter.ChangeUserInfoPresenter;
import com.rallemex.sharebooks.operation.presenter.ChooseStackPointPresenter;
import com.rallemex.sharebooks.operation.presenter.CitySelectorPresenter;
import com.rallemex.sharebooks.operation.presenter.CollectBookDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.CollectBookListByTypePresenter;
import com.rallemex.sharebooks.operation.presenter.CollectBooksPresenter;
import com.rallemex.sharebooks.operation.presenter.CollectHomePresenter;
import com.rallemex.sharebooks.operation.presenter.CollectLisPresenter;
import com.rallemex.sharebooks.operation.presenter.CollectRaryByFollowPresenter;
import com.rallemex.sharebooks.operation.presenter.DriftingTrackCommentPresenter;
import com.rallemex.sharebooks.operation.presenter.DriftingTrackPresenter;
import com.rallemex.sharebooks.operation.presenter.EpubReadActivityPresenter;
import com.rallemex.sharebooks.operation.presenter.FeedBackPresenter;
import com.rallemex.sharebooks.operation.presenter.FirstPresenter;
import com.rallemex.sharebooks.operation.presenter.FollowListPresenter;
import com.rallemex.sharebooks.operation.presenter.HandleCardPresenter;
import com.rallemex.sharebooks.operation.presenter.HomeFragmentPresenter;
import com.rallemex.sharebooks.operation.presenter.IntegralPresenter;
import com.rallemex.sharebooks.operation.presenter.IntegralRolePresenter;
import com.rallemex.sharebooks.operation.presenter.LibraryBookListPresenter;
import com.rallemex.sharebooks.operation.presenter.LibraryRecordDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.LibraryRecordListPresenter;
import com.rallemex.sharebooks.operation.presenter.Login2Presenter;
import com.rallemex.sharebooks.operation.presenter.LoginPresenter;
import com.rallemex.sharebooks.operation.presenter.MainPresenter;
import com.rallemex.sharebooks.operation.presenter.MapFragmentPresenter;
import com.rallemex.sharebooks.operation.presenter.MapHomeSearchOfGuidPresenter;
import com.rallemex.sharebooks.operation.presenter.MapHomeSearchPresenter;
import com.rallemex.sharebooks.operation.presenter.MessageActivityPresenter;
import com.rallemex.sharebooks.operation.presenter.MessageCommentFragmentPresenter;
import com.rallemex.sharebooks.operation.presenter.MessageDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.MessageFragmentPresenter;
import com.rallemex.sharebooks.operation.presenter.MineFragmentPresenter;
import com.rallemex.sharebooks.operation.presenter.MyBorrowBookListPresenter;
import com.rallemex.sharebooks.operation.presenter.MyBuyBookDetailsPresernter;
import com.rallemex.sharebooks.operation.presenter.MyBuyBookListPresenter;
import com.rallemex.sharebooks.operation.presenter.MyDriftBookListPresenter;
import com.rallemex.sharebooks.operation.presenter.MyDriftBookPresenter;
import com.rallemex.sharebooks.operation.presenter.MyDriftOtherPresenter;
import com.rallemex.sharebooks.operation.presenter.MyOrderListPresenter;
import com.rallemex.sharebooks.operation.presenter.MyShareBookDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.MyShareBookListPresenter;
import com.rallemex.sharebooks.operation.presenter.NewBookDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.NewBookListPresenter;
import com.rallemex.sharebooks.operation.presenter.NoticePresenter;
import com.rallemex.sharebooks.operation.presenter.OperationRecordDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.OperationRecordPresenter;
import com.rallemex.sharebooks.operation.presenter.OtherUseBookSearchPresenter;
import com.rallemex.sharebooks.operation.presenter.OtherUseInfoPresenter;
import com.rallemex.sharebooks.operation.presenter.ProblemPresenter;
import com.rallemex.sharebooks.operation.presenter.ReaderListPresenter;
import com.rallemex.sharebooks.operation.presenter.SelectedStringListDetailsPresenter;
import com.rallemex.sharebooks.operation.presenter.SelectedStringListPresenter;
import com.rallemex.sharebooks.operation.presenter.SetListPresenter;
import com.rallemex.sharebooks.operation.ui.card.AddLibsIdCardActivity;
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity;
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity2;
import com.rallemex.sharebooks.operation.ui.card.HandleCardActivity;
import com.rallemex.sharebooks.operation.ui.card.NoticeActivity;
import com.rallemex.sharebooks.operation.ui.card.OperationRecordActivity;
import com.rallemex.sharebooks.operation.ui.card.OperationRecordDetailsActivity;
import com.rallemex.sharebooks.operation.ui.card.ReaderListActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.AddBookActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestHomeActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOperationDetailsActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOperationFragment;
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderDetailsActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderFragment;
import com.rallemex.sharebooks.operation.ui.chestbook.BookPayDetailsActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.BookPressActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.DriftingTrackActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.DriftingTrackCommentListActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MapHomeSearchActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MapHomeSearchOfGuidActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MyBorrowBookListFragment;
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookDetailsActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookListActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListFragment;
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftOtherActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MyOrderListFragment;
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookDetailsActivity;
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListFragment;
import com.rallemex.sharebooks.operation.ui.collect.BookCommentFragment;
import com.rallemex.sharebooks.operation.ui.collect.BookCommentListActivity;
import com.rallemex.sharebooks.operation.ui.collect.CollectBookDetailsActivity;
import com.rallemex.sharebooks.operation.ui.collect.CollectBookListByTypeActivity;
import com.rallemex.sharebooks.operation.ui.collect.CollectBookSearchActivity;
import com.rallemex.sharebooks.operation.ui.collect.CollectHomeFragment;
import com.rallemex.sharebooks.operation.ui.collect.CollectListActivity;
import com.rallemex.sharebooks.operation.ui.collect.CollectRaryByFollowFragment;
import com.rallemex.sharebooks.operation.ui.common.AddIDCardActivity;
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity;
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity2;
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity3;
import com.rallemex.sharebooks.operation.ui.common.LoginAcitivity3;
import com.rallemex.sharebooks.operation.ui.common.LoginActivity;
import com.rallemex.sharebooks.operation.ui.common.LoginActivity2;
import com.rallemex.sharebooks.operation.ui.epubbook.AllEpubBookFragment;
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity;
import com.rallemex.sharebooks.operation.ui.epubbook.CollectBooksFragment;
import com.rallemex.sharebooks.operation.ui.home.AboutUsActivity;
import com.rallemex.sharebooks.operation.ui.home.ChangeUserInfoActivity;
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity;
import com.rallemex.sharebooks.operation.ui.home.FirstActivity;
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity;
import com.rallemex.sharebooks.operation.ui.home.HomeFragment;
import com.rallemex.sharebooks.operation.ui.home.IntegralActivity;
import com.rallemex.sharebooks.operation.ui.home.IntegralRoleActivity;
import com.rallemex.sharebooks.operation.ui.home.MainActivity;
import com.rallemex.sharebooks.operation.ui.home.MapFragment;
import com.rallemex.sharebooks.operation.ui.home.MineFragment;
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity;
import com.rallemex.sharebooks.operation.ui.home.ProblemActivity;
import com.rallemex.sharebooks.operation.ui.home.SelectCityActivity;
import com.rallemex.sharebooks.operation.ui.home.SetListActivity;
import com.rallemex.sharebooks.operation.ui.library.ChooseStackPointActivity;
import com.rallemex.sharebooks.operation.ui.library.LibraryBookListActivity;
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordDetailsActivity;
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordListActivity;
import com.rallemex.sharebooks.operation.ui.msg.MessageActivity;
import com.rallemex.sharebooks.operation.ui.msg.MessageCommentFragment;
import com.rallemex.sharebooks.operation.ui.msg.MessageDetailsActivity;
import com.rallemex.sharebooks.operation.ui.msg.MessageFragment;
import com.rallemex.sharebooks.operation.ui.newbook.NewBookDetailsActivity;
import com.rallemex.sharebooks.operation.ui.newbook.NewBookListActivity;
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListActivity;
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListDetailsActivity;
import com.rallemex.sharebooks.util.epubread.EpubReadActivity;
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook;
import com.rallemex.sharebooks.util.scanner.ActivityScannerBookPresenter;

import dagger.internal.Preconditions;

/**
 * Implements CommonComponent by routing each screen type to one presenter getter. The annotation
 * only quiets unchecked warnings across the class and has no effect at run time.
 */
@SuppressWarnings("unchecked")
public final class DaggerCommonComponent implements CommonComponent {
    /**
     * Supplies the API service used for each CommonModel and the getGson value written into every
     * injected screen except LoginActivity. It is assigned once in initialize and is never null
     * afterwards, because Builder.build rejects a missing one.
     */
    private AppComponent appComponent;

    /**
     * Read by every presenter getter twice: once through getCommonModel and once to fetch the
     * screen's view object. It is therefore needed before the first inject call, which the
     * constructor guarantees by setting it immediately.
     */
    private CommonModule commonModule;

    /**
     * Private so the only way in is Builder.build, which has already verified both dependencies.
     * All assignment work is delegated to initialize.
     */
    private DaggerCommonComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Starts the only construction path: builder().commonModule(m).appComponent(a).build().
     * Leaving out either setter makes build throw IllegalStateException instead of returning a
     * half-wired component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Produces the model that is the first constructor argument of each presenter. AppComponent's
     * API service is fetched and null-checked first. On null, Preconditions.checkNotNull throws
     * NullPointerException with the quoted message before the module's provide method is reached.
     * This runs once per presenter construction, so injecting three screens performs three service
     * lookups. Whether those calls yield one shared model or three depends on CommonModule.
     */
    private CommonModel getCommonModel() {
        return CommonModule_ProvideCommonModelFactory.proxyProvideCommonModel(commonModule,
                Preconditions.checkNotNull(
                        appComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used only by injectMainActivity. The argument order is model first, then the main-activity
     * view from the module, and each call constructs a new MainPresenter.
     */
    private MainPresenter getMainPresenter() {
        return new MainPresenter(getCommonModel(),CommonModule_GetMainActivityViewFactory.proxyGetMainActivityView(commonModule));
    }

    /**
     * Serves HomeFragment through the fragment injector. Its view comes from the module's
     * home-fragment accessor, not from the fragment passed to inject.
     */
    private HomeFragmentPresenter getHomeFragmentPresenter() {
        return new HomeFragmentPresenter(getCommonModel(), CommonModule_GetHomeFragmentViewFactory.proxyGetHomeFragmentView(commonModule));
    }
    /**
     * Pairs with MapFragment. Like the other getters it does not look at the screen being
     * injected; only CommonModule decides which view object the presenter receives.
     */
    private MapFragmentPresenter getMapFragmentPresenter() {
        return new MapFragmentPresenter(getCommonModel(), CommonModule_GetMapFragmentViewFactory.proxyGetMapFragmentView(commonModule));
    }
    /**
     * The presenter and screen names differ here: this one is injected into SelectCityActivity,
     * with the module's city-selector view.
     */
    private CitySelectorPresenter getCitySelectorPresenter() {
        return new CitySelectorPresenter(getCommonModel(), CommonModule_GetCitySelectorViewFactory.proxyGetCitySelectorView(commonModule));
    }

    /**
     * Despite its name, this presenter goes to LoginActivity2. LoginActivity itself receives
     * nothing from this component.
     */
    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(getCommonModel(), CommonModule_GetLoginActivityViewFactory.proxyGetLoginActivityView(commonModule));
    }

    /**
     * Pairs with LoginAcitivity3 and takes the module's LoginActivity3 view. The numeral in the
     * presenter's name is therefore one lower than the screen's.
     */
    private Login2Presenter getLogin2Presenter() {
        return new Login2Presenter(getCommonModel(), CommonModule_GetLoginActivity3ViewFactory.proxyGetLoginActivity3View(commonModule));
    }

    /**
     * Backs BookEpubDetailsActivity even though both the presenter and its view accessor are named
     * for book details.
     */
    private BookDetailsPresenter getBookDetailsPresenter() {
        return new BookDetailsPresenter(getCommonModel(), CommonModule_GetBookDetailsActivityViewFactory.proxyGetBookDetailsActivityView(commonModule));
    }

    /**
     * Used for EpubReadActivity, which lives under the epub reading utilities rather than the
     * operation UI packages.
     */
    private EpubReadActivityPresenter getEpubReadActivityPresenter() {
        return new EpubReadActivityPresenter(getCommonModel(), CommonModule_GetEpubReadActivityViewFactory.proxyGetEpubReadActivityView(commonModule));
    }

    /**
     * Feeds CollectHomeFragment. The view is taken from the module's library-home activity
     * accessor, so a fragment ends up with what the module names an activity view.
     */
    private CollectHomePresenter getCollectHomePresenter(){
        return new CollectHomePresenter(getCommonModel(),CommonModule_GetLibraryHomeActivityViewFactory.proxyGetLibraryHomeActivityView(commonModule));
    }


    /**
     * Backs CollectBookDetailsActivity, using the module's library book-details view accessor.
     */
    private CollectBookDetailsPresenter getCollectBookDetailsPresenter(){
        return new CollectBookDetailsPresenter(getCommonModel(),CommonModule_GetLibraryBookDetailsActivityViewFactory.proxyGetLibraryBookDetailsActivityView(commonModule));
    }

    /**
     * Reaches CollectRaryByFollowFragment through the fragment injector. The view accessor carries
     * the LibRaryByFollow spelling, so search for that spelling when tracing it in CommonModule.
     */
    private CollectRaryByFollowPresenter getCollectRaryByFollowPresenter() {
        return new CollectRaryByFollowPresenter(getCommonModel(),CommonModule_GetLibRaryByFollowFragmentViewFactory.proxyGetLibRaryByFollowFragmentView(commonModule));
    }

    /**
     * Serves CollectListActivity with the module's library-list view. The getter keeps the
     * presenter class's own spelling, CollectLis.
     */
    private CollectLisPresenter getCollectLisPresenter() {
        return new CollectLisPresenter(getCommonModel(),CommonModule_GetLibraryListActivityViewFactory.proxyGetLibraryListActivityView(commonModule));
    }

    /**
     * Injected into BookCommentFragment. Its companion list screen uses a separate presenter,
     * built just below.
     */
    private BookCommentPresenter getBookCommentPresenter(){
        return new BookCommentPresenter(getCommonModel(),CommonModule_GetBookCommentFragmentViewFactory.proxyGetBookCommentFragmentView(commonModule));
    }

    /**
     * Backs BookCommentListActivity. It is a different presenter type from the fragment's, so the
     * two screens share no presenter state through this component.
     */
    private BookCommentListPresenter getBookCommentListPresenter() {
        return new BookCommentListPresenter(getCommonModel(),CommonModule_GetBookCommentListActivityViewFactory.proxyGetBookCommentListActivityView(commonModule));
    }

    /**
     * Goes to OtherUseInfoActivity in the home package, with the module's matching view.
     */
    private OtherUseInfoPresenter getOtherUseInfoPresenter() {
        return new OtherUseInfoPresenter(getCommonModel(),CommonModule_GetOtherUseInfoActivityViewFactory.proxyGetOtherUseInfoActivityView(commonModule));
    }

    /**
     * Injected into CollectBookSearchActivity, not into an activity named after the presenter. The
     * view comes from the module's other-use book-search accessor.
     */
    private OtherUseBookSearchPresenter getOtherUseBookSearchPresenter() {
        return new OtherUseBookSearchPresenter(getCommonModel(),CommonModule_GetOtherUseBookSearchActivityViewFactory.proxyGetOtherUseBookSearchActivityView(commonModule));
    }

    /**
     * Serves BookChestHomeActivity, the entry screen of the chest-book group.
     */
    private BookChestHomePresenter getBookChestHomePresenter() {
        return new BookChestHomePresenter(getCommonModel(),CommonModule_GetBookChestHomeActivityViewFactory.proxyGetBookChestHomeActivityView(commonModule));
    }

    /**
     * Feeds BookChestOrderFragment. Its view accessor is the module's generic book-chest fragment
     * view rather than one named for orders.
     */
    private BookChestOrderFragmentPresenter getBookChestOrderFragmentPresenter(){
        return new BookChestOrderFragmentPresenter(getCommonModel(),CommonModule_GetBookChestFragmentViewFactory.proxyGetBookChestFragmentView(commonModule));

    }

    /**
     * Backs BookChestOrderDetailsActivity, the detail screen that follows the order fragment.
     */
    private BookChestOrderDetailsPresenter getBookChestOrderDetailsPresenter(){
        return new BookChestOrderDetailsPresenter(getCommonModel(),CommonModule_GetBookChestOrderDetailsActivityViewFactory.proxyGetBookChestOrderDetailsActivityView(commonModule));
    }

    /**
     * Paired with NewBookListActivity. The details screen uses its own presenter below, so list
     * and detail do not share one instance.
     */
    private NewBookListPresenter getNewBookListPresenter() {
        return new NewBookListPresenter(getCommonModel(),CommonModule_GetNewBookListActivityViewFactory.proxyGetNewBookListActivityView(commonModule));
    }

    /**
     * Serves NewBookDetailsActivity with the module's new-book-details view.
     */
    private NewBookDetailsPresenter getNewBookDetailsPresenter() {
        return new NewBookDetailsPresenter(getCommonModel(),CommonModule_GetNewBookDetailsActivityViewFactory.proxyGetNewBookDetailsActivityView(commonModule));
    }

    /**
     * Injected into SelectedStringListActivity from the nivo UI package.
     */
    private SelectedStringListPresenter getSelectedStringListPresenter() {
        return new SelectedStringListPresenter(getCommonModel(),CommonModule_GetSelectedStringListActivityViewFactory.proxyGetSelectedStringListActivityView(commonModule));
    }

    /**
     * Backs SelectedStringListDetailsActivity. Like its list counterpart, it is created fresh on
     * every inject.
     */
    private SelectedStringListDetailsPresenter getSelectedStringListDetailsPresenter() {
        return new SelectedStringListDetailsPresenter(getCommonModel(),CommonModule_GetSelectedStringListDetailsActivityViewFactory.proxyGetSelectedStringListDetailsActivityView(commonModule));
    }
    /**
     * Feeds MineFragment through the fragment injector.
     */
    private MineFragmentPresenter getMineFragmentPresenter() {
        return new MineFragmentPresenter(getCommonModel(),CommonModule_GetMineFragmentViewFactory.proxyGetMineFragmentView(commonModule));
    }
    /**
     * Serves MessageFragment. MessageActivity further down gets a separate presenter type.
     */
    private MessageFragmentPresenter getMessageFragmentPresenter() {
        return new MessageFragmentPresenter(getCommonModel(),CommonModule_GetMessageFragmentViewFactory.proxyGetMessageFragmentView(commonModule));
    }
    /**
     * Injected into MessageCommentFragment, with the module's message-comment fragment view.
     */
    private MessageCommentFragmentPresenter getMessageCommentFragmentPresenter() {
        return new MessageCommentFragmentPresenter(getCommonModel(),CommonModule_GetMessageCommentFragmentViewFactory.proxyGetMessageCommentFragmentView(commonModule));
    }
    /**
     * Backs FollowListActivity in the home package.
     */
    private FollowListPresenter getFollowListPresenter() {
        return new FollowListPresenter(getCommonModel(),CommonModule_GetFollowListActivityViewFactory.proxyGetFollowListActivityView(commonModule));
    }


    /**
     * Serves ChangeUserInfoActivity with the module's matching activity view.
     */
    private ChangeUserInfoPresenter getChangeUserInfoPresenter() {
        return new ChangeUserInfoPresenter(getCommonModel(),CommonModule_GetChangeUserInfoActivityViewFactory.proxyGetChangeUserInfoActivityView(commonModule));
    }

    /**
     * Paired with IntegralActivity. IntegralRoleActivity uses a different presenter defined
     * further down.
     */
    private IntegralPresenter getIntegralPresenter() {
        return new IntegralPresenter(getCommonModel(),CommonModule_GetIntegralActivityViewFactory.proxyGetIntegralActivityView(commonModule));
    }
    /**
     * Backs FeedBackActivity.
     */
    private FeedBackPresenter getFeedBackPresenter() {
        return new FeedBackPresenter(getCommonModel(),CommonModule_GetFeedBackActivityViewFactory.proxyGetFeedBackActivityView(commonModule));
    }
    /**
     * Injected into ProblemActivity.
     */
    private ProblemPresenter getProblemPresenter() {
        return new ProblemPresenter(getCommonModel(),CommonModule_GetProblemActivityViewFactory.proxyGetProblemActivityView(commonModule));
    }
    /**
     * Serves AboutUsActivity. Even a mostly static screen still triggers an API-service lookup
     * through getCommonModel.
     */
    private AboutUsPresenter getAboutUsPresenter() {
        return new AboutUsPresenter(getCommonModel(),CommonModule_GetAboutUsActivityViewFactory.proxyGetAboutUsActivityView(commonModule));
    }


    /**
     * Backs CollectBookListByTypeActivity. The view accessor is spelled GetlibrayBookListByType in
     * CommonModule.
     */
    private CollectBookListByTypePresenter getCollectBookListByTypePresenter() {

        return new CollectBookListByTypePresenter(getCommonModel(),CommonModule_GetlibrayBookListByTypeActivityViewFactory.proxyGetlibrayBookListByTypeActivityView(commonModule));
    }

    /**
     * Feeds AllEpubBookFragment through the fragment injector.
     */
    private AllEpubBookPresenter getAllEpubBookPresenter() {
        return new AllEpubBookPresenter(getCommonModel(),CommonModule_GetAllEpubBookFragmentViewFactory.proxyGetAllEpubBookFragmentView(commonModule));
    }

    /**
     * Serves CollectBooksFragment in the epub-book package, despite the collect prefix in its
     * name.
     */
    private CollectBooksPresenter getCollectBooksPresenter() {
        return new CollectBooksPresenter(getCommonModel(),CommonModule_GetCollectBooksFragmentViewFactory.proxyGetCollectBooksFragmentView(commonModule));
    }


    /**
     * Injected into MyShareBookListFragment. The details screen uses the separate presenter below.
     */
    private MyShareBookListPresenter getMyShareBookListPresenter() {
        return new MyShareBookListPresenter(getCommonModel(),CommonModule_GetMyShareBookListFragmentViewFactory.proxyGetMyShareBookListFragmentView(commonModule));
    }

    /**
     * Backs AddIDCardActivity from the common UI package. AddLibsIdCardActivity uses its own
     * presenter type.
     */
    private AddIDCardPresenter getAddIDCardPresenter() {
        return new AddIDCardPresenter(getCommonModel(),CommonModule_GetAddIDCardActivityViewFactory.proxyGetAddIDCardActivityView(commonModule));
    }

    /**
     * Serves MyShareBookDetailsActivity with the module's share-book-details view.
     */
    private MyShareBookDetailsPresenter getMyShareBookDetailsPresenter() {

        return new MyShareBookDetailsPresenter(getCommonModel(),CommonModule_GetMyShareBookDetailsActivityViewFactory.proxyGetMyShareBookDetailsActivityView(commonModule));

    }

    /**
     * Paired with MyBuyBookListActivity.
     */
    private MyBuyBookListPresenter getMyBuyBookListPresenter(){
        return new MyBuyBookListPresenter(getCommonModel(),CommonModule_GetMyBuyBookListActivityViewFactory.proxyGetMyBuyBookListActivityView(commonModule));
    }

    /**
     * Backs MyBuyBookDetailsActivity. The presenter class name is spelled Presernter, and the view
     * accessor is GetBuyBookDetailsActivity, without a View suffix.
     */
    private MyBuyBookDetailsPresernter getMyBuyBookDetailsPresernter() {

        return new MyBuyBookDetailsPresernter(getCommonModel(),CommonModule_GetBuyBookDetailsActivityFactory.proxyGetBuyBookDetailsActivity(commonModule));
    }

    /**
     * Feeds ActivityScannerBook. Both the presenter and the screen come from the scanner utility
     * package, not the operation packages.
     */
    private ActivityScannerBookPresenter getActivityScannerBookPresenter() {

        return new ActivityScannerBookPresenter(getCommonModel(),CommonModule_GetActivityScannerBookActivityViewFactory.proxyGetActivityScannerBookActivityView(commonModule));
    }

    /**
     * Serves AddBookActivity with the module's add-book view.
     */
    private AddBookPresenter getAddBookPresenter() {


        return new AddBookPresenter(getCommonModel(),CommonModule_GetAddBookActivityViewFactory.proxyGetAddBookActivityView(commonModule));
    }

    /**
     * Injected into BookPressActivity.
     */
    private BookPressPresenter getBookPressPresenter() {
        return new BookPressPresenter(getCommonModel(),CommonModule_GetBookPressActivityViewFactory.proxyGetBookPressActivityView(commonModule));
    }

    /**
     * Backs BookChestOperationFragment. Its details screen has its own presenter a few getters
     * down.
     */
    private BookChestOperationPresenter getBookChestOperationPresenter() {
        return new BookChestOperationPresenter(getCommonModel(),CommonModule_GetBookChestOperationFragmentViewFactory.proxyGetBookChestOperationFragmentView(commonModule));
    }

    /**
     * Serves BookPayDetailsActivity.
     */
    private BookPayDetailsPresenter getBookPayDetailsPresenter() {
        return new BookPayDetailsPresenter(getCommonModel(),CommonModule_GetBookPayDetailsActivityViewFactory.proxyGetBookPayDetailsActivityView(commonModule));
    }


    /**
     * Paired with BookChestOperationDetailsActivity.
     */
    private BookChestOperationDetailsPresenter getBookChestOperationDetailsPresenter() {

        return new BookChestOperationDetailsPresenter(getCommonModel(),CommonModule_GetBookChestOperationDetailsActivityViewFactory.proxyGetBookChestOperationDetailsActivityView(commonModule));

    }

    /**
     * Backs IntegralRoleActivity, a different screen from IntegralActivity.
     */
    private IntegralRolePresenter getIntegralRolePresenter(){
        return new IntegralRolePresenter(getCommonModel(),CommonModule_GetIntegralRoleActivityViewFactory.proxyGetIntegralRoleActivityView(commonModule));

    }

    /**
     * Serves ReaderListActivity in the card package.
     */
    private ReaderListPresenter getReaderListPresenter() {
        return new ReaderListPresenter(getCommonModel(),CommonModule_GetReaderListActivityViewFactory.proxyGetReaderListActivityView(commonModule));
    }

    /**
     * Injected into NoticeActivity. The view accessor is named GetNoticeActivityActivity, with
     * Activity doubled.
     */
    private NoticePresenter getNoticePresenter() {
        return new NoticePresenter(getCommonModel(),CommonModule_GetNoticeActivityActivityFactory.proxyGetNoticeActivityActivity(commonModule));

    }

    /**
     * Backs CardTelephoneActivity, again through an accessor whose name ends in ActivityActivity.
     */
    private CardTelephonePresenter getCardTelephonePresenter() {

        return new CardTelephonePresenter(getCommonModel(),CommonModule_GetCardTelephoneActivityActivityFactory.proxyGetCardTelephoneActivityActivity(commonModule));

    }

    /**
     * Serves CardTelephoneActivity2. It is a separate presenter class from the one above, fed by
     * the accessor ending in ActivityActivity2.
     */
    private CardTelephonePresenter2 getCardTelephonePresenter2() {
        return new CardTelephonePresenter2(getCommonModel(),CommonModule_GetCardTelephoneActivityActivity2Factory.proxyGetCardTelephoneActivityActivity2(commonModule));

    }

    /**
     * Injected into AddLibsIdCardActivity with the module's add-libs-id-card view.
     */
    private AddLibsIdCardPresenter getAddLibsIdCardPresenter() {
        return new AddLibsIdCardPresenter(getCommonModel(),CommonModule_GetAddLibsIdCardActivityViewFactory.proxyGetAddLibsIdCardActivityView(commonModule));

    }

    /**
     * Feeds MyBorrowBookListFragment through the fragment injector.
     */
    private MyBorrowBookListPresenter getMyBorrowBookListPresenter() {

        return new MyBorrowBookListPresenter(getCommonModel(),CommonModule_GetMyBorrowBookListFragmentViewFactory.proxyGetMyBorrowBookListFragmentView(commonModule));
    }

    /**
     * Backs MessageActivity. It is distinct from the presenters given to the two message
     * fragments.
     */
    private MessageActivityPresenter getMessageActivityPresenter(){

        return new MessageActivityPresenter(getCommonModel(),CommonModule_GetMessageActivityViewFactory.proxyGetMessageActivityView(commonModule));

    }

    /**
     * Serves SetListActivity in the home package.
     */
    private SetListPresenter getSetListPresenter() {

        return new SetListPresenter(getCommonModel(),CommonModule_GetSetListActivityViewFactory.proxyGetSetListActivityView(commonModule));
    }

    /**
     * Injected into MessageDetailsActivity.
     */
    private MessageDetailsPresenter getMessageDetailsPresenter() {
        return new MessageDetailsPresenter(getCommonModel(),CommonModule_GetMessageDetailsActivityViewFactory.proxyGetMessageDetailsActivityView(commonModule));
    }

    /**
     * Paired with MyOrderListFragment, even though the module's accessor is named for a
     * MyOrderFragmentActivity view.
     */
    private MyOrderListPresenter getMyOrderListPresenter() {
        return new MyOrderListPresenter(getCommonModel(),CommonModule_GetMyOrderFragmentActivityViewFactory.proxyGetMyOrderFragmentActivityView(commonModule));
    }

    /**
     * First of three telephone-change presenters. This one goes to ChangeTelePhoneActivity, with
     * the module's un-numbered view.
     */
    private ChangeTelePresenter getChangeTelePresenter() {

        return new ChangeTelePresenter(getCommonModel(),CommonModule_GetChangeTelePhoneActivityViewFactory.proxyGetChangeTelePhoneActivityView(commonModule));
    }

    /**
     * Second step: ChangeTelePresenter2 for ChangeTelePhoneActivity2, with the View2 accessor.
     */
    private ChangeTelePresenter2 getChangeTelePresenter2() {

        return new ChangeTelePresenter2(getCommonModel(),CommonModule_GetChangeTelePhoneActivityView2Factory.proxyGetChangeTelePhoneActivityView2(commonModule));
    }

    /**
     * Third step: ChangeTelePresenter3 for ChangeTelePhoneActivity3, with the View3 accessor. Each
     * of the three is built independently, so no presenter instance carries over between the
     * screens.
     */
    private ChangeTelePresenter3 getChangeTelePresenter3() {

        return new ChangeTelePresenter3(getCommonModel(),CommonModule_GetChangeTelePhoneActivityView3Factory.proxyGetChangeTelePhoneActivityView3(commonModule));
    }

    /**
     * Serves HandleCardActivity in the card package.
     */
    private HandleCardPresenter getHandleCardPresenter() {
        return new HandleCardPresenter(getCommonModel(),CommonModule_GetHandleCardActivityViewFactory.proxyGetHandleCardActivityView(commonModule));
    }


    /**
     * Backs OperationRecordActivity. The details screen has its own presenter right after.
     */
    private OperationRecordPresenter getOperationRecordPresenter() {
        return new OperationRecordPresenter(getCommonModel(),CommonModule_GetOperationRecordActivityViewFactory.proxyGetOperationRecordActivityView(commonModule));
    }


    /**
     * Injected into OperationRecordDetailsActivity.
     */
    private OperationRecordDetailsPresenter getOperationRecordDetailsPresenter() {
        return new OperationRecordDetailsPresenter(getCommonModel(),CommonModule_GetOperationRecordDetailsActivityViewFactory.proxyGetOperationRecordDetailsActivityView(commonModule));
    }
    /**
     * Serves MapHomeSearchActivity. MapHomeSearchOfGuidActivity uses a separate presenter at the
     * end of this group.
     */
    private MapHomeSearchPresenter getMapHomeSearchPresenter() {
        return new MapHomeSearchPresenter(getCommonModel(),CommonModule_GetMapHomeSearchActivityViewFactory.proxyGetMapHomeSearchActivityView(commonModule));
    }

    /**
     * Backs FirstActivity in the home package.
     */
    private FirstPresenter getFirstPresenter() {
        return new FirstPresenter(getCommonModel(),CommonModule_GetFirstActivityViewFactory.proxyGetFirstActivityView(commonModule));
    }

    /**
     * Paired with LibraryBookListActivity. Unlike most accessors, the module's view accessor here
     * has no Activity in its name.
     */
    private LibraryBookListPresenter getLibraryBookListPresenter() {

        return new LibraryBookListPresenter(getCommonModel(),CommonModule_GetLibraryBookListViewFactory.proxyGetLibraryBookListView(commonModule));
    }

    /**
     * Serves ChooseStackPointActivity in the library package.
     */
    private ChooseStackPointPresenter getChooseStackPointPresenter() {

        return new ChooseStackPointPresenter(getCommonModel(),CommonModule_GetChooseStackPointViewFactory.proxyGetChooseStackPointView(commonModule));

    }


    /**
     * Injected into LibraryRecordListActivity.
     */
    private LibraryRecordListPresenter getLibraryRecordListPresenter() {
        return new LibraryRecordListPresenter(getCommonModel(),CommonModule_GetLibraryRecordListViewFactory.proxyGetLibraryRecordListView(commonModule));
    }

    /**
     * Backs LibraryRecordDetailsActivity.
     */
    private LibraryRecordDetailsPresenter getLibraryRecordDetailsPresenter() {
        return new LibraryRecordDetailsPresenter(getCommonModel(),CommonModule_GetLibraryRecordDetailsViewFactory.proxyGetLibraryRecordDetailsView(commonModule));

    }

    /**
     * Feeds MyDriftBookListFragment through the fragment injector. The same-named activity gets
     * MyDriftBookPresenter instead.
     */
    private MyDriftBookListPresenter getMyDriftBookListPresenter(){

        return new MyDriftBookListPresenter(getCommonModel(),CommonModule_GetMyDriftBookListFragmentViewFactory.proxyGetMyDriftBookListFragmentView(commonModule));

    }

    /**
     * Serves MyDriftOtherActivity.
     */
    private MyDriftOtherPresenter getMyDriftOtherPresenter() {

        return new MyDriftOtherPresenter(getCommonModel(),CommonModule_GetMyDriftOtherActivityViewFactory.proxyGetMyDriftOtherActivityView(commonModule));
    }

    /**
     * Backs DriftingTrackActivity. Its comment list screen has the next presenter.
     */
    private DriftingTrackPresenter getDriftingTrackPresenter() {

        return new DriftingTrackPresenter(getCommonModel(),CommonModule_GetDriftingTrackActivityViewFactory.proxyGetDriftingTrackActivityView(commonModule));
    }

    /**
     * Injected into DriftingTrackCommentListActivity, using the module's drifting-track
     * comment-list view.
     */
    private DriftingTrackCommentPresenter getDriftingTrackCommentPresenter() {

        return new DriftingTrackCommentPresenter(getCommonModel(),CommonModule_GetDriftingTrackCommentListActivityViewFactory.proxyGetDriftingTrackCommentListActivityView(commonModule));
    }

    /**
     * Goes to MyDriftBookListActivity, not the fragment of the same name. The two use different
     * presenter classes and different module views.
     */
    private MyDriftBookPresenter getMyDriftBookPresenter() {
       return new MyDriftBookPresenter(getCommonModel(),CommonModule_GetMyDriftBookListActivityViewFactory.proxyGetMyDriftBookListActivityView(commonModule));
    }

    /**
     * Serves MapHomeSearchOfGuidActivity. The module accessor spells the name as
     * MapHomeSearchGuid.
     */
    private MapHomeSearchOfGuidPresenter getMapHomeSearchOfGuidPresenter() {

        return new MapHomeSearchOfGuidPresenter(getCommonModel(),CommonModule_GetMapHomeSearchGuidActivityViewFactory.proxyGetMapHomeSearchGuidActivityView(commonModule));
    }

    /**
     * Copies the two builder values so later lookups need no Builder. Only the references are
     * stored, not the Builder itself, so calling a setter on that Builder afterwards does not
     * change this component. Because the constructor calls this first, both fields are set before
     * any inject can run.
     */
    private void initialize(final Builder builder) {
        this.commonModule = builder.commonModule;
        this.appComponent = builder.appComponent;

    }




    /**
     * Public overloads like this one delegate to a private helper and discard the instance it
     * returns. Injecting the same screen twice builds and stores a second presenter over the
     * first.
     */
    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    /**
     * Intentionally empty. A LoginActivity passed here keeps whatever presenter and Gson fields it
     * already had, and no API service or CommonModel lookup occurs.
     */
    @Override
    public void inject(LoginActivity activity) {
        // Nothing is injected into LoginActivity
    }

    /**
     * Fragments such as this one are routed to helpers that use BaseFragment_MembersInjector
     * rather than the activity injector.
     */
    @Override
    public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
    }

    /**
     * MapFragment follows the fragment path, so its fields are set through
     * BaseFragment_MembersInjector.
     */
    @Override
    public void inject(MapFragment fragment) {
        injectMapFragment(fragment);
    }

    /**
     * The screen is SelectCityActivity, but the helper gives it a CitySelectorPresenter.
     */
    @Override
    public void inject(SelectCityActivity activity) {
        injectSelectCityActivity(activity);
    }

    /**
     * The helper hands LoginActivity2 a LoginPresenter, not Login2Presenter.
     */
    @Override
    public void inject(LoginActivity2 activity) {
        injectLoginActivity2(activity);
    }

    /**
     * The parameter keeps the screen's own spelling, LoginAcitivity3. Overload resolution picks
     * this method by that exact type.
     */
    @Override
    public void inject(LoginAcitivity3 acitivity) {
        injectLoginAcitivity3(acitivity);
    }

    /**
     * BookEpubDetailsActivity receives a BookDetailsPresenter through this route.
     */
    @Override
    public void inject(BookEpubDetailsActivity activity) {
        injectBookEpubDetailsActivity(activity);
    }

    /**
     * EpubReadActivity is injected here even though it lives outside the operation UI packages.
     */
    @Override
    public void inject(EpubReadActivity activity) {
        injectEpubReadActivity(activity);
    }

    /**
     * CollectHomeFragment is resolved to the fragment helper and gets CollectHomePresenter.
     */
    @Override
    public void inject(CollectHomeFragment fragment) {
        injectCollectHomeFragment(fragment);

    }

    /**
     * CollectBookDetailsActivity gets CollectBookDetailsPresenter via the activity injector.
     */
    @Override
    public void inject(CollectBookDetailsActivity activity) {
        injectCollectBookDetailsActivity( activity);
    }

    /**
     * A fragment overload: CollectRaryByFollowFragment is routed through the fragment injector.
     */
    @Override
    public void inject(CollectRaryByFollowFragment fragment) {
        injectCollectRaryByFollowFragment(fragment);
    }

    /**
     * CollectListActivity ends up with CollectLisPresenter.
     */
    @Override
    public void inject(CollectListActivity activity) {
        injectCollectListActivity(activity);
    }

    /**
     * BookCommentFragment uses the fragment path and gets BookCommentPresenter.
     */
    @Override
    public void inject(BookCommentFragment fragment) {
        injectBookCommentFragment(fragment);
    }

    /**
     * BookCommentListActivity gets BookCommentListPresenter, separate from the fragment's
     * presenter.
     */
    @Override
    public void inject(BookCommentListActivity activity) {
        injectBookCommentListActivity(activity);
    }

    /**
     * OtherUseInfoActivity is wired to OtherUseInfoPresenter.
     */
    @Override
    public void inject(OtherUseInfoActivity activity) {
        injectOtherUseInfoActivity(activity);
    }

    /**
     * CollectBookSearchActivity receives OtherUseBookSearchPresenter through this route.
     */
    @Override
    public void inject(CollectBookSearchActivity activity) {
        injectCollectBookSearchActivity(activity);
    }

    /**
     * BookChestHomeActivity gets BookChestHomePresenter.
     */
    @Override
    public void inject(BookChestHomeActivity activity) {
        injectBookChestHomeActivity(activity);
    }

    /**
     * BookChestOrderFragment is injected through the fragment path.
     */
    @Override
    public void inject(BookChestOrderFragment fragment) {
        injectBookChestOrderFragment(fragment);
    }

    /**
     * BookChestOrderDetailsActivity is wired to its matching details presenter.
     */
    @Override
    public void inject(BookChestOrderDetailsActivity activity) {
        injectBookChestOrderDetailsActivity(activity);
    }

    /**
     * NewBookListActivity gets NewBookListPresenter.
     */
    @Override
    public void inject(NewBookListActivity activity) {
        injectNewBookListActivity(activity);
    }

    /**
     * NewBookDetailsActivity is wired to NewBookDetailsPresenter.
     */
    @Override
    public void inject(NewBookDetailsActivity activity) {
        injectNewBookDetailsActivity(activity);
    }

    /**
     * SelectedStringListActivity is paired with SelectedStringListPresenter.
     */
    @Override
    public void inject(SelectedStringListActivity activity) {
        injectSelectedStringListActivity(activity);
    }

    /**
     * The details screen, SelectedStringListDetailsActivity, is paired with its own details
     * presenter.
     */
    @Override
    public void inject(SelectedStringListDetailsActivity activity) {
        injectSelectedStringListDetailsActivity(activity);
    }

    /**
     * MineFragment follows the fragment path.
     */
    @Override
    public void inject(MineFragment fragment) {
        injectMineFragment(fragment);
    }

    /**
     * MessageFragment is routed to the fragment helper.
     */
    @Override
    public void inject(MessageFragment fragment) {
        injectMessageFragment(fragment);
    }

    /**
     * MessageCommentFragment is another fragment overload.
     */
    @Override
    public void inject(MessageCommentFragment fragment) {
        injectMessageCommentFragment(fragment);
    }

    /**
     * FollowListActivity gets FollowListPresenter.
     */
    @Override
    public void inject(FollowListActivity activity) {
        injectFollowListActivity(activity);
    }

    /**
     * ChangeUserInfoActivity is wired to ChangeUserInfoPresenter.
     */
    @Override
    public void inject(ChangeUserInfoActivity activity) {
        injectChangeUserInfoActivity(activity);
    }

    /**
     * IntegralActivity receives IntegralPresenter.
     */
    @Override
    public void inject(IntegralActivity activity) {
        injectIntegralActivity(activity);
    }

    /**
     * FeedBackActivity is wired to FeedBackPresenter; the extra indentation here has no effect.
     */
    @Override
    public void inject(FeedBackActivity activity) {
            injectFeedBackActivity(activity);
    }

    /**
     * ProblemActivity gets ProblemPresenter.
     */
    @Override
    public void inject(ProblemActivity activity) {
        injectProblemActivity(activity);
    }

    /**
     * AboutUsActivity receives AboutUsPresenter.
     */
    @Override
    public void inject(AboutUsActivity activity) {
        injectAboutUsActivity(activity);
    }

    /**
     * CollectBookListByTypeActivity gets the by-type presenter.
     */
    @Override
    public void inject(CollectBookListByTypeActivity activity) {
        injectCollectBookListByTypeActivity(activity);
    }

    /**
     * AllEpubBookFragment is injected through the fragment injector.
     */
    @Override
    public void inject(AllEpubBookFragment fragment) {
        injectAllEpubBookFragment(fragment);
    }

    /**
     * CollectBooksFragment is also injected through the fragment injector.
     */
    @Override
    public void inject(CollectBooksFragment fragment) {
        injectCollectBooksFragment(fragment);
    }

    /**
     * MyShareBookListFragment follows the fragment path.
     */
    @Override
    public void inject(MyShareBookListFragment fragment) {
        injectMyShareBookListFragment(fragment);
    }

    /**
     * AddIDCardActivity gets AddIDCardPresenter.
     */
    @Override
    public void inject(AddIDCardActivity activity) {
        injectAddIDCardActivity(activity);
    }

    /**
     * MyShareBookDetailsActivity is wired to its details presenter.
     */
    @Override
    public void inject(MyShareBookDetailsActivity activity) {
        injectMyShareBookDetailsActivity(activity);
    }

    /**
     * MyBuyBookListActivity receives MyBuyBookListPresenter.
     */
    @Override
    public void inject(MyBuyBookListActivity activity) {
         injectMyBuyBookListActivity(activity);

    }

    /**
     * MyBuyBookDetailsActivity gets the presenter class spelled MyBuyBookDetailsPresernter.
     */
    @Override
    public void inject(MyBuyBookDetailsActivity activity) {
         injectMyBuyBookDetailsActivity(activity);
    }

    /**
     * The parameter is named book, but the argument is the ActivityScannerBook screen itself.
     */
    @Override
    public void inject(ActivityScannerBook book) {
        injectActivityScannerBook(book);

    }

    /**
     * AddBookActivity is paired with AddBookPresenter.
     */
    @Override
    public void inject(AddBookActivity activity) {
     injectAddBookActivity(activity);
    }

    /**
     * BookPressActivity receives BookPressPresenter.
     */
    @Override
    public void inject(BookPressActivity activity) {
      injectBookPressActivity(activity);
    }

    /**
     * BookChestOperationFragment follows the fragment path.
     */
    @Override
    public void inject(BookChestOperationFragment fragment) {
       injectBookChestOperationFragment(fragment);
    }

    /**
     * BookPayDetailsActivity gets BookPayDetailsPresenter.
     */
    @Override
    public void inject(BookPayDetailsActivity activity) {
        injectBookPayDetailsActivity(activity);
    }

    /**
     * BookChestOperationDetailsActivity is wired to its details presenter.
     */
    @Override
    public void inject(BookChestOperationDetailsActivity activity) {
        injectBookChestOperationDetailsActivity(activity);

    }

    /**
     * IntegralRoleActivity receives IntegralRolePresenter.
     */
    @Override
    public void inject(IntegralRoleActivity activity) {
        injectIntegralRoleActivity(activity);

    }

    /**
     * ReaderListActivity gets ReaderListPresenter.
     */
    @Override
    public void inject(ReaderListActivity activity) {
    injectReaderListActivity(activity);
    }

    /**
     * NoticeActivity is wired to NoticePresenter.
     */
    @Override
    public void inject(NoticeActivity activity) {
      injectNoticeActivity(activity);
    }

    /**
     * CardTelephoneActivity receives CardTelephonePresenter.
     */
    @Override
    public void inject(CardTelephoneActivity activity) {
      injectCardTelephoneActivity(activity);
    }

    /**
     * CardTelephoneActivity2 receives CardTelephonePresenter2. Overloads pick the helper by exact
     * parameter type, so the two card-telephone screens never cross.
     */
    @Override
    public void inject(CardTelephoneActivity2 activity) {
      injectCardTelephoneActivity2(activity);
    }

    /**
     * AddLibsIdCardActivity is paired with AddLibsIdCardPresenter.
     */
    @Override
    public void inject(AddLibsIdCardActivity activity) {
       injectAddLibsIdCardActivity(activity);
    }

    /**
     * MyBorrowBookListFragment follows the fragment path.
     */
    @Override
    public void inject(MyBorrowBookListFragment fragment) {
       injectMyBorrowBookListFragment(fragment);
    }

    /**
     * MessageActivity gets MessageActivityPresenter.
     */
    @Override
    public void inject(MessageActivity activity) {
      injectMessageActivity(activity);
    }

    /**
     * SetListActivity receives SetListPresenter.
     */
    @Override
    public void inject(SetListActivity activity) {
        injectSetListActivity(activity);
    }

    /**
     * MessageDetailsActivity is wired to MessageDetailsPresenter.
     */
    @Override
    public void inject(MessageDetailsActivity activity) {
        injectMessageDetailsActivity(activity);
    }

    /**
     * MyOrderListFragment is routed to the fragment helper.
     */
    @Override
    public void inject(MyOrderListFragment fragment) {
        injectMyOrderListFragment(fragment);
    }

    /**
     * ChangeTelePhoneActivity gets ChangeTelePresenter.
     */
    @Override
    public void inject(ChangeTelePhoneActivity activity) {
        injectChangeTelePhoneActivity(activity);
    }

    /**
     * ChangeTelePhoneActivity2 gets ChangeTelePresenter2.
     */
    @Override
    public void inject(ChangeTelePhoneActivity2 activity) {
        injectChangeTelePhoneActivity2(activity);
    }

    /**
     * ChangeTelePhoneActivity3 gets ChangeTelePresenter3.
     */
    @Override
    public void inject(ChangeTelePhoneActivity3 activity) {
        injectChangeTelePhoneActivity3(activity);
    }

    /**
     * HandleCardActivity receives HandleCardPresenter.
     */
    @Override
    public void inject(HandleCardActivity activity) {
       injectHandleCardActivity(activity);
    }

    /**
     * OperationRecordActivity gets OperationRecordPresenter.
     */
    @Override
    public void inject(OperationRecordActivity activity) {
        injectOperationRecordActivity(activity);

    }

    /**
     * OperationRecordDetailsActivity is wired to its details presenter.
     */
    @Override
    public void inject(OperationRecordDetailsActivity activity) {
        injectOperationRecordDetailsActivity(activity);
    }

    /**
     * MapHomeSearchActivity receives MapHomeSearchPresenter.
     */
    @Override
    public void inject(MapHomeSearchActivity activity) {
        injectMapHomeSearchActivity(activity);

    }

    /**
     * FirstActivity gets FirstPresenter.
     */
    @Override
    public void inject(FirstActivity activity) {
        injectFirstActivity(activity);
    }

    /**
     * LibraryBookListActivity receives LibraryBookListPresenter.
     */
    @Override
    public void inject(LibraryBookListActivity activity) {
        injectLibraryBookListActivity(activity);
    }

    /**
     * ChooseStackPointActivity is wired to ChooseStackPointPresenter.
     */
    @Override
    public void inject(ChooseStackPointActivity activity) {
        injectChooseStackPointActivity(activity);
    }

    /**
     * LibraryRecordListActivity gets LibraryRecordListPresenter.
     */
    @Override
    public void inject(LibraryRecordListActivity activity) {

        injectLibraryRecordListActivity(activity);

    }

    /**
     * LibraryRecordDetailsActivity receives LibraryRecordDetailsPresenter.
     */
    @Override
    public void inject(LibraryRecordDetailsActivity activity) {
        injectLibraryRecordDetailsActivity(activity);

    }

    /**
     * MyDriftBookListFragment follows the fragment path.
     */
    @Override
    public void inject(MyDriftBookListFragment fragment) {
        injectMyDriftBookListFragment(fragment);
    }

    /**
     * MyDriftOtherActivity gets MyDriftOtherPresenter.
     */
    @Override
    public void inject(MyDriftOtherActivity activity) {
        injectMyDriftOtherActivity(activity);
    }

    /**
     * DriftingTrackActivity receives DriftingTrackPresenter.
     */
    @Override
    public void inject(DriftingTrackActivity activity) {
      injectDriftingTrackActivity(activity);
    }

    /**
     * DriftingTrackCommentListActivity gets DriftingTrackCommentPresenter.
     */
    @Override
    public void inject(DriftingTrackCommentListActivity activity) {
       injectDriftingTrackCommentListActivity(activity);
    }

    /**
     * MyDriftBookListActivity receives MyDriftBookPresenter, unlike the fragment overload above.
     */
    @Override
    public void inject(MyDriftBookListActivity activity) {
        injectMyDriftBookListActivity(activity);
    }

    /**
     * Last overload: MapHomeSearchOfGuidActivity gets MapHomeSearchOfGuidPresenter.
     */
    @Override
    public void inject(MapHomeSearchOfGuidActivity activity) {
       injectMapHomeSearchOfGuidActivity(activity);
    }

    /**
     * Sets the presenter first, then the Gson field. If the API service is null, getMainPresenter
     * throws before either field is touched. If the service is fine but getGson returns null, the
     * presenter is already stored when the NullPointerException is thrown, leaving the activity
     * half-injected. The returned instance is the same object that was passed in.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same two-step pattern through BaseFragment_MembersInjector, which writes the fragment base
     * class's presenter and Gson fields rather than the activity ones.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getHomeFragmentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Presenter then Gson, through the fragment injector. Each call constructs a new
     * MapFragmentPresenter, so the fragment's old presenter is simply replaced.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMapFragmentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The activity injector stores a CitySelectorPresenter in SelectCityActivity's inherited
     * presenter field.
     */
    private SelectCityActivity injectSelectCityActivity(SelectCityActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCitySelectorPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Stores a LoginPresenter into LoginActivity2. The same getGson null check guards the second
     * field.
     */
    private LoginActivity2 injectLoginActivity2(LoginActivity2 instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Stores a Login2Presenter, built against the module's LoginActivity3 view, into
     * LoginAcitivity3.
     */
    private LoginAcitivity3 injectLoginAcitivity3(LoginAcitivity3 instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLogin2Presenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Puts a BookDetailsPresenter into BookEpubDetailsActivity through the activity base-class
     * injector.
     */
    private BookEpubDetailsActivity injectBookEpubDetailsActivity(BookEpubDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * EpubReadActivity receives its presenter and the shared getGson value, both through
     * BaseActivity_MembersInjector.
     */
    private EpubReadActivity injectEpubReadActivity(EpubReadActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getEpubReadActivityPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fragment route for CollectHomeFragment. getGson is checked only after the presenter has been
     * set.
     */
    private CollectHomeFragment injectCollectHomeFragment(CollectHomeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getCollectHomePresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for CollectBookDetailsActivity: presenter, then Gson.
     */
    private CollectBookDetailsActivity injectCollectBookDetailsActivity(CollectBookDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCollectBookDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The fragment injector handles CollectRaryByFollowFragment.
     */
    private CollectRaryByFollowFragment injectCollectRaryByFollowFragment(CollectRaryByFollowFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getCollectRaryByFollowPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Stores CollectLisPresenter into CollectListActivity.
     */
    private CollectListActivity injectCollectListActivity(CollectListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCollectLisPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles BookCommentFragment.
     */
    private BookCommentFragment injectBookCommentFragment(BookCommentFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getBookCommentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for BookCommentListActivity.
     */
    private BookCommentListActivity injectBookCommentListActivity(BookCommentListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookCommentListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * OtherUseInfoActivity receives its presenter, then the Gson object.
     */
    private OtherUseInfoActivity injectOtherUseInfoActivity(OtherUseInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getOtherUseInfoPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Stores an OtherUseBookSearchPresenter into CollectBookSearchActivity.
     */
    private CollectBookSearchActivity injectCollectBookSearchActivity(CollectBookSearchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getOtherUseBookSearchPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for BookChestHomeActivity.
     */
    private BookChestHomeActivity injectBookChestHomeActivity(BookChestHomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookChestHomePresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The fragment injector handles BookChestOrderFragment. The blank line before the return
     * changes nothing.
     */
    private BookChestOrderFragment injectBookChestOrderFragment(BookChestOrderFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getBookChestOrderFragmentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    /**
     * Activity route for BookChestOrderDetailsActivity.
     */
    private BookChestOrderDetailsActivity injectBookChestOrderDetailsActivity(BookChestOrderDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookChestOrderDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * NewBookListActivity receives a new list presenter on each call.
     */
    private NewBookListActivity injectNewBookListActivity(NewBookListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for NewBookDetailsActivity.
     */
    private NewBookDetailsActivity injectNewBookDetailsActivity(NewBookDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * SelectedStringListActivity receives its presenter, then the Gson object.
     */
    private SelectedStringListActivity injectSelectedStringListActivity(SelectedStringListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSelectedStringListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for SelectedStringListDetailsActivity.
     */
    private SelectedStringListDetailsActivity injectSelectedStringListDetailsActivity(SelectedStringListDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSelectedStringListDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles MineFragment.
     */
    private MineFragment injectMineFragment(MineFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMineFragmentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles MessageFragment.
     */
    private MessageFragment injectMessageFragment(MessageFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMessageFragmentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles MessageCommentFragment.
     */
    private MessageCommentFragment injectMessageCommentFragment(MessageCommentFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMessageCommentFragmentPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for FollowListActivity.
     */
    private FollowListActivity injectFollowListActivity(FollowListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getFollowListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for ChangeUserInfoActivity.
     */
    private ChangeUserInfoActivity injectChangeUserInfoActivity(ChangeUserInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangeUserInfoPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for IntegralActivity.
     */
    private IntegralActivity injectIntegralActivity(IntegralActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getIntegralPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for FeedBackActivity.
     */
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for ProblemActivity.
     */
    private ProblemActivity injectProblemActivity(ProblemActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getProblemPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for AboutUsActivity.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getAboutUsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for CollectBookListByTypeActivity.
     */
    private CollectBookListByTypeActivity injectCollectBookListByTypeActivity(CollectBookListByTypeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCollectBookListByTypePresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles AllEpubBookFragment.
     */
    private AllEpubBookFragment injectAllEpubBookFragment(AllEpubBookFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getAllEpubBookPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles CollectBooksFragment.
     */
    private CollectBooksFragment injectCollectBooksFragment(CollectBooksFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getCollectBooksPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The fragment injector handles MyShareBookListFragment.
     */
    private MyShareBookListFragment injectMyShareBookListFragment(MyShareBookListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMyShareBookListPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for AddIDCardActivity.
     */
    private AddIDCardActivity injectAddIDCardActivity(AddIDCardActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getAddIDCardPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MyShareBookDetailsActivity.
     */
    private MyShareBookDetailsActivity injectMyShareBookDetailsActivity(MyShareBookDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyShareBookDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MyBuyBookListActivity.
     */
    private MyBuyBookListActivity injectMyBuyBookListActivity(MyBuyBookListActivity instance){
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyBuyBookListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Stores MyBuyBookDetailsPresernter into MyBuyBookDetailsActivity.
     */
    private MyBuyBookDetailsActivity injectMyBuyBookDetailsActivity(MyBuyBookDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyBuyBookDetailsPresernter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The scanner screen goes through the same activity injector as the operation screens.
     */
    private ActivityScannerBook injectActivityScannerBook(ActivityScannerBook instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getActivityScannerBookPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for AddBookActivity.
     */
    private AddBookActivity injectAddBookActivity(AddBookActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getAddBookPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for BookPressActivity.
     */
    private BookPressActivity injectBookPressActivity(BookPressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookPressPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The fragment injector handles BookChestOperationFragment.
     */
    private BookChestOperationFragment injectBookChestOperationFragment(BookChestOperationFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getBookChestOperationPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for BookPayDetailsActivity.
     */
    private BookPayDetailsActivity injectBookPayDetailsActivity(BookPayDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookPayDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for BookChestOperationDetailsActivity.
     */
    private BookChestOperationDetailsActivity injectBookChestOperationDetailsActivity(BookChestOperationDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBookChestOperationDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for IntegralRoleActivity.
     */
    private IntegralRoleActivity injectIntegralRoleActivity(IntegralRoleActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getIntegralRolePresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for ReaderListActivity.
     */
    private ReaderListActivity injectReaderListActivity(ReaderListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getReaderListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for NoticeActivity.
     */
    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNoticePresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for CardTelephoneActivity.
     */
    private CardTelephoneActivity injectCardTelephoneActivity(CardTelephoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCardTelephonePresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
 /**
  * Activity route for CardTelephoneActivity2; the different indentation has no effect.
  */
 private CardTelephoneActivity2 injectCardTelephoneActivity2(CardTelephoneActivity2 instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getCardTelephonePresenter2());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for AddLibsIdCardActivity.
     */
    private AddLibsIdCardActivity injectAddLibsIdCardActivity(AddLibsIdCardActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getAddLibsIdCardPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The fragment injector handles MyBorrowBookListFragment.
     */
    private MyBorrowBookListFragment injectMyBorrowBookListFragment(MyBorrowBookListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMyBorrowBookListPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MessageActivity.
     */
    private MessageActivity injectMessageActivity(MessageActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMessageActivityPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for SetListActivity.
     */
    private SetListActivity injectSetListActivity(SetListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSetListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MessageDetailsActivity.
     */
    private MessageDetailsActivity injectMessageDetailsActivity(MessageDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMessageDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The fragment injector handles MyOrderListFragment.
     */
    private MyOrderListFragment injectMyOrderListFragment(MyOrderListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMyOrderListPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for the first telephone-change screen.
     */
    private ChangeTelePhoneActivity injectChangeTelePhoneActivity(ChangeTelePhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangeTelePresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for the second telephone-change screen.
     */
    private ChangeTelePhoneActivity2 injectChangeTelePhoneActivity2(ChangeTelePhoneActivity2 instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangeTelePresenter2());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for the third telephone-change screen.
     */
    private ChangeTelePhoneActivity3 injectChangeTelePhoneActivity3(ChangeTelePhoneActivity3 instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangeTelePresenter3());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for HandleCardActivity.
     */
    private HandleCardActivity injectHandleCardActivity(HandleCardActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getHandleCardPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for OperationRecordActivity.
     */
    private OperationRecordActivity injectOperationRecordActivity(OperationRecordActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getOperationRecordPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for OperationRecordDetailsActivity.
     */
    private OperationRecordDetailsActivity injectOperationRecordDetailsActivity(OperationRecordDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getOperationRecordDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MapHomeSearchActivity.
     */
    private MapHomeSearchActivity injectMapHomeSearchActivity(MapHomeSearchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMapHomeSearchPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Activity route for FirstActivity.
     */
    private FirstActivity injectFirstActivity(FirstActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getFirstPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for LibraryBookListActivity.
     */
    private LibraryBookListActivity injectLibraryBookListActivity(LibraryBookListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLibraryBookListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for ChooseStackPointActivity.
     */
    private ChooseStackPointActivity injectChooseStackPointActivity(ChooseStackPointActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChooseStackPointPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for LibraryRecordListActivity.
     */
    private LibraryRecordListActivity injectLibraryRecordListActivity(LibraryRecordListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLibraryRecordListPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for LibraryRecordDetailsActivity.
     */
    private LibraryRecordDetailsActivity injectLibraryRecordDetailsActivity(LibraryRecordDetailsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLibraryRecordDetailsPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * The fragment injector handles MyDriftBookListFragment.
     */
    private MyDriftBookListFragment injectMyDriftBookListFragment(MyDriftBookListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getMyDriftBookListPresenter());
        BaseFragment_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MyDriftOtherActivity.
     */
    private MyDriftOtherActivity injectMyDriftOtherActivity(MyDriftOtherActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyDriftOtherPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for DriftingTrackActivity.
     */
    private DriftingTrackActivity injectDriftingTrackActivity(DriftingTrackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getDriftingTrackPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for DriftingTrackCommentListActivity.
     */
    private DriftingTrackCommentListActivity injectDriftingTrackCommentListActivity(DriftingTrackCommentListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getDriftingTrackCommentPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Stores MyDriftBookPresenter into MyDriftBookListActivity.
     */
    private MyDriftBookListActivity injectMyDriftBookListActivity(MyDriftBookListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyDriftBookPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
    /**
     * Activity route for MapHomeSearchOfGuidActivity, the last injection helper.
     */
    private MapHomeSearchOfGuidActivity injectMapHomeSearchOfGuidActivity(MapHomeSearchOfGuidActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMapHomeSearchOfGuidPresenter());
        BaseActivity_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.getGson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }


    /**
     * Collects the two required dependencies. The setters reject null immediately and build
     * rejects ones that were never set, so a component never exists with either field null.
     */
    public static final class Builder {
        /**
         * Null until commonModule(...) is called. A second call replaces the earlier value.
         */
        private CommonModule commonModule;

        /**
         * Null until appComponent(...) is called. A second call overwrites it.
         */
        private AppComponent appComponent;

        /**
         * Private, so DaggerCommonComponent.builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Checks commonModule before appComponent, so when both are missing the exception names
         * CommonModule. Each call returns a new component. Two build calls on one Builder give two
         * components that hold the same module and AppComponent references.
         */
        public CommonComponent build() {
            if (commonModule == null) {
                throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCommonComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for null, so the null check in
         * build catches only a setter that was never called. Returns this for chaining.
         */
        public Builder commonModule(CommonModule commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        /**
         * Same null rule as commonModule, and returns this so both setters can be chained in
         * either order before build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
