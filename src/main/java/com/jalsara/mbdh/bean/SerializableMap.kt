/*
 * Wraps a nullable map so it can be passed as a Serializable.
 */
package com.jalsara.mbdh.bean

import java.io.Serializable

class SerializableMap : Serializable {

    var maps: Map<String, Any>? = null
}
