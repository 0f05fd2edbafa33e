/*
 * RxJava observer that treats each item it receives as an image path and inserts it into the
 * activity's RichTextEditor.
 */
package app.mimenix;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public final class ImageInsertObserver implements Observer {
    public final MimeNixCreateActivity activity;

    public ImageInsertObserver(MimeNixCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        // The subscription handle is stored in the activity's disposable field and replaces any
        // handle stored before it.
        this.activity.disposable = d;
    }

    @Override
    public void onNext(Object value) {
        // Items must be Strings; any other type throws ClassCastException.
        String imagePath = (String) value;
        ((RichTextEditor) this.activity.findViewById(ViewIds.et_new_content)).insertImage(imagePath);
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
