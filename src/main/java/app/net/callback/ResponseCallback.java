package app.net.callback;

import com.zenravia.net.net.response.MyResponse;

import g0.c.q;
import g0.c.w.b_2;

/**
 * Observer for MyResponse results; the int argument is ignored.
 */
public class ResponseCallback<T extends MyResponse> implements q<T> {
    public ResponseCallback(int i) {}

    /**
     * 被观察者和观察者建立订阅
     *
     * @param d Disposable 句柄，用来随时断开订阅
     */


    @Override
    public void onSubscribe(b_2 d)
    {

    }



}
