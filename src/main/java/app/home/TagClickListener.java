/*
 * Handles taps on the tag chips shown with a video. A topic tag opens search with its text. A
 * remind tag opens either the user's own tab in the main screen or another user's profile. Any
 * other type does nothing.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalsara.mbdh.bean.Description;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.search.SearchActivity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class TagClickListener implements TagFlowLayout.OnTagClickListener {

    /**
     * tags must be the same list, in the same order, as the one the chips were built from, since
     * position indexes straight into it.
     */
    public TagClickListener(TikTokVideoAdapter adapter, List tags) {
        super();
        this.host = adapter;
        this.tags = tags;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Description des = (Description) this.tags.get(position);
        String type = des.getType();
        String value = des.getValue();

        // The literal is the receiver of equals, so a null type skips every branch.
        if ("topic".equals(type)) {
            Context context1 = host.getContext();
            int defaultTab = SearchActivity.DEFAULT_TAB;
            // A topic tag with a null value ends in a NullPointerException instead of opening
            // search.
            if (value == null) {
                Intrinsics.checkNotNullParameter(null, "text");
                throw (RuntimeException) null;
            }

            // Empty text opens nothing; only a topic with non-empty text starts a search.
            boolean noEmpty = true ^ TextUtils.isEmpty(value);

            if (noEmpty) {
                Intent intent = new Intent(context1, SearchActivity.class);
                intent.putExtra("intent_string", value);
                // The intent is built even without a context but is started only when the host has
                // one.
                if (context1 != null) {
                    context1.startActivity(intent);
                }
            }

        } else if ("remind".equals(type)) {
            Context context2 = host.getContext();
            Integer id = des.getSid();
            int defaultInt = OtherUserInfoActivity.DEFAULT_INT;

            // the tag points at the logged-in user when the stored profile has the same id
            boolean isMyself = false;
            // The stored profile is read from MMKV's default store under sp_info_entity; if none
            // is stored, isMyself stays false and the other-user profile opens.
            InfoEntity infoEntity = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class);
            if (infoEntity != null) {
                int myId = infoEntity.getSid();
                if (id != null && id.intValue() == myId) {
                    isMyself = true;
                }
            }

            if (isMyself) {
                if (context2 != null) {
                    // For one's own tag the main screen opens at tab index 3 instead of a profile
                    // page.
                    MainActivity.launchTab(context2, 3);
                }
            } else {
                Intent intent = new Intent(context2, OtherUserInfoActivity.class);
                intent.putExtra("intent_int", id);
                if (context2 != null) {
                    context2.startActivity(intent);
                }
            }

        }
        // The tap is reported as handled for every type, including those that trigger nothing.
        return true;
    }

    public final TikTokVideoAdapter host;
    public final List tags;

}
