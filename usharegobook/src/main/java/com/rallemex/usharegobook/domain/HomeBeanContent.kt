package com.rallemex.usharegobook.domain

/**
 * Describe:首页实体对象
 */
data class HomeBeanContent(
    var banner: List<Banner>?,
    var ebooks: List<Ebook>?,
    var newBook: NewBook?,
    var readFine: List<ReadFeaturedEntity>?,
    var color: ColorContent
)
