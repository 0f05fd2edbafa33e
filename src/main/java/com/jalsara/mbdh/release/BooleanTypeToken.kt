/*
 * A Gson type token that captures Boolean for type-aware deserialization.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
