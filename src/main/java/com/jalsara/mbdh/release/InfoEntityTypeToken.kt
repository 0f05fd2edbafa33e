/*
 * A Gson type token that captures InfoEntity for typed JSON parsing.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.InfoEntity

class InfoEntityTypeToken : TypeToken<InfoEntity>()
