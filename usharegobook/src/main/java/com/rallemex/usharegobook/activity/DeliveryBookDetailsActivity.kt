/*
 * Shows one delivery book's details and lets the user add a chosen holding to a local application
 * list. The entity arrives as an intent extra. When `is_detail_api` is true, the view model
 * fetches fresh details, and the `mDeliveryBookDetailsBeanResult` observer swaps the entity and
 * calls `initUi`. Otherwise `initUi` runs straight from `init`. `initUi` fills the text fields,
 * builds the holdings adapter once and shows the first holding. Row taps move the adapter's
 * `position` and refresh the detail panel. The add button turns the selected holding into a
 * `DeliveryBookRoom` for `viewModel.addBook`, and the list count comes back through `addResult` or
 * `localResult`.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.HorizontalDeliveryAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityDeliveryBookDetailsBinding
import com.rallemex.usharegobook.domain.DeliveryBookEntity
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.domain.Holding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.DeliveryBookDetailsViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter

class DeliveryBookDetailsActivity : BaseActivity<DeliveryBookDetailsViewModel>() {

    companion object : CommonsStartActivityMethods {
        /**
         * The entity goes in under the key "data", which `init` reads back with the same key, so
         * the two must change together.
         */
        fun startActivity(context: Activity, mDeliveryBookEntity: DeliveryBookEntity) {
            val intent = Intent(context, DeliveryBookDetailsActivity::class.java)
            intent.putExtra("data", mDeliveryBookEntity)
            context.startActivity(intent)
        }
    }

    override val mViewBinding: ActivityDeliveryBookDetailsBinding by lazy {
        ActivityDeliveryBookDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Set in `init` before any `initUi` call, and replaced whenever the detail lookup emits a new
     * entity.
     */
    lateinit var mDeliveryBookEntity: DeliveryBookEntity

    /**
     * Built only on the first `initUi` run, so a later refresh from the detail observer reuses the
     * same adapter and RecyclerView setup; its `position` field marks the selected holding.
     */
    var mAdapter: HorizontalDeliveryAdapter? = null

    override fun getTitleSting(): String =
        getString(R.string.book_detail)

    override fun initMutableLiveDataObserve() {

        //加入申请书单
        viewModel.addResult.observe(this) {
            // 0 warns that the book is already added and -1 warns that the borrow limit is
            // reached; any other value is taken as the list size, so 3 shows the label with "(3)"
            // and enables submit.
            when (it) {
                0 -> {
                    RxToast.warning(this, "已添加此书")
                }

                -1 -> {
                    RxToast.warning(this, "已达到借阅上限")
                }

                else -> {
                    mViewBinding.applyList.text = "${getString(R.string.apply_list)}($it)"
                    mViewBinding.submit.isEnabled = it > 0
                }
            }
        }

        //获取本地数量
        viewModel.localResult.observe(this) {
            // Same label and submit update as the count branch of `addResult`, used for the count
            // loaded by `getLocalData`.
            mViewBinding.applyList.text = "${getString(R.string.apply_list)}($it)"
            mViewBinding.submit.isEnabled = it > 0
        }

        viewModel.mDeliveryBookDetailsBeanResult.observe(this) {
            mDeliveryBookEntity = it
            // Each emission reruns all of `initUi`, which resets the listeners and calls
            // `getLocalData` again.
            initUi()
        }
    }

    override fun init() {
        // The `!!` throws if the activity was started without the "data" extra.
        mDeliveryBookEntity = intent.getParcelableExtra("data")!!
        when (mDeliveryBookEntity.is_detail_api) {
            true -> {
                // Missing ids are sent as empty strings rather than skipping the request.
                viewModel.searchBookDetail(
                    mUserHelper.getDeliveryBookLibraryId() ?: "",
                    mDeliveryBookEntity.metatable ?: "",
                    mDeliveryBookEntity.metaid ?: ""
                )
            }

            else -> {
                initUi()
            }
        }

    }

    private fun initUi() {

        GlideUtils.loadImage(
            this,
            checkImgUrl(mDeliveryBookEntity.img),
            mViewBinding.bookCover
        )

        mViewBinding.bookCover.setOnClickListener {
            // Blocks further clicks for 500 ms so quick repeated taps open one popup; submit and
            // add use the same guard.
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500L)
            PicturePopupWindow(this, mDeliveryBookEntity.img).show()
        }

        mViewBinding.bookName.text = mDeliveryBookEntity.book_name.ifNullBack()

        mViewBinding.bookAuthor.text = mDeliveryBookEntity.author.ifNullBack()

        mViewBinding.bookPress.text = mDeliveryBookEntity.press.ifNullBack()

        mViewBinding.bookIsbn.text =
            getString(R.string.book_isbn_colon, mDeliveryBookEntity.ISBN.ifNullBack())
        mViewBinding.bookType.text =
            getString(R.string.type_colon, mDeliveryBookEntity.type_name.ifNullBack())
        mViewBinding.bookPressTime.text =
            getString(R.string.published_date_colon, mDeliveryBookEntity.pre_time.ifNullBack())
        mViewBinding.bookPrice.text =
            getString(R.string.price_colon, mDeliveryBookEntity.price.ifNullBack())


        if (mAdapter == null) {
            mAdapter = HorizontalDeliveryAdapter().apply {
                initRecyclerViewHorizontal(this@DeliveryBookDetailsActivity, mViewBinding.recyclerView, this)
                setChildClickViewIds(this@DeliveryBookDetailsActivity, R.id.all_view)
            }
        }
        // Copying into a fresh list gives the adapter an empty list instead of null when `holding`
        // is null.
        val list = arrayListOf<Holding>()
        mDeliveryBookEntity.holding?.forEach {
            list.add(it)
        }
        mAdapter.adapterUpData(list)

        val hasHolding = !mDeliveryBookEntity.holding.isNullOrEmpty()
        ViewUtils.setGone(
            hasHolding,
            mViewBinding.recyclerView,
            mViewBinding.view2,
            mViewBinding.clBook,
            mViewBinding.submit,
            mViewBinding.addBookBag
        )
        // The detail panel starts out showing the first holding.
        if (mDeliveryBookEntity.holding?.isNotEmpty()==true){
            initBookInfo(mDeliveryBookEntity.holding!![0])
        }

        mViewBinding.addBookBag.setOnClickListener {
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500L)
            mAdapter?.let {
                // Takes the holding at the adapter's selected position, and does nothing if that
                // entry is null.
                it.data[it.position]?.let {
                    it.holdToRoom().also {
                        // Holdings with no barcode are never added; the labelled return leaves the
                        // whole click handler.
                        if (it.barcode.isNullOrBlank()) {
                            return@setOnClickListener
                        }
                        //添加到申请列表
                        viewModel.addBook(it)
                    }
                }
            }
        }

        //获取借阅书籍数量
        viewModel.getLocalData()

        //提交申请
        mViewBinding.submit.setOnClickListener {
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500L)
            // Calls `finish()` after opening the apply list, so pressing back does not return to
            // this screen.
            startActivity(this@DeliveryBookDetailsActivity, DeliveryApplyListActivity::class.java)
            finish()
        }
    }

    /**
     * Merges the book-level fields of the current entity with the copy-specific address, barcode,
     * callno and status of this holding.
     */
    private fun Holding.holdToRoom(): DeliveryBookRoom {
        return DeliveryBookRoom().apply {
            ISBN = mDeliveryBookEntity.ISBN
            address = this@holdToRoom.address
            img = mDeliveryBookEntity.img
            book_name = mDeliveryBookEntity.book_name
            author = mDeliveryBookEntity.author
            barcode = this@holdToRoom.barcode
            callno = this@holdToRoom.callno
            pre_time = mDeliveryBookEntity.pre_time
            press = mDeliveryBookEntity.press
            price = mDeliveryBookEntity.price
            status = this@holdToRoom.status
            type_name = mDeliveryBookEntity.type_name
        }
    }

    private fun initBookInfo(it: Holding?) {
        // Guards against `getItem` returning null.
        if (null == it) return
        mViewBinding.apply {
            callNumberValue.text = it.callno.ifNullBack()
            barCodeValue.text = it.barcode.ifNullBack()
            libraryNameValue.text = it.address.ifNullBack()
            libraryAddressValue.text = it.status.ifNullBack()
            // Adding is allowed only when the status exactly equals one of these two strings; any
            // other status, or null, disables the button.
            addBookBag.isEnabled = it.status == "入藏" || it.status == "在馆"
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Taps on the row that is already selected are ignored. For example, with row 1 selected,
        // tapping row 3 sets `position` to 3, redraws rows 1 and 3, and shows holding 3's details.
        // If the adapter is null, the old position falls back to 0.
        if (position != mAdapter?.position) {
            val oldPosition = mAdapter?.position ?: 0
            mAdapter?.position = position
            mAdapter?.notifyItemChanged(oldPosition)
            mAdapter?.notifyItemChanged(position)
            initBookInfo(mAdapter?.getItem(position))
        }
    }
}
