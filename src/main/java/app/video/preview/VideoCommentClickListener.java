/*
 * Send-button handler for the comment popup in VideoPreviewActivity, run in two delayed stages.
 * When the popup is showing, it hides the keyboard and dismisses the popup 150 ms later. After
 * another 150 ms it runs the checks: a stored access token, a stored profile with a photo, and
 * non-empty comment text. It then rewrites @-mentions of the popup's selected contents to carry
 * their source ids and sends the comment for the item at currentPosition through the activity's
 * httpServer.
 */
package app.video.preview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.ui.dialog.ConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.video.VideoPreviewActivity;
import com.jalsara.mbdh.view.easypop.CmmtPopup;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.Helpers;
import app.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class VideoCommentClickListener implements View.OnClickListener {
    /**
     * The view whose postDelayed schedules both stages. When it is null, only the keyboard is
     * hidden and nothing else happens.
     */
    public final View view;
    public final VideoPreviewActivity activity;

    public VideoCommentClickListener(VideoPreviewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // A null popup throws NullPointerException before the showing check.
        CmmtPopup popup = activity.cmmtPopup;
        if (popup == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A false isShowing() makes the click do nothing, so no request is built.
        if (popup.isShowing()) {
            if (activity.cmmtPopup != null) {
                CmmtPopup commentPopup = activity.cmmtPopup;
                if (commentPopup == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // The keyboard is hidden at once. The popup itself is dismissed only in the
                // delayed stage, 150 ms later.
                commentPopup.hideKeyboard();
                View v = this.view;
                if (v != null) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            CmmtPopup shownPopup = activity.cmmtPopup;
                            if (shownPopup == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            shownPopup.dismiss();
                            View v = VideoCommentClickListener.this.view;
                            Runnable doCheck = new Runnable() {
                                @Override
                                public final void run() {
                                    VideoPreviewActivity preview = activity;
                                    List<LatestEntityListObject> entities = VideoPreviewActivity.cachedEntities;
                                    Objects.requireNonNull(preview);
                                    MMKV mmkv = MMKV.defaultMMKV();
                                    Intrinsics.checkExpressionValueIsNotNull(mmkv, "MMKV.defaultMMKV()");
                                    // Reading the token defaults to an empty string, so a missing
                                    // key and a blank token both lead to the login screen.
                                    String token = mmkv.decodeString("sp_access_token", "");
                                    // check if login
                                    if (TextUtils.isEmpty(token)) {
                                        // Without an activity the login screen is not opened, but
                                        // the send still stops here.
                                        Activity dd = preview.getMActivity();
                                        if (dd != null) {
                                            Helpers.startActivityOf(dd, LoginActivity.class);
                                        }
                                        return;
                                    }

                                    // check if avatar is set
                                    MMKV infoMmkv = MMKV.defaultMMKV();
                                    Intrinsics.checkExpressionValueIsNotNull(infoMmkv, "MMKV.defaultMMKV()");
                                    InfoEntity i = infoMmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
                                    // A missing stored profile throws here instead of being
                                    // treated as having no photo.
                                    Intrinsics.checkExpressionValueIsNotNull(i, "mmkv.decodeParcelable(Fi…, InfoEntity::class.java)");
                                    InfoEntity infoEntity = i;
                                    if (TextUtils.isEmpty(infoEntity.getPhoto())) {
                                        // The dialog's listener is a ConfirmDialogListener, so
                                        // confirming opens the profile editor in limited mode for
                                        // this stored entity. Either way, this attempt sends
                                        // nothing.
                                        ConfirmDialog dialog = new ConfirmDialog(preview.getMActivity(), null, 2);
                                        dialog.titleText = "发布评论前先设置头像，是否设置";
                                        Window window = dialog.getWindow();
                                        if (window == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        window.setDimAmount(0.8f);
                                        dialog.listener = new ConfirmDialogListener(preview, infoEntity);
                                        dialog.show();
                                        return;
                                    }

                                    // validate request
                                    CmmtPopup commentPopup = preview.cmmtPopup;
                                    if (commentPopup == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    // The text is read after the popup was dismissed, from the
                                    // popup object the activity still holds.
                                    String requestMemo = commentPopup.getCommentText().toString();
                                    // Empty text shows a prompt toast and sends nothing. Text of
                                    // only spaces is not empty and goes on to be sent.
                                    if (TextUtils.isEmpty(requestMemo)) {
                                        ToastUtils.showToast("请输入你的评论内容");
                                    } else {
                                        Content c;
                                        // selectedContents is reached through the CmmtPopup class,
                                        // so it is a static list shared across popups rather than
                                        // owned by this one.
                                        if ((!TextUtils.isEmpty(requestMemo)) && (CmmtPopup.selectedContents != null) && (CmmtPopup.selectedContents.size() > 0)) {
                                            for (Object content : CmmtPopup.selectedContents) {
                                                c = (Content) content;
                                                int sourceId = c.getSourceId();
                                                String title = c.getTitle();
                                                if (title != null) {
                                                    String ti = title;
                                                    // Matching is case-sensitive and needs a space on
                                                    // each side. With title Cat and source id 42, "hi
                                                    // @Cat there" becomes "hi @Cat:42 there", but a
                                                    // trailing "@Cat" at the very end is left unchanged.
                                                    String key = " @" + ti + " ";
                                                    if (kotlin.text.StringsKt.contains(requestMemo, key, false)) {
                                                        String newSpan = " @" + ti + ":" + sourceId + " ";
                                                        // Every occurrence is replaced, and each later
                                                        // content sees the memo as already rewritten by the
                                                        // earlier ones.
                                                        requestMemo = kotlin.text.StringsKt.replace(requestMemo, key, newSpan, false);
                                                    }
                                                }
                                            }
                                        }

                                        // publish comment
                                        if (preview.httpServer == null) {
                                            // An unset httpServer throws Kotlin's
                                            // UninitializedPropertyAccessException before any
                                            // parameters are built.
                                            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                                            throw null;
                                        }
                                        // The map starts from the helper's pairs built with the
                                        // token and the business code, then gains the item's video
                                        // id and the final memo.
                                        HashMap params = Helpers.mapOfThreePairsChecked(token, "spAccessToken", "access_token", token, "businessCode", "Video");
                                        BaseQuickAdapter adapter = preview.videoAdapter;
                                        if (adapter == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }

                                        // The adapter item at currentPosition is cast to
                                        // LatestEntityListObject. A null adapter throws just
                                        // above.
                                        params.put("sourceId", ((LatestEntityListObject) adapter.getItem(preview.currentPosition)).getVideoId());
                                        params.put("memo", requestMemo);
                                        NetworkGuard<ResponseListener> httpServer = preview.httpServer;
                                        if (httpServer == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                                            throw null;
                                        }
                                        // The request code and parameters are handed over as they
                                        // are. This class handles no response.
                                        httpServer.sendWhenOnline24(119, params);
                                    }
                                }
                            };
                            if (v != null) {
                                // This is the second 150 ms stage, so the checks start about 300
                                // ms after the click.
                                v.postDelayed(doCheck, 150);
                            }
                        }
                    }, 150);
                }
            }
        }
    }
}
