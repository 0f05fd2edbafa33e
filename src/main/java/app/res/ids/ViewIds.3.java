package app.res.ids;

/**
 * Holds one int constant per view name. Every field is a static final int set from a literal, so
 * Java treats it as a compile-time constant and copies the number into each class that reads it.
 * Editing a value here therefore has no effect on already compiled callers until they are rebuilt
 * as well. The fields are listed in ASCII order of their names, and each value is exactly one more
 * than the value of the field above it. Any added or removed name shifts the numbers of every
 * field after it in that order.
 */
public final class ViewIds {
    /**
     * This is the lowest value in the class. Every later field is this value plus its distance
     * from here, so iv_left_2, two places down, is 2131297195 + 2 = 2131297197. The run is
     * unbroken to the last field, which gives 2131297195 through 2131297677, or 483 distinct
     * values. No two fields share a number, so a lookup by value maps back to exactly one name.
     */
    public static final int iv_layout_shangpin_img = 2131297195;
    public static final int iv_left = 2131297196;
    public static final int iv_left_2 = 2131297197;
    public static final int iv_left_xiesi_icon = 2131297198;
    public static final int iv_like = 2131297199;
    public static final int iv_lingqu_gif = 2131297200;
    public static final int iv_link = 2131297201;
    public static final int iv_live_bg = 2131297202;
    public static final int iv_live_close = 2131297203;
    public static final int iv_live_list = 2131297204;
    public static final int iv_live_player = 2131297205;
    public static final int iv_live_push_close = 2131297206;
    public static final int iv_live_push_close_zhangwei = 2131297207;
    public static final int iv_live_room_empty = 2131297208;
    public static final int iv_loading = 2131297209;
    public static final int iv_log = 2131297210;
    public static final int iv_main_feedback = 2131297211;
    public static final int iv_main_menu_home_iv = 2131297212;
    public static final int iv_main_setting = 2131297213;
    public static final int iv_meihua = 2131297214;
    public static final int iv_mimenix_3dian = 2131297215;
    public static final int iv_message = 2131297216;
    public static final int iv_more = 2131297217;
    public static final int iv_more0 = 2131297218;
    public static final int iv_more1 = 2131297219;
    public static final int iv_name = 2131297220;
    /**
     * Sorting is by character code, so uppercase letters come before lowercase ones. That is why
     * iv_newUserAwardType ('U') sits before iv_next ('x'). A rename that changes case can move a
     * field and renumber the fields around it.
     */
    public static final int iv_newUserAwardType = 2131297221;
    public static final int iv_next = 2131297222;
    public static final int iv_no = 2131297223;
    public static final int iv_open = 2131297224;
    public static final int iv_open_top = 2131297225;
    public static final int iv_paizhao_business_license = 2131297226;
    public static final int iv_paizhao_id_card_negative = 2131297227;
    public static final int iv_paizhao_id_card_positive = 2131297228;
    public static final int iv_paizhao_sfz_zm = 2131297229;
    public static final int iv_photo = 2131297230;
    public static final int iv_pic = 2131297231;
    public static final int iv_pic_top = 2131297232;
    public static final int iv_pics_rv_item = 2131297233;
    public static final int iv_play = 2131297234;
    public static final int iv_play_count = 2131297235;
    public static final int iv_play_record = 2131297236;
    public static final int iv_play_video = 2131297237;
    public static final int iv_poster = 2131297238;
    public static final int iv_ppgs = 2131297239;
    public static final int iv_pull = 2131297240;
    public static final int iv_push_back = 2131297241;
    public static final int iv_push_log = 2131297242;
    public static final int iv_push_player = 2131297243;
    public static final int iv_push_recording = 2131297244;
    public static final int iv_push_setting = 2131297245;
    public static final int iv_qrcode = 2131297246;
    public static final int iv_quangbufangfei = 2131297247;
    public static final int iv_recharge_curr_top_right = 2131297248;
    public static final int iv_record = 2131297249;
    public static final int iv_record_or_download = 2131297250;
    public static final int iv_replay = 2131297251;
    public static final int iv_report = 2131297252;
    public static final int iv_result_def = 2131297253;
    public static final int iv_return = 2131297254;
    public static final int iv_reviewCount = 2131297255;
    public static final int iv_right = 2131297256;
    public static final int iv_right_2 = 2131297257;
    public static final int iv_right_jt = 2131297258;
    public static final int iv_save_preview_video = 2131297259;
    public static final int iv_search = 2131297260;
    public static final int iv_search_icon = 2131297261;
    public static final int iv_search_log_clear = 2131297262;
    public static final int iv_select_thumbnail = 2131297263;
    public static final int iv_select_video = 2131297264;
    public static final int iv_setting = 2131297265;
    public static final int iv_shang_ping_img = 2131297266;
    public static final int iv_share = 2131297267;
    public static final int iv_shareCount = 2131297268;
    public static final int iv_share_type_2 = 2131297269;
    public static final int iv_short_video = 2131297270;
    public static final int iv_show_img = 2131297271;
    public static final int iv_status = 2131297272;
    public static final int iv_subtitle = 2131297273;
    public static final int iv_tab_icon = 2131297274;
    public static final int iv_template_tutorials = 2131297275;
    public static final int iv_test = 2131297276;
    public static final int iv_thumb = 2131297277;
    public static final int iv_thumbnail = 2131297278;
    public static final int iv_title_bar_et_left_icon = 2131297279;
    public static final int iv_title_bar_et_right_icon = 2131297280;
    public static final int iv_title_bar_left = 2131297281;
    public static final int iv_title_bar_right = 2131297282;
    public static final int iv_tixian_wx = 2131297283;
    public static final int iv_tixian_yhk = 2131297284;
    public static final int iv_tixian_zfb = 2131297285;
    public static final int iv_top = 2131297286;
    public static final int iv_top_bg = 2131297287;
    public static final int iv_top_iv = 2131297288;
    public static final int iv_top_jianbian = 2131297289;
    public static final int iv_top_left_close = 2131297290;
    public static final int iv_top_left_icon = 2131297291;
    public static final int iv_top_left_return = 2131297292;
    public static final int iv_top_right_0 = 2131297293;
    public static final int iv_top_right_1 = 2131297294;
    public static final int iv_tuijian = 2131297295;
    public static final int iv_un_clear = 2131297296;
    public static final int iv_upload_success = 2131297297;
    public static final int iv_user_icon = 2131297298;
    public static final int iv_user_icon_top = 2131297299;
    public static final int iv_user_more_lefticon = 2131297300;
    public static final int iv_video = 2131297301;
    public static final int iv_vod_player = 2131297302;
    public static final int iv_voice = 2131297303;
    public static final int iv_volume = 2131297304;
    public static final int iv_watcher = 2131297305;
    public static final int iv_watcher_bg = 2131297306;
    public static final int iv_watcher_icon = 2131297307;
    public static final int iv_wenhao = 2131297308;
    public static final int iv_yishiyong_icon = 2131297309;
    public static final int iv_yue_price = 2131297310;
    public static final int iv_yueju_gou = 2131297311;
    public static final int iv_yueju_img = 2131297312;
    public static final int iv_zan = 2131297313;
    public static final int iv_zhibo_list = 2131297314;
    /**
     * The sequence carries on unbroken when the prefix changes. jumpToEnd is iv_zhibo_list + 1, so
     * prefix groups never get separate number ranges.
     */
    public static final int jumpToEnd = 2131297315;
    public static final int jumpToStart = 2131297316;
    public static final int jump_to_offline_pay = 2131297317;
    public static final int jyImageView = 2131297318;
    public static final int jyRelativeLayout = 2131297319;
    public static final int jyTextView = 2131297320;
    public static final int lBottomLayout = 2131297321;
    public static final int lLeftHandle = 2131297322;
    public static final int lLeftHandleLayout = 2131297323;
    public static final int lRightHandle = 2131297324;
    public static final int lRightHandleLayout = 2131297325;
    public static final int lTopHandle = 2131297326;
    public static final int labeled = 2131297327;
    public static final int largeLabel = 2131297328;
    public static final int last_select_day = 2131297329;
    public static final int last_select_day_ignore_current = 2131297330;
    public static final int launch_wx_btn = 2131297331;
    public static final int layer = 2131297332;
    public static final int layout = 2131297333;
    public static final int layoutAsset = 2131297334;
    public static final int layoutAssetSelect = 2131297335;
    public static final int layout_aspect_ratio = 2131297336;
    public static final int layout_root = 2131297337;
    public static final int layout_rotate_wheel = 2131297338;
    public static final int layout_scale_wheel = 2131297339;
    public static final int layout_video_capture = 2131297340;
    public static final int layout_video_edit = 2131297341;
    /**
     * left, ll_left and iv_left each have their own value. Similar names never share an id, so
     * code that compares ids has to use the exact constant and not a name that is close to it.
     */
    public static final int left = 2131297342;
    public static final int leftHandle = 2131297343;
    public static final int leftHandleImage = 2131297344;
    public static final int leftTime = 2131297345;
    public static final int left_back = 2131297346;
    public static final int level = 2131297347;
    public static final int likeTextView = 2131297348;
    public static final int like_button = 2131297349;
    public static final int likeview = 2131297350;
    public static final int line = 2131297351;
    public static final int line1 = 2131297352;
    public static final int line3 = 2131297353;
    public static final int line_left = 2131297354;
    public static final int line_right = 2131297355;
    public static final int linear = 2131297356;
    public static final int listMode = 2131297357;
    public static final int list_item = 2131297358;
    public static final int list_view = 2131297359;
    public static final int literal = 2131297360;
    /**
     * liveWindow, live_window and livewidow are three separate constants with three separate
     * values (2131297361, 2131297363 and 2131297365). They are not aliases, and swapping one for
     * another yields a different id.
     */
    public static final int liveWindow = 2131297361;
    public static final int live_room_title = 2131297362;
    public static final int live_window = 2131297363;
    public static final int live_window_layout = 2131297364;
    public static final int livewidow = 2131297365;
    /**
     * Names keep the exact spelling and case they were declared with. llContent and ll_0 are
     * distinct entries, and the capital 'C' places llContent first.
     */
    public static final int llContent = 2131297366;
    public static final int ll_0 = 2131297367;
    public static final int ll_1 = 2131297368;
    public static final int ll_2 = 2131297369;
    public static final int ll_about = 2131297370;
    public static final int ll_about_sliding_menu = 2131297371;
    public static final int ll_active = 2131297372;
    public static final int ll_adaptive = 2131297373;
    public static final int ll_add = 2131297374;
    public static final int ll_add_address = 2131297375;
    public static final int ll_add_location = 2131297376;
    public static final int ll_address = 2131297377;
    public static final int ll_address_lxdh = 2131297378;
    public static final int ll_address_lxr = 2131297379;
    public static final int ll_address_shdz = 2131297380;
    public static final int ll_address_yzbm = 2131297381;
    public static final int ll_app_title_bar = 2131297382;
    public static final int ll_baiyingbiaoqian = 2131297383;
    public static final int ll_bg = 2131297384;
    public static final int ll_bili = 2131297385;
    public static final int ll_birthday = 2131297386;
    public static final int ll_bo_fan_video_count = 2131297387;
    public static final int ll_bo_fan_video_count_parent = 2131297388;
    public static final int ll_bom = 2131297389;
    public static final int ll_bom_2 = 2131297390;
    public static final int ll_bom_lijigoumai = 2131297391;
    public static final int ll_bottom = 2131297392;
    public static final int ll_business_license = 2131297393;
    public static final int ll_byfg = 2131297394;
    public static final int ll_byfg_bottom = 2131297395;
    public static final int ll_cart2_jiagemingxi = 2131297396;
    public static final int ll_chuchuan = 2131297397;
    public static final int ll_chuchuang_gl = 2131297398;
    public static final int ll_chuchuang_gl_sliding_menu = 2131297399;
    public static final int ll_city = 2131297400;
    public static final int ll_city_top = 2131297401;
    public static final int ll_civ_nn = 2131297402;
    public static final int ll_clear = 2131297403;
    public static final int ll_count = 2131297404;
    public static final int ll_cv0 = 2131297405;
    public static final int ll_cv0_bottom = 2131297406;
    public static final int ll_daojishi_time = 2131297407;
    public static final int ll_def_help = 2131297408;
    public static final int ll_del = 2131297409;
    public static final int ll_del_checked = 2131297410;
    public static final int ll_dou_player = 2131297411;
    public static final int ll_duihuan = 2131297412;
    public static final int ll_edit = 2131297413;
    public static final int ll_edit_user_all = 2131297414;
    public static final int ll_empty_parent = 2131297415;
    public static final int ll_empty_view = 2131297416;
    public static final int ll_end_time = 2131297417;
    public static final int ll_et = 2131297418;
    public static final int ll_ewaifeiyong = 2131297419;
    public static final int ll_fensi = 2131297420;
    public static final int ll_gender = 2131297421;
    public static final int ll_gift_group = 2131297422;
    public static final int ll_goods_item = 2131297423;
    public static final int ll_guanzhu = 2131297424;
    public static final int ll_haoyou = 2131297425;
    public static final int ll_heji = 2131297426;
    public static final int ll_huozan = 2131297427;
    public static final int ll_id_card_negative = 2131297428;
    public static final int ll_id_card_positive = 2131297429;
    public static final int ll_id_num = 2131297430;
    public static final int ll_inn = 2131297431;
    public static final int ll_input_rereview = 2131297432;
    public static final int ll_introduction = 2131297433;
    public static final int ll_item = 2131297434;
    public static final int ll_jiajian = 2131297435;
    public static final int ll_jianping_list = 2131297436;
    public static final int ll_jqfj = 2131297437;
    public static final int ll_ketixian = 2131297438;
    public static final int ll_kuaidi = 2131297439;
    public static final int ll_kz_type = 2131297440;
    public static final int ll_left = 2131297441;
    public static final int ll_lianxiwomen_sliding_menu = 2131297442;
    public static final int ll_like = 2131297443;
    public static final int ll_like_product = 2131297444;
    public static final int ll_line_shangpin = 2131297445;
    public static final int ll_live_player = 2131297446;
    public static final int ll_main_bottomnavigation = 2131297447;
    public static final int ll_me_2code = 2131297448;
    public static final int ll_mei_yan_tab = 2131297449;
    public static final int ll_mimenix = 2131297450;
    public static final int ll_mid = 2131297451;
    public static final int ll_mid_top = 2131297452;
    public static final int ll_mid_tv = 2131297453;
    public static final int ll_more = 2131297454;
    public static final int ll_music = 2131297455;
    /**
     * The capital 'F' in ll_my_Favorites places it before ll_my_live_plan, because uppercase sorts
     * ahead of lowercase. Changing its case would move it and renumber its neighbours.
     */
    public static final int ll_my_Favorites = 2131297456;
    public static final int ll_my_live_plan = 2131297457;
    public static final int ll_my_message = 2131297458;
    public static final int ll_my_message_fragment_parent = 2131297459;
    public static final int ll_my_order = 2131297460;
    public static final int ll_my_order_sliding_menu = 2131297461;
    public static final int ll_name = 2131297462;
    public static final int ll_newUserAwardType = 2131297463;
    public static final int ll_next = 2131297464;
    public static final int ll_next_parent = 2131297465;
    public static final int ll_nickname = 2131297466;
    public static final int ll_nickname_parent = 2131297467;
    public static final int ll_orderAmount = 2131297468;
    public static final int ll_pai_she = 2131297469;
    public static final int ll_pai_shi_ping = 2131297470;
    public static final int ll_paixu = 2131297471;
    public static final int ll_parent = 2131297472;
    public static final int ll_pay_type_wx = 2131297473;
    public static final int ll_phone = 2131297474;
    public static final int ll_pic_more = 2131297475;
    public static final int ll_pic_one = 2131297476;
    public static final int ll_ppgs = 2131297477;
    public static final int ll_price = 2131297478;
    public static final int ll_private_works = 2131297479;
    public static final int ll_product_order_item_parent = 2131297480;
    public static final int ll_progress = 2131297481;
    public static final int ll_push_title = 2131297482;
    public static final int ll_quangbufangfei = 2131297483;
    public static final int ll_quwang = 2131297484;
    public static final int ll_quzhu = 2131297485;
    public static final int ll_rb = 2131297486;
    public static final int ll_rb_weixin = 2131297487;
    public static final int ll_rb_yinhangka = 2131297488;
    public static final int ll_rb_zhifubao = 2131297489;
    public static final int ll_renzheng_zhuantai = 2131297490;
    public static final int ll_renzhengleixing = 2131297491;
    public static final int ll_replyCount = 2131297492;
    public static final int ll_result_def = 2131297493;
    public static final int ll_rg = 2131297494;
    public static final int ll_rm = 2131297495;
    public static final int ll_ruzhupingtai = 2131297496;
    public static final int ll_ruzhupingtai_sliding_menu = 2131297497;
    public static final int ll_school = 2131297498;
    public static final int ll_search_log_clear = 2131297499;
    public static final int ll_search_result_video = 2131297500;
    public static final int ll_select = 2131297501;
    public static final int ll_setting = 2131297502;
    public static final int ll_setting_sliding_menu = 2131297503;
    public static final int ll_settlement = 2131297504;
    public static final int ll_share = 2131297505;
    public static final int ll_share_video_count = 2131297506;
    public static final int ll_sheShiQu = 2131297507;
    public static final int ll_she_ying = 2131297508;
    public static final int ll_shengyu_keduihuan = 2131297509;
    public static final int ll_shimingrengzhen = 2131297510;
    public static final int ll_shimingrengzhen_sliding_menu = 2131297511;
    public static final int ll_shouyi = 2131297512;
    public static final int ll_show_pai_she_video_list = 2131297513;
    public static final int ll_shui_keyi_kan = 2131297514;
    public static final int ll_speed = 2131297515;
    public static final int ll_start_time = 2131297516;
    public static final int ll_status = 2131297517;
    public static final int ll_submit = 2131297518;
    public static final int ll_switch = 2131297519;
    public static final int ll_tab = 2131297520;
    public static final int ll_tag = 2131297521;
    public static final int ll_tag_new = 2131297522;
    public static final int ll_tag_tag_parent = 2131297523;
    public static final int ll_tag_title_parent = 2131297524;
    public static final int ll_zenravia_no = 2131297525;
    public static final int ll_tap = 2131297526;
    public static final int ll_template_tutorials = 2131297527;
    public static final int ll_test = 2131297528;
    public static final int ll_test_login = 2131297529;
    public static final int ll_title = 2131297530;
    public static final int ll_title_background = 2131297531;
    public static final int ll_tixian = 2131297532;
    public static final int ll_tixian_et = 2131297533;
    public static final int ll_top = 2131297534;
    public static final int ll_top_goods = 2131297535;
    public static final int ll_top_mid_user_info = 2131297536;
    public static final int ll_top_right_2_icon = 2131297537;
    public static final int ll_top_right_2_icon_top = 2131297538;
    public static final int ll_top_right_2_icon_top_1 = 2131297539;
    public static final int ll_top_right_2_icon_top_2 = 2131297540;
    public static final int ll_top_sixin = 2131297541;
    public static final int ll_top_tab_layout = 2131297542;
    public static final int ll_total = 2131297543;
    public static final int ll_upload = 2131297544;
    public static final int ll_useredit = 2131297545;
    public static final int ll_userinfo = 2131297546;
    public static final int ll_usermore_parent = 2131297547;
    public static final int ll_vipcode = 2131297548;
    public static final int ll_vod_player = 2131297549;
    public static final int ll_wallet = 2131297550;
    public static final int ll_wallet_sliding_menu = 2131297551;
    public static final int ll_week = 2131297552;
    public static final int ll_weixin = 2131297553;
    public static final int ll_weixinhao = 2131297554;
    public static final int ll_weixinnicheng = 2131297555;
    public static final int ll_xiang_ce = 2131297556;
    public static final int ll_xiao_huang_che = 2131297557;
    public static final int ll_xingshouzhinan = 2131297558;
    public static final int ll_yao_qian_shu = 2131297559;
    public static final int ll_yao_qian_shu_sliding_menu = 2131297560;
    public static final int ll_yaoqingwomen_sliding_menu = 2131297561;
    public static final int ll_yg = 2131297562;
    public static final int ll_yinhangka = 2131297563;
    public static final int ll_yinhangka_zsxm = 2131297564;
    public static final int ll_yinhangkahao = 2131297565;
    public static final int ll_yinhangkamingcheng = 2131297566;
    public static final int ll_yjfg = 2131297567;
    public static final int ll_yjfg_bottom = 2131297568;
    public static final int ll_you_hui_juan = 2131297569;
    public static final int ll_you_hui_juan_memo = 2131297570;
    public static final int ll_you_hui_juan_rukou = 2131297571;
    public static final int ll_cybetor_sliding_menu = 2131297572;
    public static final int ll_yue_bi = 2131297573;
    public static final int ll_yue_dou = 2131297574;
    public static final int ll_yueju_content = 2131297575;
    public static final int ll_yueju_img = 2131297576;
    public static final int ll_yueju_item = 2131297577;
    public static final int ll_yueju_live = 2131297578;
    public static final int ll_yueju_live_sliding_menu = 2131297579;
    public static final int ll_yueju_name = 2131297580;
    public static final int ll_zb = 2131297581;
    public static final int ll_zhi_nan_bottom = 2131297582;
    public static final int ll_zhi_nan_right = 2131297583;
    public static final int ll_zhibo = 2131297584;
    public static final int ll_zhifubao = 2131297585;
    public static final int ll_zhifubaohao = 2131297586;
    public static final int ll_zhifubaonicheng = 2131297587;
    public static final int loadFailTips = 2131297588;
    public static final int loadFailedLayout = 2131297589;
    public static final int loadLayout = 2131297590;
    public static final int load_more_load_complete_view = 2131297591;
    public static final int load_more_load_end_view = 2131297592;
    public static final int load_more_load_fail_view = 2131297593;
    public static final int load_more_loading_view = 2131297594;
    public static final int loading = 2131297595;
    public static final int loading_progress = 2131297596;
    public static final int loading_text = 2131297597;
    public static final int localCity = 2131297598;
    public static final int localCityTag = 2131297599;
    public static final int local_music_select_view = 2131297600;
    public static final int local_music_text = 2131297601;
    public static final int locationDTextView = 2131297602;
    public static final int locationImageView = 2131297603;
    public static final int locationRelativeLayout = 2131297604;
    public static final int locationTextView = 2131297605;
    public static final int lock = 2131297606;
    public static final int log_rl = 2131297607;
    public static final int log_tv = 2131297608;
    public static final int login = 2131297609;
    public static final int loginTv = 2131297610;
    public static final int longImg = 2131297611;
    public static final int lottieAnimationView = 2131297612;
    public static final int lottie_anim = 2131297613;
    public static final int lottie_layer_name = 2131297614;
    public static final int lucky_panel = 2131297615;
    /**
     * Names that begin with a single lowercase letter and then a capital, such as mCalendarView,
     * are ordinary constants here. The 'C' sorts before the 'P' of mPageLoadingProgressBar, which
     * keeps this group's numbers in the order shown.
     */
    public static final int mCalendarView = 2131297616;
    public static final int mPageLoadingProgressBar = 2131297617;
    public static final int mRv = 2131297618;
    public static final int mTextCurrentDay = 2131297619;
    public static final int mTextLunar = 2131297620;
    public static final int mTextMonthDay = 2131297621;
    public static final int mTextYear = 2131297622;
    public static final int mViewParent = 2131297623;
    public static final int mainLayout = 2131297624;
    public static final int mainMusicalNoteLayout = 2131297625;
    public static final int mainVideoView = 2131297626;
    public static final int main_bottom_layout = 2131297627;
    public static final int main_fragment_recycle = 2131297628;
    public static final int main_fragment_recycle_iv = 2131297629;
    public static final int main_fragment_recycle_tv = 2131297630;
    public static final int main_layout = 2131297631;
    public static final int main_radioButton0 = 2131297632;
    public static final int main_radioButton1 = 2131297633;
    public static final int main_radioButton2 = 2131297634;
    public static final int main_radioGroup = 2131297635;
    public static final int main_versionNumber = 2131297636;
    public static final int main_viewPager = 2131297637;
    public static final int map_container = 2131297638;
    public static final int marquee_text_view = 2131297639;
    public static final int maskView = 2131297640;
    public static final int masked = 2131297641;
    public static final int md_button_layout = 2131297642;
    public static final int md_button_negative = 2131297643;
    public static final int md_button_neutral = 2131297644;
    public static final int md_button_positive = 2131297645;
    public static final int md_checkbox_prompt = 2131297646;
    public static final int md_content_layout = 2131297647;
    public static final int md_control = 2131297648;
    public static final int md_grid_icon = 2131297649;
    public static final int md_grid_title = 2131297650;
    public static final int md_icon_title = 2131297651;
    public static final int md_recyclerview_content = 2131297652;
    public static final int md_root = 2131297653;
    public static final int md_root_bottom_sheet = 2131297654;
    public static final int md_scrollview_content = 2131297655;
    public static final int md_scrollview_frame_content = 2131297656;
    public static final int md_text_message = 2131297657;
    public static final int md_text_title = 2131297658;
    public static final int md_title = 2131297659;
    public static final int md_title_layout = 2131297660;
    public static final int media_actions = 2131297661;
    public static final int media_recycleView = 2131297662;
    public static final int media_tv_startEdit = 2131297663;
    public static final int meida_head_selectAll = 2131297664;
    public static final int meida_head_time = 2131297665;
    public static final int menu_crop = 2131297666;
    public static final int menu_home = 2131297667;
    public static final int menu_loader = 2131297668;
    public static final int menu_me = 2131297669;
    public static final int menu_message = 2131297670;
    public static final int menu_order = 2131297671;
    public static final int message = 2131297672;
    public static final int middle = 2131297673;
    public static final int middleLayout = 2131297674;
    public static final int min = 2131297675;
    public static final int mini = 2131297676;
    /**
     * This is the highest value in the class, 2131297195 + 482. A field added after it in sort
     * order would take the next number, 2131297678, while one added earlier would push this value
     * up by one.
     */
    public static final int mini_program_appid_et = 2131297677;
}
