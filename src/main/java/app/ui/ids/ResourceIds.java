/*
 * Republishes ID values under the same names: each public static final int copies the identically
 * named field of R.id, and the class declares nothing else. Fields are kept in case-sensitive
 * character-code order, so a new entry goes where its name sorts; the comments below mark places
 * where that order differs from a plain alphabetical reading.
 */
package app.ui.ids;

/**
 * Renaming a field here leaves its value unchanged, but the right-hand side must name an R.id
 * field that exists or compilation fails.
 */
public final class ResourceIds {

    /**
     * Uppercase names lead the list because capitals have lower character codes than every
     * lowercase letter.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;

    public static final int SHOW_ALL = R.id.SHOW_ALL;

    public static final int SHOW_PATH = R.id.SHOW_PATH;

    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

    /**
     * accelerate precedes the accessibility names since 'l' sorts before 's' at the fifth
     * character.
     */
    public static final int accelerate = R.id.accelerate;

    /**
     * Sorts ahead of the custom actions because 'a' comes before 'c' after the shared
     * accessibility_ prefix.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /**
     * Thirty-two custom action ids, suffixes 0 through 31, ordered by characters rather than by
     * number: _1 is followed by _10 to _19 before _2, and _3 by _30 and _31 before _4.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /**
     * The action_ names run through action_text, and actions follows all of them since '_' (95)
     * sorts below 's' (115).
     */
    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static final int add = R.id.add;

    public static final int alertTitle = R.id.alertTitle;

    public static final int aligned = R.id.aligned;

    public static final int animateToEnd = R.id.animateToEnd;

    public static final int animateToStart = R.id.animateToStart;

    public static final int asConfigured = R.id.asConfigured;

    public static final int async = R.id.async;

    public static final int autoComplete = R.id.autoComplete;

    /**
     * autoComplete is a prefix of the next two names and so comes first; ToEnd precedes ToStart
     * because 'E' sorts below 'S'.
     */
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;

    public static final int autoCompleteToStart = R.id.autoCompleteToStart;

    public static final int baseline = R.id.baseline;

    public static final int blocking = R.id.blocking;

    public static final int bottom = R.id.bottom;

    public static final int bounce = R.id.bounce;

    public static final int btn_search = R.id.btn_search;

    public static final int btn_start_location = R.id.btn_start_location;

    public static final int btn_start_poi_search = R.id.btn_start_poi_search;

    /**
     * buttonPanel follows the btn_ names because 't' sorts before 'u' at the second character.
     */
    public static final int buttonPanel = R.id.buttonPanel;

    public static final int center = R.id.center;

    public static final int chain = R.id.chain;

    public static final int checkbox = R.id.checkbox;

    public static final int checked = R.id.checked;

    public static final int chronometer = R.id.chronometer;

    public static final int content = R.id.content;

    public static final int contentPanel = R.id.contentPanel;

    public static final int cos = R.id.cos;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int decelerate = R.id.decelerate;

    public static final int decelerateAndComplete = R.id.decelerateAndComplete;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int deltaRelative = R.id.deltaRelative;

    public static final int dialog_button = R.id.dialog_button;

    public static final int dragDown = R.id.dragDown;

    public static final int dragEnd = R.id.dragEnd;

    public static final int dragLeft = R.id.dragLeft;

    public static final int dragRight = R.id.dragRight;

    public static final int dragStart = R.id.dragStart;

    public static final int dragUp = R.id.dragUp;

    public static final int easeIn = R.id.easeIn;

    public static final int easeInOut = R.id.easeInOut;

    public static final int easeOut = R.id.easeOut;

    public static final int edit_query = R.id.edit_query;

    public static final int end = R.id.end;

    public static final int et_search = R.id.et_search;

    /**
     * expand_activities_button precedes expanded_menu because '_' has a lower code than 'e'.
     */
    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int flip = R.id.flip;

    public static final int forever = R.id.forever;

    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;

    public static final int gone = R.id.gone;

    public static final int group_divider = R.id.group_divider;

    public static final int home = R.id.home;

    public static final int honorRequest = R.id.honorRequest;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int ignore = R.id.ignore;

    public static final int ignoreRequest = R.id.ignoreRequest;

    public static final int image = R.id.image;

    public static final int info = R.id.info;

    public static final int invisible = R.id.invisible;

    public static final int italic = R.id.italic;

    public static final int jumpToEnd = R.id.jumpToEnd;

    public static final int jumpToStart = R.id.jumpToStart;

    public static final int layout = R.id.layout;

    public static final int left = R.id.left;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int linear = R.id.linear;

    /**
     * listMode comes before list_item since uppercase 'M' sorts below '_'.
     */
    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int message = R.id.message;

    public static final int middle = R.id.middle;

    public static final int motion_base = R.id.motion_base;

    public static final int multiply = R.id.multiply;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int off = R.id.off;

    public static final int on = R.id.on;

    public static final int packed = R.id.packed;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parentRelative = R.id.parentRelative;

    public static final int path = R.id.path;

    public static final int pathRelative = R.id.pathRelative;

    public static final int percent = R.id.percent;

    public static final int position = R.id.position;

    public static final int postLayout = R.id.postLayout;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int radio = R.id.radio;

    public static final int rectangles = R.id.rectangles;

    public static final int reverseSawtooth = R.id.reverseSawtooth;

    public static final int right = R.id.right;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int sawtooth = R.id.sawtooth;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int shortcut = R.id.shortcut;

    public static final int sin = R.id.sin;

    public static final int spacer = R.id.spacer;

    public static final int spline = R.id.spline;

    public static final int split_action_bar = R.id.split_action_bar;

    /**
     * spread and spread_inside come before square because 'p' sorts below 'q' at the second
     * character.
     */
    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int square = R.id.square;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int standard = R.id.standard;

    public static final int start = R.id.start;

    public static final int startHorizontal = R.id.startHorizontal;

    public static final int startVertical = R.id.startVertical;

    public static final int staticLayout = R.id.staticLayout;

    public static final int staticPostLayout = R.id.staticPostLayout;

    public static final int stop = R.id.stop;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int tabMode = R.id.tabMode;

    /**
     * The tag_ entries stay together, ordered by the text after the prefix.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int text = R.id.text;

    /**
     * text2 sits between text and textSpacerNoButtons because digits sort below uppercase letters.
     */
    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int time = R.id.time;

    public static final int title = R.id.title;

    /**
     * titleDividerNoCustom precedes title_template since 'D' sorts below '_'.
     */
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_template = R.id.title_template;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int triangle = R.id.triangle;

    /**
     * The order is tvResult, then tvResult_address_list, then tv_location: a name that is a prefix
     * of another comes first, and 'R' sorts below '_'.
     */
    public static final int tvResult = R.id.tvResult;

    public static final int tvResult_address_list = R.id.tvResult_address_list;

    public static final int tv_location = R.id.tv_location;

    public static final int tv_location_search = R.id.tv_location_search;

    public static final int unchecked = R.id.unchecked;

    public static final int uniform = R.id.uniform;

    public static final int up = R.id.up;

    public static final int visible = R.id.visible;

    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

    /**
     * wrap precedes wrap_content by the same prefix rule, and that pair closes the list.
     */
    public static final int wrap = R.id.wrap;

    public static final int wrap_content = R.id.wrap_content;
}
