/*
 * Handles a tap on a suggestion in the comment dialog's mention list. It reads the tapped item's
 * title from the dialog's content adapter, appends it to the dialog's input view as a mention, and
 * then asks the dialog to refresh its input. A missing item or an empty title leaves the input
 * unchanged.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.Content;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MentionItemClickListener implements OnItemClickListener {
    public final CommentDialog2 owner;

    public MentionItemClickListener(CommentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // The item is read from the owner's contentAdapter rather than from the adapter parameter.
        // A null item ends the handler without any change.
        Content item = (Content) owner.contentAdapter.getItem(position);
        if (item != null) {
            String content = item.getTitle();
            if (!TextUtils.isEmpty(content)) {

                TextView textView = owner.inputView;
                if (textView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String initText = textView.getText().toString();

                boolean endWithAt = false;

                if (!TextUtils.isEmpty(initText)) {
                    int length = initText.length();
                    // Only the last character is examined, so an "@" earlier in the text does not
                    // count.
                    if (length > 0 && initText.subSequence(length - 1, length).equals("@")) {
                        endWithAt = true;
                    }
                }

                // Suppose the title is Tom. With input "hi @" the user has already typed the @, so
                // only "Tom " is appended and the text becomes "hi @Tom ". With input "hi" the
                // full " @Tom " is appended and the text becomes "hi @Tom ".
                if (endWithAt) {
                    TextView textView1 = owner.inputView;
                    if (textView1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    textView1.append(Intrinsics.stringPlus(content, " "));
                } else {
                    TextView textView1 = owner.inputView;
                    if (textView1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    textView1.append(" @" + content + " ");
                }

                TextView textView1 = owner.inputView;
                if (textView1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String currentText = textView1.getText().toString();

                // refreshInput is called after the append, so the owner works with the updated
                // input text.
                owner.refreshInput();
            }
        }
    }
}
