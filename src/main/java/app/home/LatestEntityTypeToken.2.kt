package app.home

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.LatestEntity

/**
 * The subclass captures LatestEntity as a generic type, so Gson gets a concrete Type through the
 * type property.
 */
class LatestEntityTypeToken : TypeToken<LatestEntity>() {

}
