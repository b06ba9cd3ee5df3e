/*
 * Defines seven severity singletons valued -3 to 3, with 0 as Normal. toColIndex maps such a value
 * to a grid column. Premium gives each value its own column from 0 to 6. Otherwise values fall
 * into three columns: poor, normal and excess.
 */
package com.allalor.graphkeyview

sealed class OrganState(val state: Int) {
    object HighPoor : OrganState(-3)
    object MediumPoor : OrganState(-2)
    object LowPoor : OrganState(-1)
    object Normal : OrganState(0)
    object LowExcess : OrganState(1)
    object MediumExcess : OrganState(2)
    object HighExcess : OrganState(3)

    companion object {
        @JvmStatic
        fun toColIndex(state: Int, isPremium: Boolean): Int = when (isPremium) {
            true -> {
                when (state) {
                    -3 -> 0
                    -2 -> 1
                    -1 -> 2
                    0 -> 3
                    1 -> 4
                    2 -> 5
                    3 -> 6
                    else -> throw IllegalArgumentException("Not yet implemented")
                }
            }

            false -> {
                when (state) {
                    -3, -2, -1 -> 0
                    0 -> 1
                    1, 2, 3 -> 2
                    else -> throw IllegalArgumentException("Not yet implemented")
                }
            }
        }
    }
}
