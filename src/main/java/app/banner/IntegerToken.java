/*
 * Captures Integer as a Gson TypeToken for reading a single JSON number.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;

public final class IntegerToken extends TypeToken<Integer> {
}
