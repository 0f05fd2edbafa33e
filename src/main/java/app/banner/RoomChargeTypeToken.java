/*
 * Gson type token for RoomChargeEntity, used by ContentHelper.parseRoomCharge.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.RoomChargeEntity;

public final class RoomChargeTypeToken extends TypeToken<RoomChargeEntity> {
}
