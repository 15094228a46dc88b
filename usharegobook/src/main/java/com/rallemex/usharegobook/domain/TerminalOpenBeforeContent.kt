/*
 * Extends LibraryStateCardContent with optional temp data, action and case info, all null by
 * default.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

open class TerminalOpenBeforeContent(
    var temp_data: TempDataBean? = null,
    var action: ActionBean? = null,
    var case_info: CaseInfo? = null
) : LibraryStateCardContent(), Serializable
