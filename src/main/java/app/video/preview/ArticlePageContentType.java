/*
 * Gson type token that keeps ArticlePageContentEntity's full type for deserialization.
 */
package app.video.preview;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ArticlePageContentEntity;

public final class ArticlePageContentType extends TypeToken<ArticlePageContentEntity> {
}
