/*
 * Gson type token that captures Integer as its type argument.
 */
package app.shop.click;

import com.google.gson.reflect.TypeToken;

public final class IntegerListTypeToken extends TypeToken<Integer> {
}
