/*
 * Subscribes to HTTP responses and logs every stage under the tag "net". Each item it receives is
 * read as a ResponseBody, turned into a string, logged and shown as a short Toast using the stored
 * context. Errors are only logged, so a failed request shows nothing to the user.
 */
package app.net.ui;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public final class ResponseObserver implements Observer {
    public final Context context;

    public ResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        Log.d("net", "onSubscribe " + d);
    }

    @Override
    public void onNext(Object value) {
        try {
            // Any item that is not a ResponseBody throws ClassCastException here, which leaves onNext
            // through rethrow.
            ResponseBody responseBody = (ResponseBody) value;

            // OkHttp's string() reads the whole body into memory and closes it, so it can be
            // called only once per body. It can throw the checked IOException, which the catch
            // passes on through rethrow.
            String bodyString = responseBody.string();
            Log.d("net", "onNext " + bodyString);
            // Toast must run on a thread with a Looper; NetClickListener observes on the main
            // thread, so this holds for its requests.
            Toast.makeText(context, bodyString, Toast.LENGTH_SHORT).show();
        } catch (Throwable thrown) {
            // rethrow never returns because it always throws, so the throw keyword here only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Log.d("net", "onError " + e);
    }

    @Override
    public void onComplete() {
        Log.d("net", "onComplete ");
    }

    // Rethrows checked exceptions from reading the body without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast to T, so the original throwable, checked or not, leaves
        // unchanged and unwrapped.
        throw (T) thrown;
    }
}
