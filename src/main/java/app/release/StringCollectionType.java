package app.release;

import java.util.Collection;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the generic type Collection<String> for the superclass, so it must stay an
 * anonymous-style subclass.
 */
public final class StringCollectionType extends TypeToken<Collection<? extends String>> {
}
