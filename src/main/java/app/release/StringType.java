package app.release;

import com.google.gson.reflect.TypeToken;

/**
 * Subclass carrying the type argument String for its generic superclass.
 */
public final class StringType extends TypeToken<String> {
}
