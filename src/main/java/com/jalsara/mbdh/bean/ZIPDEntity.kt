/*
 * Holds one item of four string fields, with equality and hashing both taken over all four, so
 * equal items always share a hash code.
 */
package com.jalsara.mbdh.bean

data class ZIPDEntity(
    var id: String,
    var imageUrl: String,
    var title: String,
    var name: String
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is ZIPDEntity
                && this.id == other.id
                && this.imageUrl == other.imageUrl
                && this.title == other.title
                && this.name == other.name
    }

    /**
     * Folds the fields with the usual multiply-by-31 step, in declaration order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
