/*
 * Gson type token that carries the String type at runtime for Gson calls.
 */
package app.inn.tag;

public final class StringTypeToken extends com.google.gson.reflect.TypeToken<String> {
    public StringTypeToken() {
    }
}
