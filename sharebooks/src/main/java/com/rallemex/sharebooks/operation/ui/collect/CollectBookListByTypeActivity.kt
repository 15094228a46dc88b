/*
 * Shows one type's books from a user's collection in a paged, pull-to-refresh list, and lets the
 * owner select books and delete them in one request. Loads go through the private getData, which
 * picks the owner or other-user request by comparing the logged-in id with other_user_guid;
 * results return through getData(t), which advances page. Selection lives in each BookInfoBean's
 * isChecked flag inside mAdapter, and adapte is rebuilt from those flags to show the picked books
 * in a panel. Outside selection mode, item taps and the operation popup open details, the large
 * image, collect or uncollect, comment or share. All of these act on the last tapped book held in
 * bookInfoBean.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibrayBookByTypeListBean
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibraryListByTypeAdapter
import com.rallemex.sharebooks.operation.adapter.LibraryPopByBookWindowAdapter
import com.rallemex.sharebooks.operation.presenter.CollectBookListByTypePresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.popwindow.CommentPopupWindow
import com.rallemex.sharebooks.view.popwindow.LibrayOperationPopWindow
import com.rallemex.sharebooks.view.popwindow.ShareAppPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.share.ShareLoginSDK
import com.liulishuo.share.SsoShareManager
import com.liulishuo.share.content.ShareContentWebPage
import kotlinx.android.synthetic.main.activity_libray_book_list_by_type.*

class CollectBookListByTypeActivity : BaseActivity<CollectBookListByTypePresenter>(),
        CommonViewInterface.CollectBookListByTypeActivityView, CallBack {

    // Next page number to request; refresh resets it to 1, and getData(t) increments it only when
    // getListReturn accepts the result.
    var page = 1
    lateinit var other_user_guid: String
    lateinit var type: String
    // Search text sent with every load; a result from the search screen sets it together with
    // isClean, so the next refresh keeps it once instead of clearing it.
    var content = ""
    var isClean = false
    lateinit var mAdapter: LibraryListByTypeAdapter
    // Mirrors the checked books of mAdapter for the panel; it is always cleared and refilled,
    // never patched item by item.
    var adapte: LibraryPopByBookWindowAdapter = LibraryPopByBookWindowAdapter()
    // Book last tapped in the main list; doNext, clearCollect and onClickShareOther all read it
    // later, so a newer tap changes the target of any pending action.
    var bookInfoBean: BookInfoBean? = null
    // Created on the first share request and reused afterwards.
    var popwindow: ShareAppPopupWindow? = null

    override fun init() {
        barToAccent(true)
        // getStringExtra results go into non-null lateinit fields, so the starting intent must
        // carry OTHER_USER_GUID and TYPEID.
        other_user_guid = intent.getStringExtra(OTHER_USER_GUID)
        type = intent.getStringExtra(TYPEID)
        all_title_bar.text = intent.getStringExtra(TYPENAME)
        mAdapter = LibraryListByTypeAdapter()
        initStatusBar(img_btn_back)
        // Only the main list is bound to refresh_layout and paging; the panel list gets neither.
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        initRecyclerView(rec_content_pop, adapte)
        // The panel's child clicks come to this activity's onItemChildClick, which tells the two
        // adapters apart by their type.
        adapte.setOnItemChildClickListener(this)

        RxViewUtils.throttleFirstClick(submit_search, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View?) {
                // Request code 0 is what onActivityResult matches to take back the search text.
                startActivity(
                        this@CollectBookListByTypeActivity,
                        CollectBookSearchActivity::class.java,
                        arrayOf(CollectBookSearchActivity.TYPE),
                        arrayOf("3"),
                        0
                )
            }
        })
        RxViewUtils.throttleFirstClick(img_more_button, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View?) {
                // Toggles selection mode based on the current isShowTag flag; entering it empties
                // the panel list.
                setGonePopwinView(!mAdapter.isShowTag)
            }
        })
        RxViewUtils.throttleFirstClick(lajitong, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View?) {
                // Opening the panel rebuilds adapte from the checked flags so it shows the current
                // picks; closing it only hides views and leaves adapte as it is.
                if (title_content.visibility == View.GONE) {
                    title_content.visibility = View.VISIBLE
                    view_shadow.visibility = View.VISIBLE
                    adapte.data.clear()
                    for (bean in mAdapter.data) {
                        if (bean.isChecked) adapte.data.add(bean)
                    }
                    adapte.notifyDataSetChanged()
                } else {
                    title_content.visibility = View.GONE
                    view_shadow.visibility = View.GONE
                }
            }
        })

        RxViewUtils.throttleFirstClick(delete_submit, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View?) {
                // Each checked book_guid is followed by "|", e.g. checked books a and b give
                // "a|b|"; an empty string means nothing is checked.
                var bookIds = ""
                for (bean in mAdapter.data) {
                    if (bean.isChecked) {
                        bookIds += bean.book_guid + "|"
                    }
                }

                if (bookIds.isNotEmpty()) {
                    CommonDialog(mContext, "你确定要删除所选书籍吗?", object : CallBack {
                        override fun doNext(id: Int) {
                            // The delete request is sent only when the dialog reports id 0.
                            if (id == 0)
                                mPresenter.deleteBook(mUserHelper.userId, "", bookIds)
                        }
                    }).show()
                } else {
                    ToastUtils.showShort("请选择一本书籍")
                }

            }
        })

        // Unchecks every book in both lists and resets the count text; nothing is deleted.
        RxViewUtils.throttleFirstClick(delete_all, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View?) {
                for (bean in mAdapter.data) {
                    bean.isChecked = false
                }

                mAdapter.notifyDataSetChanged()
                adapte.data.clear()
                adapte.notifyDataSetChanged()
                all_book_num.text = "共0本书籍"
            }
        })

        // Only the owner of the collection sees img_more_button, which is the way into selection
        // and deletion; INVISIBLE keeps its layout space.
        if (mUserHelper.userId == other_user_guid) {
            img_more_button.visibility = View.VISIBLE
        } else {
            img_more_button.visibility = View.INVISIBLE

        }
    }

    // On success, posts RxMessageObject(11) on RxBus and reloads via autoRefresh; refresh also
    // leaves selection mode and goes back to page 1.
    override fun deleteBook(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(RxMessageObject(11))
            refresh_layout.autoRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the panel and turns isShowTag off; the isChecked flags on the beans stay as they
        // were.
        setGonePopwinView(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 0 comes from the search screen; a null intent leaves content unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                content = data.getStringExtra("data")
                // Tells refresh to keep content this one time instead of resetting it.
                isClean = true
                refresh_layout.autoRefresh()
            }
        }
    }


    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_libray_book_list_by_type
    }

    // true enters selection mode and resets the panel list and count text, false hides everything;
    // neither branch touches the beans' isChecked flags.
    private fun setGonePopwinView(isShow: Boolean) {
        if (isShow) {
            mAdapter.isShowTag = true
            popwin_view.visibility = View.VISIBLE
            title_content.visibility = View.GONE
            view_shadow.visibility = View.GONE
            adapte.data.clear()
            adapte.notifyDataSetChanged()
            all_book_num.text = "共0本书籍"
        } else {
            title_content.visibility = View.GONE
            view_shadow.visibility = View.GONE
            mAdapter.isShowTag = false
            popwin_view.visibility = View.GONE
        }
    }

    // Handles child clicks from both lists: main-list taps either toggle a check or start an
    // action, and panel taps remove one pick.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is LibraryListByTypeAdapter) {
            bookInfoBean = mAdapter.data[position]//获取BookInfo对象
            if (bookInfoBean != null) {
                if (mAdapter.isShowTag) {
                    // In selection mode any child view of a row toggles its check, whatever view
                    // was tapped.
                    bookInfoBean!!.isChecked = !bookInfoBean!!.isChecked
                    mAdapter.notifyItemChanged(position)
                    // The count is recomputed over all items on each tap, e.g. three checked books
                    // with one unchecked shows "共选2本书籍".
                    var a = 0
                    for (bean in mAdapter.data) {
                        if (bean.isChecked) {
                            a++
                        }
                    }
                    all_book_num.text = "共选" + a + "本书籍"


                    // The panel list is rebuilt after every toggle so it matches the main list's
                    // flags.
                    adapte.data.clear()
                    for (bean in mAdapter.data) {
                        if (bean.isChecked) adapte.data.add(bean)
                    }
                    adapte.notifyDataSetChanged()
                } else {
                    // Outside selection mode, the clicked view's id picks the action.
                    view?.apply {
                        when (id) {
                            R.id.look_details -> {
                                startActivity(this@CollectBookListByTypeActivity,
                                        CollectBookDetailsActivity::class.java, arrayOf("bookid"), arrayOf(bookInfoBean!!.book_guid ?: ""))
                            }
                            R.id.operation -> {
                                // The popup gets this activity as its CallBack, so its choice
                                // arrives in doNext with bookInfoBean already set here.
                                LibrayOperationPopWindow(this@CollectBookListByTypeActivity, bookInfoBean, this@CollectBookListByTypeActivity).show()
                            }
                            R.id.book_logo -> {
                                BigPictureActivity.startActivity(this@CollectBookListByTypeActivity, 0,
                                        arrayListOf("https://www.library-app.example/Uploads/${bookInfoBean!!.img}"))
                            }
                        }
                    }
                }
            }


        } else if (adapter is LibraryPopByBookWindowAdapter) {
            view?.apply {
                if (id == R.id.delete_icon) {
                    // ss tracks the index of the main-list item with the same book_guid, so only
                    // that row is unchecked and redrawn.
                    val bookInfoBean = adapte.data[position] as BookInfoBean
                    var ss = 0
                    for (item in mAdapter.data) {
                        if (item.book_guid == bookInfoBean.book_guid) {
                            item.isChecked = false
                            mAdapter.notifyItemChanged(ss)
                        }
                        ss++
                    }
                    // Removed from adapte after the main list is unchecked, keeping both lists in
                    // agreement before the count is recomputed.
                    adapte.remove(position)
                    adapte.notifyDataSetChanged()
                    var a = 0
                    for (bean in mAdapter.data) {
                        if (bean.isChecked) {
                            a++
                        }
                    }
                    all_book_num.text = "共选" + a + "本书籍"
                }
            }
        }
    }


    // On success, the owner's list is reloaded; for another user's list only the in-memory
    // is_collect flag of bookInfoBean is flipped.
    override fun clearCollect(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort(t.msg)
            RxBus.getDefault().post(RxMessageObject(11))
            if (mUserHelper.userId == other_user_guid) {
                refresh_layout.autoRefresh()
            } else {
                bookInfoBean?.is_collect = !bookInfoBean!!.is_collect
            }
        }
    }

    override fun doNext(id: Int) {
        // Every action here needs a tapped book; with none, the call returns without doing
        // anything.
        val bean = bookInfoBean ?: return

        when (id) {
            R.id.collect -> {
                if (mUserHelper.isLoginAndRealName(this)) {
                    // is_collect decides between the uncollect and collect dialogs; both send
                    // their request only on id 0, using the bean captured above.
                    if (bookInfoBean != null && bookInfoBean!!.is_collect) {
                        CommonDialog(this, "你确定要取消收藏吗?", object : CallBack {
                            override fun doNext(id: Int) {
                                if (id == 0)
                                    mPresenter.clearCollect(mUserHelper.userId, bean.book_guid ?: "")
                            }
                        }).show()
                    } else {
                        CommonDialog(this, "你确定要收藏此书籍吗?", object : CallBack {
                            override fun doNext(id: Int) {
                                if (id == 0)
                                    mPresenter.bookCollect(mUserHelper.userId, bean.book_guid ?: "")
                            }
                        }).show()
                    }

                }
            }
            R.id.look_details -> {
                // 查看详情
                startActivity(this@CollectBookListByTypeActivity,
                        CollectBookDetailsActivity::class.java, arrayOf("bookid"), arrayOf(bean.book_guid ?: ""))
            }
            R.id.view_comment -> {
                /*查看评论*/
                if (mUserHelper.isLoginAndRealName(this)) {
                    // The text entered in the comment popup is sent as a reply for this book, with
                    // an empty third argument.
                    val window = CommentPopupWindow(this@CollectBookListByTypeActivity)
                    window.setOnClickListener(object : CommentPopupWindow.OnClickListener {
                        override fun onClick(text: String) {
                            mPresenter.bookCommentReply(mUserHelper.userId, bean.book_guid ?: "", "", text)
                        }
                    })
                    window.setHihtText("请输入评论")
                    window.show()
                }
            }
            R.id.layout_be_share -> {
                // 分享书籍
                shareBook()
            }
        }
    }

    override fun bookCommentReply(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort(t.msg)
        }
    }

    override fun getData(t: LibrayBookByTypeListBean) {
        // getListReturn gets the current page to place the data; page increments only on a true
        // result, so the next load requests the following page only after an accepted one.
        if (getListReturn(mAdapter, refresh_layout, t,
                        t.content?.book_info, page))
            page++
    }

    override fun refresh() {
        super.refresh()
        // isClean is consumed once: a refresh right after a search keeps content, and any other
        // refresh clears it and returns to the unfiltered list.
        if (isClean) {
            isClean = false
        } else {
            content = ""
        }

        // Every refresh leaves selection mode before reloading from page 1.
        setGonePopwinView(false)
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // Uses the current page, already advanced by the last accepted result.
        getData()
    }

    override fun fail(code: Int, e: Throwable) {
        // Passes whether code is 0 to showFailText as its flag.
        showFailText(refresh_layout, e, code == 0)
    }

    private fun getData() {
        // The owner's own collection uses getMyData; other users use getData with other_user_guid,
        // and its argument order puts page before content.
        if (other_user_guid == mUserHelper.userId) {
            mPresenter.getMyData(mUserHelper.userId, type, content, page.toString())
        } else {
            mPresenter.getData(mUserHelper.userId, other_user_guid, type, page.toString(), content)
        }
    }

    companion object {

        /**
         * Intent extra keys read in init.
         */
        const val OTHER_USER_GUID = "other_user_guid"
        const val TYPEID = "type_id"
        const val TYPENAME = "type_name"
    }

    override fun onBackPressed() {
        // Back first leaves selection mode; only when the panel is hidden does it close the
        // screen.
        if (popwin_view.visibility == View.VISIBLE) {
            setGonePopwinView(false)
        } else {
            super.onBackPressed()
        }
    }


    private fun shareBook() {
        // Built once; its listener reads bookInfoBean at share time, so the reused popup targets
        // the latest tapped book.
        if (popwindow == null) {
            popwindow = ShareAppPopupWindow(this@CollectBookListByTypeActivity)
            popwindow?.setOnClickListener(object : CallBack {
                override fun doNext(id: Int) {
                    // Ids 1 to 4 each map to one platform string for onClickShareOther; each shows
                    // a toast and stops if the needed app is not installed.
                    when (id) {
                        1 -> {
                            if (!ShareLoginSDK.isWeiXinInstalled(this@CollectBookListByTypeActivity)) {
                                ToastUtils.showShort("你还未安装微信应用")
                                return
                            }
                            onClickShareOther("WEIXIN_FRIEND")
                        }
                        2 -> {
                            //微信朋友圈
                            if (!ShareLoginSDK.isWeiXinInstalled(this@CollectBookListByTypeActivity)) {
                                ToastUtils.showShort("你还未安装微信应用")
                                return
                            }
                            onClickShareOther("WEIXIN_FRIEND_ZONE")
                        }
                        3 -> {
                            if (!ShareLoginSDK.isQQInstalled(this@CollectBookListByTypeActivity)) {
                                ToastUtils.showShort("你还未安装QQ应用")
                                return
                            }
                            onClickShareOther("QQ_FRIEND")
                        }
                        4 -> {
                            if (!ShareLoginSDK.isWeiBoInstalled(this@CollectBookListByTypeActivity)) {
                                ToastUtils.showShort("你还未安装微博应用")
                                return
                            }
                            // Only this option shows mLoadingDialog before sharing; the share
                            // listener dismisses it on every outcome.
                            mLoadingDialog.show()
                            onClickShareOther("WEIBO_TIME_LINE")
                        }
                    }
                }
            })
        }
        popwindow?.show()
    }

    private fun onClickShareOther(platform: String) {
        // Without a tapped book nothing is shared and no dialog is shown.
        if (bookInfoBean == null) return
        showDialog()
        // The cover image loads asynchronously; the share content is built in the callback once it
        // returns.
        GlideUtils.getBitMap(this,"https://www.library-app.example/Uploads/${bookInfoBean?.img}",object :CallBackOfMessage{
            override fun doNext(id: Int, any: Any?) {
                dissDialog()
                var dess = bookInfoBean?.intro ?: ""
                // The description is cut to its first 50 characters, e.g. an 80-character intro is
                // shared as 50.
                if (dess.length > 50) {
                    dess = dess.substring(0, 50)
                }
                // A null result from the image load falls back to the app icon, used as both
                // images.
                val bitmap: Bitmap = any as Bitmap? ?: getAppIcon(this@CollectBookListByTypeActivity )
                val webpage = ShareContentWebPage(bookInfoBean?.book_name ?: "",
                        dess, "http://www.library-app.example/readshareadmin/public/port/share/bookdetail.html?book_guid=${bookInfoBean?.book_guid}",
                        bitmap, bitmap)
                // The share record is sent before SsoShareManager.share, so it is sent whatever
                // the share's outcome.
                mPresenter.shareSoreAdd(mUserHelper.userId,bookInfoBean?.book_guid ?:"","STUDYBOOK")
                // Success, cancel and error all dismiss mLoadingDialog, so the dialog never stays
                // up after the share ends.
                SsoShareManager.share(this@CollectBookListByTypeActivity, platform, webpage, object : SsoShareManager.ShareStateListener() {
                    override fun onSuccess() {
                        super.onSuccess()
                        mLoadingDialog.dismiss()
                    }

                    override fun onCancel() {
                        super.onCancel()
                        mLoadingDialog.dismiss()
                    }

                    override fun onError(error: String?) {
                        super.onError(error)
                        mLoadingDialog.dismiss()
                    }
                })
            }
        })

    }
}
