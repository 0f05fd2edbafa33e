/*
 * Plain data holder pairing an inn's id, name and cover with an sid.
 */
package com.jalsara.mbdh.bean

data class InnCoverEntity(
    val cover: String,
    val innId: Int,
    val name: String,
    val sid: Int
)
