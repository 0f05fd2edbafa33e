/*
 * Handles the three options of a share-type picker: each type dismisses the picker dialog, then
 * writes a fixed label for that choice into the activity's tv_share_type text view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.res.ids.ViewIds;
import android.app.Activity;

public final class ShareTypeClickListener implements View.OnClickListener {
    public final int type;
    public final Object activity;
    public final Object dialog;

    public ShareTypeClickListener(int type, Object activity, Object dialog) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Dialog) dialog) . dismiss();

                // The dialog is dismissed first in every case, so it is already closed even if
                // this lookup then fails.
                TextView tvShareType0 = (TextView) ((Activity) activity).findViewById(ViewIds.tv_share_type);
                // Fails with an exception naming the view when the activity has no tv_share_type
                // view, rather than a bare NullPointerException at setText.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvShareType0, "tv_share_type");
                tvShareType0.setText("公开");
                return;
            case 1:
                ((Dialog) dialog) . dismiss();

                TextView tvShareType1 = (TextView) ((Activity) activity).findViewById(ViewIds.tv_share_type);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvShareType1, "tv_share_type");
                tvShareType1.setText("好友可见");
                return;
            case 2:
                ((Dialog) dialog) . dismiss();

                TextView tvShareType2 = (TextView) ((Activity) activity).findViewById(ViewIds.tv_share_type);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvShareType2, "tv_share_type");
                tvShareType2.setText("私密");
                return;
            default:
                // Only codes 0 to 2 are valid; anything else throws a NullPointerException.
                throw null;
        }
    }
}
