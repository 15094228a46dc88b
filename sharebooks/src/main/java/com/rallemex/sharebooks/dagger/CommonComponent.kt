/*
 * Dagger component with CommonScope that depends on AppComponent and installs CommonModule. Each
 * inject overload performs members injection on one screen class, filling its @Inject fields and
 * methods. Because this is a component dependency, injected screens see only what AppComponent
 * exposes (MyApplication, Gson, BaseApi, ApiService) plus CommonModule's own bindings. Bindings
 * scoped with CommonScope are shared by every screen injected through the same component instance.
 * A new screen needs its own overload here before it can be injected.
 */
package com.rallemex.sharebooks.dagger

import com.rallemex.sharebooks.operation.ui.card.AddLibsIdCardActivity
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity2
import com.rallemex.sharebooks.operation.ui.card.HandleCardActivity
import com.rallemex.sharebooks.operation.ui.card.NoticeActivity
import com.rallemex.sharebooks.operation.ui.card.OperationRecordActivity
import com.rallemex.sharebooks.operation.ui.card.OperationRecordDetailsActivity
import com.rallemex.sharebooks.operation.ui.card.ReaderListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.AddBookActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestHomeActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOperationDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOperationFragment
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderFragment
import com.rallemex.sharebooks.operation.ui.chestbook.BookPayDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookPressActivity
import com.rallemex.sharebooks.operation.ui.chestbook.DriftingTrackActivity
import com.rallemex.sharebooks.operation.ui.chestbook.DriftingTrackCommentListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MapHomeSearchActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MapHomeSearchOfGuidActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBorrowBookListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftOtherActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyOrderListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListFragment
import com.rallemex.sharebooks.operation.ui.collect.BookCommentFragment
import com.rallemex.sharebooks.operation.ui.collect.BookCommentListActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookListByTypeActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookSearchActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectHomeFragment
import com.rallemex.sharebooks.operation.ui.collect.CollectListActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectRaryByFollowFragment
import com.rallemex.sharebooks.operation.ui.common.AddIDCardActivity
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity2
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity3
import com.rallemex.sharebooks.operation.ui.common.LoginAcitivity3
import com.rallemex.sharebooks.operation.ui.common.LoginActivity
import com.rallemex.sharebooks.operation.ui.common.LoginActivity2
import com.rallemex.sharebooks.operation.ui.epubbook.AllEpubBookFragment
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity
import com.rallemex.sharebooks.operation.ui.epubbook.CollectBooksFragment
import com.rallemex.sharebooks.operation.ui.home.AboutUsActivity
import com.rallemex.sharebooks.operation.ui.home.ChangeUserInfoActivity
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.operation.ui.home.FirstActivity
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity
import com.rallemex.sharebooks.operation.ui.home.HomeFragment
import com.rallemex.sharebooks.operation.ui.home.IntegralActivity
import com.rallemex.sharebooks.operation.ui.home.IntegralRoleActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.operation.ui.home.MapFragment
import com.rallemex.sharebooks.operation.ui.home.MineFragment
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity
import com.rallemex.sharebooks.operation.ui.home.ProblemActivity
import com.rallemex.sharebooks.operation.ui.home.SelectCityActivity
import com.rallemex.sharebooks.operation.ui.home.SetListActivity
import com.rallemex.sharebooks.operation.ui.library.ChooseStackPointActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryBookListActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordDetailsActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordListActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageCommentFragment
import com.rallemex.sharebooks.operation.ui.msg.MessageDetailsActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageFragment
import com.rallemex.sharebooks.operation.ui.newbook.NewBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.newbook.NewBookListActivity
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListActivity
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListDetailsActivity
import com.rallemex.sharebooks.util.epubread.EpubReadActivity
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook
import dagger.Component

/**
 * @说明: 页面通用的注入Component,依赖AppComponent
 */
@CommonScope
@Component(dependencies = [(AppComponent::class)], modules = [(CommonModule::class)])
interface CommonComponent {

    /**
     * Card screens. Dagger picks the overload by the argument's static type, so a screen must pass
     * itself as its own class; passed as a supertype, it would receive only that supertype's
     * members.
     */
    fun inject(addLibsIdCardActivity: AddLibsIdCardActivity)
    fun inject(cardTelephoneActivity: CardTelephoneActivity)
    fun inject(cardTelephoneActivity2: CardTelephoneActivity2)
    fun inject(handleCardActivity: HandleCardActivity)
    fun inject(noticeActivity: NoticeActivity)
    fun inject(operationRecordActivity: OperationRecordActivity)
    fun inject(operationRecordDetailsActivity: OperationRecordDetailsActivity)
    /**
     * Injected fields stay unset until this call returns, so the screen has to inject before it
     * first touches them.
     */
    fun inject(readerListActivity: ReaderListActivity)

    /**
     * Book-chest screens, a mix of activities and fragments. Fragments are injected through the
     * same component as the activities, so they share its CommonScope instances.
     */
    fun inject(addBookActivity: AddBookActivity)
    fun inject(bookChestHomeActivity: BookChestHomeActivity)
    fun inject(bookChestOperationDetailsActivity: BookChestOperationDetailsActivity)
    fun inject(bookChestOperationFragment: BookChestOperationFragment)
    fun inject(bookChestOrderDetailsActivity: BookChestOrderDetailsActivity)
    /**
     * The overload is chosen by the parameter type BookChestOrderFragment; the parameter name has
     * no effect on the generated code.
     */
    fun inject(bookChestFragment: BookChestOrderFragment)
    fun inject(bookPayDetailsActivity: BookPayDetailsActivity)
    fun inject(bookPressActivity: BookPressActivity)
    fun inject(driftingTrackActivity: DriftingTrackActivity)
    fun inject(driftingTrackCommentListActivity: DriftingTrackCommentListActivity)
    fun inject(mapHomeSearchActivity: MapHomeSearchActivity)
    fun inject(mapHomeSearchOfGuidActivity: MapHomeSearchOfGuidActivity)
    /**
     * Fragments covering borrowed, drifting, ordered and shared books are each registered
     * separately, because members injection is generated per concrete class.
     */
    fun inject(myBorrowBookListFragment: MyBorrowBookListFragment)
    fun inject(myBuyBookDetailsActivity: MyBuyBookDetailsActivity)
    fun inject(myBuyBookListActivity: MyBuyBookListActivity)
    fun inject(myDriftBookListActivity: MyDriftBookListActivity)
    fun inject(myDriftBookListFragment: MyDriftBookListFragment)
    fun inject(myDriftOtherActivity: MyDriftOtherActivity)
    fun inject(myOrderListFragment: MyOrderListFragment)
    fun inject(myShareBookDetailsActivity: MyShareBookDetailsActivity)
    fun inject(myShareBookListFragment: MyShareBookListFragment)

    /**
     * Collect screens. Calling inject again on the same object re-runs the injection and
     * overwrites the previously injected fields.
     */
    fun inject(bookCommentFragment: BookCommentFragment)
    fun inject(bookCommentListActivity: BookCommentListActivity)
    fun inject(collectBookDetailsActivity: CollectBookDetailsActivity)
    fun inject(collectBookListByTypeActivity: CollectBookListByTypeActivity)
    /**
     * The generated injection is bound to the CollectBookSearchActivity type; the differing
     * parameter name plays no part.
     */
    fun inject(otherUseBookSearchActivity: CollectBookSearchActivity)
    fun inject(collectHomeFragment: CollectHomeFragment)
    fun inject(collectListActivity: CollectListActivity)
    /**
     * The generated injection is bound to CollectRaryByFollowFragment, whatever the parameter is
     * named.
     */
    fun inject(libRaryByFollowFragment: CollectRaryByFollowFragment)

    /**
     * Account screens: ID card, phone change and login. Each numbered variant is a distinct class,
     * so each needs its own overload.
     */
    fun inject(addIDCardActivity: AddIDCardActivity)
    fun inject(changeTelePhoneActivity: ChangeTelePhoneActivity)
    fun inject(changeTelePhoneActivity2: ChangeTelePhoneActivity2)
    fun inject(changeTelePhoneActivity3: ChangeTelePhoneActivity3)
    /**
     * The overload matches the LoginAcitivity3 type exactly as it is spelled in its import.
     */
    fun inject(loginAcitivity3: LoginAcitivity3)
    fun inject(loginActivity2: LoginActivity2)
    fun inject(loginActivity: LoginActivity)

    /**
     * Epub book screens; the detail activity's parameter name is shortened, but only the type
     * BookEpubDetailsActivity matters.
     */
    fun inject(allEpubBookFragment: AllEpubBookFragment)
    fun inject(bookDetailsActivity: BookEpubDetailsActivity)
    fun inject(collectBooksFragment: CollectBooksFragment)


    /**
     * Home, profile and settings screens. MainActivity and its fragments are injected separately,
     * so each has to make its own call.
     */
    fun inject(aboutUsActivity: AboutUsActivity)
    fun inject(changeUserInfoActivity: ChangeUserInfoActivity)
    fun inject(feedBackActivity: FeedBackActivity)
    fun inject(firstActivity: FirstActivity)
    fun inject(followListActivity: FollowListActivity)
    fun inject(homeFragment: HomeFragment)
    fun inject(integralActivity: IntegralActivity)
    fun inject(integralRoleActivity: IntegralRoleActivity)
    /**
     * The generic parameter name is irrelevant; the overload is selected by the MainActivity type.
     */
    fun inject(activity: MainActivity)
    fun inject(mapFragment: MapFragment)
    fun inject(mineFragment: MineFragment)
    fun inject(otherUseInfoActivity: OtherUseInfoActivity)
    fun inject(problemActivity: ProblemActivity)
    fun inject(selectCityActivity: SelectCityActivity)
    fun inject(setListActivity: SetListActivity)

    /**
     * Library screens: stack point choice, book list and borrowing records.
     */
    fun inject(chooseStackPointActivity: ChooseStackPointActivity)
    fun inject(libraryBookListActivity: LibraryBookListActivity)
    fun inject(libraryRecordDetailsActivity: LibraryRecordDetailsActivity)
    fun inject(libraryRecordListActivity: LibraryRecordListActivity)

    /**
     * Message screens: an activity hosting two fragments, plus a detail activity.
     */
    fun inject(messageActivity: MessageActivity)
    fun inject(messageCommentFragment: MessageCommentFragment)
    fun inject(messageDetailsActivity: MessageDetailsActivity)
    fun inject(messageFragment: MessageFragment)

    /**
     * New-book list and detail screens.
     */
    fun inject(newBookDetailsActivity: NewBookDetailsActivity)
    fun inject(newBookListActivity: NewBookListActivity)

    /**
     * Screens in the nivo package for selected string lists and their details.
     */
    fun inject(selectedStringListActivity: SelectedStringListActivity)
    fun inject(selectedStringListDetailsActivity: SelectedStringListDetailsActivity)

    /**
     * The epub reader lives under util but is injected like the other screens, through this same
     * component.
     */
    fun inject(epubReadActivity: EpubReadActivity)

    /**
     * The book scanner activity, also under util, likewise gets its dependencies only through this
     * overload.
     */
    fun inject(activityScannerBook: ActivityScannerBook)

}
