/* Stand-in for the display-cutout helper library's listener (see lib.insets.InsetsManager). */
package display.rect.listener.api;

public interface OnRectListener {
    void onRectChanged(RectCollection rectCollection);
}
