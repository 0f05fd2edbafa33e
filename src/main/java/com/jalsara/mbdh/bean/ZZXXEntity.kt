/*
 * Holds one entry of four strings and a count, comparing and hashing by all five fields so
 * value-equal entries hash alike.
 */
package com.jalsara.mbdh.bean

data class ZZXXEntity(
    var id: String,
    var name: String,
    var imageUrl: String,
    var title: String,
    var count: Int
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is ZZXXEntity
                && this.id == other.id
                && this.name == other.name
                && this.imageUrl == other.imageUrl
                && this.title == other.title
                && this.count == other.count
    }

    /**
     * Folds each field as result = 31 * result + field hash, starting from the id hash; Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + count
        return result
    }

}
