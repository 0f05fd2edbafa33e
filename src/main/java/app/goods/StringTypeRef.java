/*
 * A Gson type token that captures String for typed conversion.
 */
package app.goods;

import com.google.gson.reflect.TypeToken;

public final class StringTypeRef extends TypeToken<String> {
}
