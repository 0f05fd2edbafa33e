/*
 * Captures ContentCollectionInnEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ContentCollectionInnEntity;

public final class ContentCollectionInnToken extends TypeToken<ContentCollectionInnEntity> {
}
