/*
 * Watches SearchActivity's search input and shows the title bar's right icon only while the field
 * holds text. onTextChanged stores the latest text. afterTextChanged, which TextWatcher calls
 * after it, reads that stored text to set the icon's visibility.
 */
package app.search.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.jalsara.mbdh.search.SearchActivity;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SearchInputTextWatcher implements TextWatcher {
    public final SearchActivity activity;
    @Nullable
    public CharSequence text;

    public SearchInputTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(@Nullable Editable editable) {
        ImageView imageView;
        int i;
        if (!TextUtils.isEmpty(this.text)) {
            imageView = (ImageView) this.activity.findViewById(ViewIds.iv_title_bar_et_right_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_title_bar_et_right_icon");
            // 0 is View.VISIBLE.
            i = 0;
        } else {
            imageView = (ImageView) this.activity.findViewById(ViewIds.iv_title_bar_et_right_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_title_bar_et_right_icon");
            // 8 is View.GONE, so a hidden icon also gives up its layout space.
            i = 8;
        }
        imageView.setVisibility(i);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
        // Keeps the reference as handed in. It is read in afterTextChanged of the same edit.
        this.text = charSequence;
    }
}
