/*
 * Flattens the host EpubBookActivity's loaded chapter tree into one list and shows it, or an error
 * view when there is none. Top-level chapters are tagged 1 and their children 2, with each child
 * placed right after its parent, so the tag marks nesting level in a flat list.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.base.BaseFragment
import com.rallemex.usharegobook.databinding.FragmentEpubBookCatalogBinding
import com.rallemex.usharegobook.domain.ChapterInfo
import com.rallemex.usharegobook.model.EpubBookCatalogViewModel
import com.rallemex.usharegobook.view.ConstraintStatusLayout

class EpubBookCatalogFragment : BaseFragment<EpubBookCatalogViewModel>() {

    var mEpubBookCatalogAdapter: EpubBookCatalogAdapter? = null
    override val mViewBinding: FragmentEpubBookCatalogBinding by lazy {
        FragmentEpubBookCatalogBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Nothing is observed here, because init reads the catalog straight from the activity's
     * mEpubBookInfoContent.
     */
    override fun initMutableLiveDataObserve() {

    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun init() {

        val list = ArrayList<ChapterInfo>()

        (activity as EpubBookActivity).mEpubBookInfoContent?.chapter_Info?.forEach {

            // Each chapter comes before its sections.
            it.chapter_paly_order = 1
            list.add(it)
            it.children?.forEach {
                // Only one level of children is added, so deeper descendants never reach the list.
                it.chapter_paly_order = 2
                list.add(it)
            }
        }

        // The list is also empty when the activity's detail has not loaded yet, since
        // mEpubBookInfoContent is then null.
        if (list.isEmpty()) {
            getConstraintStatusLayout().showErrorView("无章节信息", showSubmit = false)
        } else {

            // The adapter and RecyclerView are set up only once, and later calls just replace the
            // data.
            if (mEpubBookCatalogAdapter == null) {
                mEpubBookCatalogAdapter = EpubBookCatalogAdapter()
                initRecyclerView(
                    activity, mViewBinding.recyclerView,
                    mEpubBookCatalogAdapter
                )
            }

            mEpubBookCatalogAdapter.adapterUpData(list)
        }
    }
}
