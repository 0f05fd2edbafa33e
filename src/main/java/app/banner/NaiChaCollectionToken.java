/*
 * Captures Collection<? extends NaiChaEntity> for Gson so array elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.NaiChaEntity;

import java.util.Collection;

public final class NaiChaCollectionToken extends TypeToken<Collection<? extends NaiChaEntity>> {
}
