/*
 * Empty class with no fields or methods; its instances carry no state.
 */
package widget.core;

public class ViewBase {
}
