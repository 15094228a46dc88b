/*
 * Shows a user's profile page and that user's collected book lists, in an own-profile mode or a
 * view-another-user mode chosen by comparing other_user_guid with the signed-in user id. Loading
 * runs in two stages: refresh() asks the presenter for the header, topView() fills it, and only
 * then does setBottom() enable pull-to-refresh and request page 1 of the book lists. Those pages
 * arrive in bottomView() and are merged by getListReturn(). On the own profile a selection mode
 * lets the user check book lists in mAdapter, mirrored into the adapte panel, and delete them by
 * their joined type ids. Follow actions, deletions and RxBus events lead back to refresh() or to
 * an auto-refresh of the list, and the lists can be shared as a WeChat mini-program card.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.Attention
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.UseInfoBean
import com.rallemex.sharebooks.bean.UseLibraryAllBookListBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookUseTagAdapter
import com.rallemex.sharebooks.operation.adapter.LibRaryBookCoverNameHorizontalAdapter
import com.rallemex.sharebooks.operation.adapter.LibraryPopWindowAdapter
import com.rallemex.sharebooks.operation.adapter.OtherUseInfoButtonAdapter
import com.rallemex.sharebooks.operation.presenter.OtherUseInfoPresenter
import com.rallemex.sharebooks.operation.ui.collect.CollectBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookListByTypeActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookSearchActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectListActivity
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.operation.ui.common.WebViewActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.popwindow.AttentionPopWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.share.ShareLoginSDK
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_other_use_info.*

class OtherUseInfoActivity : BaseActivity<OtherUseInfoPresenter>(), CommonViewInterface.OtherUseInfoActivityView {
    // Presenter callback for the delete sent from delete_submit. On success it posts RxBus type
    // 11, which rxBusBack in this class answers by auto-refreshing the list, so the deleted lists
    // drop out.
    override fun deleteBook(commonData: CommonData) {
        if (checkData(commonData)) {
            RxBus.getDefault().post(RxMessageObject(11))
        }
    }

    // Main book-list adapter. The isChecked flags on its items are the one record of the current
    // selection, and both the count text and the adapte panel are rebuilt from them.
    lateinit var mAdapter: OtherUseInfoButtonAdapter
    lateinit var tagAdapter: BookUseTagAdapter
    // Panel adapter that holds only the checked items of mAdapter. It is cleared and refilled as a
    // whole rather than updated item by item.
    lateinit var adapte: LibraryPopWindowAdapter
    // Next page to request. It is reset to 1 for a fresh load and advanced only after a successful
    // page in bottomView.
    var page: Int = 1
    // Profile owner id read from the intent extra OTHER_USER_GUID. Its equality with the signed-in
    // user id selects own-profile behaviour throughout the class.
    lateinit var other_user_guid: String
    // Follow state of another user's profile, copied from the header data. With 1 or 2 the submit
    // button cancels the follow, and with 3 it follows. It stays 0 on the own profile.
    var is_attention = 0

    override fun init() {
        mAdapter = OtherUseInfoButtonAdapter(this)
        adapte = LibraryPopWindowAdapter()
        tagAdapter = BookUseTagAdapter()
        barToAccent(true)
        initStatusBar(img_btn_back)
        initRecyclerView(rec_content_pop, adapte)
        // Binds the main list to the refresh layout with loading enabled; the extra true flag is
        // passed through to the base class.
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        initRecyclerView(use_tags, tagAdapter, 4)
        adapte.setOnItemChildClickListener(this)
        setKongClick()
        // Pull-to-refresh stays off until topView succeeds and setBottom turns it on, so the list
        // can never load before the header.
        refresh_layout.isEnabled = false
        other_user_guid = intent.getStringExtra(OTHER_USER_GUID)
        // Requests the header only; the book list is requested later from the success path of
        // topView.
        refresh()
        // Routes clicks on all of these views, throttled, to onClick below.
        RxViewUtils.throttleFirstClick(this, submit, use_img, img_more_button, search_button, txt_library_book, delete, scan_button, lajitong, delete_all, delete_submit, coll_to_use, use_to_coll, use_to_book, share_book_list)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is OtherUseInfoButtonAdapter) {
            var data = adapter.data[position] as UseLibraryAllBookListBean.ContentBean
            if (view != null && view.id == R.id.look_all) {
                startActivity(this, CollectBookListByTypeActivity::class.java, arrayOf("other_user_guid", "type_id", "type_name"), arrayOf(other_user_guid, data.type_id
                        ?: "", data.type_code + " " + data.type_name))
            } else if (view != null && view.id == R.id.book_read) {
                // Only the tapped row is flipped and redrawn, and the totals below are recounted
                // from every row, so the summary stays correct in any order of taps.
                data.isChecked = !data.isChecked
                adapter.notifyItemChanged(position)
                // Counts the checked lists and the books inside them. For example, two checked
                // lists holding 3 and 0 books give size 2 and bookSize 3, and the text reads
                // "共2个书单 3本书籍".
                var size = 0
                var bookSize = 0
                mAdapter?.data?.forEach {
                    if (it.isChecked) {
                        size++
                        if (it.book_info != null && it.book_info!!.isNotEmpty())
                            it.book_info?.forEach { value ->
                                bookSize++
                            }
                    }
                }
                all_book_num.text = "共" + size + "个书单 " + bookSize + "本书籍"

                // Rebuilds the panel in mAdapter order, so it always mirrors the checked items.
                adapte.data.clear()
                mAdapter?.data?.forEach {
                    if (it.isChecked) adapte.data.add(it)
                }
                adapte.notifyDataSetChanged()

            }

        } else if (adapter is LibRaryBookCoverNameHorizontalAdapter) {
            var data = adapter.data[position] as BookInfoBean
            if (view != null && view.id == R.id.book_item) {
                startActivity(this, CollectBookDetailsActivity::class.java, arrayOf("bookid"), arrayOf(data.book_guid ?: ""))
            }

        } else if (adapter is LibraryPopWindowAdapter) {
            if (view != null && view.id == R.id.delete) {
                // The position refers to the panel list, so the item is read from adapte before
                // anything is removed.
                var data = adapte.data[position] as UseLibraryAllBookListBean.ContentBean
                // Unchecks every mAdapter row with the same type_id, so the recount below and any
                // later panel rebuild leave that list out.
                mAdapter?.data?.forEachIndexed { index, any ->
                    any as UseLibraryAllBookListBean.ContentBean
                    if (any.type_id == data.type_id) {
                        any.isChecked = false
                        mAdapter.notifyItemChanged(index)
                    }
                }
                // Removes the entry from the panel only after the matching rows are unchecked.
                adapte.remove(position)
                adapte.notifyDataSetChanged()
                // Same recount as for a tap on book_read, run after the removal so the text drops
                // the removed list.
                var size = 0
                var bookSize = 0
                mAdapter?.data?.forEach {
                    if (it.isChecked) {
                        size++
                        if (it.book_info != null && it.book_info!!.isNotEmpty())
                            it.book_info?.forEach { value ->
                                bookSize++
                            }
                    }
                }
                all_book_num.text = "共" + size + "个书单 " + bookSize + "本书籍"

            }
        }
    }

    // Besides setting the colours, this hook binds the pull gesture to refreshBottom.
    override fun mSetSwipeRefreshLayoutColorTheme(mSwipeRefreshLayout: SwipeRefreshLayout?) {
        mSwipeRefreshLayout?.setColorSchemeResources(
                R.color.colorAccent, R.color.color_yellow
        )
        mSwipeRefreshLayout?.setOnRefreshListener { refreshBottom() }

    }

    fun refreshBottom() {
        // Leaves selection mode first, because page 1 replaces the rows whose check flags drive
        // that mode.
        setGonePopwinView(false)
        page = 1
        getBottomData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // Uses page as already advanced by bottomView, so this fetches the following page.
        getBottomData()
    }

    private fun getBottomData() {
        // Only path for list requests; the presenter answers through bottomView, or through fail
        // on error.
        mPresenter?.buttonView(other_user_guid, page)

    }

    private fun setBottom() {
        refresh_layout.isEnabled = true
        // Called from topView once the header has loaded; it starts the list from the first page.
        page = 1
        getBottomData()
    }

    override fun bottomView(useLibraryAllBookListBean: UseLibraryAllBookListBean) {
        // page advances only when getListReturn reports success. After no data or an error it
        // stays put, and the next load-more asks for the same page again.
        if (getListReturn(mAdapter, refresh_layout, useLibraryAllBookListBean, useLibraryAllBookListBean.content, page)) {
            rl_button_view.visibility = View.VISIBLE
            page++
        }
    }

    // Shared page handler. On success it replaces the data on page 1 and appends on later pages.
    // On NODATA it empties the list only on page 1. Any other code hides rl_button_view and shows
    // the server message, or the connection-error text when none is given. It returns true only on
    // success.
    override fun <T : Any?> getListReturn(mAdapter: BaseQuickAdapter<T, out BaseViewHolder>, mRefreshLayout: SwipeRefreshLayout, commonData: CommonData, list: List<T>?, page: Int): Boolean {
        closeRefreshLayout(mRefreshLayout);showRecContent()
        if (Constant.SUCCESS == commonData.code && list != null) {
            // Passes true when fewer than 10 items came back. For example, 10 items on page 1 pass
            // false, and a later page of 4 items passes true.
            closeLoadMore(mAdapter, list.size < 10)
            if (page == 1) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(list)
            mAdapter.notifyDataSetChanged()
            return true
        } else if (Constant.NODATA == commonData.code) {
            closeLoadMore(mAdapter, true)
            // An empty later page leaves the rows already loaded in place.
            if (page == 1) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
        } else {
            if (!TextUtils.isEmpty(commonData.msg)) {
                closeLoadMore(mAdapter, false)
                rl_button_view.visibility = View.GONE
                ToastUtils.showShort(commonData.msg)
            } else {
                closeLoadMore(mAdapter, false);
                rl_button_view.visibility = View.GONE
                ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the one search_button uses to open CollectBookSearchActivity. The
        // returned "data" extra is forwarded as the search term for this profile's lists, or as an
        // empty string when it is absent.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            var data1 = data.getStringExtra("data")
            startActivity(this, CollectListActivity::class.java, arrayOf("other_user_guid", "search"), arrayOf(other_user_guid, data1 ?: ""))
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.search_button -> {
                // The search type "3" and request code 0 here are what onActivityResult matches
                // on.
                startActivity(this, CollectBookSearchActivity::class.java, arrayOf(CollectBookSearchActivity.TYPE), arrayOf(3.toString()), 0)
            }
            R.id.scan_button -> {
                // The camera permission is requested first, and the scanner opens only from
                // doThing.
                getPermission(arrayOf(Manifest.permission.CAMERA), Constant.PERMISSION_CAMERA, object : EmptyPermissionView() {
                    override fun doThing() {
                        ActivityScannerBook.startActivity(this@OtherUseInfoActivity, "library", null, null)
                    }
                })
            }

            R.id.share_book_list -> {
                // Sharing stops with a toast when WeChat is not installed, and does nothing when
                // the login and real-name check fails.
                if (!ShareLoginSDK.isWeiXinInstalled(this)) {
                    ToastUtils.showShort("你还未安装微信应用");
                } else {
                    if (mUserHelper.isLoginAndRealName(this)) {
                        // The thumbnail comes from the first book of the first list when one
                        // exists. A failed load, or an empty list, passes null, and
                        // shareMinProgram then uses the app icon.
                        if (mAdapter.data.isNotEmpty() && mAdapter.data[0].book_info != null && mAdapter.data[0].book_info!!.isNotEmpty()) {
                            GlideUtils.getBitMap(this, "https://www.bookapp.example/Uploads/" + mAdapter.data[0].book_info?.get(0)?.thumb_img, object : CallBackOfMessage {
                                override fun doNext(code: Int, `object`: Any?) {
                                    if (code == 0) {
                                        shareMinProgram(`object` as Bitmap?)
                                    } else {
                                        shareMinProgram(null);
                                    }
                                }
                            })
                        } else {
                            shareMinProgram(null);
                        }

                    }
                }
            }
            R.id.delete -> {
                // Selection mode cannot start while no book lists are loaded.
                if (mAdapter.data.isEmpty()) {
                    ToastUtils.showShort("您还未收藏书籍");
                    return
                }
                // Toggles selection mode according to whether check buttons are currently shown.
                if (mAdapter.isShowCheckButton) {
                    setGonePopwinView(false)
                } else {
                    setGonePopwinView(true)
                }
            }

            R.id.delete_all -> {
                // Unchecks every row, empties the panel and sets the totals straight to zero,
                // without recounting.
                mAdapter?.data?.forEach { it.isChecked = false }
                mAdapter.notifyDataSetChanged()
                adapte.data.clear()
                adapte.notifyDataSetChanged()

                all_book_num.text = "共0个书单 0本书籍"
            }

            R.id.delete_submit -> {
                // Joins the checked type ids, each followed by "|". For example, ids a and b give
                // "a|b|", and an empty string means nothing is checked.
                var typeId = ""
                mAdapter?.data?.forEach {
                    if (it.isChecked) {
                        typeId = typeId + it.type_id + "|"
                    }
                }
                if (typeId.isNotEmpty()) {
                    CommonDialog(mContext, "你确定要删除所选书籍吗?", CallBack {
                        // Deletes only when the dialog callback passes 0, and sends the signed-in
                        // user's id with the joined ids.
                        if (it == 0)
                            mPresenter?.deleteBook(mUserHelper.getUserId(), typeId, "")
                    }).show()
                } else {
                    ToastUtils.showShort("请选择一个书单")
                }
            }

            R.id.lajitong -> {
                // 展开或收起已选书单列表
                if (title_content.visibility == View.GONE) {
                    title_content.visibility = View.VISIBLE
                    view_shadow.visibility = View.VISIBLE
                    adapte.data.clear()
                    // Rebuilt each time the panel opens, so checks made while it was closed show
                    // up.
                    mAdapter.data.forEach {
                        if (it.isChecked) adapte.data.add(it)
                    }
                    adapte.notifyDataSetChanged()
                } else {
                    title_content.visibility = View.GONE
                    view_shadow.visibility = View.GONE
                }
            }

            R.id.txt_library_book -> {
                if (mAdapter.isShowRecyclerView) {
                    // Collapses or expands the book rows through the adapter flag and swaps the
                    // arrow icon to match.
                    ViewUtils.setTextViewDawable(this, txt_library_book, R.mipmap.icon_top, 0)
                    mAdapter.isShowRecyclerView = false
                } else {
                    ViewUtils.setTextViewDawable(this, txt_library_book, R.mipmap.icon_bottom, 0)
                    mAdapter.isShowRecyclerView = true
                }

            }

            R.id.use_to_book -> {
                // These three counters open their lists only on the own profile; on another user's
                // profile the taps do nothing.
                if (other_user_guid == mUserHelper.getUserId()) {
                    startActivity(this, IntegralActivity::class.java)
                }
            }
            R.id.coll_to_use -> {
                if (other_user_guid == mUserHelper.getUserId()) {
                    startActivity(this, FollowListActivity::class.java, arrayOf("type"), arrayOf("coll_to_use"))
                }
            }
            R.id.use_to_coll -> {
                if (other_user_guid == mUserHelper.getUserId()) {
                    startActivity(this, FollowListActivity::class.java, arrayOf("type"), arrayOf("use_to_coll"))
                }
            }

            R.id.submit -> {
                if (mUserHelper.isLoginAndRealName(this)) {
                    // On the own profile this button opens profile editing. Otherwise it follows
                    // when is_attention is 3 and cancels when it is 1 or 2; any other value does
                    // nothing.
                    if (other_user_guid == mUserHelper.getUserId()) {
                        startActivity(this, ChangeUserInfoActivity::class.java)
                    } else {
                        if (is_attention == 3) {
                            mPresenter.attention(mUserHelper.getUserId(), other_user_guid)
                        } else if (is_attention == 2 || is_attention == 1) {
                            mPresenter.cancelAtten(mUserHelper.getUserId(), other_user_guid)
                        }
                    }
                }
            }
            R.id.img_more_button -> {
                if (mUserHelper.isLoginAndRealName(this)) {
                    // The popup receives is_attention, and the value its callback returns picks
                    // the presenter call.
                    AttentionPopWindow(this, CallBack {
                        when (it) {
                            1 -> {// 取消关注
                                mPresenter.cancelAtten(mUserHelper.getUserId(), other_user_guid)
                            }
                            2 -> {// 移除粉丝
                                mPresenter.removeAtten(mUserHelper.getUserId(), other_user_guid)
                            }
                            3 -> {//加关注
                                mPresenter.attention(mUserHelper.getUserId(), other_user_guid)
                            }
                        }
                    }, is_attention).show()
                }
            }

            R.id.use_img -> {
                // Opens the avatar full screen only after header data with a head image has
                // arrived.
                var data = useInfoBean?.content?.head_img;
                if (data != null) {
                    BigPictureActivity.startActivity(mContext, 0, arrayListOf(data))
                }
            }

        }

    }

    // Builds a WeChat mini-program message pointing at the signed-in user's page and sends it to a
    // chat. The thumbnail is resource compressed through ViewUtils. When resource is null, or when
    // compression returns null, the launcher icon scaled to 150 by 150 is used instead.
    private fun shareMinProgram(resource: Bitmap?) {
        var api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        var miniProgramObj = WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://www.bookapp.example/mobile/#/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/OtherMainPage/OtherMainPage?userid=" + mUserHelper.getUserId();//小程序页面路径
        var msg = WXMediaMessage(miniProgramObj);
        msg.title = mUserHelper.userName + " 的书单"; //小程序消息title
        msg.description = mUserHelper.userName + " 的书单";               //小程序消息desc
        // Built before the branch so it can serve as the fallback in both cases.
        var thumbBmp = Bitmap.createScaledBitmap(ViewUtils.getBitmap(this, R.drawable.ic_launcher), 150, 150, true);
        if (resource == null) {
            msg.thumbData = ViewUtils.bmpToByteArray(thumbBmp, true);
        } else {
            var compressBmp = ViewUtils.compressImage(resource)
            if (compressBmp == null)
                compressBmp = thumbBmp
            msg.thumbData = ViewUtils.bmpToByteArray(compressBmp!!, true)
        }
        var req = SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //发送到会话
        api.sendReq(req);
    }

    override fun rxBusBack(event: RxMessageObject) {
        super.rxBusBack(event)
        // Types 2, 3, 9, 14 and 15 reload the header and, through topView, the list. Type 11,
        // posted by deleteBook, refreshes only the list.
        if (event.type == 3 || event.type == 2 || event.type == 14 || event.type == 9 || event.type == 15) {
            refresh()
        } else if (event.type == 11){
            refresh_layout.autoRefresh()
        }
    }

    override fun setActivityComponent(build: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(build)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_other_use_info
    }

    override fun onBackPressed() {
        // While the selection panel is open, back closes selection mode instead of leaving the
        // screen.
        if (popwin_view.visibility == View.VISIBLE) {
            setGonePopwinView(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always ends selection mode.
        setGonePopwinView(false)
    }

    // true enters selection mode: it shows the check buttons and popwin_view, collapses the panel
    // list, empties adapte and resets the count text. false hides all of this and restores
    // delete_button, leaving the isChecked flags on mAdapter items as they are.
    private fun setGonePopwinView(isSetDelete: Boolean) {
        if (isSetDelete) {
            mAdapter.isShowCheckButton = true
            delete_txt.visibility = View.VISIBLE
            delete_button.visibility = View.GONE
            popwin_view.visibility = View.VISIBLE
            title_content.visibility = View.GONE
            view_shadow.visibility = View.GONE
            adapte.data.clear()
            adapte.notifyDataSetChanged()
            all_book_num.text = "共0个书单 0本书籍"

        } else {
            view_shadow.visibility = View.GONE
            title_content.visibility = View.GONE
            mAdapter.isShowCheckButton = false
            delete_button.visibility = View.VISIBLE
            delete_txt.visibility = View.GONE
            popwin_view.visibility = View.GONE
        }
    }

    override fun attention(attention: Attention) {
        // On success it posts type 9, which rxBusBack answers with refresh(). That fetches the
        // header again, so is_attention and the button show the new state.
        if (checkData(attention)) {
            ToastUtils.showShort(attention.msg)
            RxBus.getDefault().post(RxMessageObject(9))
        }
    }

    companion object {
        /**
         * Intent extra key that callers set to the profile owner's id; init reads it on every
         * start.
         */
        const val OTHER_USER_GUID: String = "other_user_guid"
    }

    override fun refresh() {
        super.refresh()
        // Sets the labels and the visible buttons for the own profile or another user's before the
        // request is sent. For another user, setTopView later adjusts the submit button from
        // is_attention.
        if (other_user_guid == mUserHelper.getUserId()) {
            img_more_button.visibility = View.GONE
            submit.text = "编辑资料"
            submit.setBackgroundResource(R.drawable.submit_radius_5_color_white)
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.txt_0))
            txt_library_book.text = "我收藏的所有书籍"
            txt_use_to_book_num.text = "积分"
            txt_coll_to_use_num.text = "关注我的"
            txt_use_to_coll_num.text = "我关注的"
            search_button.visibility = View.GONE
            delete.visibility = View.VISIBLE
            scan_button.visibility = View.VISIBLE
            share_book_list.visibility = View.VISIBLE
        } else {
            img_more_button.visibility = View.VISIBLE
            submit.text = "加关注"
            txt_library_book.text = "TA收藏的所有书籍"
            submit.setBackgroundResource(R.drawable.submit_radius_5_color_yellow)
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            txt_use_to_book_num.text = "ta的藏书"
            txt_coll_to_use_num.text = "关注ta的"
            txt_use_to_coll_num.text = "ta关注的"
            search_button.visibility = View.VISIBLE
            delete.visibility = View.GONE
            scan_button.visibility = View.GONE
            share_book_list.visibility = View.GONE
        }
        // The request carries both the viewer's id and the profile owner's id.
        mPresenter.topView(mUserHelper.getUserId(), other_user_guid)
    }

    // Last successful header data. It is null until topView succeeds, and use_img clicks check it.
    var useInfoBean: UseInfoBean? = null

    // On success it stores the data, fills the header and then starts the paged list through
    // setBottom. On failure it calls fail with code 0 and the server message, or the no-data text
    // when there is none.
    override fun topView(useInfoBean: UseInfoBean) {
        if (checkData(useInfoBean)) {
            this.useInfoBean = useInfoBean
            setTopView(useInfoBean)
            setBottom()
        } else {
            fail(0, Throwable(useInfoBean.msg ?: Constant.NODATA_EXCEPTION))
        }
    }

    private fun setTopView(useInfoBean: UseInfoBean) {
        var useBean = useInfoBean.content
        if (useBean != null) {
            use_name.text = useBean.nickname
            if (!useBean.rank_img.isNullOrEmpty()) {
                GlideUtils.loadImage(this, "https://www.bookapp.example/Uploads/" + useBean.rank_img, iv_rank_img, 0)
            }
            // sex 1 and 2 choose the symbol and its colour, and 2 also passes a female default
            // head image to the loader. Any other value shows no symbol.
            when (useBean.sex) {
                1 -> {
                    GlideUtils.loadImageCircleCrop(this, useBean.head_img, use_img)
                    sex.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                    sex.text = "♂";
                }
                2 -> {
                    GlideUtils.loadImageCircleCrop(this, useBean.head_img, use_img, R.mipmap.default_head_wuman)
                    sex.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    sex.text = "♀";
                }
                else -> {
                    GlideUtils.loadImageCircleCrop(this, useBean.head_img, use_img);
                    sex.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                    sex.text = ""
                }
            }

            // A null manifesto shows the placeholder text.
            use_intro.text = (useBean.manifesto ?: "暂无简介")
            txt_address.text = useBean.province + " " + useBean.city
            coll_to_use_num.text = useBean.attention_ta.toString()
            use_to_coll_num.text = useBean.ta_attention.toString()
            // The own profile shows score in the first counter. Another user's profile shows
            // book_total there and takes is_attention from the data.
            if (useBean.other_user_guid == mUserHelper.getUserId()) {
                use_to_book_num.text = useBean.score.toString()
            } else {
                is_attention = useBean.is_attention
                setAttenButton()
                use_to_book_num.text = useBean.book_total.toString()
            }
            // Tags are shown only when the hobby list is non-null and non-empty.
            if (useBean.hobby != null) {
                if (useBean.hobby!!.isNotEmpty()) {
                    use_tags.visibility = View.VISIBLE
                    tagAdapter.data.clear()
                    tagAdapter.data.addAll(useBean.hobby!!)
                    tagAdapter.notifyDataSetChanged()
                } else {
                    use_tags.visibility = View.GONE
                }
            } else {
                use_tags.visibility = View.GONE
            }

            if (useBean.other_user_guid == mUserHelper.getUserId()) {
                // The visibility of the ranking block follows library_act_show through
                // ViewUtils.setGone.
                ViewUtils.setGone(useBean.library_act_show, rl_paiming)
                //使用Glide加载图片
                GlideUtils.loadImage(this, "https://www.bookapp.example/Uploads/" + useBean.library_act_img, image_view)
                // Turns each literal backslash-n pair into a real line break, so "a\\nb" shows as
                // two lines.
                tv_intro.text = useBean.library_act_intro?.replace("\\n", "\n")
                /*****************************排名*******************************/
                RxViewUtils.throttleFirstClick(rl_paiming_rl, object : RxViewUtils.RxViewOnClickListener {
                    override fun onClick(v: View?) {
                        // Opens the activity link with the signed-in user's id appended as the t
                        // query parameter.
                        WebViewActivity.startActivity(this@OtherUseInfoActivity, useBean.library_act_link + "?t=" + mUserHelper.getUserId(), "", true)
                    }
                })
            }
        }
    }

    private fun setAttenButton() {
        // 1 and 2 both show the white button, with different labels; any other value shows the
        // yellow follow button.
        if (is_attention == 1) {
            submit.text = "相互关注"
            submit.setBackgroundResource(R.drawable.submit_radius_5_color_white)
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.txt_0))
        } else if (is_attention == 2) {
            submit.text = "已关注"
            submit.setBackgroundResource(R.drawable.submit_radius_5_color_white)
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.txt_0))
        } else {
            submit.text = "加关注"
            submit.setBackgroundResource(R.drawable.submit_radius_5_color_yellow)
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // Code 2, from list requests, also hides rl_button_view. Code 0, used when topView fails,
        // passes true as the last showFailText argument; every other code passes false.
        when (code) {
            2 -> {
                rl_button_view.visibility = View.GONE
                showFailText(null, e, false)
            }
            0 -> {
                showFailText(null, e, true)
            }
            else -> {
                showFailText(null, e, false)
            }
        }
    }
}
