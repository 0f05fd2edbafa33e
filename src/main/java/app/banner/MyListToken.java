/*
 * Captures MyListEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MyListEntity;

public final class MyListToken extends TypeToken<MyListEntity> {
}
