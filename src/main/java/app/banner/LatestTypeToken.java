/*
 * Gson type token for LatestEntity, used by ContentHelper.parseLatest.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.LatestEntity;

public final class LatestTypeToken extends TypeToken<LatestEntity> {
}
