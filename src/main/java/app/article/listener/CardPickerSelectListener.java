/*
 * Options-picker callback that shows the chosen card's picker text, followed by a fixed suffix, in
 * the screen's tv_rs_count view.
 */
package app.article.listener;

import android.widget.TextView;

import app.layout.ViewUtils;
import app.res.ids.ViewIds;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.jalsara.mbdh.article.ChuangJianXingChengActivity;
import com.jalsara.mbdh.bean.CardBean;

import java.util.List;

public final class CardPickerSelectListener implements OnOptionsSelectListener {
    public final @org.jetbrains.annotations.Nullable ChuangJianXingChengActivity activity;
    
    @java.lang.Override()
    public final void onOptionsSelect(int card1, int card2, int card3, android.view.View v) {
        List<CardBean> cardItems = activity.getCardList();
        // Only the first column index card1 is used. A null or empty card list leaves the view
        // untouched, and card1 must be a valid index into the list.
        if (cardItems != null && cardItems.size() > 0) {
            String pickerViewText = activity.getCardList().get(card1).getPickerViewText();
            // setTextWithFallback is also given "1" with the same suffix as its fallback text.
            ViewUtils.setTextWithFallback((TextView) activity.findViewById(ViewIds.tv_rs_count), pickerViewText + "\u4eba",
                    "1\u4eba");
        }
    }
    
    public CardPickerSelectListener(@org.jetbrains.annotations.Nullable()
    ChuangJianXingChengActivity activity) {
        super();
        this.activity = activity;
    }
}
