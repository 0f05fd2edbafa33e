package app.res.ids;

/**
 * Holds view ids as compile-time int constants. Most are consecutive values in name order, and
 * each nonzero value is unique within this class. Because every field is a static final int with a
 * constant initializer, javac copies the value into each class that reads it. Changing a number
 * here only takes effect in callers once they are recompiled, so edit these values together with
 * their users, never on their own. Avoid giving two fields the same nonzero value, since code that
 * switches on ids would then see duplicate case labels.
 */
public final class ViewIds {
    public static final int seek_fx_size = 2131298141;
    public static final int seek_fx_speed = 2131298142;
    public static final int seek_voice = 2131298143;
    public static final int seekbar = 2131298144;
    public static final int seekbar_layout = 2131298145;
    public static final int seekbar_value = 2131298146;
    /**
     * Zero is Resources.ID_NULL, which is not a valid resource id. The numbering skips 2131298147
     * at this point, yet this field holds 0. Views inflated from layouts carry a real id or
     * View.NO_ID (-1), so a lookup with 0 will not match any of them. Callers should expect null
     * back and check for it before use. Every other field set to 0 below has the same effect.
     */
    public static final int segment_tab_layout = 0;
    public static final int selectCaption = 2131298148;
    public static final int selectImg = 2131298149;
    public static final int selectLayout = 2131298150;
    public static final int selectMusic = 2131298151;
    public static final int select_bar_layout = 2131298152;
    public static final int select_dialog_listview = 2131298153;
    public static final int select_layout = 2131298154;
    public static final int select_music_cut_layout = 2131298155;
    public static final int select_music_cut_view = 2131298156;
    public static final int select_music_image = 2131298157;
    public static final int select_music_layout = 2131298158;
    public static final int select_music_name = 2131298159;
    public static final int select_music_time = 2131298160;
    public static final int select_music_use_btn = 2131298161;
    public static final int selected = 2131298162;
    public static final int selectedItem = 2131298163;
    public static final int selected_line = 2131298164;
    public static final int send_comment_ll = 2131298165;
    public static final int send_img = 2131298166;
    public static final int send_mini_program = 2131298167;
    public static final int send_music = 2131298168;
    public static final int send_text = 2131298169;
    public static final int send_video = 2131298170;
    public static final int send_webpage = 2131298171;
    public static final int sequenceLayout = 2131298172;
    public static final int sequence_layout = 2131298173;
    public static final int sequence_view = 2131298174;
    public static final int sequence_view_layout = 2131298175;
    /**
     * This field and the next are both 0, and the sequence skips 2131298176 and 2131298177 here.
     * They compare equal to each other and to every other zero field in this class. Because of
     * that, they cannot tell two views apart, for example in a switch or an if chain on
     * View.getId().
     */
    public static final int serverEt = 0;
    public static final int serverSwitchLayout = 0;
    public static final int sex = 2131298178;
    public static final int shadowButton = 2131298179;
    public static final int shape_icon = 2131298180;
    public static final int shape_icon_layout = 2131298181;
    public static final int shape_sb = 2131298182;
    public static final int shape_select_rl = 2131298183;
    public static final int shape_tab_btn = 2131298184;
    public static final int shape_txt = 2131298185;
    public static final int share_button = 2131298186;
    public static final int share_url_ll = 2131298187;
    public static final int sharpening_iv = 2131298188;
    public static final int sharpening_iv_close = 2131298189;
    public static final int sharpening_iv_open = 2131298190;
    public static final int shortcut = 2131298191;
    public static final int showCurTime = 2131298192;
    public static final int showCustom = 2131298193;
    public static final int showHome = 2131298194;
    public static final int showTitle = 2131298195;
    public static final int show_bitrate = 2131298196;
    public static final int show_fps = 2131298197;
    public static final int show_gop = 2131298198;
    public static final int show_height = 2131298199;
    public static final int show_width = 2131298200;
    public static final int shrink = 2131298201;
    public static final int sidrbar = 2131298202;
    public static final int sigle_tv_startEdit = 2131298203;
    public static final int sin = 2131298204;
    public static final int single_contain = 2131298205;
    public static final int single_mode = 2131298206;
    public static final int skipCollapsed = 2131298207;
    public static final int slide = 2131298208;
    /**
     * These three tab-layout fields are all 0, in place of 2131298209 to 2131298211. Code that
     * branches on them cannot tell them apart, and it cannot tell them apart from the other zero
     * fields either.
     */
    public static final int sliding_tabLayout = 0;
    public static final int sliding_tabLayout_search_result = 0;
    public static final int sliding_tab_layout = 0;
    public static final int slow_speed_btn = 2131298212;
    public static final int smallLabel = 2131298213;
    public static final int sml = 2131298214;
    /**
     * This field is 0, and 2131298215 is skipped. A click handler that compares getId() against it
     * will not fire for inflated views.
     */
    public static final int smsCodeGetTv = 0;
    public static final int snackbar_action = 2131298216;
    public static final int snackbar_text = 2131298217;
    public static final int snap = 2131298218;
    public static final int snapMargins = 2131298219;
    public static final int snippet = 2131298220;
    public static final int software = 2131298221;
    public static final int spaceLayout = 2131298222;
    public static final int spacer = 2131298223;
    public static final int speedFinish = 2131298224;
    public static final int speedTipText = 2131298225;
    public static final int speed_item_layout = 2131298226;
    public static final int spiltFinish = 2131298227;
    public static final int spiltTimeSpan = 2131298228;
    public static final int spinner = 2131298229;
    public static final int spline = 2131298230;
    public static final int splitCancel = 2131298231;
    public static final int split_action_bar = 2131298232;
    public static final int spread = 2131298233;
    public static final int spread_inside = 2131298234;
    public static final int spriteImageView_speed_slide = 2131298235;
    public static final int sq_view = 2131298236;
    public static final int square = 2131298237;
    public static final int squareMode = 2131298238;
    public static final int squareText = 2131298239;
    public static final int src_atop = 2131298240;
    public static final int src_in = 2131298241;
    public static final int src_over = 2131298242;
    public static final int ssr_classics_progress = 2131298243;
    public static final int ssr_classics_title = 2131298244;
    public static final int standard = 2131298245;
    public static final int standard_speed_btn = 2131298246;
    public static final int start = 2131298247;
    public static final int startCountDownCapture = 2131298248;
    public static final int startHorizontal = 2131298249;
    public static final int startLayout = 2131298250;
    public static final int startRecordingImage = 2131298251;
    public static final int startText = 2131298252;
    public static final int startVertical = 2131298253;
    public static final int start_play = 2131298254;
    public static final int start_preview = 2131298255;
    public static final int state_aspect_ratio = 2131298256;
    public static final int state_rotate = 2131298257;
    public static final int state_scale = 2131298258;
    public static final int state_tv = 2131298259;
    public static final int staticLayout = 2131298260;
    public static final int staticPostLayout = 2131298261;
    public static final int status_bar_latest_event_content = 2131298262;
    public static final int status_btn = 2131298263;
    public static final int statusbarutil_fake_status_bar_view = 2131298264;
    public static final int statusbarutil_translucent_view = 2131298265;
    public static final int stickerAssetCover = 2131298266;
    public static final int stickerAssetFinish = 2131298267;
    public static final int stickerFinish = 2131298268;
    public static final int stickerPlayButton = 2131298269;
    public static final int stop = 2131298270;
    public static final int strength = 2131298271;
    public static final int strengthSeekBar = 2131298272;
    public static final int strengthValue = 2131298273;
    public static final int strength_bg = 2131298274;
    public static final int strength_menu_ll = 2131298275;
    public static final int strength_tv = 2131298276;
    public static final int stretch = 2131298277;
    public static final int submenuarrow = 2131298278;
    public static final int submit_area = 2131298279;
    public static final int subscribe_message_btn = 2131298280;
    public static final int subscribe_message_btn_active = 2131298281;
    public static final int subscribe_message_btn_active_net = 2131298282;
    public static final int subscribe_message_btn_path = 2131298283;
    public static final int subscribe_message_btn_path_222 = 2131298284;
    public static final int sun = 2131298285;
    public static final int super_fast_speed_btn = 2131298286;
    public static final int super_slow_speed_btn = 2131298287;
    public static final int super_zoom_circle_progressbar = 2131298288;
    public static final int super_zoom_fx_item_ll = 2131298289;
    public static final int super_zoom_fx_view = 2131298290;
    public static final int super_zoom_item_selected_bg_iv = 2131298291;
    public static final int super_zoom_item_text_tv = 2131298292;
    public static final int super_zoom_liveWindow = 2131298293;
    public static final int super_zoom_preview_closeButton = 2131298294;
    public static final int super_zoom_preview_completed = 2131298295;
    public static final int super_zoom_preview_create = 2131298296;
    public static final int super_zoom_preview_ing = 2131298297;
    public static final int super_zoom_preview_tips = 2131298298;
    public static final int super_zoom_unselected_bg_iv = 2131298299;
    public static final int surfaceView = 2131298300;
    public static final int sv_cl0 = 2131298301;
    /**
     * This field is 0, while its neighbour sv_cl0_ll_top_parent keeps the next value in sequence,
     * 2131298303. A lookup of the parent can succeed while a lookup of this child returns null.
     */
    public static final int sv_cl0_ll_top = 0;
    public static final int sv_cl0_ll_top_parent = 2131298303;
    public static final int sv_msg = 2131298304;
    public static final int sw = 2131298305;
    public static final int swipeRefreshLayout = 2131298306;
    public static final int swipe_content = 2131298307;
    public static final int swipe_left = 2131298308;
    /**
     * This field is 0, even though swipeRefreshLayout above has a real id. Only that camelCase
     * field resolves to a view. A lookup through this one finds nothing.
     */
    public static final int swipe_refresh_layout = 0;
    public static final int swipe_right = 2131298310;
    public static final int switchEncoderButton = 2131298311;
    public static final int switchEncoderLayout = 2131298312;
    public static final int switchFacingButton = 2131298313;
    public static final int switchFacingButton_1 = 2131298314;
    public static final int switchFacingLayout = 2131298315;
    public static final int switchFacingLayout_1 = 2131298316;
    public static final int switchWidget = 2131298317;
    public static final int switch_camera_img = 2131298318;
    public static final int switch_camera_layout = 2131298319;
    /**
     * This field is 0, and 2131298320 is skipped.
     */
    public static final int switch_open_or_close = 0;
    public static final int tab = 2131298321;
    public static final int tabLayout = 2131298322;
    public static final int tabMode = 2131298323;
    public static final int tab_layout = 2131298324;
    public static final int tab_music_layout = 2131298325;
    public static final int tag_accessibility_actions = 2131298326;
    public static final int tag_accessibility_clickable_spans = 2131298327;
    public static final int tag_accessibility_heading = 2131298328;
    public static final int tag_accessibility_pane_title = 2131298329;
    /**
     * Most of the tag_flow_layout fields are 0. Only the _city and _heji_names variants carry real
     * ids, 2131298333 and 2131298334. Code that looks up the others will get null back.
     */
    public static final int tag_flow_layout = 0;
    public static final int tag_flow_layout_bain_styles = 0;
    public static final int tag_flow_layout_bybq = 0;
    public static final int tag_flow_layout_city = 2131298333;
    public static final int tag_flow_layout_heji_names = 2131298334;
    public static final int tag_flow_layout_innStyles = 0;
    public static final int tag_flow_layout_search_log = 0;
    public static final int tag_flow_layout_tag = 0;
    public static final int tag_flow_layout_yjfg = 0;
    public static final int tag_glide = 2131298339;
    public static final int tag_screen_reader_focusable = 2131298340;
    public static final int tag_transition_group = 2131298341;
    public static final int tag_unhandled_key_event_manager = 2131298342;
    public static final int tag_unhandled_key_listeners = 2131298343;
    public static final int target_scene_favorite = 2131298344;
    public static final int target_scene_session = 2131298345;
    public static final int target_scene_timeline = 2131298346;
    public static final int templateFinish = 2131298347;
    public static final int templateLayout = 2131298348;
    public static final int templateListLayout = 2131298349;
    public static final int test_checkbox_android_button_tint = 2131298350;
    public static final int test_checkbox_app_button_tint = 2131298351;
    public static final int test_radiobutton_android_button_tint = 2131298352;
    public static final int test_radiobutton_app_button_tint = 2131298353;
    public static final int text = 2131298354;
    public static final int text2 = 2131298355;
    public static final int textEnd = 2131298356;
    public static final int textSpacerNoButtons = 2131298357;
    public static final int textSpacerNoTitle = 2131298358;
    public static final int textStart = 2131298359;
    public static final int textView = 2131298360;
    public static final int textWatcher = 2131298361;
    public static final int text_center = 2131298362;
    public static final int text_input_end_icon = 2131298363;
    public static final int text_input_start_icon = 2131298364;
    public static final int text_right = 2131298365;
    public static final int text_set_bitrate = 2131298366;
    public static final int text_set_fps = 2131298367;
    public static final int text_set_gop = 2131298368;
    public static final int text_set_height = 2131298369;
    public static final int text_set_width = 2131298370;
    public static final int text_view = 2131298371;
    public static final int text_view_crop = 2131298372;
    public static final int text_view_rotate = 2131298373;
    public static final int text_view_scale = 2131298374;
    public static final int textinput_counter = 2131298375;
    public static final int textinput_error = 2131298376;
    public static final int textinput_helper_text = 2131298377;
    public static final int textinput_placeholder = 2131298378;
    public static final int textinput_prefix_text = 2131298379;
    public static final int textinput_suffix_text = 2131298380;
    public static final int textureView = 2131298381;
    /**
     * This field is 0, and 2131298382 is skipped.
     */
    public static final int texture_map_view = 0;
    public static final int themeAssetFinish = 2131298383;
    public static final int theme_list = 2131298384;
    public static final int thumb = 2131298385;
    public static final int thumbRecyclerView = 2131298386;
    public static final int time = 2131298387;
    public static final int timeSpanShadow = 2131298388;
    public static final int timeSpanValue = 2131298389;
    public static final int timeTextView = 2131298390;
    public static final int time_fx_recycler_view = 2131298391;
    public static final int timelineEditor = 2131298392;
    public static final int timeline_edit_layout = 2131298393;
    public static final int timeline_fx_select_btn = 2131298394;
    public static final int timepicker = 2131298395;
    public static final int tipsEyeImage = 2131298396;
    public static final int tipsEyeLayout = 2131298397;
    public static final int tipsEyeText = 2131298398;
    public static final int tipsHandImage = 2131298399;
    public static final int tipsHandLayout = 2131298400;
    public static final int tipsHandText = 2131298401;
    public static final int tipsMouthImage = 2131298402;
    public static final int tipsMouthLayout = 2131298403;
    public static final int tipsMouthText = 2131298404;
    public static final int title = 2131298405;
    public static final int titleDividerNoCustom = 2131298406;
    public static final int titleViewBg = 2131298407;
    public static final int title_bar = 2131298408;
    public static final int title_template = 2131298409;
    public static final int tl_select_media = 2131298410;
    public static final int tl_select_water = 2131298411;
    public static final int toggle = 2131298412;
    public static final int tool_list_ll = 2131298413;
    public static final int toolbar = 2131298414;
    public static final int toolbar_title = 2131298415;
    public static final int top = 2131298416;
    public static final int topHandle = 2131298417;
    public static final int topLayout = 2131298418;
    public static final int topLinearLayout = 2131298419;
    public static final int topPanel = 2131298420;
    public static final int top_button_layout = 2131298421;
    public static final int top_container = 2131298422;
    public static final int top_line = 2131298423;
    public static final int totalDisplayImg = 2131298424;
    public static final int totalDisplayText = 2131298425;
    public static final int totalDisplay_Select = 2131298426;
    public static final int totalDrawROI = 2131298427;
    public static final int totalDuration = 2131298428;
    public static final int total_time = 2131298429;
    public static final int touch_outside = 2131298430;
    public static final int transcoding_audio_bitrate = 2131298431;
    public static final int transcoding_audio_bitrate_128 = 2131298432;
    public static final int transcoding_audio_bitrate_48 = 2131298433;
    public static final int transcoding_audio_channe_mono = 2131298434;
    public static final int transcoding_audio_channe_stereo = 2131298435;
    public static final int transcoding_audio_channel = 2131298436;
    public static final int transitionRecyclerView = 2131298437;
    public static final int transitionToEnd = 2131298438;
    public static final int transitionToStart = 2131298439;
    public static final int transition_current_scene = 2131298440;
    public static final int transition_layout_save = 2131298441;
    public static final int transition_position = 2131298442;
    public static final int transition_scene_layoutid_cache = 2131298443;
    public static final int transition_transform = 2131298444;
    public static final int triangle = 2131298445;
    public static final int trimDurationVal = 2131298446;
    public static final int trimFinish = 2131298447;
    public static final int trimImage = 2131298448;
    public static final int tv = 2131298449;
    public static final int tv1 = 2131298450;
    public static final int tvAlbum = 2131298451;
    public static final int tvCamera = 2131298452;
    public static final int tvCheck = 2131298453;
    public static final int tvClose = 2131298454;
    public static final int tvExit = 2131298455;
    public static final int tvMediaNum = 2131298456;
    public static final int tvOther = 2131298457;
    public static final int tvPhoto = 2131298458;
    public static final int tvResult = 2131298459;
    public static final int tvResult_address_list = 2131298460;
    public static final int tvTest = 2131298461;
    public static final int tvTitle = 2131298462;
    public static final int tv_0 = 2131298463;
    /**
     * From here on, many tv_ fields are 0. Each one takes the place of the next number in
     * sequence. For example, tv_FansCount sits where 2131298464 would be, and tv_PlayPause resumes
     * at 2131298468 after four zero fields. Many of them share 0, so they are equal to one
     * another. Do not use them as map keys or switch labels where they need to be distinct values.
     */
    public static final int tv_FansCount = 0;
    public static final int tv_FollowerUserCount = 0;
    public static final int tv_FriendCount = 0;
    public static final int tv_MyIconFontTextView_like = 0;
    public static final int tv_PlayPause = 2131298468;
    public static final int tv_Quit = 2131298469;
    public static final int tv_Stop = 2131298470;
    public static final int tv_TotalLikeCount = 0;
    public static final int tv_activation_live = 2131298472;
    public static final int tv_activeUser = 2131298473;
    public static final int tv_add = 2131298474;
    /**
     * Five address-related fields in a row are 0, so none of them resolves to a view.
     * tv_address_detailed, just below, is the first real id after them.
     */
    public static final int tv_add_address = 0;
    public static final int tv_add_topic = 0;
    public static final int tv_address = 0;
    public static final int tv_address_0 = 0;
    public static final int tv_address_1 = 0;
    public static final int tv_address_detailed = 2131298480;
    public static final int tv_agree = 2131298481;
    public static final int tv_allbtn = 2131298482;
    public static final int tv_amount = 2131298483;
    public static final int tv_app_name = 2131298484;
    public static final int tv_appendix = 0;
    public static final int tv_appendix_left = 0;
    public static final int tv_ara = 2131298487;
    public static final int tv_atricle_details_memo_top = 2131298488;
    public static final int tv_auditStatus0 = 0;
    public static final int tv_auditStatus1 = 0;
    public static final int tv_averagePrice = 2131298491;
    public static final int tv_balance = 0;
    public static final int tv_balance_left = 0;
    public static final int tv_balance_left_text = 2131298494;
    public static final int tv_balance_right_text = 0;
    public static final int tv_banquan = 2131298496;
    public static final int tv_barCode = 0;
    public static final int tv_barrage_message = 2131298498;
    public static final int tv_beauty = 2131298499;
    public static final int tv_beauty_1 = 2131298500;
    public static final int tv_bh_left = 0;
    public static final int tv_bili = 2131298502;
    public static final int tv_birthday = 0;
    public static final int tv_bitrate = 2131298504;
    public static final int tv_bottom_hint_tip = 2131298505;
    public static final int tv_bottom_left = 2131298506;
    public static final int tv_bottom_left_gou_wu_che = 2131298507;
    public static final int tv_bottom_right = 2131298508;
    public static final int tv_bottom_right_add_gou_wu_che = 0;
    public static final int tv_bottom_share = 0;
    public static final int tv_bottom_tip = 2131298511;
    public static final int tv_brandName = 0;
    public static final int tv_btn = 2131298513;
    public static final int tv_btn1 = 2131298514;
    public static final int tv_btn2 = 2131298515;
    public static final int tv_btn_0 = 2131298516;
    public static final int tv_btn_1 = 2131298517;
    public static final int tv_btn_RecieveConfirm = 2131298518;
    public static final int tv_btn_cancel = 2131298519;
    public static final int tv_btn_del = 2131298520;
    public static final int tv_btn_pay = 2131298521;
    public static final int tv_btn_querenshouhuo = 2131298522;
    public static final int tv_buy = 0;
    public static final int tv_bysp = 0;
    public static final int tv_cache_list = 2131298525;
    public static final int tv_cancel = 2131298526;
    public static final int tv_cc = 0;
    public static final int tv_cc_value = 0;
    public static final int tv_changeNum = 2131298529;
    public static final int tv_checkInDate = 2131298530;
    public static final int tv_chongzhi = 0;
    public static final int tv_chongzhi_orderAmount = 2131298532;
    public static final int tv_chuchuan = 2131298533;
    public static final int tv_city = 0;
    public static final int tv_city_left = 0;
    public static final int tv_cl_bottom_collection = 0;
    public static final int tv_clarity = 2131298537;
    public static final int tv_clear = 2131298538;
    public static final int tv_color = 0;
    public static final int tv_color_left = 0;
    public static final int tv_comment = 2131298541;
    public static final int tv_comment_count = 2131298542;
    public static final int tv_commentcount = 2131298543;
    public static final int tv_commission = 2131298544;
    public static final int tv_complete = 0;
    public static final int tv_confirm = 0;
    public static final int tv_content = 2131298547;
    public static final int tv_content0 = 2131298548;
    public static final int tv_copy_barCode = 0;
    public static final int tv_count = 0;
    public static final int tv_countPlayVideo = 0;
    public static final int tv_countShareVideo = 0;
    public static final int tv_count_mid = 0;
    public static final int tv_count_right = 0;
    public static final int tv_cover = 2131298555;
    public static final int tv_cpu = 2131298556;
    public static final int tv_creationTime = 0;
    public static final int tv_creationTime_for_shengyu_pay_time = 0;
    public static final int tv_creationTime_for_shengyu_pay_time_hou = 2131298559;
    public static final int tv_creator = 0;
    public static final int tv_cs = 0;
    public static final int tv_cs_value = 0;
    public static final int tv_currSelectName = 0;
    public static final int tv_curr_in_shopping_card_count = 0;
    public static final int tv_current_time = 2131298565;
    public static final int tv_current_version = 0;
    public static final int tv_cz = 0;
    public static final int tv_da_kai_yue_ju = 0;
    public static final int tv_day = 2131298569;
    public static final int tv_day_small = 2131298570;
    public static final int tv_def = 2131298571;
    public static final int tv_def_count = 2131298572;
    public static final int tv_del = 0;
    public static final int tv_deposit = 0;
    public static final int tv_description = 2131298575;
    public static final int tv_detail = 2131298576;
    public static final int tv_diggCount = 0;
    public static final int tv_district = 2131298578;
    public static final int tv_douhuan = 2131298579;
    public static final int tv_download = 2131298580;
    public static final int tv_download_cache = 2131298581;
    public static final int tv_download_speed = 2131298582;
    public static final int tv_download_total_size = 2131298583;
    public static final int tv_drp = 2131298584;
    public static final int tv_duihuan = 0;
    public static final int tv_duration = 2131298586;
    public static final int tv_duration_time = 2131298587;
    public static final int tv_edit = 0;
    public static final int tv_edit_download_cache = 2131298589;
    public static final int tv_eite = 2131298590;
    public static final int tv_empty = 2131298591;
    public static final int tv_end = 0;
    public static final int tv_end_date_xq_time = 2131298593;
    public static final int tv_end_date_yue_er = 2131298594;
    public static final int tv_exposure = 2131298595;
    public static final int tv_expressName = 2131298596;
    public static final int tv_fabu = 0;
    /**
     * tv_fansCount, in camelCase, carries a real id, 2131298598. The similarly named tv_FansCount
     * above is 0, so only this spelling finds a view.
     */
    public static final int tv_fansCount = 2131298598;
    public static final int tv_fenmian = 0;
    public static final int tv_filter = 2131298600;
    public static final int tv_finish = 2131298601;
    public static final int tv_fj_tip = 2131298602;
    public static final int tv_flash = 2131298603;
    public static final int tv_flash_1 = 2131298604;
    public static final int tv_folder_name = 2131298605;
    public static final int tv_follow_button = 2131298606;
    public static final int tv_fps = 2131298607;
    public static final int tv_frame_rate = 2131298608;
    public static final int tv_fu = 2131298609;
    public static final int tv_gender = 0;
    public static final int tv_gif = 2131298611;
    /**
     * This is the last field, and it ends the sequence at 2131298612. A new id appended after it
     * would naturally take 2131298613. Check that value against the other values in this class
     * before using it.
     */
    public static final int tv_give_away = 2131298612;
}
