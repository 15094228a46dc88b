/*
 * Pairs a terminal's case info with its location; either may be null and can be reassigned.
 */
package com.rallemex.usharegobook.domain

data class TerminalBookCase(
        var case_info:TerminalCaseInfo?,
        var location:TerminalLocation?
)
{
    override fun toString(): String {
        return "TerminalBookCase(case_info=$case_info, location=$location)"
    }
}
