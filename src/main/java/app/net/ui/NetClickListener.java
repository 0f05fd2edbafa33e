package app.net.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.net.AuthServiceFactory;

import com.zenravia.net.NetMainActivity;
import com.zenravia.net.net.HttpMethod;

import g0.c.q;

/**
 * Every click starts its own request through AuthServiceFactory.INSTANCE; nothing here limits how
 * many run at once.
 */
public final class NetClickListener implements View.OnClickListener {

    public final NetMainActivity activity;
    public final Context context;

    public NetClickListener(NetMainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {

        NetMainActivity activity = this.activity;
        Context context = this.context;
        String relativeUrl = "/";
        // relativeUrl is the constant "/", so this check always passes.
        if (!TextUtils.isEmpty(relativeUrl)) {
            HttpMethod method = HttpMethod.GET;
            // A new observer per click, so repeated taps send parallel requests.
            q observer = new ResponseObserver(context);
            // Request on the IO scheduler, deliver results on the main thread
            AuthServiceFactory.INSTANCE.get(
                    "/").f(g0.c.d0.a.c).d(g0.c.v.a.a.a()).subscribe(observer);
        }
    }
}
