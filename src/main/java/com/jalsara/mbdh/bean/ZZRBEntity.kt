/*
 * Holds one entry of seven strings and an integer count. equals and hashCode both cover all eight
 * fields, so objects equal by value share a hash code.
 */
package com.jalsara.mbdh.bean

data class ZZRBEntity(
    var id: String,
    var name: String,
    var imgUrl: String,
    var zbUserIconUrl: String,
    var title: String,
    var city: String,
    var more: String,
    var count: Int
) {
    override fun equals(other: Any?): Boolean {
        // A same-instance check returns true early; otherwise a non-ZZRBEntity, or any differing
        // field including count, yields false.
        return if (this === other) true else other is ZZRBEntity
                && this.id == other.id
                && this.name == other.name
                && this.imgUrl == other.imgUrl
                && this.zbUserIconUrl == other.zbUserIconUrl
                && this.title == other.title
                && this.city == other.city
                && this.more == other.more
                && this.count == other.count
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + zbUserIconUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + more.hashCode()
        // count is added as its own value, e.g. count 3 adds 3 after the multiply.
        result = 31 * result + count
        return result
    }


}
