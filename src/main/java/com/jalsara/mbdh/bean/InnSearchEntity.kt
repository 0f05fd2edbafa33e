/*
 * Holds search results as inn entries plus a private total count.
 */
package com.jalsara.mbdh.bean

data class InnSearchEntity(
    val list: List<InnSearchEntityListEntity>,
    private val total: Int
)
