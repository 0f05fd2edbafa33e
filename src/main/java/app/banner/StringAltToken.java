/*
 * Captures String as a Gson TypeToken for reading a single JSON string.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;

public final class StringAltToken extends TypeToken<String> {
}
