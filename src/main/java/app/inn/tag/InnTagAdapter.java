/*
 * Builds one checkbox view per tag for the flow layout on the certification details screen, and
 * wires clicks to toggle selection. getView chooses an editable or read-only layout from the
 * activity's innEntity audit status and bain type, and from whether the submit button is visible.
 * It then copies the entity's name and flag into the checkbox and colours the text by its checked
 * state. Clicks go to TagClickListener, which reads this adapter's tags list and maxSelect, flips
 * flags and asks the flow layout to redraw.
 */
package app.inn.tag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.ruzhu.CertificationDetailsActivity;
import com.galrolio.module_view.view.flowlayout.FlowLayout;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import java.util.List;

import app.res.ids.ViewIds;
import com.galrolio.module_view.view.flowlayout.TagAdapter;

public final class InnTagAdapter extends TagAdapter {
    public final Context context;
    public final CertificationDetailsActivity activity;
    /**
     * TagClickListener casts these entries to InnStylesEntity and looks them up by the clicked
     * position, so the list must line up with the items given to the superclass or the wrong tag
     * gets toggled.
     */
    public final List tags;
    /**
     * Zero means any number of tags may be checked; any other value is the most TagClickListener
     * lets be checked at once.
     */
    public final int maxSelect;

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        InnStylesEntity str =(InnStylesEntity) o;

        // Reviewed non-"Service" entries are read-only; otherwise editable only while submitting is possible
        View view = ((this.activity.innEntity != null) && (this.activity.innEntity.getAuditStatus() == 2) && !TextUtils.isEmpty(this.activity.innEntity.getBainType()) && !this.activity.innEntity.getBainType().contains("Service")) ? this.activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_baiyingbiaoqian_noedit, (TagFlowLayout) this.activity._$_findCachedViewById(ViewIds.tag_flow_layout), false)
                : ((this.activity.innEntity != null) && (this.activity.innEntity.getAuditStatus() == 2) && !TextUtils.isEmpty(this.activity.innEntity.getBainType()) && this.activity.innEntity.getBainType().contains("Service") ?
                this.activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_baiyingbiaoqian, (TagFlowLayout) this.activity._$_findCachedViewById(ViewIds.tag_flow_layout), false)
                : (((TextView) this.activity._$_findCachedViewById(ViewIds.tv_submit)).getVisibility() == View.VISIBLE ?
                this.activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_baiyingbiaoqian, (TagFlowLayout) this.activity._$_findCachedViewById(ViewIds.tag_flow_layout), false)
                : this.activity.getLayoutInflater().inflate(R.layout.app_tag_flow_layout_baiyingbiaoqian_noedit, (TagFlowLayout) this.activity._$_findCachedViewById(ViewIds.tag_flow_layout), false)));
        // Both inflated layouts must contain a CheckBox with id cb; otherwise this is null and the
        // next call throws.
        CheckBox cb = view.findViewById(R.id.cb);
        cb.setText(str.getName());
        boolean flag = str.getFlag();
        cb.setChecked(flag);
        ColorStateList tintList = this.activity.getMActivity().getResources().getColorStateList(R.color.c_n_ff666666);
        // The checked state just copied from the entity's flag picks the text colour: c_ffd7733f
        // when checked, c_n_ff666666 otherwise.
        if (cb.isChecked()) {
            tintList = this.activity.getMActivity().getResources().getColorStateList(R.color.c_ffd7733f);
        } else {
             tintList = this.activity.getMActivity().getResources().getColorStateList(R.color.c_n_ff666666);
        }
        cb.setTextColor(tintList);
        cb.setText(str.getName());
        // A listener is attached only when the tag is not a reviewed non-Service entry and the
        // submit button is visible. A reviewed Service entry still gets the editable layout when
        // submit is hidden, but no click handling.
        if (!((this.activity.innEntity != null) && (this.activity.innEntity.getAuditStatus() == 2) && !TextUtils.isEmpty(this.activity.innEntity.getBainType()) && !this.activity.innEntity.getBainType().contains("Service"))) {
            if (((TextView) this.activity._$_findCachedViewById(ViewIds.tv_submit)).getVisibility() == View.VISIBLE) {
                // Each bind creates a listener holding this adapter and the position, so the click
                // can find the same entry in tags.
                cb.setOnClickListener(new TagClickListener(this, position));
            }
        }
        return view;

    }

    @Override
    public boolean setSelected(int position, Object str) {
        InnStylesEntity innStylesEntity = (InnStylesEntity) str;

        return false;
    }

    /**
     * items goes to the superclass and is what getView binds; tags is the list that
     * TagClickListener indexes and changes.
     */
    public InnTagAdapter(CertificationDetailsActivity mActivity,int maxSelect, List tags,Context mContext,List items) {
        super(items);
        this.activity =mActivity;
        this.context=mContext;
        this.maxSelect=maxSelect;
        this.tags=tags;

    }
}
