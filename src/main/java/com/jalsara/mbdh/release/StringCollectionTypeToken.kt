/*
 * A Gson type token for a nullable collection of nullable Strings.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken

class StringCollectionTypeToken : TypeToken<Collection<String?>?>()
