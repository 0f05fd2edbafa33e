package app.live.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

import g0.c.q;
import g0.c.w.b_2;

/**
 * 计时器监听
 */
public class PushTimerObserver implements q<Long> {

    private final MyPushCaptureActivity activity;

    public PushTimerObserver(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull b_2 d) {
        activity.disposables.b(d);
    }

    @Override
    public void onNext(@NonNull Long aLong) {
        activity.goodsActiveLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.disposables.d();
    }

    @Override
    public void onComplete() {
        activity.disposables.d();
    }
}
