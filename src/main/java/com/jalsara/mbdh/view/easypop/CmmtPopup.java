/*
 * Bottom popup for typing a comment with @-mentions, built on BasePopup. initAttributes sets its
 * layout, size, animation, dimming and keyboard modes, and initViews binds the views and hands
 * this popup to each listener. From construction until dismissal it is registered on the default
 * EventBus. Each Content posted to it on the main thread appends a mention to the input and
 * recolours every mention of all Contents picked so far. Those Contents are kept in a static list
 * that is shared by every instance and cleared when a new popup is built.
 */
package com.jalsara.mbdh.view.easypop;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.Helpers;
import com.zyyoona7.popup.BasePopup;

import app.math.MathUtils;

import app.cmmt.input.HideKeyboardListener;
import app.cmmt.input.InputWatcher;
import app.cmmt.input.OpenFriendsListener;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.Content;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 评论弹窗
 */
public class CmmtPopup extends BasePopup<CmmtPopup> {

    /**
     * Grows by one on every accepted event, duplicates included, and is read back to rebuild the
     * highlights.
     */
    public static List<Content> selectedContents = new ArrayList<>();
    public Context context;

    // 根布局
    public FrameLayout rootLayout;
    public AppCompatEditText commentInput;
    public AppCompatTextView okView;
    public TextView cancelView;
    /**
     * Must be assigned before the views are bound, because bindViews reads it once; a later
     * assignment does not reach okView.
     */
    public View.OnClickListener confirmClickListener;

    public CmmtPopup(Context context) {
        this.context = context;
        mContext = context;

        // Cleared here so mentions picked in an earlier popup are not highlighted in this one.
        selectedContents.clear();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initAttributes() {
        // 弹窗布局、尺寸、动画与遮罩
        mContentView = null;
        mLayoutId = R.layout.layout_cmmt;
        // -1 is MATCH_PARENT, so the popup fills both dimensions.
        mWidth = -1;
        mHeight = -1;
        mFocusAndOutsideEnable = false;
        mBackgroundDimEnable = true;
        mAnimationStyle = R.style.BottomPopAnim;
        mDimValue = 0.5F;
        // 1 is INPUT_METHOD_NEEDED and 16 is SOFT_INPUT_ADJUST_RESIZE, so the keyboard can show
        // and the window resizes above it.
        mInputMethodMode = 1;
        mSoftInputMode = 16;
    }

    @Override
    protected void initViews(View view, CmmtPopup basePopup) {
        CmmtPopup easyPopup = basePopup;
        bindViews();
    }

    public void bindViews() {
        rootLayout = (FrameLayout) findViewById(R.id.fl_test);
        okView = (AppCompatTextView) findViewById(R.id.tv_ok);
        commentInput = (AppCompatEditText) findViewById(R.id.et_cmmt);
        cancelView = (TextView) findViewById(R.id.tv_eite);

        commentInput.addTextChangedListener(new InputWatcher(this));
        okView.setOnClickListener(confirmClickListener);
        cancelView.setOnClickListener(new OpenFriendsListener(this));
        rootLayout.setOnClickListener(new HideKeyboardListener(this));
    }

    /**
     * 获取输入框内容
     */
    @NotNull
    public String getCommentText() {
        // The keyboard is hidden only when there is text; the text is returned as typed, and may
        // be empty.
        String content = commentInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            InputMethodManager imm = (InputMethodManager) MyApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
        return content;
    }

    public CmmtPopup showKeyboard() {
        if (commentInput != null) {
            // Posted to the view's queue so the call runs on the UI thread after the current work,
            // not immediately; returns this for chaining.
            commentInput.post(new Runnable() {
                @Override
                public void run() {
                    MathUtils.showSoftInput(commentInput);
                }
            });
        }
        return this;
    }

    public CmmtPopup hideKeyboard() {
        if (commentInput != null) {
            commentInput.post(new Runnable() {
                @Override
                public void run() {
                    MathUtils.hideSoftInput(commentInput);
                }
            });
        }
        return this;
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unregistering here ends delivery of Content events once the popup closes.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Content content) {
        if (null != content) {
            // 联系人，选中结果
            String selected = content.getTitle();
            if (!TextUtils.isEmpty(selected)) {
                // 当前用户输入框的文字
                String cusInputContent = commentInput.getText().toString();
                boolean gkKey = false;
                if (!TextUtils.isEmpty(cusInputContent)) {
                    int length = cusInputContent.length();
                    if (length > 0) {
                        CharSequence charSequence = cusInputContent.subSequence(length - 1, length);
                        // A trailing "@" means the user already typed the mark, so only the name
                        // is added: "hi @" becomes "hi @Tom ", while "hi" becomes "hi @Tom ".
                        if (charSequence.equals("@")) {
                            gkKey = true;
                        }
                    }
                }
                // 追加选中的内容
                if (gkKey) {
                    commentInput.append(selected + " ");
                } else {
                    commentInput.append(" @" + selected + " ");
                }

                selectedContents.add(content);

                // Spans are rebuilt from the plain text each time, so every highlight comes from
                // this loop.
                String input = commentInput.getText().toString();
                Iterator<Content> iterator = selectedContents.iterator();
                SpannableString spannableString = new SpannableString(input);
                while (iterator.hasNext()) {
                    Content cont = iterator.next();
                    String atContent = Helpers.concatThreeStrings(" @", cont.getTitle(), " ");
                    int fromIndex = 0;
                    // Finds each " @title " and colours it to its end: in "a @Tom  @Tom " the
                    // pattern (length 6) is coloured at 1 to 7 and then at 7 to 13.
                    while (input.indexOf(atContent, fromIndex) != -1) {
                        int index = input.indexOf(atContent, fromIndex);
                        fromIndex = index + atContent.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ecd354")), index, fromIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // setText moves the cursor to the start, so the next line puts it back at the end.
                commentInput.setText(spannableString);
                commentInput.setSelection(commentInput.getText().toString().length());
            }
        }
    }
}
