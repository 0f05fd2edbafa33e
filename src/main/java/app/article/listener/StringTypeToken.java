package app.article.listener;

import b.t.b.s.TypeToken;

/**
 * Captures String as a generic type token for deserialization.
 */
public final class StringTypeToken extends TypeToken<java.lang.String> {
    
    public StringTypeToken() {
        super();
    }
}
