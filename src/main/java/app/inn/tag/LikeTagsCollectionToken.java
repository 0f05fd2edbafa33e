/*
 * Gson type token that captures a collection of LikeTagsEntity for generic deserialization.
 */
package app.inn.tag;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.LikeTagsEntity;

import java.util.Collection;

public final class LikeTagsCollectionToken extends TypeToken<Collection<? extends LikeTagsEntity>> {
}
