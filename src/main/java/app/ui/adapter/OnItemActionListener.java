/*
 * Callback contract for list item actions: plain, child and long clicks, plus notices of changed
 * position ranges, each carrying a position, a view, an action type or an id.
 */
package app.ui.adapter;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface OnItemActionListener {

    void onItemClick(int position, @Nullable View adpView, int actionType);

    void onItemChildClick(int pos, @Nullable View adpView, int id);

    void onItemLongClick(int position);

    void onItemChildLongClick(int id, @Nullable View adpView);

    void onItemRangeChanged(int actionType, int position, int positionCount);
}
