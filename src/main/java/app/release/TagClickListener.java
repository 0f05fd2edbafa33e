package app.release;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ViewIds;

import app.toast.ToastUtils;

import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.release.ReleaseVideoActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TagClickListener implements View.OnClickListener {
    public final ReleaseTagAdapter adapter;
    public final int position;

    public TagClickListener(ReleaseTagAdapter receiver, int receiver2) {
        this.adapter = receiver;
        this.position = receiver2;
    }

    @Override
    public void onClick(@Nullable View v) {
        InnStylesEntity innStylesEntity = null;
        List list = this.adapter.list;
        // A null list makes the click do nothing at all, including no heji update.
        if (list != null) {
            innStylesEntity = (InnStylesEntity) list.get(position);
            // maxSelect 0 is the unlimited case: the tag simply toggles.
            if (this.adapter.maxSelect == 0) {
                List list2 = this.adapter.list;
                if (list2 != null) {
                    InnStylesEntity innStylesEntity2 = (InnStylesEntity) list2.get(position);
                    boolean flag = innStylesEntity2.getFlag();
                    boolean flag2 = !flag;
                    innStylesEntity2.setFlag(flag2);
                }
                this.adapter.layout.getAdapter().notifyDataChanged();
            } else {
                List list3 = this.adapter.list;
                if (list3 != null) {
                    // Counts entries already flagged; this count decides whether one more may be
                    // selected.
                    Iterator localIterator = list3.iterator();
                    int i = 0;
                    while (localIterator.hasNext()) {
                        InnStylesEntity item = (InnStylesEntity) localIterator.next();
                        if (item.getFlag()) {
                            i += 1;
                        }
                    }
                    // Below the limit any toggle is allowed, e.g. maxSelect 3 with 2 flagged lets
                    // the clicked tag turn on or off.
                    if (i < this.adapter.maxSelect) {
                        InnStylesEntity innStylesEntity2 = (InnStylesEntity) list3.get(position);
                        boolean flag = innStylesEntity2.getFlag();
                        boolean flag2 = !flag;
                        innStylesEntity2.setFlag(flag2);
                        this.adapter.layout.getAdapter().notifyDataChanged();
                    } else if (innStylesEntity.getFlag()) {
                        boolean flag = innStylesEntity.getFlag();
                        boolean flag2 = !flag;
                        innStylesEntity.setFlag(flag2);
                        this.adapter.layout.getAdapter().notifyDataChanged();
                    } else {
                        // A refused selection keeps the flag false, redraws, and shows a toast
                        // with the limit, e.g. "最多可选3项" when maxSelect is 3.
                        innStylesEntity.setFlag(false);
                        this.adapter.layout.getAdapter().notifyDataChanged();
                        ToastUtils.show(this.adapter.context, "最多可选" + this.adapter.maxSelect + "项");
                    }
                }
            }
            // Runs after every branch, so the heji section follows the flag just set on the same
            // entity.
            String name = innStylesEntity.getName();
            if ("剧场".equals(name)) {
                if (innStylesEntity.getFlag()) {
                    LinearLayout linearLayout = (LinearLayout) this.adapter.activity.findViewById(ViewIds.ll_heji);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_heji");
                    linearLayout.setVisibility(View.VISIBLE);
                    ReleaseVideoActivity localReleaseVideoActivity2 = this.adapter.activity;
                    // Reuses cached hejiStyles for the heji list; otherwise fetchHejiList loads
                    // them.
                    if (localReleaseVideoActivity2.hejiStyles != null) {
                        RecyclerView recyclerView = (RecyclerView) this.adapter.activity.findViewById(ViewIds.recycler_view_heji);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view_heji");
                        recyclerView.setVisibility(View.VISIBLE);
                        ReleaseVideoActivity localReleaseVideoActivity3 = this.adapter.activity;
                        localReleaseVideoActivity3.hejiAdapter.setList(localReleaseVideoActivity3.hejiStyles);
                    } else {
                        localReleaseVideoActivity2.fetchHejiList();
                    }
                } else {
                    LinearLayout linearLayout = (LinearLayout) this.adapter.activity.findViewById(ViewIds.ll_heji);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_heji");
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
