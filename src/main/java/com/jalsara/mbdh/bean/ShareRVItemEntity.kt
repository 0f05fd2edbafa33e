/*
 * One share list entry; only resId and name are publicly readable.
 */
package com.jalsara.mbdh.bean

data class ShareRVItemEntity(
        private val id: String?,
        val resId: Int,
        private val imageUrl: String?,
        val name: String?
)
