/*
 * Gson type token for MyOrderEntity, used by ContentHelper.parseOrder.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MyOrderEntity;

public final class MyOrderTypeToken extends TypeToken<MyOrderEntity> {
}
