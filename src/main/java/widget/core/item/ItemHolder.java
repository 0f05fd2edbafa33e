/*
 * Declares no fields or methods, so its instances carry no state of their own.
 */
package widget.core.item;

public class ItemHolder {
}
