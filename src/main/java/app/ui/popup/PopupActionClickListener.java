/*
 * Handles the two action buttons of the wisdom sign list popup. Types 0 and 1 both dismiss the
 * popup and then ask the list activity to delete, passing the callback's context.
 */
package app.ui.popup;

import android.view.View;

import com.jalsara.mbdh.wisdomsign.WisdomSignListActivity;
import com.zyyoona7.popup.EasyPopup;

public final class PopupActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast on click, so callback must be a WisdomSignPopupCallback and popup an
     * EasyPopup or the click throws ClassCastException.
     */
    public final Object callback;
    public final Object popup;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((EasyPopup) this.popup).dismiss();
                ((WisdomSignPopupCallback) this.callback).activity.deleteWisdomSign(((WisdomSignPopupCallback) this.callback).context);
                return;
            case 1:
                ((EasyPopup) this.popup).dismiss();
                ((WisdomSignPopupCallback) this.callback).activity.deleteWisdomSign(((WisdomSignPopupCallback) this.callback).context);
                return;
            default:
                // Any other type throws a NullPointerException.
                throw null;
        }
    }

    public PopupActionClickListener(int type, Object callback, Object popup) {
        this.type = type;
        this.callback = callback;
        this.popup = popup;
    }
}
