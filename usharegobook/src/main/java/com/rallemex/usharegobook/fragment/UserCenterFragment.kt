/*
 * Shows the signed-in user's profile summary (avatar, name, sign-in and certification state,
 * follow and points counts, reader card, unread-message badge) and routes taps to the related
 * screens. Data flows from refresh() to viewModel.getData(), then through the userInfoResult
 * observer into mUserCenterInfoEntity, and setUi() redraws every view from that one cached value.
 * When the user is not logged in, refresh() clears the cache and setUi() draws a fixed logged-out
 * state instead. Event bus messages of types 1 to 4 and the first call of init() start a refresh
 * through the swipe layout, and most taps first pass a login or login-plus-real-name check.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.ApplyCardAgreementActivity
import com.rallemex.usharegobook.activity.EpubCollectActivity
import com.rallemex.usharegobook.activity.FocusOnActivity
import com.rallemex.usharegobook.activity.MessageListActivity
import com.rallemex.usharegobook.activity.PointsActivity
import com.rallemex.usharegobook.activity.ReaderCardListActivity
import com.rallemex.usharegobook.activity.RecordApplyCardListActivity
import com.rallemex.usharegobook.activity.RecordApplyDeliveryActivity
import com.rallemex.usharegobook.activity.RecordByBorrowActivity
import com.rallemex.usharegobook.activity.RecordByBuyActivity
import com.rallemex.usharegobook.activity.RecordByDriftActivity
import com.rallemex.usharegobook.activity.RecordByShareActivity
import com.rallemex.usharegobook.activity.ReservationCenterActivity
import com.rallemex.usharegobook.activity.SetActivity
import com.rallemex.usharegobook.activity.UserInfoActivity
import com.rallemex.usharegobook.base.BaseFragment
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.FragmentUserCenterBinding
import com.rallemex.usharegobook.domain.UserCenterInfoEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.UserCenterViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.OkDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterFragment : BaseFragment<UserCenterViewModel>(),
    CommonsStartActivityMethods {
    /**
     * Inflated lazily on first access with attachToParent false, so it must not be read before the
     * fragment's layoutInflater and container are available.
     */
    override val mViewBinding: FragmentUserCenterBinding by lazy {
        FragmentUserCenterBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }
    /**
     * Latest profile from the view model; null means either logged out or not loaded yet, and
     * setUi() treats both the same way. Click handlers read it too, so they may see null.
     */
    var mUserCenterInfoEntity: UserCenterInfoEntity? = null

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    /**
     * Each new result replaces the cached entity and redraws the whole screen, so a null emission
     * also produces the logged-out look.
     */
    override fun initMutableLiveDataObserve() {
        viewModel.userInfoResult.observe(this) {
            mUserCenterInfoEntity = it
            setUi()
        }
    }

    /**
     * Rebuilds every profile view from mUserCenterInfoEntity, so calling it twice with the same
     * entity gives the same screen.
     */
    private fun setUi() {
        // Logged-out branch: counts show 0, the sign badge uses its not-signed style, and
        // certification shows as not certified.
        if (mUserCenterInfoEntity == null) {
            GlideUtils.loadImage(this, R.mipmap.default_head, mViewBinding.userHead)
            mViewBinding.userName.text = getString(R.string.not_logged_in)
            mViewBinding.signState.setBackgroundResource(R.drawable.shape_radius_left_max_solid_yellow)
            mViewBinding.signState.text = getString(R.string.not_signed_in)
            mViewBinding.focusOfMe.text = "0\n" + getString(R.string.focus_of_me)
            mViewBinding.myFocus.text = "0\n" + getString(R.string.my_focus)
            mViewBinding.integral.text = "0\n" + getString(R.string.integral)
            // These visibility flags are the same ones the entity branch computes when
            // is_read_card and system_info are false, so a logged-out screen looks like a user
            // with no card and no unread messages.
            ViewUtils.setGone(true, mViewBinding.goAddCard)
            ViewUtils.setGone(
                false,
                mViewBinding.libName,
                mViewBinding.cardNumber,
                mViewBinding.toggle,
                mViewBinding.unreadMessage
            )
            setCertifiedView(false)
            ViewUtils.setTextViewDawable(requireActivity(), mViewBinding.certifiedState)
            return
        }
        // The !! is needed because a mutable member property cannot be smart-cast; the early
        // return above means it is non-null at this point.
        val entity = mUserCenterInfoEntity!!
        GlideUtils.loadImageCircleCrop(
            this,
            checkImgUrl(entity.head_img),
            mViewBinding.userHead
        )
        mViewBinding.userName.text = entity.nickname.ifNullBack()
        // A null is_sign counts as not signed, because only an explicit true picks the signed
        // style.
        if (entity.is_sign == true) {
            mViewBinding.signState.setBackgroundResource(R.drawable.shape_radius_left_max_solid_color99)
            mViewBinding.signState.text = getString(R.string.signed_in)
        } else {
            mViewBinding.signState.setBackgroundResource(R.drawable.shape_radius_left_max_solid_yellow)
            mViewBinding.signState.text = getString(R.string.not_signed_in)
        }
        // As with is_sign, only an explicit true marks the user as certified, so null shows the
        // red not-certified state.
        setCertifiedView(entity.is_id_card == true)
        // Each counter shows its number on the first line and its label on the second, for example
        // 12 followed by a line break and the follow label.
        mViewBinding.focusOfMe.text = "${entity.attention_ta}\n${getString(R.string.focus_of_me)}"
        mViewBinding.myFocus.text = "${entity.ta_attention}\n${getString(R.string.my_focus)}"
        mViewBinding.integral.text = "${entity.score.ifNullBack()}\n${getString(R.string.integral)}"
        // The add-card entry and the card details take opposite flags, so exactly one of the two
        // groups matches the card state.
        ViewUtils.setGone( entity.is_read_card != true, mViewBinding.goAddCard)
        ViewUtils.setGone(
            entity.is_read_card == true,
             mViewBinding.libName,
             mViewBinding.cardNumber,
             mViewBinding.toggle
        )
        // Card text is written only when a card exists; otherwise the old text stays but its views
        // carry the no-card flag.
        if (entity.is_read_card == true) {
            mViewBinding.libName.text = entity.read_card.ifNullBack()
            mViewBinding.cardNumber.text = entity.reader_id.ifNullBack()
        }
        // system_info drives the unread badge; the message click handler sets it to false locally
        // to hide the badge right away.
        ViewUtils.setGone(entity.system_info == true, mViewBinding.unreadMessage)
    }

    /**
     * The two states differ in text, text colour and trailing icon; the not-certified state calls
     * setTextViewDawable without an icon resource.
     */
    private fun setCertifiedView(certified: Boolean) {
        if (certified) {
            mViewBinding.certifiedState.text = getString(R.string.certified)
            mViewBinding.certifiedState
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            ViewUtils.setTextViewDawable(
                requireActivity(),
                mViewBinding.certifiedState,
                R.mipmap.icon_certified
            )
        } else {
            mViewBinding.certifiedState.text = getString(R.string.not_certified)
            mViewBinding.certifiedState.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            ViewUtils.setTextViewDawable(requireActivity(), mViewBinding.certifiedState)
        }
    }

    /**
     * When logged in, the result comes back later through the userInfoResult observer. Otherwise
     * no request is made, so the spinner has to be stopped here and the screen reset directly.
     */
    override fun refresh() {
        super.refresh()
        if (mUserHelper.isLogin()) {
            viewModel.getData()
        } else {
            getSwipeRefreshLayout().isRefreshing = false
            mUserCenterInfoEntity = null
            setUi()
        }
    }

    /**
     * Delivered on the main thread, so it can touch views directly. Types 1 to 4 reload the
     * profile and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        when (arg.type) {
            1, 2, 3, 4 -> getSwipeRefreshLayout().autoRefresh()
            else -> {}
        }
    }

    /** Runs [block] on click and keeps the view unclickable for [thresholdMillis] afterwards. */
    private inline fun View.setThrottleListener(
        thresholdMillis: Long = 500L,
        crossinline block: () -> Unit
    ) {
        // Clicks are disabled before block runs, so a second tap inside the threshold is dropped
        // even if block starts an activity. Clicks are turned back on by a runnable posted to the
        // view after thresholdMillis.
        setOnClickListener {
            isClickable = false
            postDelayed({ isClickable = true }, thresholdMillis)
            block()
        }
    }

    override fun init() {
        ViewUtils.setSurfaceViewCorner(
            mViewBinding.llView
        )
        // Starts the first load. The spinner is shown and the profile is fetched through the
        // refresh path, not by calling the view model directly.
        getSwipeRefreshLayout().autoRefresh()
        // Registers this fragment's event bus subscriber through a lifecycle observer, so
        // eventBus() receives messages only while that observer keeps it subscribed.
        lifecycle.addObserver(EventBusLifecycle(this))

        mViewBinding.txtBarTitle.setViewMarginTopBarHeight(
            activity
        )

        mViewBinding.certifiedState.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    OkDialog(
                        requireActivity(),
                        mUserCenterInfoEntity?.id_card.orEmpty()
                    ).show()
                }
            }
        )
        mViewBinding.userHead.setThrottleListener(
            block = { toUserInfoActivity() }
        )
        mViewBinding.userName.setThrottleListener(
            block = { toUserInfoActivity() }
        )
        // Both follow counters open the same screen and differ only in the position extra: 1 here
        // and 0 for myFocus.
        mViewBinding.focusOfMe.setThrottleListener(
            block = { toFocusOnActivity(1) }
        )
        mViewBinding.myFocus.setThrottleListener(
            block = { toFocusOnActivity(0) }
        )
        mViewBinding.signState.setThrottleListener(
            block = { toIntegralActivity() }
        )
        mViewBinding.integral.setThrottleListener(
            block = { toIntegralActivity() }
        )
        // The card area and the add-card button both open the reader card list and need only a
        // login, not real-name verification.
        mViewBinding.clCard.setThrottleListener(
            block = {
                if (mUserHelper.isLogin(activity)) {
                    startActivity(activity, ReaderCardListActivity::class.java)
                }
            }
        )
        mViewBinding.borrowReturn.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, RecordByBorrowActivity::class.java)
                }
            }
        )
        mViewBinding.goAddCard.setThrottleListener(
            block = {
                if (mUserHelper.isLogin(activity)) {
                    startActivity(activity, ReaderCardListActivity::class.java)
                }
            }
        )
        mViewBinding.share.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, RecordByShareActivity::class.java)
                }
            }
        )
        mViewBinding.buy.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, RecordByBuyActivity::class.java)
                }
            }
        )
        mViewBinding.libBookSend.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, RecordApplyDeliveryActivity::class.java)
                }
            }
        )
        // The dialog shows the user name and ID number from the cached entity, with ifNullBack
        // applied to each value when the entity or a field is missing.
        mViewBinding.certifiedState.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    OkDialog(
                        requireActivity(),
                        "${getString(R.string.user_name_, mUserCenterInfoEntity?.username.ifNullBack())}\n" +
                                getString(R.string.certified_number, mUserCenterInfoEntity?.id_card.ifNullBack())
                    ).show()
                }
            }
        )
        // The badge is cleared locally after the message list is opened. The next profile load
        // replaces the whole entity, so the server value wins again after a refresh.
        mViewBinding.myMessage.setThrottleListener(block = {
            if (mUserHelper.isLogin(activity)) {
                startActivity(activity, MessageListActivity::class.java)
                mUserCenterInfoEntity?.system_info = false
                ViewUtils.setGone(
                    mUserCenterInfoEntity?.system_info == true,
                    mViewBinding.unreadMessage
                )
            }
        })

        mViewBinding.reservationCenter.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, ReservationCenterActivity::class.java)
                }
            }
        )
        mViewBinding.myCollectBook.setThrottleListener(
            block = { toUserInfoActivity() }
        )
        mViewBinding.recordApplyCard.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, RecordApplyCardListActivity::class.java)
                }
            }
        )
        // Settings is the only entry here that opens without any login check.
        mViewBinding.set.setThrottleListener(
            block = {
                startActivity(activity, SetActivity::class.java)
            }
        )
        mViewBinding.goApplyCard.setThrottleListener(
            block = {
                if (mUserHelper.isLogin(activity)) {
                    startActivity(activity, ApplyCardAgreementActivity::class.java)
                }
            }
        )
        mViewBinding.drifting.setThrottleListener(
            block = {
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, RecordByDriftActivity::class.java)
                }
            }
        )
        mViewBinding.myEpubBook.setThrottleListener(
            block = {
                if (mUserHelper.isLogin(activity)) {
                    startActivity(activity, EpubCollectActivity::class.java)
                }
            }
        )
    }

    /**
     * Shared by the sign badge and the points counter. It only opens the points screen after the
     * login check passes.
     */
    fun toIntegralActivity() {
        if (mUserHelper.isLogin(activity)) {
            startActivity(activity, PointsActivity::class.java)
        }
    }

    /**
     * position is passed as a String extra under the key "position", so the receiving screen has
     * to parse it back to a number.
     */
    fun toFocusOnActivity(position: Int) {
        if (mUserHelper.isLogin(activity)) {
            startActivity(
                activity,
                FocusOnActivity::class.java,
                "position" to position.toString()
            )
        }
    }

    /**
     * Shared by the avatar, the name and the collect-book entry. It requires a login but not
     * real-name verification.
     */
    fun toUserInfoActivity() {
        if (mUserHelper.isLogin(activity)) {
            startActivity(activity, UserInfoActivity::class.java)
        }
    }
}
