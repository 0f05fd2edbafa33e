package com.jalsara.mbdh.bean

// 商品实体类
data class Good(
    private var marketPrice: Int,
    private var pic: String,
    private var price: Int,
    private var productId: Int,
    private var quantity: Int,
    private var source: String,
    private var stock: Int,
    private var theage: Boolean,
    private var title: String,
    private var unit: String
)
