package app.res.ids;

/**
 * View resource ID constants that name layout views.
 */
public final class ViewIds {
    /**
     * Fields with a constant initializer are compile-time constants. Java copies their values into
     * every class that reads them, so a class compiled against an older value keeps that value
     * until it is recompiled.
     */
    public static final int tv_goods_active_ing_buy = 0x7F090935;
    public static final int tv_goods_active_ing_extra = 0x7F090936;
    public static final int tv_goods_active_ing_price = 0x7F090937;
    public static final int tv_goods_name = 0x7F090938;
    public static final int tv_goods_status = 0x7F090939;
    public static final int tv_gop = 0x7F09093A;
    /**
     * A static final field with no initializer is not a compile-time constant, even though it is
     * final. Callers read it at run time instead of inlining it. It cannot be used as a switch
     * case label or in any other place that needs a constant expression.
     */
    public static final int tv_guan_zhu;
    public static final int tv_guanzhu;
    public static final int tv_guess_you_want_search_title = 0x7F09093D;
    public static final int tv_guize;
    public static final int tv_gz_btn = 0x7F09093F;
    public static final int tv_hd_low_code = 0x7F090940;
    public static final int tv_heji_no = 0x7F090941;
    public static final int tv_heji_title = 0x7F090942;
    public static final int tv_high_definition = 0x7F090943;
    public static final int tv_hitCount = 0x7F090944;
    public static final int tv_hongbao = 0x7F090945;
    /**
     * Another field with no initializer: it gets its value when the class initializes, not at
     * compile time. Code that needs a constant, such as a case label or an annotation argument,
     * cannot refer to it.
     */
    public static final int tv_hot;
    public static final int tv_hw_cloud = 0x7F090947;
    public static final int tv_hw_line_1 = 0x7F090948;
    public static final int tv_hw_line_2 = 0x7F090949;
    public static final int tv_hw_player = 0x7F09094A;
    /**
     * Names keep their mixed casing and spelling exactly as given, for example tv_innName or
     * tv_nickanme. Changing a field name breaks every reference to it in code.
     */
    public static final int tv_innName;
    public static final int tv_innStyles = 0x7F09094C;
    public static final int tv_input_rereview;
    public static final int tv_intro;
    public static final int tv_intro_left = 0x7F09094F;
    public static final int tv_isGif = 0x7F090950;
    public static final int tv_is_debug = 0x7F090951;
    public static final int tv_jia;
    public static final int tv_jiagemingxi;
    public static final int tv_jian;
    public static final int tv_jian_tong_kuan = 0x7F090955;
    public static final int tv_jiangpingbtn = 0x7F090956;
    public static final int tv_jitt = 0x7F090957;
    public static final int tv_js_no = 0x7F090958;
    public static final int tv_jubao;
    public static final int tv_jun = 0x7F09095A;
    public static final int tv_ketixian = 0x7F09095B;
    public static final int tv_layout_shangpin_goumai = 0x7F09095C;
    public static final int tv_layout_shangpin_price = 0x7F09095D;
    public static final int tv_layout_shangpin_title = 0x7F09095E;
    public static final int tv_left = 0x7F09095F;
    public static final int tv_left_top;
    public static final int tv_li_ji_gou_mai;
    public static final int tv_like_count = 0x7F090962;
    public static final int tv_like_text;
    public static final int tv_likecount = 0x7F090964;
    /**
     * tv_line and tv_line_shangping_title are different IDs. A view looked up with one is never
     * found with the other, even though one name is a prefix of the other.
     */
    public static final int tv_line = 0x7F090965;
    public static final int tv_line_shangping_title = 0x7F090966;
    public static final int tv_lingqu = 0x7F090967;
    public static final int tv_liuyan;
    public static final int tv_live_room = 0x7F090969;
    public static final int tv_live_room_detail_name = 0x7F09096A;
    public static final int tv_live_room_name = 0x7F09096B;
    public static final int tv_load_more_message = 0x7F09096C;
    public static final int tv_location = 0x7F09096D;
    public static final int tv_location_search = 0x7F09096E;
    public static final int tv_login = 0x7F09096F;
    public static final int tv_login_check_sms_min_title;
    public static final int tv_login_check_sms_tip_title = 0x7F090971;
    public static final int tv_login_min_title = 0x7F090972;
    public static final int tv_login_title = 0x7F090973;
    public static final int tv_long_chart = 0x7F090974;
    public static final int tv_lxr;
    public static final int tv_lxrdh;
    public static final int tv_mBetweenDays;
    public static final int tv_marketPrice;
    public static final int tv_material;
    public static final int tv_me_cover_btn;
    public static final int tv_media_type = 0x7F09097B;
    public static final int tv_memo = 0x7F09097C;
    public static final int tv_memo_0;
    public static final int tv_memo_0_0;
    public static final int tv_memo_left = 0x7F09097F;
    public static final int tv_memo_top = 0x7F090980;
    public static final int tv_memo_top_count;
    public static final int tv_mezuoping_upload = 0x7F090982;
    public static final int tv_miao_ying = 0x7F090983;
    public static final int tv_mobile = 0x7F090984;
    public static final int tv_month_title = 0x7F090985;
    public static final int tv_msg = 0x7F090986;
    public static final int tv_msg_content = 0x7F090987;
    public static final int tv_multi_rate = 0x7F090988;
    public static final int tv_music = 0x7F090989;
    public static final int tv_musicStatus = 0x7F09098A;
    public static final int tv_musicTime = 0x7F09098B;
    public static final int tv_musicTotal = 0x7F09098C;
    public static final int tv_my_shengyu_yuebi = 0x7F09098D;
    public static final int tv_mylist;
    /**
     * tv_name has no initializer. The neighbouring tv_name_item0 and tv_name_item1 do, so only
     * those two are constants that can be inlined.
     */
    public static final int tv_name;
    public static final int tv_name_item0 = 0x7F090990;
    public static final int tv_name_item1 = 0x7F090991;
    public static final int tv_newArrival;
    public static final int tv_nf;
    /**
     * tv_nickanme, tv_nickanme_sliding_menu and tv_nickname are three separate IDs. Code that
     * looks up one spelling does not match a view tagged with another.
     */
    public static final int tv_nickanme;
    public static final int tv_nickanme_sliding_menu = 0x7F090995;
    public static final int tv_nickname = 0x7F090996;
    public static final int tv_nickname_parent = 0x7F090997;
    public static final int tv_no = 0x7F090998;
    public static final int tv_no_agree = 0x7F090999;
    public static final int tv_num;
    public static final int tv_num_2 = 0x7F09099B;
    public static final int tv_num_left_x = 0x7F09099C;
    public static final int tv_num_rv_bottom = 0x7F09099D;
    public static final int tv_ok = 0x7F09099E;
    public static final int tv_one_good_price;
    public static final int tv_open;
    public static final int tv_orderAmount = 0x7F0909A1;
    public static final int tv_orderAmount_rv_bottom = 0x7F0909A2;
    public static final int tv_orderNumber;
    public static final int tv_orderNumber_hou = 0x7F0909A4;
    public static final int tv_orderStatus;
    public static final int tv_orderType;
    public static final int tv_order_state = 0x7F0909A7;
    public static final int tv_otherCharge;
    public static final int tv_pai_she = 0x7F0909A9;
    public static final int tv_pay_price;
    public static final int tv_pay_type = 0x7F0909AB;
    public static final int tv_percent = 0x7F0909AC;
    public static final int tv_personNum;
    public static final int tv_personNum_2;
    public static final int tv_phone;
    public static final int tv_playCount;
    /**
     * tv_playCount and tv_play_count, like tv_likecount and tv_like_count or tv_sharecount and
     * tv_shareCount, differ only in case or underscores. Each is its own ID, so pick the one the
     * layout actually uses.
     */
    public static final int tv_play_count = 0x7F0909B1;
    public static final int tv_play_status = 0x7F0909B2;
    public static final int tv_preview = 0x7F0909B3;
    public static final int tv_preview_current_time = 0x7F0909B4;
    public static final int tv_preview_total_time = 0x7F0909B5;
    public static final int tv_price;
    public static final int tv_price_show = 0x7F0909B7;
    public static final int tv_price_zq = 0x7F0909B8;
    public static final int tv_prompt = 0x7F0909B9;
    public static final int tv_province_city;
    public static final int tv_push_information = 0x7F0909BB;
    public static final int tv_push_log = 0x7F0909BC;
    public static final int tv_push_player = 0x7F0909BD;
    public static final int tv_push_status = 0x7F0909BE;
    public static final int tv_quanbutixian_btn = 0x7F0909BF;
    public static final int tv_que = 0x7F0909C0;
    public static final int tv_qushiyong = 0x7F0909C1;
    public static final int tv_rate = 0x7F0909C2;
    public static final int tv_reason;
    public static final int tv_reason_left = 0x7F0909C4;
    public static final int tv_recommend;
    public static final int tv_record_cancel = 0x7F0909C6;
    public static final int tv_release;
    public static final int tv_remove = 0x7F0909C8;
    public static final int tv_removeall;
    public static final int tv_renmingbi_num = 0x7F0909CA;
    public static final int tv_replyCount = 0x7F0909CB;
    public static final int tv_reply_btn = 0x7F0909CC;
    public static final int tv_report;
    public static final int tv_res = 0x7F0909CE;
    public static final int tv_result = 0x7F0909CF;
    public static final int tv_return;
    public static final int tv_reviewCount;
    public static final int tv_review_count_title;
    public static final int tv_review_status = 0x7F0909D3;
    public static final int tv_reward;
    public static final int tv_right = 0x7F0909D5;
    public static final int tv_roomCharge;
    public static final int tv_roomCharge_2;
    public static final int tv_roomName_size = 0x7F0909D8;
    public static final int tv_room_id = 0x7F0909D9;
    public static final int tv_room_item = 0x7F0909DA;
    public static final int tv_room_name = 0x7F0909DB;
    public static final int tv_rs_count;
    public static final int tv_ruzhu = 0x7F0909DD;
    public static final int tv_save;
    public static final int tv_savetoxiance = 0x7F0909DF;
    public static final int tv_scckj;
    public static final int tv_scr = 0x7F0909E1;
    public static final int tv_search_log_clear = 0x7F0909E2;
    public static final int tv_search_log_title = 0x7F0909E3;
    public static final int tv_select = 0x7F0909E4;
    public static final int tv_select_all = 0x7F0909E5;
    public static final int tv_select_delete = 0x7F0909E6;
    public static final int tv_select_line = 0x7F0909E7;
    public static final int tv_selected = 0x7F0909E8;
    public static final int tv_selected_num = 0x7F0909E9;
    public static final int tv_sellCount = 0x7F0909EA;
    public static final int tv_send = 0x7F0909EB;
    public static final int tv_send_number = 0x7F0909EC;
    public static final int tv_serviceCharge;
    public static final int tv_set_goods_active = 0x7F0909EE;
    public static final int tv_shape;
    public static final int tv_shape_left;
    public static final int tv_share = 0x7F0909F1;
    public static final int tv_shareCount;
    public static final int tv_share_type;
    public static final int tv_sharecount = 0x7F0909F4;
    public static final int tv_shdz;
    public static final int tv_shengcheng = 0x7F0909F6;
    public static final int tv_shengyu_keduihuan_num = 0x7F0909F7;
    public static final int tv_shengyu_keduihuan_type = 0x7F0909F8;
    public static final int tv_shoucang;
    public static final int tv_show = 0x7F0909FA;
    public static final int tv_show_Recharge_orderAmount = 0x7F0909FB;
    public static final int tv_show_description = 0x7F0909FC;
    public static final int tv_show_price = 0x7F0909FD;
    public static final int tv_show_status = 0x7F0909FE;
    public static final int tv_show_time = 0x7F0909FF;
    public static final int tv_show_time_new = 0x7F090A00;
    public static final int tv_showprice;
    public static final int tv_showprice_0;
    public static final int tv_showprice_0_you_hui_juan;
    public static final int tv_showprice_0_you_hui_juan_memo;
    public static final int tv_sign = 0x7F090A05;
    public static final int tv_smooth = 0x7F090A06;
    public static final int tv_sort_price;
    public static final int tv_sort_sellCount;
    public static final int tv_spd = 0x7F090A09;
    /**
     * The speed labels follow the usual identifier pattern: tv_speed_1_25 stands for a 1.25
     * multiplier written with an underscore, because a name cannot contain a dot. The four values
     * run in a row from 0x7F090A0A to 0x7F090A0D.
     */
    public static final int tv_speed_1 = 0x7F090A0A;
    public static final int tv_speed_1_25 = 0x7F090A0B;
    public static final int tv_speed_1_5 = 0x7F090A0C;
    public static final int tv_speed_2 = 0x7F090A0D;
    public static final int tv_spsp = 0x7F090A0E;
    public static final int tv_spxx = 0x7F090A0F;
    public static final int tv_standard_definition = 0x7F090A10;
    public static final int tv_start;
    public static final int tv_start_date_xq_time = 0x7F090A12;
    public static final int tv_start_date_yue_er = 0x7F090A13;
    public static final int tv_status = 0x7F090A14;
    public static final int tv_stock;
    public static final int tv_submit;
    public static final int tv_super_definition = 0x7F090A17;
    public static final int tv_switch_facing = 0x7F090A18;
    public static final int tv_switch_facing_1 = 0x7F090A19;
    public static final int tv_szlx;
    public static final int tv_tab0 = 0x7F090A1B;
    public static final int tv_tab1 = 0x7F090A1C;
    public static final int tv_tab_baoguang = 0x7F090A1D;
    public static final int tv_tab_bianjiao = 0x7F090A1E;
    public static final int tv_tab_daoju = 0x7F090A1F;
    public static final int tv_tab_lvjing = 0x7F090A20;
    public static final int tv_tab_meiyan = 0x7F090A21;
    public static final int tv_tab_title = 0x7F090A22;
    public static final int tv_tag_jt = 0x7F090A23;
    public static final int tv_tag_new;
    public static final int tv_zenravia_no;
    public static final int tv_zenravia_no_left = 0x7F090A26;
    public static final int tv_tejia = 0x7F090A27;
    public static final int tv_template_description = 0x7F090A28;
    public static final int tv_template_title = 0x7F090A29;
    public static final int tv_template_tutorials_title = 0x7F090A2A;
    public static final int tv_template_use_count = 0x7F090A2B;
    /**
     * Several test entries sit in the alphabetical run, such as tv_test, tv_test0 and tv_test_0.
     * They take ID slots like any other entry, so removing them shifts the values that follow.
     */
    public static final int tv_test = 0x7F090A2C;
    public static final int tv_test0 = 0x7F090A2D;
    public static final int tv_test1 = 0x7F090A2E;
    public static final int tv_test_0 = 0x7F090A2F;
    public static final int tv_test_1 = 0x7F090A30;
    public static final int tv_test_m_musicSingle = 0x7F090A31;
    public static final int tv_test_m_musicSingle_loac_filepath = 0x7F090A32;
    public static final int tv_test_set_m_volume_0 = 0x7F090A33;
    public static final int tv_test_show;
    public static final int tv_test_time = 0x7F090A35;
    public static final int tv_time = 0x7F090A36;
    public static final int tv_time_long = 0x7F090A37;
    public static final int tv_time_str;
    public static final int tv_tip = 0x7F090A39;
    public static final int tv_tip_je = 0x7F090A3A;
    public static final int tv_title;
    public static final int tv_title2 = 0x7F090A3C;
    public static final int tv_title_bar_left = 0x7F090A3D;
    public static final int tv_title_bar_mid;
    public static final int tv_title_bar_right = 0x7F090A3F;
    public static final int tv_title_rv_bottom = 0x7F090A40;
    public static final int tv_tixian;
    public static final int tv_top;
    public static final int tv_top_jian_jie_ing = 0x7F090A43;
    public static final int tv_top_right_yue_dou;
    public static final int tv_top_title = 0x7F090A45;
    public static final int tv_top_title_hou = 0x7F090A46;
    public static final int tv_total_price;
    public static final int tv_total_time = 0x7F090A48;
    public static final int tv_touxian;
    public static final int tv_trackingNumber = 0x7F090A4A;
    public static final int tv_tv_top_tip = 0x7F090A4B;
    public static final int tv_txt = 0x7F090A4C;
    public static final int tv_type = 0x7F090A4D;
    public static final int tv_typeText = 0x7F090A4E;
    public static final int tv_typeText_item0 = 0x7F090A4F;
    public static final int tv_typeText_item1 = 0x7F090A50;
    public static final int tv_unit;
    public static final int tv_unit_left = 0x7F090A52;
    public static final int tv_update = 0x7F090A53;
    public static final int tv_upload_progress = 0x7F090A54;
    public static final int tv_upload_success = 0x7F090A55;
    public static final int tv_url_path = 0x7F090A56;
    public static final int tv_user_more;
    public static final int tv_user_name = 0x7F090A58;
    public static final int tv_value = 0x7F090A59;
    public static final int tv_version = 0x7F090A5A;
    public static final int tv_version_code = 0x7F090A5B;
    public static final int tv_version_name = 0x7F090A5C;
    public static final int tv_version_new = 0x7F090A5D;
    public static final int tv_video = 0x7F090A5E;
    public static final int tv_video_creator = 0x7F090A5F;
    public static final int tv_video_description = 0x7F090A60;
    public static final int tv_video_name = 0x7F090A61;
    public static final int tv_vipcode = 0x7F090A62;
    public static final int tv_vipcode_tip;
    public static final int tv_vod_title = 0x7F090A64;
    public static final int tv_vra = 0x7F090A65;
    public static final int tv_watchDiamond;
    public static final int tv_watchDiamond_left;
    public static final int tv_watch_number_1 = 0x7F090A68;
    public static final int tv_watchbandMaterial;
    public static final int tv_watchbandMaterial_left;
    public static final int tv_watchcaseMaterial;
    public static final int tv_watchcaseMaterial_left;
    public static final int tv_watcher_number = 0x7F090A6D;
    public static final int tv_watcher_number_new = 0x7F090A6E;
    public static final int tv_web_clint = 0x7F090A6F;
    /**
     * The seven weekday IDs are consecutive, from 0x7F090A70 to 0x7F090A76. Code may step through
     * them by adding an offset, which works only while no other entry sorts in between.
     */
    public static final int tv_week_01 = 0x7F090A70;
    public static final int tv_week_02 = 0x7F090A71;
    public static final int tv_week_03 = 0x7F090A72;
    public static final int tv_week_04 = 0x7F090A73;
    public static final int tv_week_05 = 0x7F090A74;
    public static final int tv_week_06 = 0x7F090A75;
    public static final int tv_week_07 = 0x7F090A76;
    public static final int tv_wodejianping;
    public static final int tv_xc_count;
    public static final int tv_xianqinq = 0x7F090A79;
    public static final int tv_xiao_huang_che_name;
    public static final int tv_xiao_huang_che_remove;
    public static final int tv_xing_chendu;
    public static final int tv_years;
    public static final int tv_yhxy;
    public static final int tv_yjsp;
    public static final int tv_cybetor_type_text_0;
    public static final int tv_cybetor_type_text_1;
    public static final int tv_cybetor_type_text_2;
    public static final int tv_ysxy;
    public static final int tv_yuanjia;
    public static final int tv_yue_price = 0x7F090A85;
    public static final int tv_yue_price_dianji = 0x7F090A86;
    public static final int tv_yuebi;
    public static final int tv_yuebi_num = 0x7F090A88;
    public static final int tv_yuedou;
    public static final int tv_yulan;
    public static final int tv_yzbm;
    public static final int tv_zan = 0x7F090A8C;
    public static final int tv_zhekou = 0x7F090A8D;
    public static final int tv_zhi = 0x7F090A8E;
    public static final int tv_zonghe = 0x7F090A8F;
    public static final int tv_zoom = 0x7F090A90;
    public static final int tv_zuiduozan = 0x7F090A91;
    public static final int txt_current_version;
    public static final int type_bar = 0x7F090A93;
    public static final int type_picture_btn = 0x7F090A94;
    public static final int type_video_btn = 0x7F090A95;
    public static final int ucrop = 0x7F090A96;
    public static final int ucrop_frame = 0x7F090A97;
    public static final int ucrop_photobox = 0x7F090A98;
    /**
     * From here on the names no longer start with tv_, but the run continues without a break.
     * unchecked follows ucrop_photobox at the very next value, 0x7F090A99.
     */
    public static final int unchecked = 0x7F090A99;
    public static final int undo_btn = 0x7F090A9A;
    public static final int uniform = 0x7F090A9B;
    public static final int unlabeled = 0x7F090A9C;
    public static final int unregister = 0x7F090A9D;
    public static final int up = 0x7F090A9E;
    public static final int upMoveSpace = 0x7F090A9F;
    public static final int upVideoVolumeButton = 0x7F090AA0;
    public static final int upload_progress = 0x7F090AA1;
    public static final int upload_title = 0x7F090AA2;
    public static final int upper = 0x7F090AA3;
    public static final int url_tv = 0x7F090AA4;
    public static final int useLogo = 0x7F090AA5;
    public static final int user_image = 0x7F090AA6;
    public static final int user_input = 0x7F090AA7;
    public static final int user_name_comment = 0x7F090AA8;
    public static final int username;
    public static final int vCalendar = 0x7F090AAA;
    public static final int vWeek = 0x7F090AAB;
    public static final int vWeekLine = 0x7F090AAC;
    /**
     * v_0 and v_1 are one apart, at 0x7F090AAD and 0x7F090AAE, which keeps index-based lookups
     * over them valid only while they stay adjacent.
     */
    public static final int v_0 = 0x7F090AAD;
    public static final int v_1 = 0x7F090AAE;
    public static final int v_bottom_line = 0x7F090AAF;
    public static final int v_et_bottom_line = 0x7F090AB0;
    public static final int v_left_line = 0x7F090AB1;
    public static final int v_line = 0x7F090AB2;
    public static final int v_line_address_lxr = 0x7F090AB3;
    public static final int v_line_address_one = 0x7F090AB4;
    public static final int v_line_address_shdz = 0x7F090AB5;
    public static final int v_line_address_yzbm = 0x7F090AB6;
    public static final int v_line_kuaid_one;
    public static final int v_line_left = 0x7F090AB8;
    public static final int v_line_right = 0x7F090AB9;
    public static final int v_line_shui_ke_yi_kan;
    public static final int v_line_top = 0x7F090ABB;
    public static final int v_line_xiao_huang_che;
    public static final int v_line_you_hui_juan;
    public static final int v_line_you_hui_juan_mome;
    public static final int v_ll_del;
    public static final int v_month_line = 0x7F090AC0;
    public static final int v_sb_h = 0x7F090AC1;
    public static final int v_sb_h_top;
    public static final int v_tb_h = 0x7F090AC3;
    public static final int v_test = 0x7F090AC4;
    public static final int v_test_width;
    public static final int v_top = 0x7F090AC6;
    public static final int v_top_line = 0x7F090AC7;
    public static final int verifyEditText;
    public static final int verticImage = 0x7F090AC9;
    public static final int verticLayout = 0x7F090ACA;
    public static final int verticalTabLayout;
    public static final int vertical_20_percent = 0x7F090ACC;
    public static final int vertical_80_percent = 0x7F090ACD;
    public static final int video = 0x7F090ACE;
    public static final int videoPlay = 0x7F090ACF;
    public static final int videoPlayButton = 0x7F090AD0;
    public static final int videoView;
    public static final int videoVoiceSeekBar = 0x7F090AD2;
    public static final int videoVoiceSeekBarValue = 0x7F090AD3;
    public static final int video_layout = 0x7F090AD4;
    public static final int video_line = 0x7F090AD5;
    public static final int video_play_preview = 0x7F090AD6;
    public static final int video_view = 0x7F090AD7;
    public static final int video_view_list = 0x7F090AD8;
    public static final int viewBorder = 0x7F090AD9;
    public static final int viewPager = 0x7F090ADA;
    public static final int view_count_tag = 0x7F090ADB;
    /**
     * view_count_tag, view_index_tag and view_tag are IDs of the same kind as the layout views, so
     * they can also serve as keys for View.setTag(int, Object). Any such key must be a resource ID
     * rather than an arbitrary int.
     */
    public static final int view_index_tag = 0x7F090ADC;
    public static final int view_line = 0x7F090ADD;
    public static final int view_offset_helper = 0x7F090ADE;
    public static final int view_overlay = 0x7F090ADF;
    public static final int view_page = 0x7F090AE0;
    public static final int view_pager;
    public static final int view_pager_search_result;
    public static final int view_recycler_view_atricle_details_memo;
    public static final int view_tag = 0x7F090AE4;
    public static final int viewfinder_view = 0x7F090AE5;
    public static final int viewpager;
    public static final int viewpump_layout_res = 0x7F090AE7;
    public static final int viewpump_tag_id = 0x7F090AE8;
    public static final int visible = 0x7F090AE9;
    /**
     * visible_removing_fragment_view_tag shares this ID space with the layout views, so its value
     * must not collide with any other entry here.
     */
    public static final int visible_removing_fragment_view_tag = 0x7F090AEA;
    public static final int voiceLayout = 0x7F090AEB;
    public static final int volumeFinish = 0x7F090AEC;
    public static final int volumeSeekBar = 0x7F090AED;
    public static final int volumeSeekBarValue = 0x7F090AEE;
    public static final int volumeUpLayout = 0x7F090AEF;
    public static final int vpAllTags;
    public static final int vp_month = 0x7F090AF1;
    public static final int vp_select_media = 0x7F090AF2;
    public static final int vp_select_water = 0x7F090AF3;
    public static final int vp_week = 0x7F090AF4;
    public static final int wait_progress_bar = 0x7F090AF5;
    public static final int water_btn_ok = 0x7F090AF6;
    public static final int water_setlayout = 0x7F090AF7;
    public static final int water_videoLayout = 0x7F090AF8;
    public static final int weVideoView;
    public static final int webp_image_view = 0x7F090AFA;
    public static final int wenzi = 0x7F090AFB;
    public static final int whitening = 0x7F090AFC;
    public static final int whitening_bg = 0x7F090AFD;
    public static final int whitening_menu_ll = 0x7F090AFE;
    public static final int whitening_tv = 0x7F090AFF;
    public static final int withText = 0x7F090B00;
    public static final int withinBounds = 0x7F090B01;
    public static final int wrap = 0x7F090B02;
    /**
     * wrap and wrap_content are distinct IDs with consecutive values, 0x7F090B02 and 0x7F090B03,
     * despite their similar names.
     */
    public static final int wrap_content = 0x7F090B03;
    public static final int wrapper_controls = 0x7F090B04;
    public static final int wrapper_reset_rotate = 0x7F090B05;
    public static final int wrapper_rotate_by_angle = 0x7F090B06;
    public static final int wrapper_states = 0x7F090B07;
    public static final int xbanner_pointId = 0x7F090B08;
    public static final int xbanner_productImages;
    public static final int xbanner_productImages_mimenix = 0x7F090B0A;
    public static final int year = 0x7F090B0B;
    public static final int zero_corner_chip = 0x7F090B0C;
    public static final int zoomButton = 0x7F090B0D;
    public static final int zoomIn = 0x7F090B0E;
    public static final int zoomInImage = 0x7F090B0F;
    public static final int zoomLayout = 0x7F090B10;
    public static final int zoomOut = 0x7F090B11;
    public static final int zoomOutImage = 0x7F090B12;
    public static final int zoom_in_btn = 0x7F090B13;
    public static final int zoom_out_btn = 0x7F090B14;
    /**
     * The last entry ends the run at 0x7F090B15. A new entry that sorts after it takes the next
     * value, and one that sorts earlier moves every value after it.
     */
    public static final int zoom_seekbar = 0x7F090B15;
}
