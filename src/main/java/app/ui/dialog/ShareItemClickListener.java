/*
 * Handles a tap on a share target in the share dialog. When the dialog has a video entity and a
 * dictionary is stored in MMKV, it first reports the share through the dialog's sendSetRequest,
 * unless the video id is already in the stored share list. It then chooses the action by the
 * item's display name. The 微信好友 entry shares the video through AppUtils, using its id, the
 * dialog's selectedIndex, the description and the poster, and then closes the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalsara.mbdh.bean.DictEntity;
import com.jalsara.mbdh.bean.ShareRVItemEntity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.share.wechat.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShareItemClickListener implements OnItemClickListener {
    public final ShareDialog owner;

    public ShareItemClickListener(ShareDialog owner) {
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
        // The item is read from the dialog's own shareAdapter at the tapped position, not from the
        // adapter parameter.
        ShareRVItemEntity shareRVItemEntity = owner.shareAdapter.getItem(position);
        if (owner.entity != null) {

            MMKV mmkv = MMKV.defaultMMKV();
            Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
            // The video share is reported once per video: the request goes out only if no stored
            // id equals this video id.
            DictEntity dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity.class);

            // With no stored dictionary no report is sent at all, even for a first share.
            if (dictEntity != null) {

                List<String> shareList = dictEntity.getShareVideo();

                boolean b = false;
                // A null share list counts as no match, so the report is sent.
                if (null != shareList) {
                    for (String s : shareList) {
                        // An exact match, so id 12 does not match a stored 123.
                        if (String.valueOf(owner.entity.getVideoId()).equals(s)) {
                            b = true;
                            break;
                        }
                    }
                }

                if (!b) {
                    // The report uses request code 106 and the type "ShareVideo". This handler
                    // does not add the id to the stored list itself.
                    owner.sendSetRequest(false, 106, "ShareVideo", owner.entity.getVideoId());
                }
            }

        }
        // A null name skips every action, including the dismissal.
        String title = shareRVItemEntity.getName();
        if (title != null) {
            // The case value selects a branch first, and equals then confirms the exact title,
            // since different strings can share a hash code.
            switch (title.hashCode()) {
                case 745488:
                    if (title.equals("多闪")) {
                    }
                    break;
                case 1159653:
                    if (title.equals("转发")) {

                    }
                    break;
                case 3222542:
                    if (title.equals("QQ好友")) {

                    }
                    break;
                case 3501274:
                    if (title.equals("QQ空间")) {

                    }
                    break;
                case 26037480:
                    if (title.equals("朋友圈")) {

                    }
                    break;
                case 750083873:
                    if (title.equals("微信好友")) {
                        Context it = owner.getContext();
                        if (it != null && owner.entity != null) {
                            // The dialog closes only when a context and an entity exist; otherwise
                            // the tap has no visible effect.
                            AppUtils.INSTANCE.shareVideo(it, owner.entity.getVideoId(), owner.selectedIndex, owner.entity.getShowDescription(), owner.entity.getPoster());
                            owner.dismiss();
                        }
                    }
                    break;
                case 948938798:
                    if (title.equals("私信好友")) {

                    }
                    break;
            }
        }

    }
}
