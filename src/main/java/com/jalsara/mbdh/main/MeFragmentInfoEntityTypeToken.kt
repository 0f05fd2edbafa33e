package com.jalsara.mbdh.main

import b.t.b.s.a
import com.jalsara.mbdh.bean.InfoEntity

/**
 * Type token for InfoEntity, keeping the generic type at runtime for deserialization.
 */
class MeFragmentInfoEntityTypeToken : a<InfoEntity>()
