/*
 * Builds one CheckBox tag per InnStylesEntity for a TagFlowLayout, labelling it by showName or
 * name and colouring and checking it from the entity's flag. Each view gets a TagClickListener
 * holding this adapter and its position. The fields list, maxSelect, context and activity are read
 * by that listener when it toggles flags and asks the layout to redraw. Drawing the "剧场" tag also
 * shows or hides the activity's ll_heji section, reusing hejiStyles or calling fetchHejiList when
 * it is null. setSelected always returns false; the checked state comes from the entity flags.
 */
package app.release;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ViewIds;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.release.ReleaseVideoActivity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReleaseTagAdapter extends TagAdapter {
    public final ReleaseVideoActivity activity;
    public final TagFlowLayout layout;
    public final boolean showName;
    public final Context context;
    public final List list;
    public final int maxSelect;

    /**
     * dataLists goes to the TagAdapter superclass as the displayed data; list is kept separately
     * for TagClickListener, which indexes it by the same position.
     */
    public ReleaseTagAdapter(ReleaseVideoActivity localReleaseVideoActivity, TagFlowLayout tagFlowLayout, boolean showName, Context context, List list, int maxSelect, List dataLists) {
        super(dataLists);
        this.activity = localReleaseVideoActivity;
        this.layout = tagFlowLayout;
        this.showName = showName;
        this.context = context;
        this.list = list;
        this.maxSelect = maxSelect;
    }

    @Override
    public View getView(com.galrolio.module_view.view.flowlayout.FlowLayout parent, int position, Object item) {
        InnStylesEntity strInnStylesEntity = (InnStylesEntity) item;
        // Null parent or item throws a NullPointerException naming "parent" or "str"; the cast
        // above does not fail on null.
        if (parent == null) {
            Intrinsics.throwJavaNpe("parent");
            throw null;
        }
        if (item == null) {
            Intrinsics.throwJavaNpe("str");
            throw null;
        }
        // attachToRoot is false, so the inflated view only takes layout params from the flow
        // layout and is returned unattached.
        View constraintLayout = activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_baiyingbiaoqian, layout, false);
        CheckBox cb = (CheckBox) (constraintLayout.findViewById(R.id.cb));
        if (this.showName) {
            cb.setText(strInnStylesEntity.getShowName());
        } else {
            cb.setText(strInnStylesEntity.getName());
        }
        boolean flag = strInnStylesEntity.getFlag();
        // Flag true gives the c_E69B25 text colour and a checked box; false gives the grey colour
        // and an unchecked box.
        if (flag) {
            cb.setTextColor(this.context.getResources().getColor(R.color.c_E69B25));
        } else {
            cb.setTextColor(this.context.getResources().getColor(R.color.c_n_new_666666_6D7178));
        }
        Intrinsics.checkNotNullExpressionValue(cb, "cb");
        cb.setChecked(flag);
        String innName = strInnStylesEntity.getName();
        // This runs on every getView call, so each redraw re-syncs the heji section with the "剧场"
        // entity's current flag.
        if ("剧场".equals(innName)) {
            if (strInnStylesEntity.getFlag()) {
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(ViewIds.ll_heji);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_heji");
                linearLayout.setVisibility(View.VISIBLE);
                ReleaseVideoActivity localReleaseVideoActivity2 = this.activity;
                // Cached hejiStyles are shown at once; when still null, fetchHejiList is asked to
                // load them instead.
                if (localReleaseVideoActivity2.hejiStyles != null) {
                    RecyclerView recyclerView = (RecyclerView) activity.findViewById(ViewIds.recycler_view_heji);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view_heji");
                    recyclerView.setVisibility(View.VISIBLE);
                    ReleaseVideoActivity localReleaseVideoActivity3 = this.activity;
                    localReleaseVideoActivity3.hejiAdapter.setList(localReleaseVideoActivity3.hejiStyles);
                } else {
                    localReleaseVideoActivity2.fetchHejiList();
                }
            } else {
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(ViewIds.ll_heji);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_heji");
                linearLayout.setVisibility(View.GONE);
            }
        }
        // A new listener per view captures this position, which must match the entity's index in
        // list.
        cb.setOnClickListener(new TagClickListener(this, position));
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "constraintLayout");
        return constraintLayout;
    }

    @Override
    public boolean setSelected(int position, Object item) {
        InnStylesEntity innStylesEntity = (InnStylesEntity) item;
        return false;
    }
}
