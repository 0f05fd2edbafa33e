/*
 * Gson type token for String, giving generic-aware Gson calls a reified String type.
 */
package app.article.listener;

import com.google.gson.reflect.TypeToken;

public final class StringTypeToken extends TypeToken<java.lang.String> {
    
    public StringTypeToken() {
        super();
    }
}
