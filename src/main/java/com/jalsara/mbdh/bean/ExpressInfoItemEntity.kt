package com.jalsara.mbdh.bean

// 物流追踪
data class ExpressInfoItemEntity(
    // 快递公司名称
    var expressName: String,

    private var key: Long,

    // 快递号
    var trackingNumber: String
)
