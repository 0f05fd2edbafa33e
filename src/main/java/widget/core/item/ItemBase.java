/*
 * Empty class that declares no members beyond those inherited from Object.
 */
package widget.core.item;

public class ItemBase {
}
