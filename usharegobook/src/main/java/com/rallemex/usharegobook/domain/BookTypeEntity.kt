package com.rallemex.usharegobook.domain

//图书分类数据类
data class BookTypeEntity(
        var classify: String?,
        var id: String?,
        var type_name: String?
)
