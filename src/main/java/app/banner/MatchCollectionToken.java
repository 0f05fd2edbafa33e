/*
 * Captures Collection<? extends MatchEntity> for Gson so array elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MatchEntity;

import java.util.Collection;

public final class MatchCollectionToken extends TypeToken<Collection<? extends MatchEntity>> {
}
