/*
 * Flow-layout tag adapter that builds one view per InnStylesEntity. Each view is inflated through
 * the article screen's layout inflater, and the entity's name is written into its tv_right text
 * view. The items shown come from the datas list handed to the superclass, and the layout field
 * serves as the inflation parent. No tag reports itself as selected.
 */
package app.article.listener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrolio.module_view.view.flowlayout.TagAdapter;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import java.util.List;

public final class InnStyleTagAdapter extends TagAdapter {
    public final @org.jetbrains.annotations.Nullable ArticleDetailsNewActivity activity;
    public final @org.jetbrains.annotations.Nullable TagFlowLayout layout;
    public final @org.jetbrains.annotations.Nullable List list;
    
    @java.lang.Override()
    public boolean isSelected(int position, @org.jetbrains.annotations.Nullable()
    java.lang.Object t) {
        // Returning false for every position means no tag starts out selected.
        return false;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public android.view.View getView(@org.jetbrains.annotations.NotNull()
    com.galrolio.module_view.view.flowlayout.FlowLayout parent, int position, @org.jetbrains.annotations.Nullable()
    java.lang.Object t) {
        // The cast requires every item in datas to be an InnStylesEntity; any other type throws
        // ClassCastException.
        InnStylesEntity entity = (InnStylesEntity) t;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Passing layout as parent with attachToRoot false lets the inflater apply the parent's
        // layout params without adding the view; the flow layout adds it.
        View view = layoutInflater.inflate(R.layout.app_tag_flow_layout_otheruserinfo2_yueju_fengge, layout, false);
        // If the inflated layout has no view with this id, findViewById returns null and the text
        // step is skipped.
        TextView nameView = (TextView) view.findViewById(com.huawei.push.R.id.tv_right);
        String name = entity.getName();
        if (nameView != null) {
            // A null or empty name is shown as an empty string.
            nameView.setText((name == null || TextUtils.isEmpty(name)) ? "" : name);
        }
        return view;
    }
    
    public InnStyleTagAdapter(@org.jetbrains.annotations.Nullable()
    ArticleDetailsNewActivity activity, @org.jetbrains.annotations.Nullable()
    TagFlowLayout mTagFlowLayout, @org.jetbrains.annotations.Nullable()
    List c3, @org.jetbrains.annotations.Nullable()
    List datas) {
        super(datas);
        this.activity = activity;
        this.layout = mTagFlowLayout;
        this.list = c3;
    }
}
