/*
 * Holds one static, mutable array of strings; it stays null until some code assigns it.
 */
package calendar.ui;

public final class Labels {

    public static String[] labels;
}
