/*
 * A second Gson type token for the same nullable String collection.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken

class StringCollectionTypeTokenAlt : TypeToken<Collection<String?>?>()
