/*
 * Builds the home screen: a banner carousel, one featured reading article, grids of e-books and
 * new books, and a row of shortcut entries. init creates the two list adapters once, wires the
 * scroll-driven title bar fade and the shortcut clicks, and calls autoRefresh on the refresh
 * layout. refresh asks the view model for page data, and the observers registered in
 * initMutableLiveDataObserve write each result into the views. Banner taps are routed by the
 * banner's type string, and list item taps go through onItemChildClick, which picks a detail
 * screen by adapter class. The featured card and the shortcut entries disable their view for 500
 * ms after a tap so repeated taps are dropped.
 */
package com.rallemex.usharegobook.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.ApplyCardAgreementActivity
import com.rallemex.usharegobook.activity.CollectBookActivity
import com.rallemex.usharegobook.activity.DeliveryHomeActivity
import com.rallemex.usharegobook.activity.EpubBookActivity
import com.rallemex.usharegobook.activity.EpubCollectActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.NewBookDetailActivity
import com.rallemex.usharegobook.activity.NewBookListActivity
import com.rallemex.usharegobook.activity.ReadFeaturedDetailActivity
import com.rallemex.usharegobook.activity.ReadFeaturedListActivity
import com.rallemex.usharegobook.activity.WebViewActivity
import com.rallemex.usharegobook.adapter.HomeEpubBookAdapter
import com.rallemex.usharegobook.adapter.HomeNewBookAdapter
import com.rallemex.usharegobook.base.BaseFragment
import com.rallemex.usharegobook.databinding.FragmentHomeBinding
import com.rallemex.usharegobook.domain.Banner
import com.rallemex.usharegobook.domain.NewBookEntity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.launchWxMinProgram
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.rallemex.usharegobook.model.HomeFragmentModel

class HomeFragment : BaseFragment<HomeFragmentModel>(), CommonsStartActivityMethods {

    /**
     * Inflated on first access and reused afterwards, with attachToParent false so the layout is
     * not added to the container here.
     */
    override val mViewBinding: FragmentHomeBinding by lazy {
        FragmentHomeBinding.inflate(layoutInflater, container, false)
    }

    var mHomeEpubBookAdapter: HomeEpubBookAdapter? = null
    var mHomeNewBookAdapter: HomeNewBookAdapter? = null

    // Banner type keys
    val card = "certificate"
    /**
     * web and h5 both open the link in WebViewActivity; a type matching none of the four keys
     * makes the tap do nothing.
     */
    val web = "web"
    val h5 = "library_h5"
    val wx = "in_applet"

    /**
     * These observers only render data; loading itself starts from refresh through getPageData.
     */
    override fun initMutableLiveDataObserve() {
        viewModel.run {
            bannerData.observe(viewLifecycleOwner) {
                // A fresh adapter is built and set on the banner for every emission, so the click
                // listener below is registered again on each update.
                val mBannerAdapter = object : BannerImageAdapter<Banner>(it) {

                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: Banner?,
                        position: Int,
                        size: Int
                    ) {
                        // A null item passes a null URL to GlideUtils; otherwise ban_img goes
                        // through checkImgUrl first.
                        GlideUtils.loadImage(
                            this@HomeFragment,
                            if (data == null) null else data.ban_img?.checkImgUrl(),
                            holder.imageView
                        )
                    }
                }
                mViewBinding.bannerView.setAdapter(mBannerAdapter)
                    .addBannerLifecycleObserver(this@HomeFragment)
                    .setIndicator(CircleIndicator(activity))
                mBannerAdapter.setOnBannerListener { item, position ->
                    if (context != null && item is Banner) {
                        val data = item
                        // A null or blank link turns the tap into a no-op whatever the type is.
                        if (!data.ban_link.isNullOrBlank()) {
                            when (data.type) {
                                web, h5 -> {
                                    WebViewActivity.startActivity(
                                        requireContext(),
                                        data.ban_link.checkImgUrl(), data.ban_name, true
                                    )
                                }

                                card -> {
                                    // Card banners open the application agreement only when
                                    // isLogin returns true.
                                    if (mUserHelper.isLogin(activity)) {
                                        startActivity(
                                            activity,
                                            ApplyCardAgreementActivity::class.java
                                        )
                                    }
                                }

                                wx -> {
                                    // The empty-string fallback only satisfies the type; the blank
                                    // check above has already ruled out null.
                                    launchWxMinProgram(activity, data.ban_link ?: "")
                                }
                            }
                        }
                    }
                }
            }
            readFeaturedData.observe(viewLifecycleOwner) { entity ->
                GlideUtils.loadImage(
                    this@HomeFragment,
                    entity.img.checkImgUrl(),
                    mViewBinding.readFeaturedCover
                )
                mViewBinding.readFeaturedTitle.text = entity.news_title
                mViewBinding.readFeaturedInfo.text = entity.content
                mViewBinding.readFeaturedNumber.text = entity.click_num.toString()
                // The listener is replaced on every emission, so a tap always opens the newest
                // entity's news_guid, or an empty id when it is null.
                mViewBinding.cslReadFeatured.let { view ->
                    // Ignore further taps for 500 ms after a click
                    view.setOnClickListener {
                        view.isClickable = false
                        view.postDelayed({ view.isClickable = true }, 500L)
                        startActivity(
                            activity,
                            ReadFeaturedDetailActivity::class.java,
                            "choose_id" to (entity.news_guid ?: "")
                        )
                    }
                }
            }
            epubBookData.observe(this@HomeFragment) {
                mHomeEpubBookAdapter.adapterUpData(it)
            }
            newBookData.observe(this@HomeFragment) {
                // The list receives newBook_info while the label shows newBook_total, so the label
                // can count more books than the home list holds.
                mHomeNewBookAdapter.adapterUpData(it.newBook_info)
                mViewBinding.loadMoreNewBook.text =
                    getString(R.string.load_number_book, it.newBook_total)
            }
            // The host must be MainActivity, or this cast throws.
            titleColorData.observe(this@HomeFragment) {
                (activity as MainActivity).setTitleColorGray(it)
            }
        }
    }

    /**
     * Hands the base class the status layout of this screen.
     */
    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    /**
     * Hands the base class the refresh layout that autoRefresh runs on.
     */
    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    /**
     * Adapters are created only while their fields are null, so a repeated init keeps the existing
     * adapters and does not add a second item decoration.
     */
    override fun init() {
        mViewBinding.refreshLayout.autoRefresh()
        mViewBinding.txtBarTitle.setViewMarginTopBarHeight(activity)
        ViewUtils.setSurfaceViewCorner(mViewBinding.bannerView, mViewBinding.cslReadFeatured)

        if (mHomeEpubBookAdapter == null) {
            mHomeEpubBookAdapter = HomeEpubBookAdapter().apply {
                // The 4 passed here matches the 4 in the decoration below, which spaces only the
                // first four adapter positions.
                initRecyclerView(this@HomeFragment.context, mViewBinding.recyclerViewEpubBook, this, 4)
                setChildClickViewIds(this@HomeFragment, R.id.image)
            }
            mViewBinding.recyclerViewEpubBook.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        // Positions 0 to 3 get a dp_20 bottom offset; NO_POSITION (-1) for a view
                        // being removed fails the check, and a missing context gives 0.
                        if (position >= 0 && position < 4) {
                            outRect.bottom =
                                context?.resources?.getDimensionPixelSize(R.dimen.dp_20) ?: 0
                        }
                    }
                }
            )
        }
        if (mHomeNewBookAdapter == null) {
            mHomeNewBookAdapter = HomeNewBookAdapter().also { mAdapter ->
                initRecyclerView(context, mViewBinding.recyclerViewNewBook, mAdapter)
                mAdapter.setChildClickViewIds(this, R.id.all_view)
            }
        }
        // Both fractions divide by the scrollable range, content height minus viewport height, so
        // they rely on the content being taller than the viewport.
        mViewBinding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                var mAlphaFraction =
                    scrollY.toFloat() / (v.getChildAt(0).measuredHeight - v.measuredHeight)
                // Capping at 1 holds the bar at its lowest alpha once the scroll reaches or passes
                // the end of the range.
                if (mAlphaFraction > 1f) {
                    mAlphaFraction = 1f
                }
                val ff =
                    v.measuredHeight.toFloat() / (v.getChildAt(0).measuredHeight - v.measuredHeight)

                // Alpha runs from 1 at the top down to ff at the bottom; with content 3000 and
                // viewport 1000, ff is 0.5, and scrollY 1000 gives fraction 0.5 and alpha 0.5 +
                // 0.5 * 0.5 = 0.75.
                mViewBinding.barBackground.alpha = ff + (1f - ff) * (1f - mAlphaFraction)
            }
        )
        // Each entry ignores further taps for 500 ms after a click
        mViewBinding.loadMoreNewBook.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                startActivity(activity, NewBookListActivity::class.java)
            }
        }
        mViewBinding.loadMoreReadFeatured.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                startActivity(activity, ReadFeaturedListActivity::class.java)
            }
        }
        mViewBinding.onlineGetCard.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                // Card applications need a logged-in user; if isLogin returns false, nothing else
                // happens here.
                if (mUserHelper.isLogin(activity)) {
                    startActivity(activity, ApplyCardAgreementActivity::class.java)
                }
            }
        }
        mViewBinding.collectBook.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                startActivity(activity, CollectBookActivity::class.java)
            }
        }
        mViewBinding.libBookSend.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                // Home delivery needs both login and real-name checks to pass through
                // isLoginAndRealName.
                if (mUserHelper.isLoginAndRealName(activity)) {
                    startActivity(activity, DeliveryHomeActivity::class.java)
                }
            }
        }
        mViewBinding.readBookCenter.let { view ->
            view.setOnClickListener {
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                // The e-book collection also opens only for a logged-in user.
                if (mUserHelper.isLogin(activity)) {
                    startActivity(activity, EpubCollectActivity::class.java)
                }
            }
        }
    }

    override fun refresh() {
        // Called by the base class on refresh; the results arrive through the observers above.
        viewModel.getPageData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is HomeNewBookAdapter) {
            // The item is cast to a nullable NewBookEntity, and a null item or guid opens the
            // detail screen with an empty book_guid.
            val bookGuid = (adapter.data[position] as NewBookEntity?)?.book_guid ?: ""
            startActivity(
                activity, NewBookDetailActivity::class.java,
                "book_guid" to bookGuid
            )
        } else if (adapter is HomeEpubBookAdapter) {
            // Reads from the field, which init registered as the only HomeEpubBookAdapter using
            // this listener, and falls back to an empty id when the item or its guid is null.
            val item = mHomeEpubBookAdapter?.getItem(position)
            startActivity(
                activity, EpubBookActivity::class.java,
                "id" to (item?.ebook_guid ?: "")
            )
        }
    }
}
