/*
 * Captures ReceivingAddressEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ReceivingAddressEntity;

public final class ReceivingAddressToken extends TypeToken<ReceivingAddressEntity> {
}
