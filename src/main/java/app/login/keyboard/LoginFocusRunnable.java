/*
 * Makes the login screen's verification code field focusable, including in touch mode, and then
 * asks for focus. The order matters, because requestFocus fails on a view that cannot take focus.
 */
package app.login.keyboard;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.view.verificationcodeedtexttext.VerifyEditText;

public final class LoginFocusRunnable implements Runnable {
    @Override
    public final void run() {
        ((VerifyEditText) this.activity.findViewById(ViewIds.verifyEditText)).setFocusable(true);
        ((VerifyEditText) this.activity.findViewById(ViewIds.verifyEditText)).setFocusableInTouchMode(true);
        ((VerifyEditText) this.activity.findViewById(ViewIds.verifyEditText)).requestFocus();
    }

    public LoginFocusRunnable(LoginActivity activity) {
        super();
        this.activity = activity;
    }


    public final LoginActivity activity;

}
