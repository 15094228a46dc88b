/*
 * Fetches the home screen payload in one request and publishes its parts to separate LiveData:
 * banners, the first featured read, at most eight ebooks, new books and a grey-title flag. Nothing
 * is published unless checkData accepts the response.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.Banner
import com.rallemex.usharegobook.domain.Ebook
import com.rallemex.usharegobook.domain.NewBook
import com.rallemex.usharegobook.domain.ReadFeaturedEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class HomeFragmentModel(application: Application) : NetWorkViewModel(application) {

    var isInit = false

    val bannerData = MutableLiveData<List<Banner>>()

    val readFeaturedData = MutableLiveData<ReadFeaturedEntity>()

    val epubBookData = MutableLiveData<List<Ebook>>()

    val newBookData = MutableLiveData<NewBook>()

    // true 灰色 false 彩色
    val titleColorData = MutableLiveData<Boolean>()


    fun getPageData() {
        // Passes true only before the first successful load; once isInit is set, later refreshes
        // pass false.
        netWorkRequestWithPull(!isInit) {
            val data = RetrofitUtil.apiService.readHome()
            if (checkData(data,true,true, false)){
                isInit = true

                data.content?.banner?.apply {
                    bannerData.value = this
                }

                // A null list also passes this check, but the apply below skips it; an empty list
                // is skipped here.
                if (data.content?.readFine?.size != 0) {
                    data.content?.readFine?.apply {
                        readFeaturedData.value = this[0]
                    }
                }

                // Number of ebooks beyond eight, e.g. 11 books gives 3, so three are removed from
                // the end; null when the list is missing.
                val epubTemp = data.content?.ebooks?.size?.minus(8)
                data.content?.ebooks?.apply {
                    if (epubTemp != null) {
                        if (epubTemp > 0) {
                            // keep at most 8 books on the home page
                            val list = this as ArrayList<Ebook>
                            var position = 0
                            while (position < epubTemp) {
                                list.removeAt(list.size - 1)
                                position ++
                            }
                            epubBookData.value = list
                        } else {
                            epubBookData.value = this
                        }
                    }
                }

                data.content?.newBook?.apply {
                    newBookData.value = this
                }

                // Missing colour data falls back to false (coloured) for both the LiveData and the
                // stored user setting.
                titleColorData.value = data.content?.color?.is_gray ?: false
                mUserHelper.setTitleIsGray(data.content?.color?.is_gray ?: false)
            }

        }
    }
}
