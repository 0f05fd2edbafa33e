package app.inn.tag;

import java.util.Collection;

/**
 * Type token for a collection of strings, used to keep the generic type at runtime.
 */
public final class StringCollectionTypeToken extends b.t.b.s.a<Collection<? extends String>> {
    public StringCollectionTypeToken() {
    }
}
