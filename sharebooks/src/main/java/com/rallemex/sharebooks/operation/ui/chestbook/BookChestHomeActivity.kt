/*
 * Shows one book cabinet as a pager of category pages with up to four tab buttons, and drives the
 * opening of its doors. refresh asks the presenter for the cabinet's categories; getBookCaseType
 * then either builds the tabs at once (display mode) or, when a token came in the intent, first
 * connects a door socket through getJWTToken and getServerIp and only then builds them. Each tab
 * icon keeps its category's use_type_state as its view tag, and startAnimation and the share and
 * out buttons read that tag to pick the visible buttons and the scanner mode. A separate handbook
 * path runs from the lvyou_icon click through getTouristHandbookCommand to the openLock callbacks,
 * which use the stored data. Failures hide the pager through showFailText until refresh shows it
 * again.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookCaseTypeBean
import com.rallemex.sharebooks.bean.JWTBean
import com.rallemex.sharebooks.bean.PayNotTakeBean
import com.rallemex.sharebooks.bean.ServerIpBean
import com.rallemex.sharebooks.bean.TouristHandbookBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyOnPageChangeListener
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.BookChestHomePresenter
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.util.websocket.WebSocketOpenDoor
import com.rallemex.sharebooks.util.websocket.WebSocketOpenDoorV2
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.ViewpagerIconView
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.LockLoadingDialog
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Receives presenter results through the BookChestHomeActivityView callbacks. Most callbacks read
 * or write the fields below, so the order in which they arrive decides what the screen shows.
 */
class BookChestHomeActivity : BaseActivity<BookChestHomePresenter>(),
        CommonViewInterface.BookChestHomeActivityView {
    //通过交互还是展示界面进入的
    var isOdrder = Constant.YES
    /**
     * Cabinet type from the server; it stays 1 until getBookCaseType sets it. It goes to the
     * scanner and to each fragment argument, and a value of 2 makes icon_out visible on exchange
     * and drift pages.
     */
    var  case_type =1
    /**
     * Screen version from the server, passed to getServerIp.
     */
    var screenVersion=""
    /**
     * Number of items per row that list pages are told to use; onClick switches it between 1 and
     * 3.
     */
    var HORIZONTAL_NUMBER=1
    /**
     * Door-opened dialog from openLock; dissMissDialog closes it.
     */
    var dialog:CommonDialog?=null
    var bookCaseTypeBean:BookCaseTypeBean?=null
    /**
     * Confirm-before-opening dialog from openLock; dissMissDialog closes it.
     */
    var commonDialog:CommonDialog?=null
    /**
     * The four tab icons in page order. Index i belongs to pager page i, and each icon's tag holds
     * the category state set by setAnimation.
     */
    lateinit var tagImageView: ArrayList<ImageView>
    //旅游手册数据
    var data:TouristHandbookBean?=null
    /**
     * Filled by getJWTToken and used only by the WebSocketOpenDoorV2 connection.
     */
    var jwtToken=""
    /**
     * Cabinet guid from the intent. If the intent has none, getBookCaseType fills it from the
     * server data.
     */
    lateinit var caseGuid: String

    /**
     * Intent extra keys read in init.
     */
    companion object {
        const val CASE_GUID = "case_guid"
        const val TOKEN = "token"
        const val NAME = "name"
    }
    /**
     * Token from the intent. A non-empty value switches the screen to operation mode and is sent
     * with getBookCaseType.
     */
    lateinit var token:String
    /**
     * Sets up the views and reads the intent extras, then starts loading. refresh must run after
     * caseGuid and token are set, because it sends both.
     */
    override fun init() {
        barToAccent(true)
        initStatusBar(findViewById(R.id.all_title_bar))
        // lockDialog is lateinit, so it has to be created here before any dialog callback or
        // dissMissDialog uses it.
        lockDialog = LockLoadingDialog(this, "操作后请关闭仓门")
        tagImageView= arrayListOf<ImageView>(
                findViewById(R.id.image_zero),
                findViewById(R.id.image_one),
                findViewById(R.id.image_two),
                findViewById(R.id.image_three))
        // A missing extra becomes an empty string, which getBookCaseType later treats as "take the
        // guid from the server".
        caseGuid= intent.getStringExtra(CASE_GUID)?:""
        token=intent.getStringExtra(TOKEN)?:""
        findViewById<TextView>(R.id.case_name).text=intent.getStringExtra(NAME)?:""
        // A token means the screen was opened for operating the cabinet, so isOdrder switches to
        // NO. That choice decides both the socket setup and the fragment class.
        if(token.isNotEmpty()){
            isOdrder = Constant.NO
        }


        refresh()
        setKongClick()
        RxViewUtils.throttleFirstClick(this,
                findViewById(R.id.all_title_bar),
                findViewById(R.id.change_list_shape),
                findViewById(R.id.rl_zero),
                findViewById(R.id.rl_one),
                findViewById(R.id.rl_two),
                findViewById(R.id.rl_three),
                findViewById(R.id.txt_zero),
                findViewById(R.id.txt_one),
                findViewById(R.id.txt_two),
                findViewById(R.id.txt_thress),
                findViewById(R.id.icon_share),
                findViewById(R.id.icon_out),
                findViewById(R.id.lvyou_icon)

        )
        // Keeps the page indicator and the per-page buttons in step with the pager.
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Moves the indicator by the fractional scroll position, for example position 1
                // with offset 0.5 while half way to page 2.
                findViewById<ViewpagerIconView>(R.id.view).setPosition(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // tagImageView has four entries, so pages from position 4 on have no icon.
                tagImageView.getOrNull(position)?.let { startAnimation(it) }
            }

        })

    }

    /**
     * Called once for each "sell" category found by initTabView, where index is that category's
     * page. Choosing the first dialog button moves the pager to that page and posts message 27
     * carrying the bean.
     */
    override fun getPayNotTake(t: PayNotTakeBean, index: Int) {
        if(t.code== Constant.SUCCESS){
           CommonDialog(this,"检测到您的【${t.content?.book_name}】未取走\n是否到${t.content?.case_info?.door_id}门开柜",
                        "立即开柜取书","暂不取书",object :CallBack{
                override fun doNext(position: Int) {
                    if(position==0){
                        findViewById<ViewPager>(R.id.view_pager).currentItem=index
                        RxBus.getDefault().post(RxMessageObject(27,t))
                    }
                }
            }).show()

        }
    }
    /**
     * Third step of operation mode. The socket class is picked by Constant.NEWWEBSOCKET, which
     * getBookCaseType set: V2 connects with the JWT and V1 with the user id. The tabs are built
     * only after this succeeds.
     */
    override fun getServerIp(t: ServerIpBean) {
        if(checkData(t)){
            if(Constant.NEWWEBSOCKET){
                WebSocketOpenDoorV2.initSocket(t.content?.addr_ip?:"",t.content?.port?:"",jwtToken)
            }else{
                WebSocketOpenDoor.initSocket(t.content?.addr_ip?:"",t.content?.port?:"",mUserHelper.getUserId())
            }
            initTabView(bookCaseTypeBean)
        }else{
            showFailText(null,Throwable(t.msg?:Constant.UN_KNOW_ERROR),true)
        }
    }

    /**
     * Reached only for the new screen versions. It stores the JWT first, because getServerIp needs
     * it when it calls initSocket.
     */
    override fun getJWTToken(t: JWTBean) {
        if(checkData(t)){
            jwtToken=t.content?.token?:""
            mPresenter.getServerIp(screenVersion)
        }else{
            showFailText(null,Throwable(t.msg?:Constant.UN_KNOW_ERROR),true)
        }
    }

    /**
     * Shows the pager again, since showFailText may have hidden it, and reloads the cabinet data
     * that starts the whole loading chain.
     */
    override fun refresh() {
        super.refresh()
        findViewById<ViewPager>(R.id.view_pager).visibility=View.VISIBLE
        mPresenter.getBookCaseType(mUserHelper.getUserId(),caseGuid,token)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if(v != null){
            when(v.id){
                // Each tab button and its label select the matching pager page, 0 to 3.
                R.id.rl_one,R.id.txt_one-> {
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
                }
                R.id.rl_two,R.id.txt_two->{
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(2)

                }
                R.id.rl_three,R.id.txt_thress->{
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(3)

                }
                R.id.rl_zero,R.id.txt_zero->{
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)

                }
                R.id.all_title_bar->{
                    finish()
                }
                R.id.change_list_shape->{
                    // Switches between 1 and 3 per row. For example, 1 becomes 3, message 12
                    // carries 3 to its listeners, and the button label is updated.
                    HORIZONTAL_NUMBER = if(HORIZONTAL_NUMBER==3){
                        1
                    }else{
                        3
                    }
                    RxBus.getDefault().post(RxMessageObject(12,HORIZONTAL_NUMBER))
                    setChangeListButtom()
                }
                R.id.lvyou_icon->{//获取旅游手册
                    mPresenter.getTouristHandbookCommand(caseGuid,mUserHelper.getUserId())
                }
                R.id.icon_share->{
                    if(caseGuid!=null)
                    // The current page's icon tag picks the scanner mode: exchange opens "share",
                    // borrow opens "return" and drift opens "floating_book". A sell page or an
                    // untagged page starts nothing.
                    when(tagImageView[this.findViewById<ViewPager>(R.id.view_pager).currentItem].tag){
                        "exchange"->ActivityScannerBook.startActivity(this,"share",caseGuid,case_type.toString())
                        "borrow"->ActivityScannerBook.startActivity(this,"return",caseGuid,case_type.toString())

                        "drift"->ActivityScannerBook.startActivity(this,"floating_book",caseGuid,case_type.toString())
                                }



                }
                R.id.icon_out->{
                    if(caseGuid!=null)
                    // Only exchange and drift pages start a scan here, and startAnimation shows
                    // this button only on those pages when case_type is 2.
                    when(tagImageView[this.findViewById<ViewPager>(R.id.view_pager).currentItem].tag){
                        "exchange"->ActivityScannerBook.startActivity(this,"exchange",caseGuid,case_type.toString())
                        "drift"->ActivityScannerBook.startActivity(this,"drift",caseGuid,case_type.toString())

                    }

                }
                else -> {
                }

            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The button label follows HORIZONTAL_NUMBER: 3 shows one mode name and 1 shows the other.
     */
    private fun setChangeListButtom() {
        if(HORIZONTAL_NUMBER==3){
            findViewById<TextView>(R.id.change_list_shape).text="列表模式"
        }else{
            findViewById<TextView>(R.id.change_list_shape).text="精简模式"
        }
    }



    /**
     * Handles door-socket results for the tourist handbook. success 1 is sorted by type into a
     * finished message, a door-opened dialog that saves the record, or a confirm-then-open dialog.
     * success -1 shows the error reason, and any other success value is ignored.
     */
    override fun openLock(t: OpenDoorListener) {

        when(t.success){
            1->{
                   when(t.type) {
                       999,603 -> {
                           dissMissDialog()
                           OkDialog( mContext, "旅游手册获取成功，祝您使用愉快！\n感谢使用『阅享易栈』",0,null).show()
                           return

                   }

                       // The door-opened dialog offers feedback. position -1 shows the lock
                       // dialog, opens FeedBackActivity with this cabinet's guid and refreshes the
                       // list; position 0 only shows the lock dialog.
                       602,105 -> {
                           dissMissDialog()
                           dialog=  CommonDialog(mContext,"柜门已打开，请取走旅游手册","确定","反馈",object: CallBack{
                               override fun doNext(position:Int) {
                                    if(position==-1){
                                        lockDialog.show()
                                        startActivity(this@BookChestHomeActivity,FeedBackActivity::class.java,arrayOf("case_num_guid"), arrayOf(caseGuid)
                                        )
                                        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                                    }else if(position==0){
                                        lockDialog.show()
                                    }
                               }

                           })
                           dialog?.show()
                              // Saves the pickup record from the handbook data that
                              // getTouristHandbookCommand stored, using an empty string if that
                              // data has no case_num_guid.
                              mPresenter.saveGetRecord(caseGuid,data?.content?.case_info?.case_num_guid?:"",mUserHelper.getUserId()
                         )
                       }
                       201,109->{//开柜
                           // Asks before opening, because each account may take one handbook per
                           // day. Confirming with position 0 opens the door at the location from
                           // data; if no handbook data was loaded, nothing is sent.
                           commonDialog=CommonDialog(getMContext(),"每个账号每天限领取一份旅游手册，是否立即开柜领取？",object : CallBack{
                               override fun doNext(position: Int) {
                                   if(position==0){
                                       val case_info = data?.content?.case_info
                                       if (case_info != null) {
                                           mPresenter.openLoak(case_info.cab_code?:"",case_info.board_id?:"",case_info.case_num?:"",case_info.door_id?:"")

                                       }

                                   }
                               }
                           })
                            commonDialog?.show()
                       }

                   }
                    }
            -1 ->{

                // Types 602, 105 and 603 first close any open dialogs. Every failure, whatever its
                // type, then shows t.why.
                if(t.type==602||t.type==105) {
                    dissMissDialog()
                }else if(t.type==603){
                    dissMissDialog()

                }
                OkDialog(this,"易栈异常\n错误原因：${t.why}",0,null).show()
            }

        }


    }

    /**
     * Closes all three dialogs that openLock may have left open. The two nullable ones are skipped
     * if they were never created.
     */
    private  fun dissMissDialog(){
        commonDialog?.dismiss()
        lockDialog.dismiss()
        dialog?.dismiss()
    }
    lateinit var lockDialog:LockLoadingDialog

    /**
     * Keeps the handbook response in data for the later openLock steps, then checks the door at
     * its location. A failed check or a missing case_info stops the path here with no message.
     */
    override fun getTouristHandbookCommand(t: TouristHandbookBean) {
        if(checkData(t)){
            this.data=t
            val case_info = t.content?.case_info
                    if(case_info!=null) {
                        mPresenter.checkChastData(case_info.cab_code?:"",case_info.board_id?:"",case_info.case_num?:"")
                    }

        }
    }

    /**
     * First step after refresh. The bean is stored before it is checked, so initTabView and
     * startAnimation read whatever came last.
     */
    override fun getBookCaseType(bookCaseTypeBean: BookCaseTypeBean) {

        this.bookCaseTypeBean=bookCaseTypeBean
        if(checkData(bookCaseTypeBean)){
            val case_info = bookCaseTypeBean.content?.book_case?.case_info
            if(case_info!=null){
                findViewById<TextView>(R.id.case_name).text=case_info.name
                case_type = case_info.case_type?:1
                // Sets the name again with a suffix when case_type is not 1, for example name "A"
                // with type 2 shows "A（小书包）".
                findViewById<TextView>(R.id.case_name).text=case_info.name+if(case_info.case_type!=1)"（小书包）" else ""//1:正常，2小书包
                if(TextUtils.isEmpty(caseGuid)&&!TextUtils.isEmpty(case_info.guid)){
                    caseGuid= case_info.guid?:""
                }
                screenVersion=case_info.screen_version?:""
                // Writes a shared flag in Constant that getServerIp reads next; only the two
                // listed screen versions select the new socket.
                Constant.NEWWEBSOCKET= case_info.screen_version== "Screen-A1"||
                        case_info.screen_version== "Screen-W2"//是否为新的门柜

                // Display mode builds the tabs at once. Operation mode needs the socket first,
                // either JWT then server ip, or server ip alone, and getServerIp builds the tabs
                // afterwards.
                if(isOdrder == Constant.NO){
                    if(Constant.NEWWEBSOCKET){
                        //需要先获取jwtToken
                        mPresenter.getJWTToken(mUserHelper.getUserId())
                    }else{
                        mPresenter.getServerIp(screenVersion)
                    }

                }else{
                    initTabView(bookCaseTypeBean)
                }

                // Shows or hides the handbook icon according to is_show_tourist_handbook.
                ViewUtils.setVinsible(case_info.is_show_tourist_handbook,
                  findViewById<ImageView>(R.id.lvyou_icon))



            }


        }else{
            showFailText(null,Throwable(bookCaseTypeBean.msg?:Constant.UN_KNOW_ERROR),true)
        }

    }

    /**
     * With no categories it shows a failure, which hides the pager. Otherwise, in operation mode,
     * it checks every "sell" category for books that were paid for and not taken, passing each
     * one's page index, then builds the pages.
     */
    private fun initTabView(bookCaseTypeBean: BookCaseTypeBean?) {
        val book_type = bookCaseTypeBean?.content?.book_type
        if(book_type==null||book_type.size==0){
            showFailText(null,Throwable("该栈点无分类"),true)
        }else{
            for ((index,value) in book_type.withIndex()) {
                    if(value.use_type_state=="sell" && isOdrder==Constant.NO){
                          //检测是否有购书行为
                          mPresenter.getPayNotTake(mUserHelper.getUserId(),index,caseGuid)
                    }
            }
            setTabViewAndViewPage(book_type)
        }
    }

    /**
     * Builds one page per category and shows up to four tab buttons. Categories past the fourth
     * get a page but no tab button or icon.
     */
    private fun setTabViewAndViewPage(list: List<BookCaseTypeBean.ContentBean.BookTypeBean>) {
        val adapter = ViewPagerAdapter(supportFragmentManager, getFragments(list))
        // A limit equal to the page count keeps every category fragment alive while the user
        // swipes.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = adapter.count
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // Each block shows tab i and tags icon i only when category i exists, so for three
        // categories the fourth tab is left as the layout has it.
        if(list.isNotEmpty()){
            findViewById<AutoRelativeLayout>(R.id.rl_zero).visibility=View.VISIBLE
            findViewById<TextView>(R.id.txt_zero).visibility=View.VISIBLE
            //这里后台传过来的是数据
            setAnimation(tagImageView[0],list[0].use_type_state)
            findViewById<TextView>(R.id.txt_zero).setText(list[0].use_type?:"")
        }
        if(list.size>1){
            findViewById<AutoRelativeLayout>(R.id.rl_one).visibility=View.VISIBLE
            findViewById<TextView>(R.id.txt_one).visibility=View.VISIBLE
            setAnimation(tagImageView[1],list[1].use_type_state)
            findViewById<TextView>(R.id.txt_one).setText(list[1].use_type?:"")
        }
        if(list.size>2){
            findViewById<AutoRelativeLayout>(R.id.rl_two).visibility=View.VISIBLE
            findViewById<TextView>(R.id.txt_two).visibility=View.VISIBLE
            setAnimation(tagImageView[2],list[2].use_type_state)
            findViewById<TextView>(R.id.txt_two).setText(list[2].use_type?:"")
        }
        if(list.size>3){
            findViewById<AutoRelativeLayout>(R.id.rl_three).visibility=View.VISIBLE
            findViewById<TextView>(R.id.txt_thress).visibility=View.VISIBLE
            setAnimation(tagImageView[3],list[3].use_type_state)
            findViewById<TextView>(R.id.txt_thress).setText(list[3].use_type?:"")
        }
        // The indicator's page count matches the number of categories, which can be larger than
        // the four tab icons.
        findViewById<ViewpagerIconView>(R.id.view).setTotal(list.size)
        //默认加载第一张
        startAnimation(tagImageView[0])
    }

    /**
     * Reads the category state from the icon tag. It shows the library or drift point line for
     * borrow and drift, and sets which of icon_share and icon_out appear and their images. An
     * unknown or null tag hides the name line and leaves both buttons as they were.
     */
    private fun startAnimation(view: ImageView) {
        val tag = view.tag as String?
        //显示图书馆具体信息
        if("borrow" == tag||"drift" == tag){
            findViewById<TextView>(R.id.libs_name_tv).visibility=View.VISIBLE
            if("borrow" == tag){
                findViewById<TextView>(R.id.libs_name_tv).text="当前图书馆："+ (bookCaseTypeBean?.content?.book_case?.case_info?.lib_name?:"未知")
            }else if("drift" == tag){
                 findViewById<TextView>(R.id.libs_name_tv).text="当前漂流点："+ (bookCaseTypeBean?.content?.book_case?.case_info?.drift_name?:"未知")
            }

        }else{
            findViewById<TextView>(R.id.libs_name_tv).visibility=View.GONE
        }
        when (tag) {
            "exchange"//交换
            -> {
                findViewById<ImageView>(R.id.icon_share).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.icon_share).setImageResource(R.mipmap.icon_share_5)
                // The out button appears on exchange pages only when case_type is 2.
                findViewById<ImageView>(R.id.icon_out).visibility=if(case_type==2) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.icon_out).setImageResource(R.mipmap.icon_exchange_5)

            }
            "sell"//购买
            ->{
                findViewById<ImageView>(R.id.icon_share).visibility=View.GONE
                findViewById<ImageView>(R.id.icon_out).visibility=View.GONE
            }
            "borrow"//阅读
            ->{
                findViewById<ImageView>(R.id.icon_share).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.icon_share).setImageResource(R.mipmap.icon_return_5)

                findViewById<ImageView>(R.id.icon_out).visibility=View.GONE

            }
            "drift"//漂流
            -> {
                findViewById<ImageView>(R.id.icon_share).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.icon_share).setImageResource(R.mipmap.icon_drift_5)

                findViewById<ImageView>(R.id.icon_out).visibility=if(case_type==2) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.icon_out).setImageResource(R.mipmap.icon_drift_out_5)

            }
        }

    }



    /**
     * Stores the category state as the icon's tag, which the rest of the screen reads, and sets
     * the icon's background for the four known states. An unknown state is still stored as the tag
     * but leaves the background as it was.
     */
    private fun setAnimation(view: ImageView, tag: String?) {
        view?.tag=tag
        when (tag) {
            "exchange"//交换
            -> view?.setBackgroundResource(R.mipmap.icon_gongxiang)
            "sell"//购买
            -> view?.setBackgroundResource(R.mipmap.icon_goushu)
            "borrow"//阅读
            -> view?.setBackgroundResource(R.mipmap.icon_jieshu)
            "drift"//漂流
            -> view?.setBackgroundResource(R.mipmap.icon_piaoliu)
        }
    }
    /**
     * Each page's argument joins caseGuid, state and case_type with "&#". For example "G",
     * "borrow" and 1 give "G&#borrow&#1".
     */
    private fun getFragments(list: List<BookCaseTypeBean.ContentBean.BookTypeBean>): ArrayList<FragmentInfo> {
        val list1 = ArrayList<FragmentInfo>()
        for(bean in list){
            // Display mode uses BookChestOrderFragment and operation mode uses
            // BookChestOperationFragment, both with the same argument format. A missing use_type
            // gets a placeholder title.
            if(isOdrder==Constant.YES){
                list1.add(FragmentInfo(bean.use_type
                        ?:"暂无名称", BookChestOrderFragment::class.java,"$caseGuid&#${bean.use_type_state}&#$case_type"))
            }else{
                list1.add(FragmentInfo(bean.use_type
                        ?:"暂无名称", BookChestOperationFragment::class.java,"$caseGuid&#${bean.use_type_state}&#$case_type"))

            }
        }
        return list1
    }


    /**
     * Builds the Dagger component with this activity as the module's view and injects this
     * activity's fields.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).
                commonModule(CommonModule(this)).build().inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_chest_home
    }

    /**
     * Code 0 hides the pager and any other code leaves it visible; code 2 also closes the handbook
     * dialogs.
     */
    override fun fail(code: Int, e: Throwable) {
       showFailText(null,e,code==0)
        if(code==2){
            dissMissDialog()
        }
    }

    /**
     * After the base class handles the message, b decides whether the pager is hidden (true) or
     * shown (false).
     */
    override fun showFailText(refresh_layout: SwipeRefreshLayout?, e: Throwable, b: Boolean) {
        super.showFailText(refresh_layout, e, b)
        if(b){
            findViewById<ViewPager>(R.id.view_pager).visibility=View.GONE
        }else{
            findViewById<ViewPager>(R.id.view_pager).visibility=View.VISIBLE
        }
    }

}
