/*
 * Holds an id together with an image URL, both as strings.
 */
package com.jalsara.mbdh.bean

data class MeZuoPinEntity(
    var id: String,
    var imageUrl:String,
)
