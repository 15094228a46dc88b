package com.rallemex.usharegobook.domain

//游客 手册
data class TouristHandbook(var door_id: String?, var is_select: Boolean?, var case_num_guid: String?)
