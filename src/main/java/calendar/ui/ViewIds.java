/*
 * Gathers named int constants in one final class so that other code refers to each value by name
 * instead of by number. Every field is a static final int with a literal value, which makes each
 * one a compile-time constant: javac copies the number into every class that reads it, and the
 * field can serve as a switch case label. Most fields follow the string order of their names, with
 * values rising alongside. The last five fields are appended after that run.
 */
package calendar.ui;

/**
 * Has no instance fields or methods, so all use goes through the static fields. Callers hold a
 * copied number rather than a reference, so editing a value here does not reach classes compiled
 * earlier; rebuild them together with this class.
 */
public final class ViewIds {
    public static final int accessibility_action_clickable_span = 2131296291;
    /**
     * The accessibility_custom_action fields cover suffixes 0 to 31, thirty-two fields holding
     * thirty-two consecutive values from 2131296292 to 2131296323. The values follow the string
     * order of the names, not the numeric suffix, so suffix 10 gets 2131296294, right after suffix
     * 1 at 2131296293.
     */
    public static final int accessibility_custom_action_0 = 2131296292;
    public static final int accessibility_custom_action_1 = 2131296293;
    public static final int accessibility_custom_action_10 = 2131296294;
    public static final int accessibility_custom_action_11 = 2131296295;
    public static final int accessibility_custom_action_12 = 2131296296;
    public static final int accessibility_custom_action_13 = 2131296297;
    public static final int accessibility_custom_action_14 = 2131296298;
    public static final int accessibility_custom_action_15 = 2131296299;
    public static final int accessibility_custom_action_16 = 2131296300;
    public static final int accessibility_custom_action_17 = 2131296301;
    public static final int accessibility_custom_action_18 = 2131296302;
    public static final int accessibility_custom_action_19 = 2131296303;
    /**
     * Suffix 2 comes after suffix 19 (2131296303) and takes 2131296304, so the value for action N
     * cannot be found by adding N to the value of action_0; look up each one by its name.
     */
    public static final int accessibility_custom_action_2 = 2131296304;
    public static final int accessibility_custom_action_20 = 2131296305;
    public static final int accessibility_custom_action_21 = 2131296306;
    public static final int accessibility_custom_action_22 = 2131296307;
    public static final int accessibility_custom_action_23 = 2131296308;
    public static final int accessibility_custom_action_24 = 2131296309;
    public static final int accessibility_custom_action_25 = 2131296310;
    public static final int accessibility_custom_action_26 = 2131296311;
    public static final int accessibility_custom_action_27 = 2131296312;
    public static final int accessibility_custom_action_28 = 2131296313;
    public static final int accessibility_custom_action_29 = 2131296314;
    public static final int accessibility_custom_action_3 = 2131296315;
    public static final int accessibility_custom_action_30 = 2131296316;
    public static final int accessibility_custom_action_31 = 2131296317;
    public static final int accessibility_custom_action_4 = 2131296318;
    public static final int accessibility_custom_action_5 = 2131296319;
    public static final int accessibility_custom_action_6 = 2131296320;
    public static final int accessibility_custom_action_7 = 2131296321;
    public static final int accessibility_custom_action_8 = 2131296322;
    public static final int accessibility_custom_action_9 = 2131296323;
    /**
     * The numbers skip here: no field in this class holds 2131296324. Later gaps are wider, such
     * as add at 2131296347 after activity_chooser_view_content at 2131296343, so the values form
     * no contiguous range that could be looped over.
     */
    public static final int action_bar = 2131296325;
    public static final int action_bar_activity_content = 2131296326;
    public static final int action_bar_container = 2131296327;
    public static final int action_bar_root = 2131296328;
    public static final int action_bar_spinner = 2131296329;
    public static final int action_bar_subtitle = 2131296330;
    public static final int action_bar_title = 2131296331;
    public static final int action_container = 2131296332;
    public static final int action_context_bar = 2131296333;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296335;
    public static final int action_menu_divider = 2131296336;
    public static final int action_menu_presenter = 2131296337;
    public static final int action_mode_bar = 2131296338;
    public static final int action_mode_bar_stub = 2131296339;
    public static final int action_mode_close_button = 2131296340;
    public static final int action_text = 2131296341;
    public static final int actions = 2131296342;
    public static final int activity_chooser_view_content = 2131296343;
    public static final int add = 2131296347;
    public static final int alertTitle = 2131296356;
    public static final int async = 2131296399;
    public static final int blocking = 2131296445;
    /**
     * both_month_week_view sits far from only_month_view and only_week_view (2131297787 and
     * 2131297788) because declarations follow name order, not any grouping by meaning.
     */
    public static final int both_month_week_view = 2131296459;
    public static final int buttonPanel = 2131296514;
    public static final int checkbox = 2131296600;
    public static final int checked = 2131296601;
    public static final int chronometer = 2131296610;
    public static final int content = 2131296717;
    public static final int contentPanel = 2131296718;
    public static final int custom = 2131296746;
    public static final int customPanel = 2131296750;
    public static final int decor_content_parent = 2131296787;
    public static final int default_activity_button = 2131296788;
    public static final int default_mode = 2131296792;
    public static final int dialog_button = 2131296804;
    public static final int disabled = 2131296815;
    public static final int edit_query = 2131296861;
    public static final int expand = 2131296912;
    public static final int expand_activities_button = 2131296913;
    public static final int expanded_menu = 2131296914;
    public static final int first_day_of_month = 2131296954;
    public static final int forever = 2131296985;
    public static final int group_divider = 2131297025;
    public static final int home = 2131297038;
    public static final int icon = 2131297048;
    public static final int icon_group = 2131297050;
    public static final int image = 2131297058;
    public static final int info = 2131297083;
    public static final int italic = 2131297089;
    /**
     * Holds the same value, 2131297104, as RefreshViewIds.item_touch_helper_previous_elevation, so
     * an equality test between the two fields is true. Changing one of them alone would make them
     * differ.
     */
    public static final int item_touch_helper_previous_elevation = 2131297104;
    public static final int last_select_day = 2131297329;
    public static final int last_select_day_ignore_current = 2131297330;
    /**
     * line1 and line3 hold consecutive values. The field line, declared near the end of the class,
     * holds 2131297351, which is one below line1.
     */
    public static final int line1 = 2131297352;
    public static final int line3 = 2131297353;
    public static final int listMode = 2131297357;
    public static final int list_item = 2131297358;
    public static final int ll_week = 2131297552;
    public static final int message = 2131297672;
    /**
     * mode_all, mode_fix and mode_only_current take three consecutive values, 2131297682 to
     * 2131297684, and mon follows at 2131297685 in the same sorted run.
     */
    public static final int mode_all = 2131297682;
    public static final int mode_fix = 2131297683;
    public static final int mode_only_current = 2131297684;
    public static final int mon = 2131297685;
    public static final int multi_mode = 2131297727;
    public static final int multiply = 2131297730;
    public static final int none = 2131297774;
    public static final int normal = 2131297775;
    public static final int notification_background = 2131297777;
    public static final int notification_main_column = 2131297778;
    public static final int notification_main_column_container = 2131297779;
    public static final int off = 2131297780;
    public static final int on = 2131297784;
    public static final int only_month_view = 2131297787;
    public static final int only_week_view = 2131297788;
    public static final int parentPanel = 2131297811;
    public static final int progress_circular = 2131297895;
    public static final int progress_horizontal = 2131297896;
    public static final int radio = 2131297910;
    public static final int range_mode = 2131297911;
    public static final int right_icon = 2131298008;
    public static final int right_side = 2131298009;
    public static final int sat = 2131298105;
    public static final int screen = 2131298112;
    public static final int scrollIndicatorDown = 2131298114;
    public static final int scrollIndicatorUp = 2131298115;
    public static final int scrollView = 2131298116;
    public static final int search_badge = 2131298119;
    public static final int search_bar = 2131298120;
    public static final int search_button = 2131298121;
    public static final int search_close_btn = 2131298122;
    public static final int search_edit_frame = 2131298123;
    public static final int search_go_btn = 2131298124;
    public static final int search_mag_icon = 2131298125;
    public static final int search_plate = 2131298126;
    public static final int search_src_text = 2131298127;
    public static final int search_voice_btn = 2131298128;
    public static final int select_dialog_listview = 2131298153;
    public static final int shortcut = 2131298191;
    public static final int shrink = 2131298201;
    public static final int single_mode = 2131298206;
    public static final int spacer = 2131298223;
    public static final int split_action_bar = 2131298232;
    public static final int src_atop = 2131298240;
    public static final int src_in = 2131298241;
    public static final int src_over = 2131298242;
    public static final int submenuarrow = 2131298278;
    public static final int submit_area = 2131298279;
    public static final int sun = 2131298285;
    public static final int tabMode = 2131298323;
    public static final int tag_accessibility_actions = 2131298326;
    public static final int tag_accessibility_clickable_spans = 2131298327;
    public static final int tag_accessibility_heading = 2131298328;
    public static final int tag_accessibility_pane_title = 2131298329;
    public static final int tag_screen_reader_focusable = 2131298340;
    public static final int tag_transition_group = 2131298341;
    public static final int tag_unhandled_key_event_manager = 2131298342;
    public static final int tag_unhandled_key_listeners = 2131298343;
    public static final int text = 2131298354;
    public static final int text2 = 2131298355;
    public static final int textSpacerNoButtons = 2131298357;
    public static final int textSpacerNoTitle = 2131298358;
    public static final int time = 2131298387;
    public static final int title = 2131298405;
    public static final int titleDividerNoCustom = 2131298406;
    public static final int title_template = 2131298409;
    public static final int topPanel = 2131298420;
    public static final int unchecked = 2131298969;
    public static final int uniform = 2131298971;
    public static final int up = 2131298974;
    /**
     * Ends the sorted run and holds the largest value in the class, 2131299075; the five fields
     * after it break both the name order and the value order.
     */
    public static final int wrap_content = 2131299075;
    /**
     * frameContent (2131296989) falls between forever (2131296985) and group_divider (2131297025)
     * by value, yet it is declared here. This puts the class as a whole out of order, so scan all
     * fields when checking whether a value is already taken.
     */
    public static final int frameContent = 2131296989;
    public static final int line = 2131297351;
    public static final int selectLayout = 2131298150;
    /**
     * vp_month and vp_week differ by three (2131299057 and 2131299060). Values in this class are
     * not spaced evenly, even between names that look paired.
     */
    public static final int vp_month = 2131299057;
    public static final int vp_week = 2131299060;
}
