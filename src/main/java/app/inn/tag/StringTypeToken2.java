/*
 * Gson type token that captures the plain String type for reflective use.
 */
package app.inn.tag;

import com.google.gson.reflect.TypeToken;

public final class StringTypeToken2 extends TypeToken<String> {
}
