/*
 * Lets the user pick a city and then one of its districts, and sends the choice back over RxBus.
 * init wires a RecyclerView whose adapter wraps the city list with two header grids (districts,
 * hot cities), then asks the presenter for all cities and for hot cities. getCityAll's data fills
 * nested area/city/district tables and a sorted, indexed city list. Picking a city rewrites
 * txt_address and rebuilds the district grid from those tables. Picking a district posts the
 * result and closes the activity. The header beans hold the same distList and hotCity objects that
 * are later cleared and refilled, so a notify is enough to redraw them.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CityAllBean
import com.rallemex.sharebooks.bean.CityBean
import com.rallemex.sharebooks.bean.CityHeaderBean
import com.rallemex.sharebooks.bean.CityLetterBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.CityAdapter
import com.rallemex.sharebooks.operation.presenter.CitySelectorPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.cityselector.indexbar.bean.BaseIndexPinyinBean
import com.rallemex.sharebooks.util.cityselector.indexbar.widget.IndexBar
import com.rallemex.sharebooks.util.cityselector.suspension.SuspensionDecoration
import com.rallemex.sharebooks.util.cityselector.utils.CommonAdapter
import com.rallemex.sharebooks.util.cityselector.utils.HeaderRecyclerAndFooterWrapperAdapter
import com.rallemex.sharebooks.util.cityselector.utils.OnItemClickListener
import com.rallemex.sharebooks.util.cityselector.utils.ViewHolder
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.DividerItemDecoration
import com.zhy.autolayout.AutoRelativeLayout

/**
 * @title 切换城市
 */
class SelectCityActivity : BaseActivity<CitySelectorPresenter>(), CommonViewInterface.CitySelectorView {
    /**
     * A code other than "200" or a missing content list requests the full city list again.
     */
    override fun getCityAll(cityAllBean: CityAllBean) {
        if ("200" == cityAllBean.code) {
            if (cityAllBean.content != null) {
                initAllCityName(cityAllBean.content!!)
            } else {
                mPresenter.getCityAll()
            }
        } else {
            mPresenter.getCityAll()
        }
    }

    /**
     * This follows the same rule as getCityAll: a code other than "200" or a null content list
     * requests the hot city list again.
     */
    override fun getCityLetter(cityLetterBean: CityLetterBean) {
        if ("200" == cityLetterBean.code) {
            if (cityLetterBean.content != null) {
                setHotCityName(cityLetterBean.content!!)
            } else {
                mPresenter.getCityLetter()
            }
        } else {
            mPresenter.getCityLetter()
        }
    }

    /**
     * Intent extra keys: CITY gives the city shown first, DISTRICT the district to highlight.
     */
    companion object {
        const val CITY = "city"
        const val DISTRICT = "district"
    }

    private var mManager: LinearLayoutManager? = null
    /**
     * Header beans first, then the sorted city beans; the index bar and the suspension decoration
     * both read this one list.
     */
    private var mSourceDatas = ArrayList<BaseIndexPinyinBean>() // 数据源
    private var mHeaderAdapter: HeaderRecyclerAndFooterWrapperAdapter? = null
    private var mCityAdapter: CityAdapter? = null
    /**
     * Stays null until initCityData runs, and it is rebuilt there each time the full city list
     * arrives.
     */
    private var mBodyDatas: ArrayList<CityBean>? = null
    private var mHeaderDatas = ArrayList<CityHeaderBean>() // 数据源
    private var mDecoration: SuspensionDecoration? = null
    /**
     * Compared with each district name when the district grid is bound, to decide which cell is
     * highlighted.
     */
    var mDistrict: String? = null


    /**
     * Maps an area index to its city names, in server order; keys run from 0 to the area count
     * minus 1.
     */
    @SuppressLint("UseSparseArrays")
    private val areaCity = HashMap<Int, Array<String?>>()
    /**
     * Maps an area index, then a city index within it, to that city's district names.
     */
    @SuppressLint("UseSparseArrays")
    private val areaCountry = HashMap<Int, HashMap<Int, Array<String?>>>()

    /**
     * Area and city indices of the city in txt_address, set by getIndexOfCity; they start at 0, 0
     * and keep their last values when no city matches.
     */
    private var areaKey: Int = 0
    private var cityKey: Int = 0
    /**
     * Every city of every area in one flat list; area names themselves are not added.
     */
    private val cityList = ArrayList<String>()
    /**
     * Same object as the first header bean's list, so it is refilled in place rather than
     * replaced.
     */
    private val distList = ArrayList<String>()
    /**
     * Same object as the second header bean's list, and it is also refilled in place.
     */
    private var hotCity = ArrayList<String>()

    private lateinit var area : Array<String?>


    /**
     * 初始化所有城市区划
     */
    private fun initAllCityName(cityBean: List<CityAllBean.ContentBean>) {
        // Example: one area with cities [A, B], where A has districts [x, y], gives areaCity[0] =
        // [A, B], areaCountry[0][0] = [x, y] and cityList = [A, B]. The maps are overwritten by
        // index and are not cleared first.
        val areaSize = cityBean.size
        cityList.clear()
        for (i in 0 until areaSize) {
            // Any area or city with a null child list throws here, and so does a null city name at
            // the add below.
            val citySize = cityBean[i].child!!.size
            area = arrayOfNulls(areaSize)
            area[i] = cityBean[i].name
            val city = arrayOfNulls<String>(citySize)
            val aCountry = HashMap<Int, Array<String?>>(citySize)
            for (j in 0 until citySize) {
                city[j] = cityBean[i].child?.get(j)?.name
                // A city named 毕节地区 is shown as 毕节市, so that the displayed name matches when
                // getIndexOfCity searches for it.
                if ("毕节地区" == city[j]) {
                    city[j] = "毕节市"
                }
                cityList.add(city[j]!!)
                val countrySize = cityBean[i].child!![j].child!!.size
                val country = arrayOfNulls<String>(countrySize)
                for (k in 0 until countrySize) {
                    country[k] = cityBean[i].child?.get(j)?.child?.get(k)?.name
                    // The swap goes the other way for districts: a district named 毕节市 is shown as
                    // 毕节地区.
                    if ("毕节市" == country[k]) {
                        country[k] = "毕节地区"
                    }
                }
                aCountry[j] = country
            }
            areaCountry[i] = aCountry
            areaCity[i] = city
        }
        // This runs only after both maps are filled, because initCityData ends in setDistName,
        // which reads them.
        initCityData(cityList)
    }


    private fun initCityData(cityBean: List<String>?) {
        mBodyDatas = ArrayList()
        for (city in cityBean!!) {
            val cityInfoBean = CityBean()
            cityInfoBean.city = city
            mBodyDatas!!.add(cityInfoBean)
        }

        // 排序
        findViewById<IndexBar>(R.id.index_bar).dataHelper.sortSourceDatas(mBodyDatas)

        // mBodyDatas has already been sorted in place by the index bar's helper, so the adapter
        // and mSourceDatas get the same order.
        mCityAdapter?.setDatas(mBodyDatas)
        mHeaderAdapter?.notifyDataSetChanged()
        // mSourceDatas is rebuilt to start with the two header beans, so the cities follow them. For
        // example, with 2 headers the first city is at source position 2, which matches its
        // adapter position.
        mSourceDatas.clear()
        mSourceDatas.addAll(mHeaderDatas)
        mSourceDatas.addAll(mBodyDatas!!)

        findViewById<IndexBar>(R.id.index_bar).setmSourceDatas(mSourceDatas).invalidate()

        // The decoration keeps the rebuilt list; it no longer uses the headers-only list it was
        // built with.
        mDecoration!!.setmDatas(mSourceDatas)

        // The header lists are reattached, and setDistName fills the districts of the city taken
        // from the intent.
        mHeaderDatas[0].cityList = distList
        setDistName()
        mHeaderDatas[1].cityList = hotCity
    }

    /**
     * The two requests are independent, so hot cities may arrive before or after the full list;
     * each handler only updates its own data.
     */
    private fun getData() {
        mPresenter.getCityAll()
        mPresenter.getCityLetter()
    }

    private fun setHotCityName(cityBean: List<String>?) {
        val citySize = cityBean!!.size
        // The hot city list is cleared and refilled rather than reassigned, so the second header
        // bean still sees the new names.
        hotCity.clear()
        for (i in 0 until citySize) {
            hotCity.add(cityBean[i])
        }
        mHeaderAdapter?.notifyDataSetChanged()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_select_city
    }

    override fun init() {
        val titleBar = findViewById<AutoRelativeLayout>(R.id.all_title_bar)
        initStatusBar(titleBar)
        // The layout manager must exist before initCityRecyclerView, because the index bar scrolls
        // with it.
        mManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rec_selector_city).layoutManager = mManager
        initCityRecyclerView()
        // The extras are read after the list is built, but before getData, so that setDistName
        // later searches for this city.
        val city = intent.getStringExtra(CITY)
        mDistrict = intent.getStringExtra(DISTRICT)
        findViewById<TextView>(R.id.txt_bar_title).text = "当前城市-$city"
        findViewById<TextView>(R.id.txt_address).text = city
        getData()
    }

    private fun initCityRecyclerView() {
        mSourceDatas = ArrayList()
        mHeaderDatas = ArrayList()
        // Header 0 (districts) and header 1 (hot cities); their order must match the setHeaderView
        // indices below.
        mHeaderDatas.add(CityHeaderBean(distList, "选择区县", "选"))
        mHeaderDatas.add(CityHeaderBean(hotCity, "热门城市", "热"))
        mSourceDatas.addAll(mHeaderDatas)
        mCityAdapter = CityAdapter(this, R.layout.city_item, mBodyDatas)
        mCityAdapter?.setOnItemClickListener(object : OnItemClickListener<CityBean> {
            override fun onItemClick(parent: ViewGroup, view: View, o: CityBean, position: Int) {
                // The picked city becomes txt_address, its districts are rebuilt, and the list
                // scrolls back to the district header at the top.
                findViewById<TextView>(R.id.txt_address).text = mBodyDatas?.get(position)?.city
                setDistName()
                mManager?.scrollToPositionWithOffset(0, 0)
            }

            override fun onItemLongClick(parent: ViewGroup, view: View, o: CityBean, position: Int): Boolean {
                return false
            }

        })
        // Each header is bound as its own 3-column grid of names; layoutId tells the two headers
        // apart.
        mHeaderAdapter = object : HeaderRecyclerAndFooterWrapperAdapter(mCityAdapter) {
            override fun onBindHeaderHolder(holder: ViewHolder, headerPos: Int, layoutId: Int, o: Any) {
                val cityHeaderBean = o as CityHeaderBean
                when (layoutId) {
                    R.layout.distrct_item_header -> {
                        val rvDist = holder.getView(R.id.rec_dist) as RecyclerView
                        rvDist.adapter = object : CommonAdapter<String>(mContext, R.layout.city_item_header_item, cityHeaderBean.cityList) {
                            override fun convert(holder: ViewHolder, s: String) {
                                val name = holder.getView(R.id.tvName) as TextView
                                // There are three cases. A name equal to mDistrict is highlighted.
                                // With no mDistrict, only "全城" is highlighted. Otherwise the cell
                                // gets a white background and grey text. Example: mDistrict null
                                // and [全城, x] highlights only 全城.
                                if (s == mDistrict) {
                                    name.setBackgroundResource(R.drawable.dist_select_bg)
                                    name.setTextColor(Color.WHITE)
                                } else if (TextUtils.isEmpty(mDistrict)) {
                                    if ("全城" == s) {
                                        name.setBackgroundResource(R.drawable.dist_select_bg)
                                        name.setTextColor(Color.WHITE)
                                    }
                                } else {
                                    name.setTextColor(Color.parseColor("#666666"))
                                    name.setBackgroundColor(ContextCompat.getColor(this@SelectCityActivity, R.color.white))
                                }
                                holder.setText(R.id.tvName, s)
                                // Tapping any district cell ends the selection through
                                // getDistNameAndCode.
                                holder.convertView.setOnClickListener {
                                    getDistNameAndCode(s)
                                }
                            }
                        }
                        rvDist.layoutManager = GridLayoutManager(mContext, 3)
                    }
                    R.layout.city_item_header -> {
                        val rvCity = holder.getView(R.id.rvCity) as RecyclerView
                        rvCity.adapter = object : CommonAdapter<String>(mContext, R.layout.city_item_header_item, cityHeaderBean.cityList) {
                            override fun convert(holder: ViewHolder, s: String) {
                                holder.setText(R.id.tvName, s)
                                holder.convertView.setOnClickListener {
                                    // A hot city only changes txt_address and the district grid;
                                    // the activity stays open so that a district can still be
                                    // chosen.
                                    findViewById<TextView>(R.id.txt_address).text = s
                                    setDistName()

                                    mManager?.scrollToPositionWithOffset(0, 0)
                                }
                            }
                        }
                        rvCity.layoutManager = GridLayoutManager(mContext, 3)
                    }
                }
            }
        }

        // Each header index is paired with its layout and bean; onBindHeaderHolder receives that
        // layout and bean.
        mHeaderAdapter!!.setHeaderView(0, R.layout.distrct_item_header, mHeaderDatas[0])
        mHeaderAdapter!!.setHeaderView(1, R.layout.city_item_header, mHeaderDatas[1])

        findViewById<RecyclerView>(R.id.rec_selector_city).adapter = mHeaderAdapter
        // The title bar is 35dp high, on a light grey background, with a 16sp black font. Both
        // header beans are subtracted because they already take up the first entries of
        // mSourceDatas.
        mDecoration = SuspensionDecoration(this, mSourceDatas).setmTitleHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, resources.displayMetrics).toInt()).setColorTitleBg(0xfff5f5f5.toInt()).setTitleFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt()).setColorTitleFont(resources.getColor(android.R.color.black)).setHeaderViewCount(mHeaderAdapter!!.headerViewCount - mHeaderDatas.size)

        findViewById<RecyclerView>(R.id.rec_selector_city).addItemDecoration(mDecoration!!)

        // 1 = vertical orientation
        findViewById<RecyclerView>(R.id.rec_selector_city).addItemDecoration(DividerItemDecoration(this, 1))

        // indexbar初始化
        findViewById<IndexBar>(R.id.index_bar).setmPressedShowTextView(findViewById<TextView>(R.id.tvSideBarHint))// 设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager).headerViewCount = mHeaderAdapter!!.headerViewCount - mHeaderDatas.size //设置HeaderView数量
    }

    private fun getIndexOfCity() {
        var areaIndex = 0

        // This walks the areas by index, relying on areaCity's keys being contiguous from 0, and
        // the first match wins.
        while (areaIndex < areaCity.size) {
            var cityIndex = 0
            while (cityIndex < areaCity[areaIndex]!!.size) {
                // The match is on substring, not on equality. Example: txt_address "毕节" matches
                // "毕节市", and an empty text matches the first city, giving 0, 0.
                if (areaCity[areaIndex]!![cityIndex]!!.contains(findViewById<TextView>(R.id.txt_address).text.toString())) {
                    areaKey = areaIndex
                    cityKey = cityIndex
                    return
                }
                cityIndex++
            }
            areaIndex++
        }
    }

    fun getDistNameAndCode(name: String) {
        var distName = name
        // "全城" stands for the whole city and is sent as an empty district name.
        if ("全城" == distName) {
            distName = ""
        }
        val city = findViewById<TextView>(R.id.txt_address).text.toString().trim()

        // Message code 1 with the text "district&#city". Example: "x&#A", or "&#A" when 全城 was
        // picked.
        val rxMessageObject = RxMessageObject(1, "${distName}&#${city}")
        RxBus.getDefault().post(rxMessageObject)
        // The activity closes right after posting; the receiver has to read the RxBus message to
        // get the choice.
        finish()
    }

    fun setDistName() {
        getIndexOfCity()
        // distList is emptied before the check. If the tables are still empty because getCityAll
        // has not arrived, the grid stays empty and nothing is notified.
        distList.clear()
        // If no city matched, the indices still hold earlier values, so the districts of that
        // earlier city are shown.
        if (areaCountry[areaKey] != null
                && areaCountry[areaKey]!![cityKey] != null) {
            val dist = areaCountry[areaKey]!![cityKey]
            val distList1 = ArrayList<String>()
            if (dist != null) {
                for (aDist in dist) {
                    distList1.add(aDist!!)
                }
            }
            distList.addAll(distList1)
            // "全城" is always put first, above the real districts.
            distList.add(0, "全城")
            mHeaderAdapter?.notifyDataSetChanged()
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app component and a CommonModule bound to this
        // view, then injects into this activity.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    /**
     * Failures reported here are ignored. Only a non-"200" code or a null content list, handled
     * above, leads to a new request.
     */
    override fun fail(code: Int, e: Throwable) {

    }

}
