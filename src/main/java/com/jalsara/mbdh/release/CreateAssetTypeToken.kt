/*
 * A Gson type token that captures CreateAssetEntity for typed JSON parsing.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.CreateAssetEntity

class CreateAssetTypeToken : TypeToken<CreateAssetEntity>()
