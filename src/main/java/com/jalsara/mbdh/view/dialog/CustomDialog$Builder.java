/*
 * Builder whose constructor takes a Context and keeps no state.
 */
package com.jalsara.mbdh.view.dialog;

import android.content.Context;

public final class CustomDialog$Builder {

    public CustomDialog$Builder(Context context) {
    }
}
