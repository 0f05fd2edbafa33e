/*
 * Captures Collection<? extends MemoEntityItem> for Gson so array elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MemoEntityItem;

import java.util.Collection;

public final class MemoEntityBatchToken extends TypeToken<Collection<? extends MemoEntityItem>> {
}
