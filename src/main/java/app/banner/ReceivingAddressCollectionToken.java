/*
 * Captures Collection<? extends ReceivingAddressEntity> for Gson, keeping the element type that
 * erasure would otherwise drop.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ReceivingAddressEntity;

import java.util.Collection;

public final class ReceivingAddressCollectionToken extends TypeToken<Collection<? extends ReceivingAddressEntity>> {
}
