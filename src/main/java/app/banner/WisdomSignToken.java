/*
 * Captures WisdomSignEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.WisdomSignEntity;

public final class WisdomSignToken extends TypeToken<WisdomSignEntity> {
}
