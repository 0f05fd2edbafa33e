/*
 * Applies the option chosen in a picker to the RuzhuActivity form. It reads the text of the
 * cardItem entry at the first index, shows that text in tv_szlx and then switches sections on or
 * off by type. Text equal to the yueju string shows the yueju sections. Text that starts with the
 * bai_ying string hides them and maps the six arr_renzhengleixing entries either to a keyword for
 * loadTags or to a rebuild of the tag flow layout. Any other text hides them too. A null or empty
 * cardItem changes nothing.
 */
package app.inn.tag;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.layout.ViewUtils;
import app.res.ids.ViewIds;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.ruzhu.RuzhuActivity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RuzhuPickerListener implements OnOptionsSelectListener {
    public final RuzhuActivity activity;

    /**
     * Keeps the activity whose views and cardItem data are read on every selection.
     */
    public RuzhuPickerListener(RuzhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionsSelect(int i, int i2, int i3, View v) {
        // With no picker data there is nothing to read, so the selection is dropped without
        // touching any view.
        if (this.activity.cardItem != null) {
            int size = this.activity.cardItem.size();
            if (size > 0) {
                // Only the first index matters; the second and third indexes and the view are
                // never used.
                String content = this.activity.cardItem.get(i).getPickerViewText();
                // Throws if the entry's text is null, so every branch below can treat content as
                // non-null.
                Intrinsics.checkNotNullExpressionValue(content, "cardItem.get(options1).getPickerViewText()");
                // These comparisons have no effect; only the lookups run.
                if (!this.activity.getString(R.string.yueju).equals(content) && !TextUtils.isEmpty(content)) {
                    String baiYing = this.activity.getString(R.string.bai_ying);
                    Intrinsics.checkNotNullExpressionValue(baiYing, "getString(R.string.bai_ying)");
                    if (content.startsWith(baiYing)
                            && !content.equals(this.activity.getString(R.string.arr_renzhengleixing_1))
                            && !content.equals(this.activity.getString(R.string.arr_renzhengleixing_2))
                            && !content.equals(this.activity.getString(R.string.arr_renzhengleixing_3))
                            && !content.equals(this.activity.getString(R.string.arr_renzhengleixing_4))
                            && !content.equals(this.activity.getString(R.string.arr_renzhengleixing_5))) {
                        content.equals(this.activity.getString(R.string.arr_renzhengleixing_6));
                    }
                }
                // The label is set from the raw picker text before content is reassigned to a
                // keyword below, so the screen keeps showing the picked name; "请选择" is passed as
                // the fallback text.
                ViewUtils.setTextWithFallback((TextView) this.activity._$_findCachedViewById(ViewIds.tv_szlx), content,
                        "请选择");
                // The yueju case shows the name card, content, image, business licence and yjfg
                // sections, and hides the ll_baiyingbiaoqian card.
                if (this.activity.getString(R.string.yueju).equals(content)) {
                    FrameLayout frameLayout = (CardView) this.activity._$_findCachedViewById(ViewIds.ll_yueju_name);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "ll_yueju_name");
                    frameLayout.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yueju_content);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_yueju_content");
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yueju_img);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_yueju_img");
                    linearLayout.setVisibility(View.VISIBLE);
                    frameLayout = (CardView) this.activity._$_findCachedViewById(ViewIds.ll_baiyingbiaoqian);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "ll_baiyingbiaoqian");
                    frameLayout.setVisibility(View.GONE);
                    linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_business_license);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_business_license");
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yjfg);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_yjfg");
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    // Empty text never counts as a bai_ying type, so it ends up in the final
                    // branch that hides the sections.
                    boolean baiYingType = false;
                    if (!TextUtils.isEmpty(content)) {
                        String baiYing = this.activity.getString(R.string.bai_ying);
                        Intrinsics.checkNotNullExpressionValue(baiYing, "getString(R.string.bai_ying)");
                        // This is a prefix match, so text equal to an arr_renzhengleixing entry
                        // reaches its case below only if it also starts with the bai_ying string.
                        baiYingType = content.startsWith(baiYing);
                    }
                    if (baiYingType) {
                        // Every bai_ying type starts with the business licence section hidden;
                        // only arr_renzhengleixing_4 shows it again below.
                        LinearLayout businessLicense = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_business_license);
                        Intrinsics.checkNotNullExpressionValue(businessLicense, "ll_business_license");
                        businessLicense.setVisibility(View.GONE);
                        // Types 1, 2, 5 and 6 become the keywords Service, TopMan, Artist and
                        // Artisan for loadTags. For example, picking arr_renzhengleixing_2 sets
                        // content to "TopMan", and after the yueju sections are hidden,
                        // loadTags("TopMan") runs.
                        if (content.equals(this.activity.getString(R.string.arr_renzhengleixing_1))) {
                            content = "Service";
                        } else if (content.equals(this.activity.getString(R.string.arr_renzhengleixing_2))) {
                            content = "TopMan";
                        } else if (content.equals(this.activity.getString(R.string.arr_renzhengleixing_3))) {
                            // Type 3 loads no keyword. It rebuilds tag_flow_layout through the
                            // static initTagFlowLayout with a null list, 0, false and 24, hides
                            // the ll_baiyingbiaoqian card and clears content so that loadTags is
                            // skipped.
                            RuzhuActivity ruzhuActivity = this.activity;
                            Activity context = ruzhuActivity.getActivity();
                            TagFlowLayout tagFlowLayout = (TagFlowLayout) this.activity._$_findCachedViewById(ViewIds.tag_flow_layout);
                            Intrinsics.checkNotNullExpressionValue(tagFlowLayout, "tag_flow_layout");
                            RuzhuActivity.initTagFlowLayout(ruzhuActivity, context, tagFlowLayout, null, 0, false, 24);
                            FrameLayout frameLayout2 = (CardView) this.activity._$_findCachedViewById(ViewIds.ll_baiyingbiaoqian);
                            Intrinsics.checkNotNullExpressionValue(frameLayout2, "ll_baiyingbiaoqian");
                            frameLayout2.setVisibility(View.GONE);
                            content = "";
                        } else if (content.equals(this.activity.getString(R.string.arr_renzhengleixing_4))) {
                            // Type 4 does the same as type 3 but also makes the business licence
                            // section visible again.
                            RuzhuActivity ruzhuActivity2 = this.activity;
                            Activity context2 = ruzhuActivity2.getActivity();
                            TagFlowLayout tagFlowLayout2 = (TagFlowLayout) this.activity._$_findCachedViewById(ViewIds.tag_flow_layout);
                            Intrinsics.checkNotNullExpressionValue(tagFlowLayout2, "tag_flow_layout");
                            RuzhuActivity.initTagFlowLayout(ruzhuActivity2, context2, tagFlowLayout2, null, 0, false, 24);
                            FrameLayout frameLayout3 = (CardView) this.activity._$_findCachedViewById(ViewIds.ll_baiyingbiaoqian);
                            Intrinsics.checkNotNullExpressionValue(frameLayout3, "ll_baiyingbiaoqian");
                            frameLayout3.setVisibility(View.GONE);
                            LinearLayout linearLayout2 = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_business_license);
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_business_license");
                            linearLayout2.setVisibility(View.VISIBLE);
                            content = "";
                        } else if (content.equals(this.activity.getString(R.string.arr_renzhengleixing_5))) {
                            content = "Artist";
                        } else if (content.equals(this.activity.getString(R.string.arr_renzhengleixing_6))) {
                            content = "Artisan";
                        } else {
                            // Any other bai_ying-prefixed text clears content, so no tags are
                            // loaded for it.
                            content = "";
                        }
                        // All bai_ying types hide the yueju name card, content, image and yjfg
                        // sections; ll_baiyingbiaoqian is changed only for types 3 and 4.
                        FrameLayout frameLayout4 = (CardView) this.activity._$_findCachedViewById(ViewIds.ll_yueju_name);
                        Intrinsics.checkNotNullExpressionValue(frameLayout4, "ll_yueju_name");
                        frameLayout4.setVisibility(View.GONE);
                        LinearLayout linearLayout3 = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yueju_content);
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "ll_yueju_content");
                        linearLayout3.setVisibility(View.GONE);
                        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yueju_img);
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_yueju_img");
                        linearLayout.setVisibility(View.GONE);
                        LinearLayout linearLayout2 = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yjfg);
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_yjfg");
                        linearLayout2.setVisibility(View.GONE);
                        // Only the four keyword types reach loadTags, because types 3 and 4 and
                        // unmatched texts set content to the empty string.
                        if (!TextUtils.isEmpty(content)) {
                            RuzhuActivity ruzhuActivity = this.activity;
                            // The returned activity is unused; loadTags is called on the
                            // RuzhuActivity itself.
                            ruzhuActivity.getActivity();
                            ruzhuActivity.loadTags(content);
                        }
                    } else {
                        // Text that is neither yueju nor bai_ying-prefixed, including empty text,
                        // hides all five sections, the business licence among them, while
                        // ll_baiyingbiaoqian keeps whatever visibility it had.
                        FrameLayout frameLayout = (CardView) this.activity._$_findCachedViewById(ViewIds.ll_yueju_name);
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "ll_yueju_name");
                        frameLayout.setVisibility(View.GONE);
                        LinearLayout linearLayout4 = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yueju_content);
                        Intrinsics.checkNotNullExpressionValue(linearLayout4, "ll_yueju_content");
                        linearLayout4.setVisibility(View.GONE);
                        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yueju_img);
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_yueju_img");
                        linearLayout.setVisibility(View.GONE);
                        linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_yjfg);
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_yjfg");
                        linearLayout.setVisibility(View.GONE);
                        linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_business_license);
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_business_license");
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
