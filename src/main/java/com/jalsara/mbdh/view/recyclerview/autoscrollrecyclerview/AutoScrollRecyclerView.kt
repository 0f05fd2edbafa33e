/*
 * Scrolls a RecyclerView by itself: start() subscribes an RxJava interval that, after 1000 ms and
 * then every 100 ms, calls smoothScrollBy(0, 20) on the main thread, and stop() disposes that
 * subscription. Touch events are consumed, so the user cannot drag the list.
 */
package com.jalsara.mbdh.view.recyclerview.autoscrollrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

// 第二种实现方式，自动
class AutoScrollRecyclerView(mContext: Context, attrs: AttributeSet?) :
    RecyclerView(mContext, attrs) {

    private var mAutoTask: Disposable? = null

    fun start() {
        // 避免重复开启
        if (mAutoTask != null && !mAutoTask!!.isDisposed) {
            mAutoTask!!.dispose()
        }
        mAutoTask =
            Observable.interval(1000, 100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // At 20 px per 100 ms tick, the list moves about 200 px per second downward.
                smoothScrollBy(0, 20)
            }

    }

    fun stop() {
        mAutoTask?.let {
            if (!it.isDisposed) {
                it.dispose()
                // Clearing the field makes a later stop() do nothing until start() runs again.
                mAutoTask = null
            }
        }
    }

    fun getItemHeight(position: Int): Int? {
        return this.layoutManager?.findViewByPosition(position)?.height
    }

    /**
     * 重写此方法，使其不响应触摸动作
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
