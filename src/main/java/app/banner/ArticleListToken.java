/*
 * Captures ArticleListEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ArticleListEntity;

public final class ArticleListToken extends TypeToken<ArticleListEntity> {
}
