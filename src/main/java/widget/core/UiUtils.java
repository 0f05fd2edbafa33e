/*
 * Empty final class with no members, so it holds no state.
 */
package widget.core;

public final class UiUtils {
}
