/*
 * Gson token for the Memo collection decoded by ContentHelper.parseMemos.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.Memo;

import java.util.Collection;

public final class MemoListTypeToken extends TypeToken<Collection<? extends Memo>> {
}
