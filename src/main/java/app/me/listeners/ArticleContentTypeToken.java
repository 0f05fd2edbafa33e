/*
 * Captures ArticlePageContentEntity as a Gson TypeToken for parsing JSON into that type.
 */
package app.me.listeners;

import com.jalsara.mbdh.bean.ArticlePageContentEntity;

import com.google.gson.reflect.TypeToken;

public final class ArticleContentTypeToken extends TypeToken<ArticlePageContentEntity> {
}
