package app.userinfo.view;

import java.util.Collection;

/**
 * Type token for deserialising a collection of strings.
 */
public final class StringCollectionTypeToken extends b.t.b.s.a<Collection<? extends String>> {
  public StringCollectionTypeToken() {
  }
}
