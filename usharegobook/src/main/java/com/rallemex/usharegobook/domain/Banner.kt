/*
 * Describes one banner: image, link, name, id and type. All five are nullable and have no
 * defaults, so each constructor call must pass all five.
 */
package com.rallemex.usharegobook.domain

data class Banner(var ban_img: String?,
                  var ban_link: String?,
                  var ban_name: String?,
                  var id: Int?,
                  var type: String?)
