/*
 * Captures Collection<? extends ExpressInfoItemEntity> for Gson, keeping the element type that
 * erasure would otherwise drop.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ExpressInfoItemEntity;

import java.util.Collection;

public final class ExpressInfoCollectionToken extends TypeToken<Collection<? extends ExpressInfoItemEntity>> {
}
