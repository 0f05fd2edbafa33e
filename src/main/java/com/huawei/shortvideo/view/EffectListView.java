/*
 * Builds a vertical panel: a horizontally scrolling row of text items with a separate "more" label
 * below it. setItems rebuilds the row from a list. Each item's click first moves the highlight
 * with setSelectedPos and then calls the subclass's onItem; a click on the label goes to onMore.
 * The selected index survives a rebuild, so the same position stays highlighted when new items
 * arrive.
 */
package com.huawei.shortvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.shortvideo.edit.data.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared body of the filter and face prop panels: a row of named items (the chosen one
 * highlighted) and a "more" entry that opens the download screen.
 */
abstract class EffectListView extends LinearLayout {
    final LinearLayout row;
    final TextView more;
    private final List<FilterItem> items = new ArrayList<>();
    /**
     * Index of the highlighted item, starting at 0; it is not checked against the item count, so a
     * value past the end highlights nothing.
     */
    private int selected = 0;

    EffectListView(Context context, AttributeSet attrs, String moreText) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        scroll.addView(row);
        more = new TextView(context);
        more.setText(moreText);
        more.setGravity(Gravity.CENTER);
        more.setPadding(24, 16, 24, 16);
        more.setOnClickListener(v -> onMore());
        addView(scroll);
        addView(more);
    }

    abstract void onItem(View view, int position);

    abstract void onMore();

    public void setItems(List<? extends FilterItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView t = new TextView(getContext());
            t.setText(items.get(i).getFilterName());
            t.setPadding(24, 16, 24, 16);
            // Each listener keeps its own index in this final local rather than reading the loop
            // variable.
            final int pos = i;
            t.setOnClickListener(v -> {
                setSelectedPos(pos);
                onItem(v, pos);
            });
            row.addView(t);
        }
        setSelectedPos(selected);
    }

    public int getItemCount() {
        return items.size();
    }

    public void setSelectedPos(int pos) {
        selected = pos;
        // Every child is recolored, not only the old and new choice, so at most one item shows the
        // highlight color and the rest are white.
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(i == pos ? Color.rgb(0xFF, 0xC1, 0x07) : Color.WHITE);
        }
    }

    public int getSelectedPos() {
        return selected;
    }

    /** Clicking a row item as the user would. */
    public void performItemClick(int pos) {
        // Out-of-range positions are ignored; a valid one fires that child's listener, which both
        // highlights it and reports it through onItem.
        if (pos >= 0 && pos < row.getChildCount()) {
            row.getChildAt(pos).performClick();
        }
    }
}
