/*
 * Builds each vertical tab from the owner's titles. Every tab gets a white background from
 * resources, and a title whose text size is scaled from 13 and whose selected and normal colors
 * are fixed literals. It keeps no state of its own beyond the owner reference, so it reads the
 * titles list again on every call.
 */
package app.order.list;

import com.jalsara.mbdh.R;
import com.partner.tabtools.verticalTab.TabView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.toast.ToastUtils;
import com.partner.tabtools.verticalTab.TabAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies vertical tab styling for the owner's titles list; badges and icons are never shown.
 */
public final class TabProvider implements TabAdapter {


    @Override
    public int getCount() {
        // Tab count follows titles, so titles and pages must stay the same length.
        return this.owner.titles.size();
    }

    @Override
    @Nullable
    public TabView.TabBadge getTabBadge(int position) {
        return null;
    }

    @Override
    @Nullable
    public TabView.TabIcon getTabIcon(int position) {
        return null;
    }

    @Override
    public int getTabColor(int position) {
        // The color resource is read again on every call; every position gets the same value.
        return this.owner.getResources().getColor(R.color.white);
    }

    @Override
    @NotNull
    public TabView.TabTitle getTabTitle(int position) {
        TabView.TabTitle.Builder builder = new TabView.TabTitle.Builder();
        builder.content = this.owner.titles.get(position);
        // The size passed through ToastUtils.scaleSize, not the raw 13, is what the title uses.
        int value = ToastUtils.scaleSize(13);
        builder.titleTextSize = value;
        // The cast to int keeps the low 32 bits, which lets a literal above Integer.MAX_VALUE fit
        // the int color field.
        value = (int) 4291546060L;
        builder.selectedColor = value;
        value = (int) 4283058762L;
        builder.normalColor = value;
        TabView.TabTitle tabTitle = builder.build();

        // Throws if the builder returns null.
        Intrinsics.checkExpressionValueIsNotNull(tabTitle, "TabView.TabTitle.Builder…                 .build()");
        return tabTitle;
    }

    public final OrderTabFragment owner;

    public TabProvider(OrderTabFragment fragment) {
        this.owner = fragment;
    }
}
