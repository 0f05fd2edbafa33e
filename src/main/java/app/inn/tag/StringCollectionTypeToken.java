/*
 * Gson type token that keeps the Collection<? extends String> type at runtime for parsing.
 */
package app.inn.tag;

import java.util.Collection;

public final class StringCollectionTypeToken extends com.google.gson.reflect.TypeToken<Collection<? extends String>> {
    public StringCollectionTypeToken() {
    }
}
