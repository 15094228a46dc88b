/*
 * Fills a book-info page with the fields of the host EpubBookActivity's
 * mEpubBookInfoContent.ebook_info. Each value goes through ifNullBack and then, except the intro,
 * into a labelled string resource. If the content or its ebook_info is null, init leaves every
 * view unchanged.
 */
package com.rallemex.usharegobook.fragment

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.EpubBookActivity
import com.rallemex.usharegobook.base.BaseFragment
import com.rallemex.usharegobook.databinding.FragmentEpubBookInfoBinding
import com.rallemex.usharegobook.model.EmptyModel
import com.rallemex.usharegobook.util.ifNullBack

class EpubBookInfoFragment : BaseFragment<EmptyModel>() {
    /**
     * Inflated lazily with the fragment's container but not attached, on first access.
     */
    override val mViewBinding: FragmentEpubBookInfoBinding by lazy {
        FragmentEpubBookInfoBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The cast requires the host to be EpubBookActivity.
     */
    override fun init() {
        (activity as EpubBookActivity).mEpubBookInfoContent?.ebook_info?.let {
            mViewBinding.bookIsbn.text = getString(
                R.string.book_isbn_colon,
                ifNullBack(it.ISBN)
            )
            mViewBinding.bookType.text = getString(
                R.string.type_colon,
                ifNullBack(it.type_name)
            )
            mViewBinding.bookPressTime.text = getString(
                R.string.published_date_colon,
                ifNullBack(it.press_time)
            )
            mViewBinding.bookPrice.text = getString(
                R.string.price_colon,
                ifNullBack(it.price)
            )
            mViewBinding.bookCreateTime.text = getString(
                R.string.add_time_colon,
                ifNullBack(it.update_time)
            )
            // The intro is shown without a label string.
            mViewBinding.bookInfo.text = ifNullBack(it.intro)
        }
    }

    /**
     * This page observes no LiveData.
     */
    override fun initMutableLiveDataObserve() {

    }
}
