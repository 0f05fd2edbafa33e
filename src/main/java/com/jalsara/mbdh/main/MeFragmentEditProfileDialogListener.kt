/*
 * Handles the edit-profile tip dialog's action. It closes the dialog, turns on the static limited
 * mode of EditUserInfoActivity, and then opens that screen for the fragment with 257 and the
 * fragment's current userInfo.
 */
package com.jalsara.mbdh.main

import android.view.View
import app.ui.dialog.NewUserEditTipDialog
import com.jalsara.mbdh.me.EditUserInfoActivity

/** EditProfile tip dialog action listener. */
class MeFragmentEditProfileDialogListener(private val fragment: MeFragment) :
    NewUserEditTipDialog.OnEditTipActionListener {
    override fun onAction(dialog: NewUserEditTipDialog?, v: View?) {
        dialog?.dismiss()
        EditUserInfoActivity.isLimitedMode = true
        EditUserInfoActivity.launchForResult(
            fragment,
            256 + 1,
            fragment.userInfo
        )
    }
}
