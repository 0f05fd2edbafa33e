/*
 * Shared, stateless click listener that only writes an info log under the pvTime tag on a cancel
 * click; callers use INSTANCE because the constructor is private.
 */
package app.article.listener;

import android.util.Log;

public final class CancelClickLogger implements android.view.View.OnClickListener {
    public static final app.article.listener.CancelClickLogger INSTANCE = new CancelClickLogger();
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        Log.i("pvTime", "onCancelClickListener");
    }
    
    private CancelClickLogger() {
        super();
    }
}
