/*
 * Captures LiveListEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.LiveListEntity;

public final class LiveListToken extends TypeToken<LiveListEntity> {
}
