/*
 * Four named int color constants, each inlined into callers at compile time.
 */
package refresh.core;

public final class ColorValues {
    public static final int Blue = 2131099648;
    public static final int Green = 2131099650;
    public static final int Orange = 2131099653;
    public static final int Yellow = 2131099654;
}
