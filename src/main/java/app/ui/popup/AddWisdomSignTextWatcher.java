/*
 * Keeps the feedback field within activity.maxInputLength characters and shows a "count/max"
 * label. onTextChanged stores the new text in currentText, and afterTextChanged, which runs after
 * it for the same edit, reads that text: empty gives 0, over-long text is cut to the limit with a
 * toast and the cursor placed at the end, and otherwise the stored length is shown.
 */
package app.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.res.ids.ViewIds;

import app.toast.ToastUtils;

import com.jalsara.mbdh.wisdomsign.AddWisdomSignActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddWisdomSignTextWatcher implements TextWatcher {
    public final AddWisdomSignActivity activity;
    public final Context context;
    @Nullable
    public CharSequence currentText;

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // The stored text is what afterTextChanged checks for emptiness and measures for the
        // label.
        this.currentText = s;
    }

    @Override
    public void afterTextChanged(@NotNull Editable s) {
        if (s == null) {
            Intrinsics.throwJavaNpe("s");
            throw null;
        } else {
            // TextUtils.isEmpty is true for null and empty, so a cleared field shows 0.
            if (!TextUtils.isEmpty(this.currentText)) {
                int length;
                if (s.length() > this.activity.maxInputLength) {
                    ToastUtils.showToast(this.context, "您最多能输入" + this.activity.maxInputLength + "个字");
                    // Example with a limit of 50: pasting 60 characters keeps the first 50, shows
                    // the toast and sets the label to "50/50".
                    String truncated = s.subSequence(0, this.activity.maxInputLength).toString();
                    length = truncated.length();
                    ((EditText) this.activity.findViewById(ViewIds.feedback_editText)).setText(truncated);
                    Editable editable = ((EditText) this.activity.findViewById(ViewIds.feedback_editText)).getText();
                    // After replacing the text, the cursor is placed at the end of the truncated
                    // text.
                    Selection.setSelection(editable, this.activity.maxInputLength);
                } else {
                    CharSequence current = this.currentText;
                    if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    length = current.length();
                }

                TextView textSize = (TextView) this.activity.findViewById(ViewIds.feedback_textSize);
                // The limit is joined into the format text, so a 12-character entry with a limit
                // of 50 reads "12/50".
                String counter = String.format("%d/" + this.activity.maxInputLength, Arrays.copyOf(new Object[]{length}, 1));
                Intrinsics.checkNotNullExpressionValue(counter, "java.lang.String.format(format, *args)");
                textSize.setText(counter);
            } else {
                TextView textSize = (TextView) this.activity.findViewById(ViewIds.feedback_textSize);
                Object[] args = new Object[]{0};
                String counter = String.format("%d/" + this.activity.maxInputLength, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(counter, "java.lang.String.format(format, *args)");
                textSize.setText(counter);
            }

        }
    }

    public AddWisdomSignTextWatcher(AddWisdomSignActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
