package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.CalbeViaEntity;

/**
 * Gson type token for reading a CalbeViaEntity.
 */
public final class CalbeViaToken extends TypeToken<CalbeViaEntity> {
}
