/*
 * Captures MyListEntity_New_Message as a full generic type so Gson can parse JSON into it.
 */
package app.me.listeners2;

import com.jalsara.mbdh.bean.MyListEntity_New_Message;

public final class NewMessageTypeToken extends com.google.gson.reflect.TypeToken<MyListEntity_New_Message> {
}
