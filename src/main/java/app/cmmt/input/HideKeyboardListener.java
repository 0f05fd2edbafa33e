/*
 * Closes the comment popup on click. It clears focus from the popup's input, dismisses the popup,
 * then asks the app-wide input method service to hide the soft keyboard for the input's window.
 */
package app.cmmt.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.view.easypop.CmmtPopup;


/**
 * 隐藏键盘的点击事件
 */

public class HideKeyboardListener implements View.OnClickListener {

    public final CmmtPopup popup;

    public HideKeyboardListener(CmmtPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.commentInput.clearFocus();
        popup.dismiss();
        InputMethodManager imm = (InputMethodManager) MyApp.instance.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(popup.commentInput.getWindowToken(), 0);
    }
}
