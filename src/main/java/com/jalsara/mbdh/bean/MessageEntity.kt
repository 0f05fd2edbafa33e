/*
 * Holds one message: its id, image URL, name and content.
 */
package com.jalsara.mbdh.bean

data class MessageEntity(
    var id: String,
    var imageUrl: String,
    var name: String,
    var content: String
)
