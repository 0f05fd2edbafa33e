package app.live.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsara.mbdh.push.MyLiveRoomActivity;

import g0.c.q;
import g0.c.w.b_2;

/**
 * 计时器监听
 */
public class LiveRoomTimerObserver implements q<Long> {

    private final MyLiveRoomActivity activity;

    public LiveRoomTimerObserver(MyLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull b_2 d) {
        activity.goodsDisposables.b(d);
    }

    @Override
    public void onNext(@NonNull Long aLong) {
        activity.goodsActiveLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.goodsDisposables.d();
    }

    @Override
    public void onComplete() {
        activity.goodsDisposables.d();
    }
}
