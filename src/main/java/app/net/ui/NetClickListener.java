/*
 * Each click sends a GET for "/" through AuthServiceFactory.authApi and hands the results to a new
 * ResponseObserver. The request runs on the RxJava IO scheduler, and its callbacks arrive on the
 * Android main thread, where ResponseObserver can show a Toast.
 */
package app.net.ui;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.net.AuthServiceFactory;

import com.zenravia.net.NetMainActivity;
import com.zenravia.net.net.HttpMethod;

import io.reactivex.Observer;

public final class NetClickListener implements View.OnClickListener {

    public final NetMainActivity activity;
    public final Context context;

    /**
     * Keeps the context so that each click can build an observer that shows Toasts with it.
     */
    public NetClickListener(NetMainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {

        NetMainActivity activity = this.activity;
        Context context = this.context;
        String relativeUrl = "/";
        if (!TextUtils.isEmpty(relativeUrl)) {
            HttpMethod method = HttpMethod.GET;
            // A fresh observer is made on every click, so each request has its own subscriber.
            Observer observer = new ResponseObserver(context);
            // Request on the IO scheduler, deliver results on the main thread
            AuthServiceFactory.authApi.get(
                    "/").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }
}
