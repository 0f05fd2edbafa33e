/*
 * Captures Collection<? extends InnTagsEntity> for Gson so array elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.InnTagsEntity;

import java.util.Collection;

public final class InnTagsCollectionToken extends TypeToken<Collection<? extends InnTagsEntity>> {
}
