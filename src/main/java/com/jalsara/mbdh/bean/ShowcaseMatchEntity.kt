/*
 * One page of showcase match results: content is public, while the paging and sort fields stay
 * private.
 */
package com.jalsara.mbdh.bean

data class ShowcaseMatchEntity(
    val content: List<ShowcaseMatchEntityContent>,
    private val first: Boolean,
    private val last: Boolean,
    private val number: Int,
    private val numberOfElements: Int,
    private val pageable: Pageable,
    private val size: Int,
    private val sort: SortX,
    private val totalElements: Int,
    private val totalPages: Int
)
