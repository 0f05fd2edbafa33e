/*
 * Gson TypeToken describing a collection of LikeTagsEntity for generic deserialization.
 */
package app.home;

import com.jalsara.mbdh.bean.LikeTagsEntity;

import java.util.Collection;

public final class LikeTagsListType extends com.google.gson.reflect.TypeToken<Collection<? extends LikeTagsEntity>> {
}
