/*
 * Holds one entry of eight strings and an integer count. equals and hashCode both cover all nine
 * fields, so value-equal entries produce the same hash code.
 */
package com.jalsara.mbdh.bean

data class ZZYGEntity(
    var id: String,
    var name: String,
    var imageUrl: String,
    var zbUserIconUrl: String,
    var title: String,
    var city: String,
    var more: String,
    var count: Int,
    var timeStr: String
) {
    override fun equals(other: Any?): Boolean {
        // Fields are compared with ==, so strings match by content rather than by identity.
        return if (this === other) true else other is ZZYGEntity
                && this.id == other.id
                && this.name == other.name
                && this.imageUrl == other.imageUrl
                && this.zbUserIconUrl == other.zbUserIconUrl
                && this.title == other.title
                && this.city == other.city
                && this.more == other.more
                && this.count == other.count
                && this.timeStr == other.timeStr
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + zbUserIconUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + more.hashCode()
        // Adding or removing a field means updating both equals and this fold together, or equal
        // objects could hash differently.
        result = 31 * result + count
        result = 31 * result + timeStr.hashCode()
        return result
    }


}
