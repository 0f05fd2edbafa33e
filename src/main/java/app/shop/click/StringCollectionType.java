/*
 * Gson type token for a collection of String or its subtypes, for deserialization.
 */
package app.shop.click;

import java.util.Collection;

public final class StringCollectionType extends com.google.gson.reflect.TypeToken<Collection<? extends String>> {
}
