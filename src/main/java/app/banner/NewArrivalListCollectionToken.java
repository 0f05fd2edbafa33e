/*
 * Captures Collection<? extends NewArrivalListEntity> for Gson, keeping the element type that
 * erasure would otherwise drop.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.NewArrivalListEntity;

import java.util.Collection;

public final class NewArrivalListCollectionToken extends TypeToken<Collection<? extends NewArrivalListEntity>> {
}
