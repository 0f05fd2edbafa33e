/*
 * Gson type token that captures Collection<? extends String> for generic deserialization.
 */
package app.inn.tag;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public final class StringCollectionToken extends TypeToken<Collection<? extends String>> {
}
