/*
 * Holds registration_guide_type and registration_guide as non-null, mutable strings.
 */
package com.rallemex.usharegobook.domain

data class RegistrationGuideContent(
        var registration_guide_type : String,
        var registration_guide : String
)
