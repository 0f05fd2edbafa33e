/*
 * Gson type token for DetailEntity, used by ContentHelper.parseDetail.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.DetailEntity;

public final class DetailTypeToken extends TypeToken<DetailEntity> {
}
