/*
 * Captures Collection<? extends ArticleRecommendEntity> at runtime so Gson can parse a JSON array
 * of those entities.
 */
package app.me.listeners;

import com.jalsara.mbdh.bean.ArticleRecommendEntity;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public final class CollectionTypeToken extends TypeToken<Collection<? extends ArticleRecommendEntity>> {
}
