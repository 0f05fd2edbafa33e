/*
 * Swaps the comment popup's send-button background as the input text changes. Empty text gets one
 * drawable and any other text gets the pressed-style drawable. Only afterTextChanged acts.
 */
package app.cmmt.input;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.RequiresApi;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.view.easypop.CmmtPopup;

public class InputWatcher implements TextWatcher {

    public final CmmtPopup popup;

    public InputWatcher(CmmtPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Context.getDrawable(int) exists only from API 21, hence the Lollipop requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void afterTextChanged(Editable editable) {
        // Only zero-length text counts as empty, so a lone space already switches to the second
        // drawable.
        if (TextUtils.isEmpty(editable.toString())) {
            popup.okView.setBackgroundDrawable(MyApp.instance.getDrawable(R.drawable.shape_dl_inpute_send_bg));
        } else {
            popup.okView.setBackgroundDrawable(MyApp.instance.getDrawable(R.drawable.shape_dl_inpute_send_bg_pre));
        }
    }
}
