/*
 * A LitePal record storing one search name in a unique column with an empty default, so duplicate
 * names are rejected.
 */
package com.jalsara.mbdh.db

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class SearchLog : LitePalSupport() {
    @Column(unique = true, defaultValue = "")
    var name: String = ""

    override fun toString(): String {
        return "SearchLog(name='$name')"
    }
}
