/*
 * Plain holder of type, id, name and picture, where id is private.
 */
package com.jalsara.mbdh.bean

data class NaiChaEntity(
    var type: Int,
    private var id: String,
    var name: String,
    var pic: String
)
