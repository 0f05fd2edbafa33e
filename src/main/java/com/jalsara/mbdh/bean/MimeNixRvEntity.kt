/*
 * Holds a boolean flag together with a URL string.
 */
package com.jalsara.mbdh.bean

data class MimeNixRvEntity(
    val flag: Boolean,
    val url: String
)
