/*
 * Shows a user's profile header and their collected booklists, either the signed-in user's own
 * page (no "id" extra) or another user's page. init reads userId, builds both adapters, wires the
 * buttons and ends by starting an automatic refresh. refresh asks the view model for the profile,
 * and the profile observer then asks for page one of the booklists, so the list always loads after
 * the header. mAdapter.isOperational is a selection mode shared by the remove, cancel, select-all
 * and delete controls and by item clicks. Scanning runs from a camera permission request to the
 * scanner, then AddBookActivity, then addCollectBook, which reloads the list.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.AllCollectBookAdapter
import com.rallemex.usharegobook.adapter.HorizontalTagAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityUserInfoBinding
import com.rallemex.usharegobook.domain.AllCollectBookContent
import com.rallemex.usharegobook.domain.ScanBookEntity
import com.rallemex.usharegobook.domain.UserCenterInfoEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.UserInfoViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.checkPermission
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ifNullGoneSetText
import com.rallemex.usharegobook.util.isISBN
import com.rallemex.usharegobook.util.shareWxMinProgram
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.king.zxing.CameraScan

class UserInfoActivity : BaseActivity<UserInfoViewModel>(),
    CommonsStartActivityMethods {
    /**
     * Null means the page shows the signed-in user's own profile. Every request falls back to
     * mUserHelper.getUserId() when it is null.
     */
    var userId: String? = null

    var mAdapter: AllCollectBookAdapter? = null
    var mHorizontalTagAdapter: HorizontalTagAdapter? = null
    override val mViewBinding: ActivityUserInfoBinding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater)
    }

    /**
     * No base title is given because init sets its own bar title text.
     */
    override fun getTitleSting(): String? {
        return null
    }


    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    override fun initMutableLiveDataObserve() {
        // The booklist request sits inside the profile callback, so the first page is fetched only
        // once the header data has arrived, and again on every refresh.
        viewModel.userInfoResult.observe(this) {
            setTopView(it)
            viewModel.getAllCollectBook(
                true,
                userId ?: mUserHelper.getUserId()
            )
        }

        // The pair holds whether this is the first page and the page's list, which may be null.
        viewModel.data.observe(this) {
            // A fresh first page always leaves selection mode, because the items it replaces may
            // have been the ones that were selected.
            if (it.first) {
                mAdapter?.isOperational = false
                mViewBinding.bottomView.visibility = View.GONE
            }
            setPageData(it.first, it.second)
            // The haveData view's visibility turns on whether a first page came back empty; later
            // empty pages do not change it.
            ViewUtils.setGone(it.first && it.second.isNullOrEmpty(), mViewBinding.haveData)
        }

        viewModel.deleteResult.observe(this) {
            if (it) {
                // After a delete succeeds, the selected items are removed locally instead of
                // reloading. This relies on the selection being the same as when deleteCollectBook
                // was called.
                val iterator = mAdapter?.data?.iterator() ?: return@observe
                while (iterator.hasNext())
                    if (iterator.next().isSelection)
                        iterator.remove()

                mAdapter?.notifyDataSetChanged()
                upSelectionNumber()
                val isEmpty = mAdapter?.data.isNullOrEmpty()
                ViewUtils.setGone(isEmpty, mViewBinding.haveData)
            }
        }
        // A newly added book can change any booklist, so the whole list reloads from page one.
        viewModel.addCollectBookResult.observe(this) {
            if (it)
                viewModel.getAllCollectBook(true, userId ?: mUserHelper.getUserId())
        }

    }

    private fun setTopView(userCenterInfoEntity: UserCenterInfoEntity) {
        userCenterInfoEntity.apply {
            GlideUtils.loadImageCircleCrop(
                this@UserInfoActivity,
                checkImgUrl(head_img),
                mViewBinding.userHead
            )
            mViewBinding.userName.text = ifNullBack(nickname)
            ifNullGoneSetText(mViewBinding.userIntro, manifesto)
            // Province and city are joined with a literal '*', for example "A*B".
            mViewBinding.userAddress.text = "$province*$city"
            mViewBinding.focusOfMeValue.text = attention_ta.toString()
            mViewBinding.myFocusValue.text = ta_attention.toString()
            mViewBinding.collectBookValue.text = book_total.toString()
            // A sex value of 2 selects the girl icon; any other value shows the boy icon.
            mViewBinding.userSex.setImageResource(if (sex == 2) R.mipmap.icon_girl else R.mipmap.icon_boy)
            val isNullOrEmpty = hobby.isNullOrEmpty()
            // The tag label and the horizontal tag list change visibility together, based on
            // whether hobby is empty.
            ViewUtils.setGone(
                !isNullOrEmpty,
                mViewBinding.txtCommonTags,
                mViewBinding.recyclerView
            )

            // Scan, remove, share and edit are tied to userId being null, so they belong to the
            // owner's own page only.
            ViewUtils.setGone(
                userId == null,
                mViewBinding.scan,
                mViewBinding.removeBook,
                mViewBinding.shareSubmit,
                mViewBinding.editInformation
            )
            // The view stays unclickable for 500 ms to block double taps. Every button on this
            // page uses the same pattern.
            mViewBinding.userHead.setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                }, 500)
                PicturePopupWindow(this@UserInfoActivity, checkImgUrl(head_img)).show()
            }

            mViewBinding.userCollectBookNumber.text =
                getString(R.string.collect_total_book_number, "$book_total")
            mHorizontalTagAdapter?.also {
                it.adapterUpData(hobby)
            }
        }

    }

    /**
     * There are four cases. A null list means the load failed. An empty list ends loading more and
     * clears the adapter on page one. A non-empty first page replaces the data. A later page is
     * appended and marks loading as complete.
     */
    private fun setPageData(onePage: Boolean, list: List<AllCollectBookContent>?) {
        if (list == null) {
            mAdapter?.loadMoreModule?.loadMoreFail()
        } else if (list.isEmpty()) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
            if (onePage)
                mAdapter?.also {
                    it.adapterUpData(list)
                }
        } else if (onePage)
            mAdapter?.also {
                it.adapterUpData(list)
            }
        else {
            mAdapter?.also {
                it.adapterAddData(list)
            }
            mAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }


    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Stops here when no adapter exists yet.
        val content = mAdapter?.getItem(position) ?: return
        if (view.id == R.id.all_view) {
            // In selection mode a tap toggles the item and recounts. Otherwise it opens the
            // booklist's detail with its type_id ("" when null) and the viewed user's id.
            if (mAdapter?.isOperational == true) {
                content.isSelection = !content.isSelection
                mAdapter?.notifyItemChanged(position)
                upSelectionNumber()
            } else if (mAdapter?.isOperational == false)
                startActivity(
                    this,
                    CollectBookTypeListActivity::class.java,
                    "typeId" to (content.type_id ?: ""),
                    "userId" to (userId ?: mUserHelper.getUserId())
                )


        }
    }


    override fun init() {
        // The "id" extra decides whose page this is.
        userId = intent.getStringExtra("id")
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        mViewBinding.txtBarTitle.text = getString(R.string.user_homepage)
        mViewBinding.imgBtnBack.apply {
            setOnClickListener {
                it.isClickable = false
                it.postDelayed({
                    it.isClickable = true
                }, 500)
                finish()
            }
        }
        // On another user's page the section labels switch to third-person wording.
        if (userId != null) {
            mViewBinding.txtUserCollectBook.text = getString(R.string.his_collect_book)
            mViewBinding.txtFocusOfMe.text = getString(R.string.focus_of_his)
            mViewBinding.txtMyFocus.text = getString(R.string.his_focus)
        }
        // The null checks keep a repeated init from creating second adapters.
        if (mHorizontalTagAdapter == null) {
            mHorizontalTagAdapter = HorizontalTagAdapter()
            initRecyclerViewHorizontal(this, mViewBinding.recyclerView, mHorizontalTagAdapter!!)
        }
        if (mAdapter == null) {
            mAdapter = AllCollectBookAdapter()
            // The lambda asks for a non-first page (false), so setPageData appends its result.
            initRecyclerView(this, mViewBinding.recyclerView1, mAdapter!!, 2) {
                viewModel.getAllCollectBook(false, userId ?: mUserHelper.getUserId())
            }
            // Taps on all_view inside an item go to onItemChildClick.
            mAdapter!!.setChildClickViewIds(this, R.id.all_view)
        }

        mViewBinding.scan.apply {
            setOnClickListener {
                isClickable = false
                postDelayed({
                    isClickable = true
                }, 500)
                // The mPermission launcher opens the scanner once camera permission is granted.
                checkPermission(this@UserInfoActivity, mPermission, Manifest.permission.CAMERA)
            }
        }
        mViewBinding.editInformation.apply {
            setOnClickListener {
                isClickable = false
                postDelayed({
                    isClickable = true
                }, 500)
                startActivity(this@UserInfoActivity, UserEditInformationActivity::class.java)
            }
        }
        mViewBinding.shareSubmit.setOnClickListener {
            it.isClickable = false
            it.postDelayed({
                it.isClickable = true
            }, 500)
            // The share thumbnail is the first book of the first booklist. Any missing link in
            // that chain gives a null URL to checkImgUrl.
            val url = mAdapter?.data?.getOrNull(0)?.book_info?.getOrNull(0)?.thumb_img
            // The share title is the displayed user name followed by a booklist suffix, and it is
            // also used as the description.
            val title = "${mViewBinding.userName.text.toString()}的书单"
            GlideUtils.getBitMap(this@UserInfoActivity, checkImgUrl(url)) { bitmap ->
                shareWxMinProgram(
                    this@UserInfoActivity,
                    title,
                    title,
                    "pagesPersonalCenter/homepage/homepage?user_guid=${mUserHelper.getUserId()}",
                    bitmap
                )
            }


        }
        // Toggles selection mode. Entering it shows the bottom bar and refreshes the counter;
        // leaving it hides the bar, while item selection flags are kept.
        mViewBinding.removeBook.setOnClickListener {
            it.isClickable = false
            it.postDelayed({
                it.isClickable = true
            }, 500)
            if (mAdapter?.isOperational == true) {
                mAdapter?.isOperational = false
                mAdapter?.notifyDataSetChanged()
                mViewBinding.bottomView.visibility = View.GONE
            } else if (mAdapter?.isOperational == false) {
                mAdapter?.isOperational = true
                mAdapter?.notifyDataSetChanged()
                mViewBinding.bottomView.visibility = View.VISIBLE
                upSelectionNumber()
            }
        }
        // Every item takes the checkbox's new checked state, so one tap selects all or clears all.
        mViewBinding.checkAllNumber.setOnClickListener {
            mAdapter?.data?.forEach {
                it.isSelection = mViewBinding.checkAllNumber.isChecked
            }
            mAdapter?.notifyDataSetChanged()
            upSelectionNumber()
        }
        mViewBinding.cancelAction.apply {
            setOnClickListener {
                isClickable = false
                postDelayed({
                    isClickable = true
                }, 500)
                // Cancel only leaves selection mode; isSelection flags stay set on the items.
                mAdapter?.isOperational = false
                mAdapter?.notifyDataSetChanged()
                mViewBinding.bottomView.visibility = View.GONE
            }
        }

        mViewBinding.allDelete.apply {
            setOnClickListener {
                isClickable = false
                postDelayed({
                    isClickable = true
                }, 500)
                // Selected type_ids are joined with '|'. For example, ids 3 and 7 build "3|7|",
                // and the trailing bar is trimmed to give "3|7".
                var typeIds = ""
                mAdapter?.data?.forEach {
                    if (it.isSelection)
                        typeIds += "${it.type_id}|"
                }
                if (typeIds.endsWith("|"))
                    typeIds = typeIds.substring(0, typeIds.length - 1)
                // An empty string means nothing was selected, so a warning is shown instead of the
                // dialog.
                if (typeIds.isEmpty())
                    RxToast.warning(this@UserInfoActivity, "请至少选择一个书单")
                else
                    CommonDialog(
                        this@UserInfoActivity,
                        getString(R.string.you_sure_you_want_to_delete_it)
                    ) {
                        // The dialog callback passes true only when the user confirms.
                        if (it)
                            viewModel.deleteCollectBook(typeIds)
                    }.show()
            }
        }
        // This starts the first load at the end of init, after the adapters and listeners are
        // ready.
        getSwipeRefreshLayout().autoRefresh()
    }


    /**
     * Counts selected booklists and the books inside them. For example, selected lists holding 3
     * and 5 books plus one unselected list give 2 lists, 8 books and an unchecked select-all box.
     */
    private fun upSelectionNumber() {
        var selectionNumber = 0
        var bookNumber = 0
        var checkAll = true
        mAdapter?.data?.forEach {
            // checkAll stays true only while every item seen so far is selected.
            checkAll = it.isSelection && checkAll
            if (it.isSelection) {
                selectionNumber++
                bookNumber += it.book_info?.size ?: 0
            }
        }
        mViewBinding.checkAllNumber.text =
            "已选择${selectionNumber}个书单\n共${bookNumber}本书"
        mViewBinding.checkAllNumber.isChecked = checkAll
    }


    /**
     * Only the profile is requested here; its observer chains the booklist reload.
     */
    override fun refresh() {
        viewModel.getUserInfo(userId ?: mUserHelper.getUserId())
    }

    /**
     * 相机权限申请
     */
    private val mPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // 用户已经同意该权限
            CustomCaptureActivity.startActivity(
                this@UserInfoActivity,
                scanLauncher
            )
        } else {
            // 用户拒绝了该权限
            if (Constant.isTencent())
                // When Constant.isTencent() holds, a refusal also stores false in
                // mUserHelper.checkSelfPermission.
                mUserHelper.checkSelfPermission = false
            RxToast.warning(this, getString(R.string.permission_application_failed))
        }
    }

    /**
     * These launchers are registered in property initializers, which run during construction and
     * so before the activity starts, as registerForActivityResult requires.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only an OK result carrying a non-null code that passes isISBN opens AddBookActivity. A
        // cancelled scan or an empty result does nothing, and a non-ISBN code shows a warning.
        if (it.resultCode == RESULT_OK) {
            val isbn = CameraScan.parseScanResult(it.data)
            if (isbn != null) {
                if (isISBN(isbn))
                    AddBookActivity.startActivity(
                        this@UserInfoActivity,
                        isbn,
                        0,
                        addBook
                    )
                else
                    RxToast.warning(
                        this@UserInfoActivity, getString(R.string.please_scan_the_book_isbn)
                    )
            }
        }

    }

    /**
     * Receives the book that AddBookActivity returns under "data".
     */
    private var addBook = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val bookEntity: ScanBookEntity? = it.data?.getParcelableExtra("data")
        // A result without a book is ignored. A successful addCollectBook reloads the list through
        // its observer.
        if (bookEntity == null)
            return@registerForActivityResult
        else
            viewModel.addCollectBook(bookEntity)
    }
}
