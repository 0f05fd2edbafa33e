package app.res.ids;

/**
 * Holds int view ids, one public constant per name. The values shown rise by exactly one per field
 * in declaration order, and no two fields share a value. The first field is 2131296256, the next
 * is 2131296257, and the run ends at 2131296708. A constant that gets a new value must not take a
 * number already used by another field.
 */
public final class ViewIds {
  /**
   * This is the lowest value in the class. Every later initialized field equals this value plus
   * the field's position in the list. For example, BOTTOM is the fourth field, so it is 2131296256
   * + 3 = 2131296259.
   */
  public static final int ALT = 2131296256;

  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  public static final int BOTTOM = 2131296259;

  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * Fields are ordered by plain character code, not by case-insensitive spelling. Uppercase
   * letters sort before lowercase ones, so BaseQuickAdapter_... comes after BOTTOM_START and
   * before CENTER. A new name added in sorted position shifts the values of every field after it.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  public static final int CENTER = 2131296266;

  public static final int CTRL = 2131296267;

  public static final int FUNCTION = 2131296268;

  /**
   * GLView sorts among the all-caps names because its first letter is uppercase. Its value follows
   * FUNCTION by one: 2131296268 + 1 = 2131296269.
   */
  public static final int GLView = 2131296269;

  public static final int LEFT = 2131296270;

  public static final int META = 2131296271;

  /**
   * The MyIconFontTextView_ fields sort after META and before NONE. The character 'y' in "My"
   * sorts after 'E' in "META" and before 'O' in "NONE", so character order alone decides the
   * position.
   */
  public static final int MyIconFontTextView_city = 2131296272;

  public static final int MyIconFontTextView_edit = 2131296273;

  public static final int MyIconFontTextView_right_wenhao = 2131296274;

  public static final int MyIconFontTextView_topicType = 2131296275;

  public static final int NONE = 2131296276;

  public static final int NORMAL = 2131296277;

  public static final int NO_DEBUG = 2131296278;

  public static final int RIGHT = 2131296279;

  public static final int SELECT = 2131296280;

  public static final int SHIFT = 2131296281;

  public static final int SHOW_ALL = 2131296282;

  public static final int SHOW_PATH = 2131296283;

  public static final int SHOW_PROGRESS = 2131296284;

  public static final int SYM = 2131296285;

  public static final int TOP = 2131296286;

  public static final int TOP_END = 2131296287;

  public static final int TOP_START = 2131296288;

  public static final int TRIANGLE = 2131296289;

  /**
   * This is the first field whose name starts with a lowercase letter. It directly follows
   * TRIANGLE, so its value is 2131296289 + 1 = 2131296290.
   */
  public static final int accelerate = 2131296290;

  public static final int accessibility_action_clickable_span = 2131296291;

  /**
   * Suffixes on accessibility_custom_action_ sort as text, not as numbers. _10 through _19 come
   * right after _1, and _2 comes only after _19. For example, _0 is 2131296292, _10 is 2131296294,
   * and _2 is 2131296304.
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
   * The number 2 sorts after "19" as text, so _2 lands here rather than after _1. Its value is
   * 2131296303 + 1 = 2131296304, one more than _19.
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

  /**
   * The same text ordering puts _3 after _29 and before _30. The value therefore goes 2131296314,
   * then 2131296315, then 2131296316.
   */
  public static final int accessibility_custom_action_3 = 2131296315;

  public static final int accessibility_custom_action_30 = 2131296316;

  public static final int accessibility_custom_action_31 = 2131296317;

  /**
   * _4 through _9 follow _31, since the digits 4 to 9 sort after "31" as text. They hold
   * 2131296318 through 2131296323 in that order.
   */
  public static final int accessibility_custom_action_4 = 2131296318;

  public static final int accessibility_custom_action_5 = 2131296319;

  public static final int accessibility_custom_action_6 = 2131296320;

  public static final int accessibility_custom_action_7 = 2131296321;

  public static final int accessibility_custom_action_8 = 2131296322;

  public static final int accessibility_custom_action_9 = 2131296323;

  /**
   * action0 sorts before action_bar because the digit '0' has a lower character code than '_'.
   */
  public static final int action0 = 2131296324;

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

  public static final int activity_main = 2131296344;

  public static final int ad_detail = 2131296345;

  public static final int ad_time = 2131296346;

  /**
   * add comes before addAnimateStickerButton because a name that is a prefix of another sorts
   * first.
   */
  public static final int add = 2131296347;

  /**
   * The capital 'A' in addAnimateStickerButton sorts before 'I' in addImageView. Both sort before
   * the underscore in addImage_left, since uppercase letters have lower codes than '_'.
   */
  public static final int addAnimateStickerButton = 2131296348;

  public static final int addImageView = 2131296349;

  public static final int addImage_left = 2131296350;

  public static final int addImage_right = 2131296351;

  public static final int add_caption_btn = 2131296352;

  public static final int adjustFinish = 2131296353;

  public static final int albumIv = 2131296354;

  public static final int albumLayout = 2131296355;

  public static final int alertTitle = 2131296356;

  /**
   * Names with the common prefix "align" order by the next character. 'B', 'C', 'L', 'R' and 'T'
   * sort before 'e' in "aligned", so aligned follows all of them at 2131296363.
   */
  public static final int alignBottom = 2131296357;

  public static final int alignCenterHorizontal = 2131296358;

  public static final int alignCenterVertical = 2131296359;

  public static final int alignLeft = 2131296360;

  public static final int alignRight = 2131296361;

  public static final int alignTop = 2131296362;

  public static final int aligned = 2131296363;

  public static final int all = 2131296364;

  public static final int always = 2131296365;

  public static final int ambleBold = 2131296366;

  public static final int animateStickerAsset_layout = 2131296367;

  public static final int animateStickerTypeTab = 2131296368;

  public static final int animateToEnd = 2131296369;

  public static final int animateToStart = 2131296370;

  public static final int app_bar_layout;

  public static final int app_title_bar;

  public static final int applyToAll = 2131296373;

  public static final int applyToAllImage = 2131296374;

  public static final int applyToAllText = 2131296375;

  public static final int areaDisplayImg = 2131296376;

  public static final int areaDisplayText = 2131296377;

  /**
   * areaDisplay_Select comes after areaDisplayText because '_' sorts after uppercase letters.
   */
  public static final int areaDisplay_Select = 2131296378;

  public static final int areaEndDrawROI = 2131296379;

  public static final int areaStartDrawROI = 2131296380;

  public static final int area_tv = 2131296381;

  public static final int asConfigured = 2131296382;

  public static final int assetCover = 2131296383;

  public static final int assetDownloadCircleProgressBar = 2131296384;

  public static final int assetDownloadIconImageView = 2131296385;

  public static final int assetDownloadShadow = 2131296386;

  public static final int assetImageRoundImageView = 2131296387;

  public static final int assetItem = 2131296388;

  public static final int assetName = 2131296389;

  public static final int assetNameTextView = 2131296390;

  public static final int assetParamAdjustmentImageView = 2131296391;

  public static final int assetRatio = 2131296392;

  public static final int assetRecycleList = 2131296393;

  public static final int assetRecycleView = 2131296394;

  public static final int assetSelectedBackgroundRelativeLayout = 2131296395;

  public static final int assetShadow = 2131296396;

  public static final int assetSize = 2131296397;

  public static final int asset_recyclerviewList = 2131296398;

  public static final int async = 2131296399;

  public static final int authorTextView = 2131296400;

  public static final int auto = 2131296401;

  public static final int autoComplete = 2131296402;

  public static final int autoCompleteToEnd = 2131296403;

  public static final int autoCompleteToStart = 2131296404;

  public static final int auto_link_text_view = 2131296405;

  public static final int automatic = 2131296406;

  public static final int avatarImageView = 2131296407;

  public static final int back = 2131296408;

  public static final int backIv = 2131296409;

  public static final int backLayout = 2131296410;

  public static final int back_btn = 2131296411;

  public static final int backgroud_blur = 2131296412;

  public static final int banner;

  /**
   * barrier is 2131296414, which follows backgroud_blur at 2131296412 by two, not one. The field
   * between them takes part in the count even though it is declared here without an initializer.
   */
  public static final int barrier = 2131296414;

  public static final int base_title_bar = 2131296415;

  public static final int baseline = 2131296416;

  public static final int beauty = 2131296417;

  public static final int beautyButton = 2131296418;

  public static final int beautyButton_1 = 2131296419;

  public static final int beautyLayout = 2131296420;

  public static final int beautyLayout_1 = 2131296421;

  public static final int beauty_img = 2131296422;

  public static final int beauty_layout = 2131296423;

  public static final int beauty_list_rv = 2131296424;

  public static final int beauty_sb = 2131296425;

  public static final int beauty_select = 2131296426;

  public static final int beauty_select_rl = 2131296427;

  public static final int beauty_shape = 2131296428;

  public static final int beauty_shape_item_list = 2131296429;

  public static final int beauty_shape_reset_icon = 2131296430;

  public static final int beauty_shape_reset_layout = 2131296431;

  public static final int beauty_shape_reset_txt = 2131296432;

  public static final int beauty_shape_select = 2131296433;

  public static final int beauty_shape_switch = 2131296434;

  public static final int beauty_shape_switch_text = 2131296435;

  public static final int beauty_switch = 2131296436;

  public static final int beauty_switch_text = 2131296437;

  public static final int beauty_tab_btn = 2131296438;

  public static final int beginOnFirstDraw = 2131296439;

  public static final int beginning = 2131296440;

  public static final int bevel = 2131296441;

  public static final int bg_1 = 2131296442;

  public static final int bg_2 = 2131296443;

  public static final int bitrate_ll = 2131296444;

  public static final int blocking = 2131296445;

  public static final int boldButton = 2131296446;

  public static final int boomRang_animateImage = 2131296447;

  public static final int boomRang_closeButton = 2131296448;

  public static final int boomRang_control = 2131296449;

  public static final int boomRang_flash = 2131296450;

  public static final int boomRang_preview_closeButton = 2131296451;

  public static final int boomRang_preview_completed = 2131296452;

  public static final int boomRang_preview_create = 2131296453;

  public static final int boomRang_preview_ing = 2131296454;

  public static final int boomRang_preview_tips = 2131296455;

  public static final int boomRang_recordBtn = 2131296456;

  public static final int boomRang_rootView = 2131296457;

  public static final int boomRang_switch = 2131296458;

  /**
   * both_month_week_view sorts after boomRang_switch. The third character 't' in "both" sorts
   * after 'o' in "boom", whatever comes later in the names.
   */
  public static final int both_month_week_view = 2131296459;

  public static final int bottom = 2131296460;

  public static final int bottomLayout = 2131296461;

  public static final int bottomLine = 2131296462;

  public static final int bottom_container = 2131296463;

  public static final int bottom_layout = 2131296464;

  public static final int bottom_line = 2131296465;

  public static final int bottom_navigation;

  public static final int bottom_operation_layout = 2131296467;

  public static final int bottom_time_layout = 2131296468;

  public static final int bounce = 2131296469;

  public static final int btnCancel = 2131296470;

  public static final int btnCheck = 2131296471;

  public static final int btnOk = 2131296472;

  public static final int btnSubmit = 2131296473;

  /**
   * btn_0 sorts first among the btn_ fields because digits have lower codes than letters.
   */
  public static final int btn_0 = 2131296474;

  public static final int btn_add_img;

  public static final int btn_back = 2131296476;

  public static final int btn_begin_live = 2131296477;

  public static final int btn_bitrate = 2131296478;

  public static final int btn_cancel = 2131296479;

  public static final int btn_capture_fx_custom = 2131296480;

  public static final int btn_capture_fx_face = 2131296481;

  public static final int btn_capture_fx_hand = 2131296482;

  public static final int btn_commit = 2131296483;

  public static final int btn_create_live_room = 2131296484;

  public static final int btn_delete = 2131296485;

  public static final int btn_face = 2131296486;

  public static final int btn_hilog_print = 2131296487;

  public static final int btn_layout = 2131296488;

  public static final int btn_replace;

  public static final int btn_resolution = 2131296490;

  public static final int btn_search = 2131296491;

  public static final int btn_send = 2131296492;

  public static final int btn_send_barrage = 2131296493;

  public static final int btn_show_printer = 2131296494;

  public static final int btn_start_location = 2131296495;

  public static final int btn_start_poi_search = 2131296496;

  /**
   * btn_test_MeOtherUserInfoActivity sorts before btn_test_choujiang because 'M' is uppercase. The
   * mixed-case btn_test_SP_ACTIVE_Last_Day follows it for the same reason.
   */
  public static final int btn_test_MeOtherUserInfoActivity = 2131296497;

  public static final int btn_test_SP_ACTIVE_Last_Day;

  public static final int btn_test_choujiang = 2131296499;

  public static final int btn_test_live = 2131296500;

  public static final int btn_test_login;

  public static final int btn_test_logout;

  public static final int btn_test_sel_video = 2131296503;

  public static final int btn_test_set = 2131296504;

  public static final int btn_turn_or_off_hd = 2131296505;

  public static final int btn_upload;

  public static final int button = 2131296507;

  /**
   * The ratio buttons order by their digits as text. "16v9" comes before "1v1" because '6' sorts
   * before 'v', then "3v4", "4v3" and "9v16" follow in character order.
   */
  public static final int button16v9 = 2131296508;

  public static final int button1v1 = 2131296509;

  public static final int button3v4 = 2131296510;

  public static final int button4v3 = 2131296511;

  public static final int button9v16 = 2131296512;

  public static final int buttonFlash = 2131296513;

  public static final int buttonPanel = 2131296514;

  public static final int buttonRecord = 2131296515;

  public static final int buttonSwitchFacing = 2131296516;

  public static final int cache_measures = 2131296517;

  public static final int calendarLayout = 2131296518;

  public static final int calligraphy_tag_id = 2131296519;

  public static final int cameraView = 2131296520;

  public static final int cancel = 2131296521;

  public static final int cancelSeekButton = 2131296522;

  public static final int cancel_action = 2131296523;

  public static final int cancel_btn = 2131296524;

  public static final int cancel_btn_easy = 2131296525;

  public static final int cancel_btn_layout = 2131296526;

  public static final int cancel_button = 2131296527;

  public static final int cancel_img = 2131296528;

  public static final int captionAssetFinish = 2131296529;

  public static final int captionColor = 2131296530;

  public static final int captionColorFinish = 2131296531;

  public static final int captionColorRecyerView = 2131296532;

  public static final int captionContent = 2131296533;

  public static final int captionContentRect = 2131296534;

  public static final int captionEditBackBtn = 2131296535;

  public static final int captionEditFinish = 2131296536;

  public static final int captionFontAssetCover = 2131296537;

  public static final int captionFontFinish = 2131296538;

  public static final int captionFontRecycleList = 2131296539;

  public static final int captionFontRecycleView = 2131296540;

  public static final int captionImage = 2131296541;

  public static final int captionInputRect = 2131296542;

  public static final int captionLayout = 2131296543;

  public static final int captionName = 2131296544;

  public static final int captionOutlineColor = 2131296545;

  public static final int captionOutlineNoColor = 2131296546;

  public static final int captionOutlineRecyerView = 2131296547;

  public static final int captionRecycleList = 2131296548;

  public static final int captionSelItem = 2131296549;

  public static final int captionStyleAssetCover = 2131296550;

  public static final int captionStyleButton = 2131296551;

  public static final int captionStyleLayout = 2131296552;

  public static final int captionStyleName = 2131296553;

  public static final int captionStyleRecycleView = 2131296554;

  public static final int captionStyleTab = 2131296555;

  public static final int captionUnSelItem = 2131296556;

  public static final int caption_timeline_editor = 2131296557;

  public static final int captionfinish = 2131296558;

  public static final int captonOpacitySeekBar = 2131296559;

  public static final int captonOutlineOpacitySeekBar = 2131296560;

  public static final int captonOutlineWidthSeekBar = 2131296561;

  public static final int captonSizeSeekBar = 2131296562;

  public static final int captureFinishedDura = 2131296563;

  public static final int captureScene_background = 2131296564;

  public static final int captureScene_control = 2131296565;

  public static final int captureScene_flash = 2131296566;

  public static final int captureScene_record = 2131296567;

  public static final int captureScene_record_delete = 2131296568;

  public static final int captureScene_record_layout = 2131296569;

  public static final int captureScene_record_sure = 2131296570;

  public static final int captureScene_record_time = 2131296571;

  public static final int captureScene_switch = 2131296572;

  public static final int capture_bottom_layout = 2131296573;

  public static final int capture_bottom_rl = 2131296574;

  public static final int capture_fx_range_layout = 2131296575;

  public static final int capture_layout = 2131296576;

  /**
   * capture_ratio_1080 sorts before capture_ratio_720 because '1' sorts before '7' as text, even
   * though 1080 is the larger number.
   */
  public static final int capture_ratio_1080 = 2131296577;

  public static final int capture_ratio_720 = 2131296578;

  public static final int capture_ratio_sex = 2131296579;

  public static final int card_view = 2131296580;

  public static final int card_view_show_img = 2131296581;

  public static final int catalog = 2131296582;

  public static final int cb = 2131296583;

  public static final int cb_all;

  public static final int cb_child = 2131296585;

  public static final int cb_is_def = 2131296586;

  public static final int cb_jieshou_xy;

  public static final int cb_low_latency = 2131296588;

  public static final int cb_lunar = 2131296589;

  public static final int cb_original = 2131296590;

  public static final int cb_root = 2131296591;

  public static final int center = 2131296592;

  public static final int center_horizontal = 2131296593;

  public static final int center_vertical = 2131296594;

  public static final int chain = 2131296595;

  public static final int chains = 2131296596;

  public static final int changeSpeed_seekBar = 2131296597;

  public static final int check = 2131296598;

  public static final int check_subscribe_message_btn = 2131296599;

  public static final int checkbox = 2131296600;

  public static final int checked = 2131296601;

  public static final int cheekThinningSeekBar = 2131296602;

  public static final int cheekThinningValue = 2131296603;

  public static final int chip = 2131296604;

  /**
   * chip1 to chip3 follow chip and come before chip_group, since digits sort before '_'.
   */
  public static final int chip1 = 2131296605;

  public static final int chip2 = 2131296606;

  public static final int chip3 = 2131296607;

  public static final int chip_group = 2131296608;

  public static final int choose_tab = 2131296609;

  public static final int chronometer = 2131296610;

  public static final int circle = 2131296611;

  public static final int circleMode = 2131296612;

  public static final int circleProgressBar = 2131296613;

  public static final int circleText = 2131296614;

  public static final int circle_image_view;

  /**
   * The values after circle_image_view skip numbers where fields in the run have no initializer.
   * circle_image_view_miao_ying is 2131296616 and the next initialized field,
   * circle_image_view_usericon_sliding_menu, is 2131296620, four positions later.
   */
  public static final int circle_image_view_miao_ying = 2131296616;

  public static final int circle_image_view_music_avatar = 2131296617;

  public static final int circle_image_view_photo;

  public static final int circle_image_view_tx;

  public static final int circle_image_view_usericon_sliding_menu = 2131296620;

  public static final int circle_image_view_yueju = 2131296621;

  public static final int circle_view = 2131296622;

  public static final int circle_view_live = 2131296623;

  public static final int city = 2131296624;

  public static final int cityInputText = 2131296625;

  public static final int city_listview = 2131296626;

  public static final int city_recyclerview = 2131296627;

  public static final int city_tv = 2131296628;

  public static final int cityname_tv = 2131296629;

  public static final int civ_icon = 2131296630;

  public static final int cl_bottom;

  public static final int cl_bottom_collection;

  public static final int cl_bottom_left;

  public static final int cl_bottom_left_gou_wu_che;

  public static final int cl_bottom_right;

  /**
   * cl_cache is 2131296636. Five fields without initializers sit between it and civ_icon at
   * 2131296630, and each one still counts as a position in the sequence.
   */
  public static final int cl_cache = 2131296636;

  public static final int cl_circle_image_view_tx = 2131296637;

  public static final int cl_clear = 2131296638;

  public static final int cl_dui_huan;

  public static final int cl_goods_active_ing = 2131296640;

  public static final int cl_goods_active_ing_close = 2131296641;

  public static final int cl_item_parent = 2131296642;

  public static final int cl_iv = 2131296643;

  public static final int cl_iv_bottom_bg = 2131296644;

  public static final int cl_layout_shangpin = 2131296645;

  public static final int cl_layout_shangpin_two = 2131296646;

  public static final int cl_live_room = 2131296647;

  public static final int cl_log = 2131296648;

  public static final int cl_main_content;

  public static final int cl_miaoying = 2131296650;

  public static final int cl_mid = 2131296651;

  public static final int cl_parent;

  public static final int cl_pay_hou = 2131296653;

  public static final int cl_pay_qian = 2131296654;

  public static final int cl_player = 2131296655;

  public static final int cl_portrait = 2131296656;

  public static final int cl_push_live = 2131296657;

  public static final int cl_push_message = 2131296658;

  public static final int cl_push_record = 2131296659;

  public static final int cl_record = 2131296660;

  public static final int cl_record_progress = 2131296661;

  public static final int cl_search_log = 2131296662;

  public static final int cl_seek_preview = 2131296663;

  public static final int cl_spxx;

  public static final int cl_template_tutorials = 2131296665;

  public static final int cl_tip;

  public static final int cl_tip_2 = 2131296667;

  public static final int cl_top;

  public static final int cl_top_hou = 2131296669;

  public static final int cl_top_left;

  public static final int cl_user_icon_and_follow = 2131296671;

  public static final int cl_video;

  public static final int cl_video_preview_parent = 2131296673;

  public static final int clamp = 2131296674;

  public static final int clear_btn = 2131296675;

  public static final int clear_text = 2131296676;

  public static final int clip_horizontal = 2131296677;

  public static final int clip_image_view = 2131296678;

  public static final int clip_vertical = 2131296679;

  public static final int close = 2131296680;

  public static final int closeBtn = 2131296681;

  public static final int closeButton = 2131296682;

  public static final int closeButton_cs = 2131296683;

  public static final int closeMoveDrawROI = 2131296684;

  public static final int close_btn = 2131296685;

  public static final int close_img = 2131296686;

  public static final int codec = 2131296687;

  public static final int codec_baseline = 2131296688;

  public static final int codec_high = 2131296689;

  public static final int codec_main = 2131296690;

  public static final int collapseActionView = 2131296691;

  public static final int collapsing_toolbar_layout;

  public static final int colorLayout = 2131296693;

  public static final int colorLayoutRect = 2131296694;

  public static final int colorRectButton = 2131296695;

  public static final int colorRecyclerList = 2131296696;

  public static final int colorResetImageView = 2131296697;

  public static final int colorSeekBar = 2131296698;

  public static final int colorTypeRv = 2131296699;

  public static final int comment = 2131296700;

  public static final int commentTextView = 2131296701;

  public static final int comment_all = 2131296702;

  public static final int comment_button = 2131296703;

  public static final int compileBtn = 2131296704;

  public static final int compilePage = 2131296705;

  public static final int compileVideoFinished = 2131296706;

  public static final int compileVideoRect = 2131296707;

  /**
   * This is the highest value in the class, at 2131296256 + 452 = 2131296708. Any field added
   * after it in character order continues the count from here.
   */
  public static final int compile_btn = 2131296708;
}
