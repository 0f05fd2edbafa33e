/*
 * Wraps one string as an RxJava source. On each subscription it measures the activity's
 * RichTextEditor, then emits the content once and completes.
 */
package app.mimenix;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.mimenix.MimeNixCreateActivity;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jetbrains.annotations.NotNull;

/**
 * @描述 插入内容
 */
public final class ContentEmitter<T> implements ObservableOnSubscribe {
    public final MimeNixCreateActivity activity;
    public final String content;

    @Override
    public final void subscribe(@NotNull ObservableEmitter emitter) {
        // The editor is measured with 0, 0, which are unspecified specs, before the item is
        // emitted. Any exception from the lookup, the measuring or the emitting is printed and
        // sent to onError in place of the item.
        try {
            ((RichTextEditor) this.activity.findViewById(ViewIds.et_new_content)).measure(0, 0);
            emitter.onNext(this.content);
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    public ContentEmitter(MimeNixCreateActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }
}
