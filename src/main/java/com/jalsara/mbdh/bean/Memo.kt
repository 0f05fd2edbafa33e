/*
 * Holds a fee together with its memo text, both as strings.
 */
package com.jalsara.mbdh.bean

data class Memo(
    var fee: String,
    var feeMemo: String
)
