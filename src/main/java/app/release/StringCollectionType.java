package app.release;

import java.util.Collection;

import b.t.b.s.a;

/**
 * Carries the generic type Collection<String> for the superclass, so it must stay an
 * anonymous-style subclass.
 */
public final class StringCollectionType extends a<Collection<? extends String>> {
}
