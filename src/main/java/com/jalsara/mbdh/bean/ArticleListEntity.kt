/*
 * Holds a list of article summaries and a total count, with equality and hashing over both.
 */
package com.jalsara.mbdh.bean

class ArticleListEntity {
    /**
     * Reading list before it is assigned throws, and equals, hashCode and toString all read it.
     */
    lateinit var list: List<ArticleListEntityContent>
        private set

    var total: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleListEntity) return false

        if (list != other.list) return false
        return total == other.total
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        return "ArticleListEntity(list=$list, total=$total)"
    }

}
