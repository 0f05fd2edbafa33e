/*
 * Two named int layout constants, inlined into callers as compile-time constants.
 */
package refresh.core;

public final class LayoutIds {
    public static final int view_bezier = 2131493601;
    public static final int view_sinaheader = 2131493605;
}
