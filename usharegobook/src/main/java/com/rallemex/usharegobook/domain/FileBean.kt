/*
 * Extends CommonData with a content field that starts null until assigned.
 */
package com.rallemex.usharegobook.domain

class FileBean : CommonData(){
    var content : FileContent?=null
}
