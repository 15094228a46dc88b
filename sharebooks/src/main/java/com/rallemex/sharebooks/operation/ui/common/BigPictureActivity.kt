/*
 * Full-screen image viewer that pages through a list of image paths passed in the Intent, starting
 * at a given index. A PagerAdapter creates one zoomable PhotoView per page and loads the path into
 * it. A tap on an image closes the screen, but only while the image has not been panned left. The
 * adapter's matrix listener tracks this in the shared leftPoint field. The title bar shows
 * "n/size" whenever a page is selected.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.bar.StatusBarUtil
import kotlinx.android.synthetic.main.activity_big_picture.*
import uk.co.senab.photoview.PhotoView

class BigPictureActivity: AbstractBaseActivity() {
  // Left edge of the displayed image; a tap closes the screen only while it is not negative
  private var leftPoint: Float = 0f
  companion object {
    /**
     * Entry point; currentPage is a zero-based index into paths, and nothing starts when context
     * is null.
     */
    fun startActivity(context: Context?,currentPage:Int, paths: ArrayList<String>) {
      val intent = Intent(context, BigPictureActivity::class.java)
      intent.putStringArrayListExtra("paths",paths)
      intent.putExtra("currentPage",currentPage)
      context?.startActivity(intent)
    }
  }

  override fun setLayoutId(): Int = R.layout.activity_big_picture

  override fun initView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      StatusBarUtil.setStatusBar(this, true, true,android.R.color.black)
      StatusBarUtil.setStatusTextColor(true,this)
    }
    initStatusBar(all_title_bar)
    finishActivity()
    val paths = intent.getStringArrayListExtra("paths")
    val currentPage = intent.getIntExtra("currentPage",0)
    view_pager.adapter = SamplePagerAdapter(paths)
    val size = paths.size
    // With a single image no counter is set here, because the initial title is written only when
    // there are several pages.
    if(size > 1){
      txt_bar_title.text = "查看图片${currentPage+1}/$size"
    }
    view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

      }

      override fun onPageSelected(position: Int) {
        // Converts the zero-based position to a one-based counter, e.g. position 2 of 5 shows 3/5.
        txt_bar_title.text = "查看图片${position+1}/$size"
      }
    })

    // Out-of-range indexes fall back to the first page, e.g. currentPage 4 with 3 paths shows page
    // 0.
    view_pager.currentItem = if (currentPage >= size) 0 else currentPage
  }

  inner class SamplePagerAdapter(private val paths: ArrayList<String>?) : PagerAdapter() {

    /**
     * A null list yields zero pages, so instantiateItem is not asked for any position and its
     * paths!! is not reached.
     */
    override fun getCount(): Int = paths?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): View {
      val photoView = PhotoView(container.context)
      photoView.scaleType = ImageView.ScaleType.FIT_CENTER

      photoView.setOnViewTapListener { _, _, _ ->
        if (leftPoint >= 0){
          finish()
        }
      }

      // Each zoom or pan stores the image's new left edge. After panning a zoomed image to
      // rect.left = -300, a tap no longer closes the screen.
      photoView.setOnMatrixChangeListener { rect ->
        leftPoint = rect.left
      }
      GlideUtils.loadImageOfFitCenter(mContext,paths!![position],photoView)
      container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // The PhotoView itself is returned as the page key, which is why isViewFromObject compares
      // by identity and destroyItem casts the key back to a View.
      return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
    }

    override fun getPageTitle(position: Int): CharSequence? {
      return super.getPageTitle(position)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view === `object`
    }


  }
}
