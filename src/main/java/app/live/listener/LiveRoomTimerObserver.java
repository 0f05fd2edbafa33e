/*
 * Drives the live room's product timer. The subscription goes into the activity's
 * productDisposables, every tick hides the in-progress product banner, and the container is
 * cleared when the timer ends normally or with an error.
 */
package app.live.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsara.mbdh.push.MyLiveRoomActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 计时器监听
 */
public class LiveRoomTimerObserver implements Observer<Long> {

    private final MyLiveRoomActivity activity;

    public LiveRoomTimerObserver(MyLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Keeping the Disposable in the activity lets the activity drop this timer along with its
        // other product subscriptions.
        activity.productDisposables.add(d);
    }

    @Override
    public void onNext(@NonNull Long aLong) {
        activity.liveProductGoodsActiveIngLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.productDisposables.clear();
    }

    @Override
    public void onComplete() {
        activity.productDisposables.clear();
    }
}
