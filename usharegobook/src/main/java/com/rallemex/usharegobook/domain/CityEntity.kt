/*
 * Holds one city node with its level, parent pid and nested child cities, all read-only from
 * outside.
 */
package com.rallemex.usharegobook.domain

class CityEntity() : Comparable<CityEntity> {

    var child: List<CityEntity>? = null
        private set

    var first_letter: String? = null
        private set

    var id: Int = 0
        private set

    var level: Int = 0
        private set

    var name: String? = null
        private set

    var pid: Int = 0
        private set

    // Orders by first letter, treating a missing letter as empty
    override fun compareTo(other: CityEntity): Int {
        // Because null becomes "", a city without a letter sorts before "A"; case-sensitive
        // comparison puts lowercase letters after all uppercase ones.
        val firstLetter1 = first_letter ?: ""
        val firstLetter2 = other.first_letter ?:""
        return firstLetter1.compareTo(firstLetter2)
    }
}
