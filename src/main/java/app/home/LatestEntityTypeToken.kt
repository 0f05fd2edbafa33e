package app.home

import b.t.b.s.TypeToken
import com.jalsara.mbdh.bean.LatestEntity

/**
 * Carries the generic type LatestEntity so Gson can parse the tag 100 reply.
 */
class LatestEntityTypeToken : TypeToken<LatestEntity?>()
