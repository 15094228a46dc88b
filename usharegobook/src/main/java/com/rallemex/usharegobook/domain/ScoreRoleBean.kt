/*
 * Extends CommonData; the level details arrive in content, which may be null.
 */
package com.rallemex.usharegobook.domain

/**
 * 等级信息
 */
class ScoreRoleBean : CommonData() {

    var content: ScoreRoleEntity? = null

}
