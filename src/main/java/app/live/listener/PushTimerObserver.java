/*
 * Drives the push screen's goods timer. The subscription goes into the activity's disposables,
 * every tick hides goodsActiveLayout, and the container is cleared when the timer ends normally or
 * with an error.
 */
package app.live.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 计时器监听
 */
public class PushTimerObserver implements Observer<Long> {

    private final MyPushCaptureActivity activity;

    public PushTimerObserver(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Keeping the Disposable in the activity lets the activity drop this timer along with its
        // other subscriptions.
        activity.disposables.add(d);
    }

    @Override
    public void onNext(@NonNull Long aLong) {
        activity.goodsActiveLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.disposables.clear();
    }

    @Override
    public void onComplete() {
        activity.disposables.clear();
    }
}
