/*
 * Gson type token for MyListEntity_New_Message, used by parseMyListMessage.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MyListEntity_New_Message;

public final class MyListTypeToken extends TypeToken<MyListEntity_New_Message> {
}
