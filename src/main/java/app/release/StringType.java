package app.release;

import b.t.b.s.a;

/**
 * Subclass carrying the type argument String for its generic superclass.
 */
public final class StringType extends a<String> {
}
