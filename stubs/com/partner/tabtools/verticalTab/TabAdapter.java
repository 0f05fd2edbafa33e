// Stand-in for the VerticalTabLayout library's TabAdapter (not served): what each vertical tab shows.
package com.partner.tabtools.verticalTab;

public interface TabAdapter {
    int getCount();

    TabView.TabBadge getTabBadge(int position);

    TabView.TabIcon getTabIcon(int position);

    TabView.TabTitle getTabTitle(int position);

    int getTabColor(int position);
}
