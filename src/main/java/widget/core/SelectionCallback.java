/*
 * Single-method callback that receives two strings and an int position.
 */
package widget.core;

public interface SelectionCallback {
    void onSelect(String first, String second, int position);
}
