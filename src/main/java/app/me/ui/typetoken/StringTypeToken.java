package app.me.ui.typetoken;

/**
 * Subclass that pins the generic type to String.
 */
public final class StringTypeToken extends b.t.b.s.a<String> {
}
