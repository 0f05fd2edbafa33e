/*
 * A Gson type token that captures String for typed JSON deserialization.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
