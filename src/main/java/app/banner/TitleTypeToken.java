/*
 * Gson type token for TitleEntity, used by ContentHelper.decorateContentList.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.TitleEntity;

public final class TitleTypeToken extends TypeToken<TitleEntity> {
}
