/*
 * Captures InnRoomStockPriceEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.InnRoomStockPriceEntity;

public final class InnRoomStockPriceToken extends TypeToken<InnRoomStockPriceEntity> {
}
