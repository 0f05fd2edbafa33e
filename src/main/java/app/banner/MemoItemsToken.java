/*
 * Gson token for the memo item collection returned by parseMemoItems.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MemoEntityItem;

import java.util.Collection;

public final class MemoItemsToken extends TypeToken<Collection<? extends MemoEntityItem>> {
}
