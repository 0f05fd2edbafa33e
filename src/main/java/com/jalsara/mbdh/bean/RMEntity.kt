/*
 * Holds six private values (an id, an image URL, a title, a numeric type and two prices) and
 * compares instances by value. equals and hashCode read the same six fields, so two equal objects
 * always hash alike.
 */
package com.jalsara.mbdh.bean

class RMEntity{
    private var id: String = ""
    private var imageUrl: String = ""
    private var title: String = ""
    private var type: Int = 0
    private var price: String = ""
    private var priceZQ: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RMEntity) return false

        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (type!=other.type) return false
        if (price!=other.price) return false
        if (priceZQ!=other.priceZQ) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in order using the usual multiply-by-31 step. type adds its Int
        // directly, so type 2 adds 2 before the next multiply.
        var result = id.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type
        result = 31 * result + price.hashCode()
        result = 31 * result + priceZQ.hashCode()
        return result
    }

    override fun toString(): String {
        return "RMEntity(id=$id, imageUrl=$imageUrl, title=$title, type=$type, price=$price, priceZQ=$priceZQ)"
    }
}
