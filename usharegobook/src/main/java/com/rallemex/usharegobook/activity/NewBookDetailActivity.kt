/*
 * Shows one new book, chosen by the "book_guid" intent extra. init and refresh both ask the view
 * model to load it, and the bookData observer fills the views from the result. The observer also
 * keeps the cover address in url and wires the share button. Sharing fetches the cover bitmap
 * behind a loading dialog, calls shareWxUrl, and then calls shareSoreAdd for a logged-in user.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityNewBookDetailBinding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.NewBookDetailViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.shareWxUrl
import com.rallemex.usharegobook.view.PicturePopupWindow

class NewBookDetailActivity : BaseActivity<NewBookDetailViewModel>() {

    override val mViewBinding: ActivityNewBookDetailBinding by lazy { ActivityNewBookDetailBinding.inflate(layoutInflater) }
    override fun getTitleSting() = getString(R.string.new_book)
    override fun getConstraintStatusLayout() = mViewBinding.statusView
    /**
     * Written only by the bookData observer, so it stays null until the first load and cover taps
     * do nothing before then.
     */
    var url: String? = null


    override fun initMutableLiveDataObserve() {
        viewModel.bookData.observe(this) {
            GlideUtils.loadImage(this, it.img.checkImgUrl(), mViewBinding.bookCover)
            mViewBinding.bookName.text = it.book_name
            mViewBinding.bookAuthor.text = it.author
            mViewBinding.bookPress.text = it.press
            // Each labelled field goes through ifNullBack before it is formatted into its string
            // resource.
            mViewBinding.bookIsbn.text = getString(R.string.book_isbn_colon, it.ISBN.ifNullBack())
            mViewBinding.bookType.text = getString(R.string.type_colon, it.type_name.ifNullBack())
            mViewBinding.bookPressTime.text = getString(R.string.published_date_colon, it.pre_time.ifNullBack())
            mViewBinding.bookPrice.text = getString(R.string.price_colon, it.price.ifNullBack())
            mViewBinding.bookCreateTime.text = getString(R.string.add_time_colon, it.add_time.ifNullBack())
            mViewBinding.bookInfo.text = it.intro.ifNullBack()
            url = it.img
            // The listener is set again on every bookData emission, so the share always uses the
            // latest loaded book.
            mViewBinding.shareSubmit.setOnClickListener { view ->
                // Ignore further taps for 500 ms
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 500L)
                commonLoadingDialog.show()
                // The loading dialog is dismissed inside this callback, once the bitmap arrives.
                GlideUtils.getBitMap(this, it.img.checkImgUrl()) { map ->
                    commonLoadingDialog.dismiss()
                    // A null name or intro is sent as an empty string. The guid is read from the
                    // intent extra, not from the loaded data.
                    shareWxUrl(this, it.book_name ?: "", it.intro ?: "", "https://www.bookshare.example/shareadmin/public/port/share/bookdetail.html?book_guid=" + (intent.getStringExtra("book_guid") ?: "") + "&type=new_book", map)
                    // Guests can still share. Only logged-in users trigger the shareSoreAdd call.
                    if (mUserHelper.isLogin()){
                        viewModel.shareSoreAdd(mUserHelper.getUserId(), intent.getStringExtra("book_guid") ?: "", "NEW_BOOK")
                    }
                }
            }
        }
    }

    override fun init() {
        ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)
        // A missing extra becomes "", and the load is still requested with it.
        val guid = intent.getStringExtra("book_guid") ?: ""
        viewModel.getData(guid)
        mViewBinding.bookCover.setOnClickListener {
            // Ignore further taps for 500 ms
            mViewBinding.bookCover.isClickable = false
            mViewBinding.bookCover.postDelayed({ mViewBinding.bookCover.isClickable = true }, 500L)
            // Stops the popup when no image address has been loaded or the address is blank.
            if (!url.isNullOrBlank())
                PicturePopupWindow(this, url.orEmpty()).show()
        }
    }

    override fun refresh() {
        val guid = intent.getStringExtra("book_guid") ?: ""
        viewModel.getData(guid)
    }
}
