/*
 * Gson type token that describes a single String value for Gson.
 */
package app.inn.tag;

import com.google.gson.reflect.TypeToken;

public final class StringValueToken extends TypeToken<String> {
}
