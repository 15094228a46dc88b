/*
 * Carries the user's details in content, along with the fields it inherits from CommonData.
 */
package com.rallemex.usharegobook.domain

class UserCenterBean : CommonData() {

    /**
     * Stays null until a value is assigned.
     */
    var content: UserCenterInfoEntity? = null
}
