/*
 * A numeric code field that holds at most six characters and hands its whole text to one
 * registered listener after every edit. A screen can check the length with getInputCount and act
 * once the code is full. The constructor sets the number keyboard, the length filter and the text
 * watcher. setMySoftInputMode focuses the field and asks the activity's input method to show the
 * keyboard.
 */
package com.jalsara.mbdh.view.verificationcodeedtexttext;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code box: takes up to {@link #DEFAULT_INPUT_COUNT} digits and tells its listener the
 * content each time it changes.
 */
public class VerifyEditText extends AppCompatEditText {
    /**
     * Also the limit for the LengthFilter, so typed or pasted text beyond 6 characters is cut off.
     */
    public final int DEFAULT_INPUT_COUNT = 6;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        /**
         * Called after every edit, deletions included, with the field's full current text, not
         * only when all six characters are in.
         */
        void onInputComplete(VerifyEditText et, String content);
    }

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters already set, for example from XML, with this single
        // length limit.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_INPUT_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is registered, such as text set while the view is
                // being built, are not reported.
                if (inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    /**
     * Only one listener is kept. A later call replaces it, and null stops the reports.
     */
    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /** Focuses the code field and opens the keyboard on it in the given activity. */
    public void setMySoftInputMode(Activity activity) {
        // The field takes focus first, so the keyboard request targets a focused view.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** How many digits have been typed. */
    public int getInputCount() {
        // Returns 0 when there is no text.
        return getText() == null ? 0 : getText().length();
    }
}
