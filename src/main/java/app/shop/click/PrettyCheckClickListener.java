/*
 * PrettyEntityAdapter attaches this click handler to a row's checkbox. It holds the adapter, the
 * row's content and its view holder.
 */
package app.shop.click;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.bean.PrettyEntityContent;

public class PrettyCheckClickListener implements View.OnClickListener {
    public final PrettyEntityAdapter adapter;
    public final PrettyEntityContent content;
    public final BaseViewHolder holder;

    public PrettyCheckClickListener(PrettyEntityAdapter prettyEntityAdapter, PrettyEntityContent prettyEntityContent, BaseViewHolder baseViewHolder) {
        this.adapter = prettyEntityAdapter;
        this.content = prettyEntityContent;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Without an itemCheckListener on the adapter, the content's checkFlag is left as it was.
        if (this.adapter.itemCheckListener != null) {
            boolean checkFlag = this.content.getCheckFlag();
            this.content.setCheckFlag(!checkFlag);
            // The layout position is read at click time, so it reflects where the row is shown
            // now.
            this.adapter.itemCheckListener.onItemChecked(this.holder.getLayoutPosition());
        }
    }
}
