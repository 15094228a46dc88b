/*
 * Wraps a non-null RegistrationGuideContent as a type extending CommonData.
 */
package com.rallemex.usharegobook.domain

data class RegistrationGuideBean(
        // 注册引导实体
        var content : RegistrationGuideContent
) : CommonData()
