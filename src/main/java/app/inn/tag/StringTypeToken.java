package app.inn.tag;

/**
 * Type token for a plain String value.
 */
public final class StringTypeToken extends b.t.b.s.a<String> {
    public StringTypeToken() {
    }
}
