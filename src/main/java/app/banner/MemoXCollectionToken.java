/*
 * Captures Collection<? extends MemoX> for Gson so elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MemoX;

import java.util.Collection;

public final class MemoXCollectionToken extends TypeToken<Collection<? extends MemoX>> {
}
