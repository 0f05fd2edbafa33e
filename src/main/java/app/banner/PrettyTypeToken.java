/*
 * Gson type token for PrettyEntity, used by ContentHelper.parsePretty.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.PrettyEntity;

public final class PrettyTypeToken extends TypeToken<PrettyEntity> {
}
