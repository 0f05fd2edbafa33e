/*
 * Captures List<? extends MemoEntityItem> for Gson so elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MemoEntityItem;

import java.util.List;

public final class MemoEntityListToken extends TypeToken<List<? extends MemoEntityItem>> {
}
