/*
 * Holds one inn in the search results, where innStylesShow is mutable but innStyles is not.
 */
package com.jalsara.mbdh.bean

data class InnSearchEntityListEntity(
    val cover: String,
    val innId: Int,
    val innStyles: String,
    var innStylesShow: String,
    val intro: String,
    val name: String,
    val sid: Int
)
