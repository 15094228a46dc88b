/*
 * Holds one card application result as seven nullable strings. The data class builds equals,
 * hashCode and copy from all seven.
 */
package com.rallemex.usharegobook.domain

data class ApplyCardEntity(var create_time: String?,
                           var lib_id: String?,
                           var order_id: String?,
                           var order_number: String?,
                           var password: String?,
                           var price: String?,
                           var reader_id: String?)
