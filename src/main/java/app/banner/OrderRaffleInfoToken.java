/*
 * Captures OrderRaffleInfoEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.OrderRaffleInfoEntity;

public final class OrderRaffleInfoToken extends TypeToken<OrderRaffleInfoEntity> {
}
