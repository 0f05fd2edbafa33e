/*
 * Holds a flat table of named int constants, one per public static final field, so other code can
 * refer to each value by name instead of by its literal. The values rise strictly in the order the
 * fields are listed, from 2131296262 to 2131299075, with gaps between some neighbours, and no two
 * fields share a value. Every field except statusbarutil_fake_status_bar_view is a compile-time
 * constant set in its declaration; that one is a blank final that gets its value in the static
 * initializer at the end of the class.
 */
package app.resource.ids;

/**
 * Marked final so no subclass can be declared; every member is static, so callers read the
 * constants through the class name and need no instance.
 */
public final class ResourceIds {
  /**
   * Each field initialised with a constant expression has its value copied by javac into the class
   * files of any code that reads it, so changing a value only reaches callers once they are
   * recompiled against this class.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * The listing puts upper-case names first and the values keep rising through them: NO_DEBUG at
   * 2131296278 lies between the last BaseQuickAdapter field at 2131296265 and SHOW_ALL at
   * 2131296282.
   */
  public static final int NO_DEBUG = 2131296278;

  public static final int SHOW_ALL = 2131296282;

  public static final int SHOW_PATH = 2131296283;

  public static final int SHOW_PROGRESS = 2131296284;

  public static final int accelerate = 2131296290;

  public static final int accessibility_action_clickable_span = 2131296291;

  /**
   * The numbered fields are listed in string order of their names, not numeric order, and the
   * values follow the listing: _1 is 2131296293, _10 is 2131296294 and _2 is 2131296304, so the
   * suffix cannot be added to a base to get a value.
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

  /**
   * The 32 numbered fields, _0 through _31, fill the unbroken run 2131296292 to 2131296323, since
   * 2131296323 - 2131296292 + 1 = 32.
   */
  public static final int accessibility_custom_action_9 = 2131296323;

  /**
   * The run breaks here because 2131296324 is skipped, so neighbouring values may differ by more
   * than one and no field's value can be computed from its position in the list.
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

  /**
   * Gaps can be several values wide, e.g. add at 2131296347 follows activity_chooser_view_content
   * at 2131296343, leaving three unused values in between.
   */
  public static final int add = 2131296347;

  public static final int alertTitle = 2131296356;

  public static final int aligned = 2131296363;

  public static final int animateToEnd = 2131296369;

  public static final int animateToStart = 2131296370;

  public static final int asConfigured = 2131296382;

  public static final int async = 2131296399;

  public static final int autoComplete = 2131296402;

  public static final int autoCompleteToEnd = 2131296403;

  public static final int autoCompleteToStart = 2131296404;

  public static final int baseline = 2131296416;

  public static final int blocking = 2131296445;

  public static final int bottom = 2131296460;

  public static final int bounce = 2131296469;

  public static final int buttonPanel = 2131296514;

  public static final int center = 2131296592;

  public static final int chain = 2131296595;

  public static final int checkbox = 2131296600;

  public static final int checked = 2131296601;

  public static final int chronometer = 2131296610;

  public static final int content = 2131296717;

  public static final int contentPanel = 2131296718;

  public static final int cos = 2131296729;

  public static final int custom = 2131296746;

  public static final int customPanel = 2131296750;

  public static final int dataBinding = 2131296781;

  public static final int decelerate = 2131296785;

  public static final int decelerateAndComplete = 2131296786;

  public static final int decor_content_parent = 2131296787;

  public static final int default_activity_button = 2131296788;

  public static final int deltaRelative = 2131296795;

  public static final int dialog_button = 2131296804;

  public static final int dragDown = 2131296827;

  public static final int dragEnd = 2131296828;

  public static final int dragLeft = 2131296829;

  public static final int dragRight = 2131296830;

  public static final int dragStart = 2131296831;

  public static final int dragUp = 2131296832;

  public static final int easeIn = 2131296846;

  public static final int easeInOut = 2131296847;

  public static final int easeOut = 2131296848;

  public static final int edit_query = 2131296861;

  public static final int end = 2131296865;

  public static final int expand_activities_button = 2131296913;

  public static final int expanded_menu = 2131296914;

  public static final int flip = 2131296975;

  public static final int forever = 2131296985;

  public static final int fragment_container_view_tag = 2131296988;

  /**
   * fragment_container_view_tag is 2131296988 and this field is 2131297016, a gap of 28 that also
   * moves the sequence into the 2131297xxx range.
   */
  public static final int glide_custom_view_target_tag = 2131297016;

  public static final int gone = 2131297017;

  public static final int group_divider = 2131297025;

  public static final int home = 2131297038;

  public static final int honorRequest = 2131297040;

  public static final int icon = 2131297048;

  public static final int icon_frame = 2131297049;

  public static final int icon_group = 2131297050;

  public static final int ignore = 2131297056;

  public static final int ignoreRequest = 2131297057;

  public static final int image = 2131297058;

  public static final int info = 2131297083;

  public static final int invisible = 2131297088;

  public static final int italic = 2131297089;

  public static final int item_touch_helper_previous_elevation = 2131297104;

  /**
   * The gap before jumpToEnd is wider than any earlier one in the list: 2131297315 - 2131297104
   * leaves 211 values unused after item_touch_helper_previous_elevation.
   */
  public static final int jumpToEnd = 2131297315;

  public static final int jumpToStart = 2131297316;

  public static final int layout = 2131297333;

  public static final int left = 2131297342;

  public static final int line1 = 2131297352;

  public static final int line3 = 2131297353;

  public static final int linear = 2131297356;

  public static final int listMode = 2131297357;

  public static final int list_item = 2131297358;

  /**
   * The four load_more fields take 2131297591 to 2131297594 in a row, then 2131297595 is skipped
   * before loading_progress.
   */
  public static final int load_more_load_complete_view = 2131297591;

  public static final int load_more_load_end_view = 2131297592;

  public static final int load_more_load_fail_view = 2131297593;

  public static final int load_more_loading_view = 2131297594;

  public static final int loading_progress = 2131297596;

  public static final int loading_text = 2131297597;

  public static final int message = 2131297672;

  public static final int middle = 2131297673;

  public static final int motion_base = 2131297700;

  public static final int multiply = 2131297730;

  public static final int none = 2131297774;

  public static final int normal = 2131297775;

  public static final int notification_background = 2131297777;

  public static final int notification_main_column = 2131297778;

  public static final int notification_main_column_container = 2131297779;

  public static final int off = 2131297780;

  public static final int on = 2131297784;

  public static final int onAttachStateChangeListener = 2131297785;

  public static final int onDateChanged = 2131297786;

  public static final int packed = 2131297808;

  public static final int parent = 2131297810;

  public static final int parentPanel = 2131297811;

  public static final int parentRelative = 2131297812;

  public static final int path = 2131297826;

  public static final int pathRelative = 2131297827;

  public static final int percent = 2131297831;

  public static final int position = 2131297875;

  public static final int postLayout = 2131297876;

  public static final int progressBar1 = 2131297892;

  public static final int progress_circular = 2131297895;

  public static final int progress_horizontal = 2131297896;

  public static final int radio = 2131297910;

  public static final int rectangles = 2131297932;

  public static final int recycler_view = 2131297936;

  /**
   * Here the values enter the 2131298xxx range; reverseSawtooth at 2131298001 follows
   * recycler_view at 2131297936.
   */
  public static final int reverseSawtooth = 2131298001;

  public static final int right = 2131298003;

  public static final int right_icon = 2131298008;

  public static final int right_side = 2131298009;

  public static final int sawtooth = 2131298108;

  public static final int screen = 2131298112;

  public static final int scrollIndicatorDown = 2131298114;

  public static final int scrollIndicatorUp = 2131298115;

  public static final int scrollView = 2131298116;

  /**
   * search_badge through search_voice_btn form an unbroken run from 2131298119 to 2131298128, ten
   * fields with ten consecutive values.
   */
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

  public static final int seekbar = 2131298144;

  public static final int seekbar_value = 2131298146;

  public static final int select_dialog_listview = 2131298153;

  public static final int shortcut = 2131298191;

  public static final int sin = 2131298204;

  public static final int spacer = 2131298223;

  public static final int spinner = 2131298229;

  public static final int spline = 2131298230;

  public static final int split_action_bar = 2131298232;

  public static final int spread = 2131298233;

  public static final int spread_inside = 2131298234;

  public static final int square = 2131298237;

  public static final int src_atop = 2131298240;

  public static final int src_in = 2131298241;

  public static final int src_over = 2131298242;

  public static final int standard = 2131298245;

  public static final int start = 2131298247;

  public static final int startHorizontal = 2131298249;

  public static final int startVertical = 2131298253;

  public static final int staticLayout = 2131298260;

  /**
   * staticPostLayout is 2131298261, and the next value in the ascending sequence, 2131298264 for
   * the field below, is supplied by the static initializer rather than by this declaration.
   */
  public static final int staticPostLayout = 2131298261;

  /**
   * A blank final: it has no initializer here and must be definitely assigned in the static block,
   * otherwise javac rejects the class. Because its value is not a constant expression, reads of it
   * are not inlined into callers and it cannot appear as a case label in a switch; reading it
   * triggers initialisation of this class.
   */
  public static final int statusbarutil_fake_status_bar_view;

  /**
   * Continues the order from 2131298264 assigned in the static block, one higher at 2131298265.
   */
  public static final int statusbarutil_translucent_view = 2131298265;

  public static final int stop = 2131298270;

  public static final int submenuarrow = 2131298278;

  public static final int submit_area = 2131298279;

  public static final int switchWidget = 2131298317;

  public static final int tabMode = 2131298323;

  /**
   * The four tag_accessibility fields run 2131298326 to 2131298329, then the sequence skips ten
   * values up to tag_screen_reader_focusable at 2131298340.
   */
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

  public static final int textWatcher = 2131298361;

  public static final int time = 2131298387;

  public static final int title = 2131298405;

  public static final int titleDividerNoCustom = 2131298406;

  public static final int title_template = 2131298409;

  public static final int top = 2131298416;

  public static final int topPanel = 2131298420;

  public static final int triangle = 2131298445;

  /**
   * tv_prompt is 2131298745, 300 above triangle at 2131298445, the widest jump between neighbours
   * anywhere in the list.
   */
  public static final int tv_prompt = 2131298745;

  public static final int unchecked = 2131298969;

  public static final int uniform = 2131298971;

  public static final int up = 2131298974;

  /**
   * visible at 2131299049 is 75 above up at 2131298974 and opens the 2131299xxx range that the
   * last four fields share.
   */
  public static final int visible = 2131299049;

  public static final int visible_removing_fragment_view_tag = 2131299050;

  public static final int wrap = 2131299074;

  /**
   * wrap_content holds the largest value, 2131299075; Integer.MAX_VALUE is 2147483647, so every
   * value fits a plain int literal with 16184572 to spare at the top.
   */
  public static final int wrap_content = 2131299075;

  static {
    // Runs once when the class is initialised, before any code can read the field, and is the
    // single assignment the blank final above requires; a second assignment here or elsewhere
    // would not compile.
    statusbarutil_fake_status_bar_view = 2131298264;
  }
}
