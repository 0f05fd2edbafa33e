/*
 * Handles the send button of the comment popup while the popup is showing. Non-empty text goes to
 * the activity's sendMessage, and empty text triggers a prompt toast. In both cases the popup is
 * then dismissed and the keyboard hidden.
 */
package app.live.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.toast.ToastUtils;
import app.math.MathUtils;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 推流-评论发送点击
 */
public class PushCommentSendClick implements View.OnClickListener {

    private final MyPushCaptureActivity activity;
    private final Context context;

    public PushCommentSendClick(MyPushCaptureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (activity.commentPopup.isShowing()) {
            if (activity.commentPopup != null && activity.commentPopup.isShowing()) {
                String message = activity.commentPopup.getCommentText();
                // Empty or null text is not sent, yet the popup is still dismissed below, so the
                // user must reopen it to try again.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToast("请输入你的评论内容");
                } else {
                    activity.sendMessage(message);
                }
            }
            if (context instanceof Activity)
                MathUtils.hideKeyboard((Activity) context);
            activity.commentPopup.dismiss();
            // Hides the keyboard a second time, through InputMethodManager with the clicked view's
            // window token, after the MathUtils call.
            if (view != null) {
                // 隐藏软键盘
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
