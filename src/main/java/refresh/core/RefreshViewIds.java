/*
 * Named int constants. item_touch_helper_previous_elevation repeats the value 2131297104 held by
 * the field of the same name in calendar.ui.ViewIds, so the two compare equal.
 */
package refresh.core;

public final class RefreshViewIds {
    public static final int draweeView = 2131296834;
    public static final int ex_header = 2131296910;
    public static final int item_touch_helper_previous_elevation = 2131297104;
    public static final int iv_arrow = 2131297116;
    public static final int iv_loading = 2131297209;
    public static final int ripple = 2131298010;
    public static final int round1 = 2131298078;
    public static final int round2 = 2131298079;
    public static final int tv = 2131298449;
}
