/*
 * Hides one image view when an Rx stream emits, and keeps the subscription in the list adapter's
 * shared disposables container only while the stream is live. onSubscribe stores and adds the
 * Disposable, and onComplete or onError removes it. The view holder and product passed to the
 * constructor are not kept.
 */
package app.listener;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.base.push.LiveProduct;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductVisibilityObserver implements Observer<Object> {
    public final ImageView imageView;
    public final LiveListAdapter parent;
    /**
     * Null until onSubscribe runs, which RxJava calls before any other callback.
     */
    private Disposable subscription;

    public ProductVisibilityObserver(ImageView imageView, LiveListAdapter liveListAdapter, BaseViewHolder baseViewHolder, LiveProduct liveProduct) {
        this.imageView = imageView;
        this.parent = liveListAdapter;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
        // Ending or failing removes only this subscription from the shared container.
        this.parent.disposables.remove(this.subscription);
    }

    @Override // io.reactivex.Observer
    public void onError(@NotNull Throwable th) {
        if (th != null) {
            this.parent.disposables.remove(this.subscription);
        } else {
            Intrinsics.throwJavaNpe("e");
            throw null;
        }
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(@NotNull Disposable disposable) {
        if (disposable != null) {
            this.subscription = disposable;
            this.parent.disposables.add(disposable);
        } else {
            Intrinsics.throwJavaNpe("disposable");
            throw null;
        }
    }

    @Override // io.reactivex.Observer
    public void onNext(Object obj) {
        ((Number) obj).longValue();
        // 8 equals View.GONE, so the view is hidden and takes no layout space.
        this.imageView.setVisibility(8);
    }
}
