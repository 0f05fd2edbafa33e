package app.home

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.LatestEntity

/**
 * Carries the generic type LatestEntity so Gson can parse the tag 100 reply: the subclass
 * captures LatestEntity as a generic type, so Gson gets a concrete Type through the type property.
 */
class LatestEntityTypeToken : TypeToken<LatestEntity>()
