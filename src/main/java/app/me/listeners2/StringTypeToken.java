/*
 * Gives Gson the type String through a TypeToken subclass for parsing JSON.
 */
package app.me.listeners2;

public final class StringTypeToken extends com.google.gson.reflect.TypeToken<String> {
}
