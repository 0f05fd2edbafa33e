/*
 * Gson type token whose captured type argument is String.
 */
package app.me.ui.typetoken;

public final class StringTypeToken extends com.google.gson.reflect.TypeToken<String> {
}
