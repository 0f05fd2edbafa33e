// Stand-in for the VerticalTabLayout library's TabView (not served): one tab's title, badge and icon settings.
package com.partner.tabtools.verticalTab;

public class TabView {
    public static class TabBadge {
    }

    public static class TabIcon {
    }

    public static class TabTitle {
        public final String content;
        public final int titleTextSize;
        public final int selectedColor;
        public final int normalColor;

        TabTitle(Builder builder) {
            content = builder.content;
            titleTextSize = builder.titleTextSize;
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
        }

        public static class Builder {
            public String content = "";
            public int titleTextSize = 16;
            public int selectedColor = 0xFFFF4444;
            public int normalColor = 0xFF757575;

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
