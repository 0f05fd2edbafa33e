/*
 * Wires the popup's two buttons when EasyPopup builds its content: tv_zan gets action type 0 and
 * tv_comment type 1, each given this callback for the activity and context and the popup to
 * dismiss.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.wisdomsign.WisdomSignListActivity;
import com.zyyoona7.popup.EasyPopup;

public final class WisdomSignPopupCallback implements EasyPopup.OnViewListener {
    public final WisdomSignListActivity activity;
    public final Context context;

    @Override
    public final void initViews(View contentView, EasyPopup popup) {
        // Both ids must exist in the popup layout, since the result of findViewById is used
        // without a null check.
        contentView.findViewById(R.id.tv_zan).setOnClickListener(new PopupActionClickListener(0, this, popup));
        contentView.findViewById(R.id.tv_comment).setOnClickListener(new PopupActionClickListener(1, this, popup));
    }

    public WisdomSignPopupCallback(WisdomSignListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
