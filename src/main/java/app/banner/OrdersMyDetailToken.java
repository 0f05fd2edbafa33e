/*
 * Captures OrdersMyDetailEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.OrdersMyDetailEntity;

public final class OrdersMyDetailToken extends TypeToken<OrdersMyDetailEntity> {
}
