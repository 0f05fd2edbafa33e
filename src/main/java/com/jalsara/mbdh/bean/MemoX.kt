/*
 * Holds a check-in date and a room charge, both as strings.
 */
package com.jalsara.mbdh.bean

data class MemoX(
    val checkInDate: String,
    val roomCharge: String
)
