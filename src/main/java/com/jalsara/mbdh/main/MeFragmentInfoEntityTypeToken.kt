/*
 * A Gson TypeToken subclass that carries the InfoEntity type for deserialization.
 */
package com.jalsara.mbdh.main

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.InfoEntity

class MeFragmentInfoEntityTypeToken : TypeToken<InfoEntity>()
