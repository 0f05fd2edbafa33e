/*
 * A single dialog button handler serves both download choices. flag picks the toast: 0 for the
 * positive button and 1 for the negative one, each shown on the owning WebDownloadListener's
 * activity.
 */
package app.login.keyboard;

import android.content.DialogInterface;
import android.widget.Toast;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.flag) {
        case 0:
            Toast.makeText(((WebDownloadListener)this.owner).activity, "fake message: i'll download...", 1000).show();
            break;
        case 1:
            Toast.makeText(((WebDownloadListener)this.owner).activity, "fake message: refuse download...", 0).show();
            break;
        default:
            // Any flag other than 0 or 1 throws a NullPointerException.
            throw null;
        }

    }

    public DownloadDialogClickListener(int flag, Object owner) {
        this.flag = flag;
        this.owner = owner;
    }

    public final int flag;
    /**
     * owner is cast to WebDownloadListener on each click, so any other type fails with a
     * ClassCastException.
     */
    public final Object owner;
}
