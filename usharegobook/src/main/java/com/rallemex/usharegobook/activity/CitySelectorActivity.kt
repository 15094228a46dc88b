/*
 * Lets the user pick a city and then a district, and returns both to the calling screen as a
 * result. init builds the district grid and calls refresh, which loads the popular cities; that
 * observer then asks for the full city list, whose observer flattens every city's children into
 * one sorted list and fills the city list and the letter index. onItemChildClick routes taps by
 * adapter: a popular or listed city fills the district grid through setMiddleAdapter, a district
 * finishes with the result, and a letter scrolls the page. The search box re-filters the same
 * flattened list.
 */
package com.rallemex.usharegobook.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.CityAdapter
import com.rallemex.usharegobook.adapter.GridCityAdapter
import com.rallemex.usharegobook.adapter.LetterAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityCitySelectorBinding
import com.rallemex.usharegobook.domain.CityEntity
import com.rallemex.usharegobook.model.CitySelectorViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class CitySelectorActivity : BaseActivity<CitySelectorViewModel>() {
    private var topAdapter: GridCityAdapter? = null
    private var bottomAdapter: CityAdapter? = null
    private var middleAdapter: GridCityAdapter? = null
    private var rightAdapter: LetterAdapter? = null
    /**
     * Always the first district entry; choosing it returns an empty district instead of this
     * label.
     */
    private val ALL_CITY = "全区/全县"
    override val mViewBinding: ActivityCitySelectorBinding by lazy {
        ActivityCitySelectorBinding.inflate(layoutInflater)
    }
    /**
     * Flattened children of every entry from allCityResult, sorted by CityEntity's own ordering;
     * it is the source for both the unfiltered and the searched city list.
     */
    val arrayListOf = arrayListOf<CityEntity>()
    /**
     * Name of the city last passed to setMiddleAdapter, sent back as the "city" extra.
     */
    private var city = ""

    override fun initMutableLiveDataObserve() {
        viewModel.hotCityResult.observe(this) {
            if (topAdapter == null) {
                topAdapter = GridCityAdapter().apply {
                    initRecyclerView(
                        this@CitySelectorActivity,
                        mViewBinding.recyclerView,
                        this,
                        3
                    )
                    setChildClickViewIds(this@CitySelectorActivity, R.id.text_view)
                }
            }
            topAdapter.adapterUpData(it)
            // The full list is only requested after popular cities arrive, so the two loads run in
            // sequence.
            viewModel.getAllCity()
        }
        viewModel.allCityResult.observe(this) { cityList ->
            arrayListOf.clear()
            for (entity in cityList) {
                entity.child?.let { arrayListOf.addAll(it) }
            }
            // Rebuilt from scratch on each result, so repeated loads do not duplicate cities.
            arrayListOf.sort()
            if (bottomAdapter == null) {
                bottomAdapter = CityAdapter().apply {
                    initRecyclerView(
                        this@CitySelectorActivity,
                        mViewBinding.recyclerView2,
                        this
                    )
                    setChildClickViewIds(this@CitySelectorActivity, R.id.text_view1)
                }
            }
            upBottomRightView()
        }
    }

    /**
     * A blank name shows every city, otherwise only cities whose name contains it, e.g. a search
     * for "州" keeps only names containing that character. The letter index is rebuilt from the
     * first letters of the shown cities only, so a search also narrows the index.
     */
    private fun upBottomRightView(name: String = "") {
        // A hash set removes duplicate letters but does not keep any particular order.
        val set = hashSetOf<String>()
        if (name.isBlank()) {
            bottomAdapter.adapterUpData(arrayListOf)
            for (entity in arrayListOf) {
                set.add(entity.first_letter ?: "")
            }
        } else {
            val list = arrayListOf<CityEntity>()
            for (entity in arrayListOf) {
                val item=entity.name
                if (item?.contains(name)==true){
                    list+=entity
                    set.add(entity.first_letter ?: "")
                }

            }
            bottomAdapter.adapterUpData(list)
        }

        if (rightAdapter == null) {
            rightAdapter = LetterAdapter().apply {
                initRecyclerView(
                    this@CitySelectorActivity,
                    mViewBinding.recyclerView3,
                    this
                )
                setChildClickViewIds(this@CitySelectorActivity, R.id.text_view)
            }
        }
        // Whether the index is visible follows whether any letters were collected.
        rightAdapter.adapterUpData(set.toList())
        ViewUtils.setGone(
            set.isNotEmpty(),
            mViewBinding.recyclerView3,
        )
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == topAdapter) {
            // Popular-city items are plain names, so the matching CityEntity has to be looked up
            // in the city list; a name not found there does nothing.
            val name=adapter.getItem(position) as String
            bottomAdapter?.data?.forEach {entity->
                if (name==entity.name){
                    setMiddleAdapter(entity)
                    return
                }
            }
        } else if (adapter == bottomAdapter) {
            setMiddleAdapter(adapter.getItem(position) as CityEntity)
        } else if (adapter == middleAdapter) {
            val name=adapter.getItem(position) as String
            val intent = Intent()
            // The city comes from the field set in setMiddleAdapter, so a district can only be
            // chosen after a city was picked.
            intent.putExtra("city", city)
            intent.putExtra(
                "district",
                if (name == ALL_CITY) {
                    ""
                } else {
                    name
                }
            )
            setResult(RESULT_OK, intent)
            finish()
        } else if (adapter ==rightAdapter){
            val name=adapter.getItem(position) as String
            // Scroll to the first city whose first letter matches the tapped letter
            bottomAdapter?.data?.forEachIndexed { index, cityEntity ->
                if (cityEntity.first_letter==name){
                    // Only works for a row that has been laid out, because the layout manager
                    // returns views only for attached positions.
                    val topView = mViewBinding.recyclerView2.layoutManager?.findViewByPosition(index)
                    // The row's offset inside its list plus the tops of the two views above it
                    // gives the scroll position within the outer scroll view.
                    mViewBinding.scrollView.smoothScrollTo(0,topView!!.top+mViewBinding.recyclerView.top+mViewBinding.recyclerView1.top)
                    return
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setMiddleAdapter(entity: CityEntity) {
        // Jumps to the top so the district grid and selection label are in view.
        mViewBinding.scrollView.scrollTo(0,0)
        ViewUtils.setGone(true, mViewBinding.view, mViewBinding.currentSelection)
        val content="当前选择城市："+entity.name
        city= entity.name?:""
        mViewBinding.currentSelection.text= content
        // The colour starts at index 7, the length of the seven-character prefix "当前选择城市：", so
        // only the city name is highlighted.
        ViewUtils.setTextViewColor(this,mViewBinding.currentSelection, R.color.colorAccent,7,content.length)

        // A city without children leaves the district grid's previous data in place and only
        // changes visibility below.
        if (!entity.child.isNullOrEmpty()) {
            val list = arrayListOf<String>()
            list += ALL_CITY
            for (cityEntity in entity.child!!) {
               (cityEntity.name?: continue).let {
                   list += it
               }
            }
            middleAdapter?.let {
                it.adapterUpData(list)
            }
        }
        ViewUtils.setGone(
            !entity.child.isNullOrEmpty(),
            mViewBinding.recyclerView1,
            mViewBinding.txtPleaseFill
        )
    }

    /**
     * Restarts only the stage that has not loaded yet: no popular cities means the whole chain,
     * otherwise just the full list.
     */
    override fun refresh() {
        if (topAdapter == null) {
            viewModel.getPopularCities()
        } else if (bottomAdapter == null) {
            viewModel.getAllCity()
        }
    }

    override fun init() {
        // Created here rather than in an observer because its data comes from taps, not from the
        // view model.
        if (middleAdapter == null) {
            middleAdapter = GridCityAdapter().apply {
                initRecyclerView(this@CitySelectorActivity, mViewBinding.recyclerView1, this, 3)
                setChildClickViewIds(this@CitySelectorActivity, R.id.text_view)
            }
        }
        refresh()
        mViewBinding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                IMEUtils.hideSoftInput(mViewBinding.editText)
                // Searching does nothing until the city list has loaded, and the box is cleared
                // after filtering.
                bottomAdapter?.let {
                    upBottomRightView(mViewBinding.editText.text.toString())
                    mViewBinding.editText.setText("")
                }
                true
            }else {
                false
            }
        }
    }

    override fun getTitleSting(): String {
        return getString(R.string.fill_city)
    }


}
