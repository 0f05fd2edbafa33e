package com.jalsara.mbdh.me

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.InfoEntity

/**
 * Gson 解析 [InfoEntity] 用的类型标记。
 */
class InfoEntityTypeToken : TypeToken<InfoEntity>()
