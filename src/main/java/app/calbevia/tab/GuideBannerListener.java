/*
 * Handles banner taps in BeautifulTabFragment. It looks up the MatchEntity at the tapped position
 * in the fragment's matches, and when that entity's uri contains operateGuide it opens
 * ZhiNanActivity from the host activity. A tap does nothing if matches is null, the uri is null or
 * lacks that text, or there is no host activity.
 */
package app.calbevia.tab;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.jalsara.mbdh.bean.MatchEntity;
import com.jalsara.mbdh.find.BeautifulTabFragment;
import com.jalsara.mbdh.zhinan.ZhiNanActivity;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.Collection;

import app.util.Helpers;

/**
 * 点击 uri 含 operateGuide 的轮播项时打开指南页
 */
public final class GuideBannerListener implements XBanner.OnItemClickListener {
    public final View view;
    public final BeautifulTabFragment fragment;

    public GuideBannerListener(BeautifulTabFragment fragment, CardView cardView, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onItemClick(XBanner banner, Object model, View itemView, int position) {
        Collection<MatchEntity> matches = fragment.matches;
        if (matches != null) {
            // The banner position indexes a fresh list copy of matches. The banner items must
            // therefore be in the same order and count as matches, or the lookup picks the wrong
            // entry or goes out of range.
            MatchEntity matchEntity = (MatchEntity) ((ArrayList) kotlin.collections.CollectionsKt.toMutableList(matches)).get(position);
            // The match is case-sensitive because the ignoreCase flag is false.
            if (matchEntity.getUri() != null
                    && (kotlin.text.StringsKt.contains(matchEntity.getUri(), "operateGuide", false))) {

                Activity hostActivity = fragment.getHostActivity();
                if (hostActivity != null) {
                    Helpers.startActivityOf(hostActivity, ZhiNanActivity.class);
                }
            }
        }
    }
}
