/*
 * Captures TitleEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.TitleEntity;

public final class TitleToken extends TypeToken<TitleEntity> {
}
