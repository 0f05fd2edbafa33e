/*
 * Sends the text typed in the comment popup as one of three things: a new comment on the video, a
 * reply to a top-level comment, or a reply to a nested reply. A click calls the popup's
 * showKeyboard, waits 150 ms, dismisses the popup, and after another 150 ms checks the login token
 * and profile photo stored in MMKV. Only then does it build a request map for the owner's
 * presenter. The kind of request depends on whether the input hint holds the owner's replyPrefix,
 * and on isReplyMode, replyParentPosition and replyPosition, which the reply listeners set
 * beforehand. Users without a token are sent to login, and users without a photo get a prompt
 * instead.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.view.easypop.CmmtPopup;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;

import app.toast.ToastUtils;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;

/*发表评论*/
public final class SendCommentClickListener implements View.OnClickListener {

    /**
     * The dialog whose popup, input view, adapters, presenter and reply state the click reads and
     * writes.
     */
    public final CommentDialog2 owner;
    /**
     * Used to post the delayed steps. When it is null, the click does nothing.
     */
    public final View view;

    public SendCommentClickListener(CommentDialog2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        // Nothing happens unless the popup is currently showing.
        if (owner.popup
                .isShowing() && view != null) {

            if (owner.popup != null) {
                owner.popup.showKeyboard();
                // Two posted delays of 150 ms each put the dismissal and the send on later
                // main-loop turns, about 300 ms after the click in total.
                view.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        owner.popup.dismiss();

                        //先解析可能存在的标签，再发送
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                //判断用户是否已登录
                                MMKV mmkv = MMKV.defaultMMKV();
                                // Because the default is empty, a missing token is handled like a
                                // logged-out user and leads to the login screen in the else
                                // branch.
                                String spAccessToken = mmkv.decodeString("sp_access_token", "");

                                if (!TextUtils.isEmpty(spAccessToken)) {

                                    InfoEntity infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
                                    // When the stored profile has no photo, sending is skipped and
                                    // the avatar prompt is posted instead.
                                    if (!TextUtils.isEmpty(infoEntity.getPhoto())) {

                                        String memo = owner.popup.getCommentText().toString();

                                        boolean isBlank = TextUtils.isEmpty(memo);

                                        // Empty text shows a toast and returns before any request
                                        // is built.
                                        if (isBlank) {
                                            ToastUtils.showToast("请输入你的评论内容");
                                            return;
                                        }

                                        if (!isBlank) {
                                            List<Content> selectedContents = CmmtPopup.selectedContents;
                                            if (null != selectedContents && selectedContents.size() > 0) {

                                                // Each selected mention written as " @title " is
                                                // rewritten to carry its source id. With title Tom
                                                // and id 42, "hi @Tom ok" becomes "hi @Tom:42 ok". A
                                                // title without the surrounding " @" and trailing
                                                // space stays plain text.
                                                for (Content content : CmmtPopup.selectedContents) {
                                                    int sourceId = content.getSourceId();
                                                    String title = content.getTitle();

                                                    if (title != null) {
                                                        if (memo.contains(
                                                                Helpers.concatThreeStrings(" @", title, " ")))
                                                            memo = memo.replace(Helpers.concatThreeStrings(" @", title, " "), " @" + title + ":" + sourceId + " ");
                                                    }
                                                }
                                            }
                                        }

                                        // The hint decides the mode: ReplyItemClickListener sets
                                        // it to replyPrefix plus a name. If there is no input view
                                        // or no hint, the code reaches throwNpe before any
                                        // request.
                                        CharSequence replyTitle = owner.inputView != null ? owner.inputView.getHint() : null;

                                        Boolean reply;
                                        if (replyTitle == null)
                                            reply = null;
                                        else
                                            reply=
                                                    replyTitle.toString().contains(owner.replyPrefix);

                                        if (reply == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        if (reply) {
                                            //回复二级评论
                                            if (owner.isReplyMode) {

                                                if (owner.presenter != null) {

                                                    ReviewListEntityContent baseResult = null;
                                                    BaseQuickAdapter replyAdapter = owner.commentAdapter.getReplyAdapter(owner.replyParentPosition);
                                                    if (replyAdapter != null) {
                                                        baseResult = (ReviewListEntityContent) replyAdapter.getItem(owner.replyPosition);
                                                    }
                                                    if (baseResult != null) {
                                                        // The token is stored under two keys. sourceId and
                                                        // memo are added after the map is built.
                                                        HashMap map = Helpers.mapOfTwoPairsChecked(
                                                                spAccessToken, "spAccessToken", "access_token", spAccessToken);

                                                        map.put("sourceId", baseResult.getReviewId());
                                                        map.put("memo", memo);

                                                        owner.presenter.replyReview(106, map);
                                                    }
                                                }
                                            }
                                            //回复一级评论
                                            else {
                                                // Without isReplyMode, the stored
                                                // replyParentPosition indexes the top-level comment
                                                // being answered, and the reply goes out with
                                                // request code 103.
                                                ReviewListEntityContent baseResult = (ReviewListEntityContent) owner.commentAdapter.getItem(owner.replyParentPosition);

                                                if (owner.presenter != null) {

                                                    HashMap map = Helpers.mapOfTwoPairsChecked(
                                                            spAccessToken, "spAccessToken", "access_token", spAccessToken);

                                                    map.put("sourceId", baseResult.getReviewId());
                                                    map.put("memo", memo);

                                                    //回复一级评论
                                                    owner.presenter.replyReview(103, map);

                                                } else {
                                                    // Without a presenter, top-level replies and new
                                                    // comments go to sendCommentFallback. The
                                                    // nested-reply branch has no such path and sends
                                                    // nothing.
                                                    owner.sendCommentFallback();
                                                }
                                            }

                                        } else {
                                            //发表新评论
                                            if (owner.presenter != null) {

                                                // A new comment adds businessCode "Video" and uses
                                                // the owner's video id as sourceId. It is sent
                                                // through sendWhenOnline24 with request code 102.
                                                HashMap map = Helpers.mapOfThreePairs(
                                                        spAccessToken, "spAccessToken", "access_token", spAccessToken,
                                                        "businessCode", "Video");

                                                map.put("sourceId", owner.getVideoId());
                                                map.put("memo", memo);

                                                owner.presenter.sendWhenOnline24(102, map);

                                            } else {
                                                owner.sendCommentFallback();
                                            }
                                        }

                                    } else {

                                        if (owner.getContext() != null && view != null) {

                                            // The prompt receives the loaded profile and runs 50
                                            // ms later, and only when the dialog still has a
                                            // context.
                                            view.postDelayed(new AvatarPromptRunnable(owner, view, infoEntity), 50);
                                        }
                                    }

                                } else {
                                    // Without a stored token the login screen is opened and no
                                    // request is built.
                                    LoginActivity.LoginActivityLauncher.start(owner.getContext());
                                }
                            }
                        }, 150);

                    }
                }, 150);

            }
        }
    }
}
