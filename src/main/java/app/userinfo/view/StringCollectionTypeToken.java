/*
 * A Gson type token that captures Collection<? extends String>, a type erasure would otherwise
 * lose.
 */
package app.userinfo.view;

import java.util.Collection;

public final class StringCollectionTypeToken extends com.google.gson.reflect.TypeToken<Collection<? extends String>> {
  public StringCollectionTypeToken() {
  }
}
