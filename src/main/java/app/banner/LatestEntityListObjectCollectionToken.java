/*
 * Captures Collection<? extends LatestEntityListObject> for Gson, keeping the element type that
 * erasure would otherwise drop.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import java.util.Collection;

public final class LatestEntityListObjectCollectionToken extends TypeToken<Collection<? extends LatestEntityListObject>> {
}
