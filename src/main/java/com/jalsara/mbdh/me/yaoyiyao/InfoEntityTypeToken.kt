/*
 * Gives Gson the full InfoEntity type when it deserializes user info responses.
 */
package com.jalsara.mbdh.me.yaoyiyao

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.InfoEntity

class InfoEntityTypeToken : TypeToken<InfoEntity>()
