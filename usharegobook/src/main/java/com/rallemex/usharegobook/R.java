package com.rallemex.usharegobook;

public final class R {
  private R() {}

  public static final class animator {
    public static final int click_press_animator = 0x7f020000;

    public static final int click_press_animator_elevation = 0x7f020001;

    private animator() {}
  }

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int black_transparency_50 = 0x7f050022;

    public static final int colorAccent = 0x7f050030;

    public static final int colorAccent_transparency = 0x7f050031;

    public static final int colorAccent_transparency_10 = 0x7f050032;

    public static final int colorAccent_transparency_20 = 0x7f050033;

    public static final int colorAccent_transparency_50 = 0x7f050034;

    public static final int colorPrimary = 0x7f050035;

    public static final int colorPrimaryDark = 0x7f050036;

    public static final int color_03 = 0x7f050037;

    public static final int color_33 = 0x7f050038;

    public static final int color_6 = 0x7f050039;

    public static final int color_78 = 0x7f05003a;

    public static final int color_99 = 0x7f05003b;

    public static final int color_a1 = 0x7f05003c;

    public static final int color_a3 = 0x7f05003d;

    public static final int color_c = 0x7f05003e;

    public static final int color_e0 = 0x7f05003f;

    public static final int color_e6 = 0x7f050040;

    public static final int color_ee = 0x7f050041;

    public static final int color_ef = 0x7f050042;

    public static final int color_f4 = 0x7f050043;

    public static final int color_yellow2 = 0x7f050044;

    public static final int home_bg = 0x7f050083;

    public static final int home_bg_transparency = 0x7f050084;

    public static final int purple_200 = 0x7f050271;

    public static final int purple_500 = 0x7f050272;

    public static final int purple_700 = 0x7f050273;

    public static final int red = 0x7f050275;

    public static final int teal_200 = 0x7f050282;

    public static final int teal_700 = 0x7f050283;

    public static final int transparent = 0x7f050289;

    public static final int white = 0x7f05029d;

    public static final int white_transparency_50 = 0x7f05029e;

    public static final int white_transparent_10 = 0x7f05029f;

    public static final int yellow = 0x7f0502a0;

    public static final int yellow_1 = 0x7f0502a1;

    private color() {}
  }

  public static final class dimen {
    public static final int bar_height = 0x7f060053;

    public static final int commonly_elevation = 0x7f060058;

    public static final int dp_10 = 0x7f060095;

    public static final int dp_100 = 0x7f060096;

    public static final int dp_110 = 0x7f060097;

    public static final int dp_115 = 0x7f060098;

    public static final int dp_12 = 0x7f060099;

    public static final int dp_120 = 0x7f06009a;

    public static final int dp_122 = 0x7f06009b;

    public static final int dp_130 = 0x7f06009c;

    public static final int dp_15 = 0x7f06009d;

    public static final int dp_150 = 0x7f06009e;

    public static final int dp_180 = 0x7f06009f;

    public static final int dp_2 = 0x7f0600a0;

    public static final int dp_20 = 0x7f0600a1;

    public static final int dp_200 = 0x7f0600a2;

    public static final int dp_220 = 0x7f0600a3;

    public static final int dp_230 = 0x7f0600a4;

    public static final int dp_24 = 0x7f0600a5;

    public static final int dp_25 = 0x7f0600a6;

    public static final int dp_250 = 0x7f0600a7;

    public static final int dp_30 = 0x7f0600a8;

    public static final int dp_300 = 0x7f0600a9;

    public static final int dp_34 = 0x7f0600aa;

    public static final int dp_35 = 0x7f0600ab;

    public static final int dp_350 = 0x7f0600ac;

    public static final int dp_400 = 0x7f0600af;

    public static final int dp_44 = 0x7f0600b0;

    public static final int dp_45 = 0x7f0600b1;

    public static final int dp_450 = 0x7f0600b2;

    public static final int dp_48 = 0x7f0600b3;

    public static final int dp_5 = 0x7f0600b4;

    public static final int dp_50 = 0x7f0600b5;

    public static final int dp_55 = 0x7f0600b6;

    public static final int dp_6 = 0x7f0600b7;

    public static final int dp_60 = 0x7f0600b8;

    public static final int dp_600 = 0x7f0600b9;

    public static final int dp_64 = 0x7f0600ba;

    public static final int dp_65 = 0x7f0600bb;

    public static final int dp_70 = 0x7f0600bc;

    public static final int dp_75 = 0x7f0600bd;

    public static final int dp_8 = 0x7f0600be;

    public static final int dp_80 = 0x7f0600bf;

    public static final int dp_84 = 0x7f0600c0;

    public static final int dp_85 = 0x7f0600c1;

    public static final int dp_88 = 0x7f0600c2;

    public static final int dp_90 = 0x7f0600c3;

    public static final int empty = 0x7f0600c4;

    public static final int high_elevation = 0x7f0600c8;

    public static final int low_elevation = 0x7f0600d3;

    public static final int sp_10 = 0x7f060271;

    public static final int sp_11 = 0x7f060272;

    public static final int sp_12 = 0x7f060273;

    public static final int sp_16 = 0x7f060275;

    public static final int sp_18 = 0x7f060276;

    public static final int sp_24 = 0x7f060277;

    public static final int sp_28 = 0x7f060278;

    public static final int sp_34 = 0x7f060279;

    public static final int sp_9 = 0x7f06027a;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_loading = 0x7f070057;

    public static final int click_selector = 0x7f070062;

    public static final int click_selector_max_radius_submit = 0x7f070063;

    public static final int click_selector_solid_ee_max_radius_submit = 0x7f070064;

    public static final int click_selector_solid_red_max_radius_submit = 0x7f070065;

    public static final int click_selector_solid_yellow_max_radius_submit = 0x7f070066;

    public static final int shape_gradient_bind_card = 0x7f07009f;

    public static final int shape_gradient_black = 0x7f0700a0;

    public static final int shape_gradient_home_bg_to_transparent_270 = 0x7f0700a1;

    public static final int shape_gradient_of_id_card = 0x7f0700a2;

    public static final int shape_gradient_register_dialog = 0x7f0700a3;

    public static final int shape_line_color_accent = 0x7f0700a4;

    public static final int shape_oval_solid_accent = 0x7f0700a5;

    public static final int shape_oval_solid_red = 0x7f0700a6;

    public static final int shape_oval_solid_white = 0x7f0700a7;

    public static final int shape_oval_solid_white_transparent_50 = 0x7f0700a8;

    public static final int shape_oval_solid_yellow = 0x7f0700a9;

    public static final int shape_radius_10_line_f4 = 0x7f0700aa;

    public static final int shape_radius_10_solid_4a = 0x7f0700ab;

    public static final int shape_radius_10_solid_accent = 0x7f0700ac;

    public static final int shape_radius_10_solid_accent_line_accent = 0x7f0700ad;

    public static final int shape_radius_10_solid_f4 = 0x7f0700ae;

    public static final int shape_radius_10_solid_white = 0x7f0700af;

    public static final int shape_radius_5_color_accent_line_accent = 0x7f0700b0;

    public static final int shape_radius_5_line_33 = 0x7f0700b1;

    public static final int shape_radius_5_line_accent = 0x7f0700b2;

    public static final int shape_radius_5_line_color99 = 0x7f0700b3;

    public static final int shape_radius_5_line_red = 0x7f0700b4;

    public static final int shape_radius_5_solid_accent = 0x7f0700b5;

    public static final int shape_radius_5_solid_cc = 0x7f0700b6;

    public static final int shape_radius_5_solid_f4 = 0x7f0700b7;

    public static final int shape_radius_5_solid_white = 0x7f0700b8;

    public static final int shape_radius_5_solid_yellow = 0x7f0700b9;

    public static final int shape_radius_bottom_5_color_white = 0x7f0700ba;

    public static final int shape_radius_bottom_right_10_solid_yellow = 0x7f0700bb;

    public static final int shape_radius_left_max_solid_cc = 0x7f0700bc;

    public static final int shape_radius_left_max_solid_color99 = 0x7f0700bd;

    public static final int shape_radius_left_max_solid_yellow = 0x7f0700be;

    public static final int shape_radius_leftbottom_topright_5_solid_99 = 0x7f0700bf;

    public static final int shape_radius_leftbottom_topright_5_solid_yellow = 0x7f0700c0;

    public static final int shape_radius_lefttop_bottomright_5_solid_accent = 0x7f0700c1;

    public static final int shape_radius_lefttop_bottomright_5_solid_yellow = 0x7f0700c2;

    public static final int shape_radius_max_line_color99 = 0x7f0700c3;

    public static final int shape_radius_max_line_yellow = 0x7f0700c4;

    public static final int shape_radius_max_solid_authentication = 0x7f0700c5;

    public static final int shape_radius_max_solid_black_transparency_50 = 0x7f0700c6;

    public static final int shape_radius_max_solid_ef = 0x7f0700c7;

    public static final int shape_radius_max_solid_f4 = 0x7f0700c8;

    public static final int shape_radius_max_solid_white = 0x7f0700c9;

    public static final int shape_radius_max_solid_yellow = 0x7f0700ca;

    public static final int shape_radius_max_solid_yellow2 = 0x7f0700cb;

    public static final int shape_radius_top_10_solid_accent = 0x7f0700cc;

    public static final int shape_radius_top_10_solid_f4 = 0x7f0700cd;

    public static final int shape_radius_top_10_solid_white = 0x7f0700ce;

    public static final int shape_radius_top_5_color_white = 0x7f0700cf;

    public static final int shape_solid_white = 0x7f0700d0;

    private drawable() {}
  }

  public static final class id {
    public static final int about_us = 0x7f080012;

    public static final int account_appeal = 0x7f080035;

    public static final int add_book_bag = 0x7f08004a;

    public static final int add_reader_card = 0x7f08004b;

    public static final int address = 0x7f08004c;

    public static final int address_details = 0x7f08004d;

    public static final int agreement = 0x7f08004e;

    public static final int all_delete = 0x7f080052;

    public static final int all_number = 0x7f080053;

    public static final int all_read = 0x7f080054;

    public static final int all_title_bar = 0x7f080055;

    public static final int all_view = 0x7f080056;

    public static final int app_icon = 0x7f08005a;

    public static final int app_info = 0x7f08005b;

    public static final int app_name = 0x7f08005c;

    public static final int application_canceled = 0x7f08005d;

    public static final int apply = 0x7f08005e;

    public static final int apply_list = 0x7f08005f;

    public static final int back = 0x7f080067;

    public static final int baidu = 0x7f080068;

    public static final int ban_code = 0x7f080069;

    public static final int banner_view = 0x7f08006a;

    public static final int bar_background = 0x7f08006b;

    public static final int bar_code = 0x7f08006c;

    public static final int bar_code_value = 0x7f08006d;

    public static final int book_author = 0x7f080073;

    public static final int book_author1 = 0x7f080074;

    public static final int book_author_value = 0x7f080075;

    public static final int book_bar_code = 0x7f080076;

    public static final int book_bar_code_value = 0x7f080077;

    public static final int book_cover = 0x7f080078;

    public static final int book_cover1 = 0x7f080079;

    public static final int book_create_time = 0x7f08007a;

    public static final int book_info = 0x7f08007b;

    public static final int book_isbn = 0x7f08007c;

    public static final int book_isbn_value = 0x7f08007d;

    public static final int book_name = 0x7f08007e;

    public static final int book_name1 = 0x7f08007f;

    public static final int book_name_value = 0x7f080080;

    public static final int book_press = 0x7f080081;

    public static final int book_press1 = 0x7f080082;

    public static final int book_press_time = 0x7f080083;

    public static final int book_press_time_value = 0x7f080084;

    public static final int book_press_value = 0x7f080085;

    public static final int book_price = 0x7f080086;

    public static final int book_price1 = 0x7f080087;

    public static final int book_price_1 = 0x7f080088;

    public static final int book_price_discount = 0x7f080089;

    public static final int book_price_value = 0x7f08008a;

    public static final int book_review = 0x7f08008b;

    public static final int book_review_other = 0x7f08008c;

    public static final int book_title = 0x7f08008d;

    public static final int book_type = 0x7f08008e;

    public static final int book_type_value = 0x7f08008f;

    public static final int borrow = 0x7f080090;

    public static final int borrow_return = 0x7f080091;

    public static final int bottom_view = 0x7f080093;

    public static final int btnGalleryPickBack = 0x7f080097;

    public static final int buy = 0x7f08009b;

    public static final int call_number = 0x7f08009d;

    public static final int call_number_value = 0x7f08009e;

    public static final int cancel = 0x7f08009f;

    public static final int cancel_action = 0x7f0800a0;

    public static final int cancel_appointment = 0x7f0800a1;

    public static final int cancel_order = 0x7f0800a3;

    public static final int cancelled = 0x7f0800a4;

    public static final int card_info = 0x7f0800a5;

    public static final int card_name = 0x7f0800a6;

    public static final int card_name_value = 0x7f0800a7;

    public static final int card_number = 0x7f0800a8;

    public static final int card_number_value = 0x7f0800a9;

    public static final int card_type = 0x7f0800aa;

    public static final int certified_state = 0x7f0800b0;

    public static final int change_phone_number = 0x7f0800b3;

    public static final int check_all_number = 0x7f0800b4;

    public static final int checkbox = 0x7f0800b5;

    public static final int cl_book = 0x7f0800bf;

    public static final int cl_book_cover = 0x7f0800c0;

    public static final int cl_book_review_other = 0x7f0800c1;

    public static final int cl_bottom = 0x7f0800c2;

    public static final int cl_card = 0x7f0800c3;

    public static final int cl_fill_address = 0x7f0800c4;

    public static final int cl_id_national_emblem = 0x7f0800c5;

    public static final int cl_id_portrait = 0x7f0800c6;

    public static final int cl_my_easy_stack = 0x7f0800c7;

    public static final int cl_no_data = 0x7f0800c8;

    public static final int cl_one = 0x7f0800c9;

    public static final int cl_qr_code = 0x7f0800ca;

    public static final int cl_review = 0x7f0800cb;

    public static final int cl_rule = 0x7f0800cc;

    public static final int cl_table = 0x7f0800cd;

    public static final int cl_top_view = 0x7f0800ce;

    public static final int cl_value = 0x7f0800cf;

    public static final int cl_zero = 0x7f0800d0;

    public static final int collect = 0x7f0800d6;

    public static final int collect_book = 0x7f0800d7;

    public static final int collect_book_value = 0x7f0800d8;

    public static final int common_problem = 0x7f0800d9;

    public static final int contact_customer_service = 0x7f0800dd;

    public static final int contact_details = 0x7f0800de;

    public static final int content = 0x7f0800e0;

    public static final int create_time = 0x7f0800e7;

    public static final int csl_read_featured = 0x7f0800e8;

    public static final int current_points = 0x7f0800e9;

    public static final int current_selection = 0x7f0800ea;

    public static final int daily_tasks = 0x7f0800ee;

    public static final int declaration = 0x7f0800f3;

    public static final int delete = 0x7f0800f6;

    public static final int delete_account = 0x7f0800f7;

    public static final int delete_record = 0x7f0800f8;

    public static final int detailed_address_value = 0x7f080100;

    public static final int distance = 0x7f080108;

    public static final int door_id = 0x7f080109;

    public static final int drifting = 0x7f080110;

    public static final int e_mail_value = 0x7f080114;

    public static final int edit_comment = 0x7f080118;

    public static final int edit_information = 0x7f080119;

    public static final int edit_text = 0x7f08011b;

    public static final int edit_text1 = 0x7f08011c;

    public static final int educational_level = 0x7f08011f;

    public static final int educational_level_value = 0x7f080120;

    public static final int employer_value = 0x7f080122;

    public static final int empty_number = 0x7f080123;

    public static final int expired = 0x7f08012b;

    public static final int feedback = 0x7f08012d;

    public static final int feedback_idea = 0x7f08012e;

    public static final int fill_picture = 0x7f080134;

    public static final int fl_book_cover = 0x7f08013d;

    public static final int fl_borrow = 0x7f08013e;

    public static final int fl_cancelled = 0x7f08013f;

    public static final int fl_collect_book = 0x7f080140;

    public static final int fl_expired = 0x7f080141;

    public static final int fl_five = 0x7f080142;

    public static final int fl_focus_of_me = 0x7f080143;

    public static final int fl_four = 0x7f080144;

    public static final int fl_like = 0x7f080145;

    public static final int fl_my_focus = 0x7f080146;

    public static final int fl_one = 0x7f080147;

    public static final int fl_remand = 0x7f080148;

    public static final int fl_reservation = 0x7f080149;

    public static final int fl_review = 0x7f08014a;

    public static final int fl_share = 0x7f08014b;

    public static final int fl_six = 0x7f08014c;

    public static final int fl_system_information = 0x7f08014d;

    public static final int fl_take = 0x7f08014e;

    public static final int fl_taken_away = 0x7f08014f;

    public static final int fl_threes = 0x7f080150;

    public static final int fl_time_txt = 0x7f080151;

    public static final int fl_two = 0x7f080152;

    public static final int fl_zero = 0x7f080153;

    public static final int flow_path = 0x7f080156;

    public static final int focus_of_me = 0x7f080157;

    public static final int focus_of_me_value = 0x7f080158;

    public static final int focus_on = 0x7f080159;

    public static final int gaode = 0x7f08015d;

    public static final int get_message = 0x7f08015e;

    public static final int go_add_card = 0x7f080162;

    public static final int go_apply_card = 0x7f080163;

    public static final int go_comment = 0x7f080164;

    public static final int go_location = 0x7f080165;

    public static final int grid_number = 0x7f08016a;

    public static final int guideline_horizontal = 0x7f08016f;

    public static final int guideline_vertical = 0x7f080170;

    public static final int have_data = 0x7f080171;

    public static final int icon = 0x7f080179;

    public static final int icon_add_reader_card = 0x7f08017a;

    public static final int icon_bar_code = 0x7f08017b;

    public static final int icon_call_number = 0x7f08017c;

    public static final int icon_issue = 0x7f08017e;

    public static final int icon_library_address = 0x7f08017f;

    public static final int icon_library_name = 0x7f080180;

    public static final int icon_no_data = 0x7f080181;

    public static final int icon_phone = 0x7f080182;

    public static final int icon_right = 0x7f080183;

    public static final int id_card_number = 0x7f080184;

    public static final int id_national_emblem = 0x7f080185;

    public static final int id_portrait = 0x7f080186;

    public static final int image = 0x7f08018a;

    public static final int image_home = 0x7f08018b;

    public static final int image_id_portrait = 0x7f08018c;

    public static final int image_national_emblem = 0x7f08018d;

    public static final int image_scan = 0x7f08018e;

    public static final int image_user = 0x7f08018f;

    public static final int image_view = 0x7f080190;

    public static final int img_btn_back = 0x7f080196;

    public static final int img_kong = 0x7f080197;

    public static final int info = 0x7f080198;

    public static final int information = 0x7f080199;

    public static final int input = 0x7f08019a;

    public static final int integral = 0x7f08019b;

    public static final int intro = 0x7f08019c;

    public static final int is_current = 0x7f08019f;

    public static final int is_pay = 0x7f0801a0;

    public static final int issue = 0x7f0801a1;

    public static final int ivFlashlight = 0x7f0801a8;

    public static final int iv_txt = 0x7f0801ac;

    public static final int landline_number = 0x7f0801b0;

    public static final int landline_number_value = 0x7f0801b1;

    public static final int lib_book_send = 0x7f0801b8;

    public static final int lib_name = 0x7f0801b9;

    public static final int library = 0x7f0801ba;

    public static final int library_address = 0x7f0801bb;

    public static final int library_address_value = 0x7f0801bc;

    public static final int library_name = 0x7f0801bd;

    public static final int library_name_value = 0x7f0801be;

    public static final int library_value = 0x7f0801bf;

    public static final int like = 0x7f0801c0;

    public static final int like_number = 0x7f0801c1;

    public static final int like_ranking = 0x7f0801c2;

    public static final int lin_kong = 0x7f0801c3;

    public static final int ll_gallery_pick_main = 0x7f0801ca;

    public static final int ll_info = 0x7f0801cb;

    public static final int ll_number = 0x7f0801cc;

    public static final int ll_pay = 0x7f0801cd;

    public static final int ll_state = 0x7f0801ce;

    public static final int ll_submit = 0x7f0801cf;

    public static final int ll_type = 0x7f0801d0;

    public static final int ll_view = 0x7f0801d1;

    public static final int load_more_new_book = 0x7f0801d6;

    public static final int load_more_read_featured = 0x7f0801d7;

    public static final int login_out = 0x7f0801da;

    public static final int look_number = 0x7f0801db;

    public static final int manifesto = 0x7f0801dc;

    public static final int map_view = 0x7f0801dd;

    public static final int message_value = 0x7f0801f6;

    public static final int modify_the_bound_mobile_phone_number = 0x7f0801fa;

    public static final int money_value = 0x7f0801fb;

    public static final int must_tag = 0x7f08021c;

    public static final int must_tag_card_number = 0x7f08021d;

    public static final int must_tag_card_type = 0x7f08021e;

    public static final int must_tag_detailed_address = 0x7f08021f;

    public static final int must_tag_message = 0x7f080220;

    public static final int must_tag_money = 0x7f080221;

    public static final int must_tag_province_city_district = 0x7f080222;

    public static final int must_tag_real_name = 0x7f080223;

    public static final int must_tag_telephone = 0x7f080224;

    public static final int must_tag_user_name = 0x7f080225;

    public static final int my_collect_book = 0x7f080226;

    public static final int my_easy_stack = 0x7f080227;

    public static final int my_epub_book = 0x7f080228;

    public static final int my_focus = 0x7f080229;

    public static final int my_focus_value = 0x7f08022a;

    public static final int my_message = 0x7f08022b;

    public static final int negative = 0x7f080233;

    public static final int no_market = 0x7f080236;

    public static final int number1 = 0x7f08023c;

    public static final int number2 = 0x7f08023d;

    public static final int number3 = 0x7f08023e;

    public static final int number4 = 0x7f08023f;

    public static final int number5 = 0x7f080240;

    public static final int number6 = 0x7f080241;

    public static final int number7 = 0x7f080242;

    public static final int online_get_card = 0x7f080245;

    public static final int order_number = 0x7f08024a;

    public static final int order_time = 0x7f08024b;

    public static final int password_value = 0x7f080256;

    public static final int pavilion = 0x7f080259;

    public static final int pay = 0x7f08025a;

    public static final int pay_method = 0x7f08025b;

    public static final int pay_state = 0x7f08025c;

    public static final int pay_time = 0x7f08025d;

    public static final int permission = 0x7f080261;

    public static final int phone_value = 0x7f080262;

    public static final int picture_success = 0x7f080263;

    public static final int point_value = 0x7f080265;

    public static final int points = 0x7f080266;

    public static final int points_details = 0x7f080267;

    public static final int points_rules = 0x7f080268;

    public static final int previewView = 0x7f08026b;

    public static final int previous = 0x7f08026c;

    public static final int price = 0x7f08026d;

    public static final int privacy_policy = 0x7f08026e;

    public static final int province_city_district_value = 0x7f080271;

    public static final int push = 0x7f080272;

    public static final int qr_code = 0x7f080273;

    public static final int quxiao = 0x7f080274;

    public static final int radio_button = 0x7f080276;

    public static final int radio_button1 = 0x7f080277;

    public static final int radio_cancel = 0x7f080278;

    public static final int radio_dialog_no = 0x7f080279;

    public static final int radio_dialog_ok = 0x7f08027a;

    public static final int radio_dialog_yes = 0x7f08027b;

    public static final int radio_group = 0x7f08027c;

    public static final int radio_image = 0x7f08027d;

    public static final int radio_ok = 0x7f08027e;

    public static final int radio_send = 0x7f08027f;

    public static final int read_book_center = 0x7f080281;

    public static final int read_featured_cover = 0x7f080282;

    public static final int read_featured_info = 0x7f080283;

    public static final int read_featured_number = 0x7f080284;

    public static final int read_featured_title = 0x7f080285;

    public static final int reader_number = 0x7f080286;

    public static final int reader_occupation = 0x7f080287;

    public static final int reader_occupation_value = 0x7f080288;

    public static final int record_apply_card = 0x7f080289;

    public static final int record_apply_delivery = 0x7f08028a;

    public static final int recycler_view = 0x7f08028c;

    public static final int recycler_view1 = 0x7f08028d;

    public static final int recycler_view2 = 0x7f08028e;

    public static final int recycler_view3 = 0x7f08028f;

    public static final int recycler_view_epub_book = 0x7f080290;

    public static final int recycler_view_new_book = 0x7f080291;

    public static final int refresh_layout = 0x7f080292;

    public static final int remand = 0x7f080293;

    public static final int remark = 0x7f080294;

    public static final int remove_book = 0x7f080295;

    public static final int reply = 0x7f080296;

    public static final int report_a_problem = 0x7f080297;

    public static final int reservation = 0x7f080298;

    public static final int reservation_center = 0x7f080299;

    public static final int review = 0x7f08029b;

    public static final int rl_bottom = 0x7f0802a0;

    public static final int rl_choose_a_library = 0x7f0802a1;

    public static final int rl_home = 0x7f0802a2;

    public static final int rl_scan = 0x7f0802a3;

    public static final int rl_submit = 0x7f0802a4;

    public static final int rl_top = 0x7f0802a5;

    public static final int rl_user = 0x7f0802a6;

    public static final int rvGalleryImage = 0x7f0802ab;

    public static final int scan = 0x7f0802b3;

    public static final int scroll_view = 0x7f0802b9;

    public static final int see = 0x7f0802c6;

    public static final int see_book_review_other = 0x7f0802c7;

    public static final int see_details = 0x7f0802c8;

    public static final int see_more = 0x7f0802c9;

    public static final int see_real_scene = 0x7f0802ca;

    public static final int select_library = 0x7f0802cc;

    public static final int send_message = 0x7f0802cf;

    public static final int set = 0x7f0802d0;

    public static final int share = 0x7f0802d1;

    public static final int share_submit = 0x7f0802d2;

    public static final int sign_day_continuous = 0x7f0802d7;

    public static final int sign_in = 0x7f0802d8;

    public static final int sign_state = 0x7f0802d9;

    public static final int slide_view = 0x7f0802dd;

    public static final int state = 0x7f0802f1;

    public static final int status_view = 0x7f0802f7;

    public static final int submit = 0x7f0802fb;

    public static final int success1 = 0x7f0802fd;

    public static final int success2 = 0x7f0802fe;

    public static final int success3 = 0x7f0802ff;

    public static final int success4 = 0x7f080300;

    public static final int success5 = 0x7f080301;

    public static final int success6 = 0x7f080302;

    public static final int success7 = 0x7f080303;

    public static final int switch_compat = 0x7f080304;

    public static final int switch_flow_path = 0x7f080305;

    public static final int switch_permission = 0x7f080306;

    public static final int switch_view = 0x7f080307;

    public static final int system_information = 0x7f080308;

    public static final int take = 0x7f080317;

    public static final int take_book = 0x7f080318;

    public static final int taken_away = 0x7f080319;

    public static final int telephone_value = 0x7f08031a;

    public static final int terminal_address = 0x7f08031b;

    public static final int terminal_distance = 0x7f08031c;

    public static final int terminal_name = 0x7f08031d;

    public static final int terminal_number = 0x7f08031e;

    public static final int terminal_type = 0x7f08031f;

    public static final int text = 0x7f080324;

    public static final int text1 = 0x7f080325;

    public static final int text2 = 0x7f080326;

    public static final int text3 = 0x7f080327;

    public static final int text4 = 0x7f080328;

    public static final int text5 = 0x7f080329;

    public static final int text6 = 0x7f08032a;

    public static final int text7 = 0x7f08032b;

    public static final int text_home = 0x7f080331;

    public static final int text_scan = 0x7f080335;

    public static final int text_title = 0x7f080336;

    public static final int text_user = 0x7f080337;

    public static final int text_view = 0x7f080338;

    public static final int text_view1 = 0x7f080339;

    public static final int the_actual_amount = 0x7f080342;

    public static final int time = 0x7f080343;

    public static final int time_ranking = 0x7f080344;

    public static final int time_txt = 0x7f080345;

    public static final int title = 0x7f080347;

    public static final int toast_icon = 0x7f08034a;

    public static final int toast_root = 0x7f08034b;

    public static final int toast_text = 0x7f08034c;

    public static final int toggle = 0x7f08034d;

    public static final int toggle_view = 0x7f08034e;

    public static final int top_center_view = 0x7f080353;

    public static final int top_text = 0x7f080354;

    public static final int top_text1 = 0x7f080355;

    public static final int top_text2 = 0x7f080356;

    public static final int top_view = 0x7f080357;

    public static final int top_view0 = 0x7f080358;

    public static final int top_view1 = 0x7f080359;

    public static final int top_view2 = 0x7f08035a;

    public static final int total_number = 0x7f08035b;

    public static final int travel = 0x7f080364;

    public static final int tvFinish = 0x7f080366;

    public static final int tvGalleryFolder = 0x7f080367;

    public static final int tv_content = 0x7f08036b;

    public static final int tv_five = 0x7f08036c;

    public static final int tv_four = 0x7f08036d;

    public static final int tv_one = 0x7f08036e;

    public static final int tv_six = 0x7f080370;

    public static final int tv_threes = 0x7f080371;

    public static final int tv_two = 0x7f080372;

    public static final int tv_zero = 0x7f080373;

    public static final int txt = 0x7f080374;

    public static final int txt_add_reader_card = 0x7f080375;

    public static final int txt_apply_success = 0x7f080376;

    public static final int txt_bar_title = 0x7f080377;

    public static final int txt_book_detail = 0x7f080378;

    public static final int txt_book_info = 0x7f080379;

    public static final int txt_book_pickup_stack = 0x7f08037a;

    public static final int txt_book_review = 0x7f08037b;

    public static final int txt_card_name = 0x7f08037c;

    public static final int txt_card_number = 0x7f08037d;

    public static final int txt_card_type = 0x7f08037e;

    public static final int txt_common_dialog = 0x7f08037f;

    public static final int txt_common_tags = 0x7f080380;

    public static final int txt_content = 0x7f080381;

    public static final int txt_current_points = 0x7f080382;

    public static final int txt_detailed_address = 0x7f080383;

    public static final int txt_dialog_ok = 0x7f080384;

    public static final int txt_door_id = 0x7f080385;

    public static final int txt_e_mail = 0x7f080386;

    public static final int txt_educational_level = 0x7f080387;

    public static final int txt_employer = 0x7f080388;

    public static final int txt_epub_book = 0x7f080389;

    public static final int txt_fill_terminal = 0x7f08038a;

    public static final int txt_focus_of_me = 0x7f08038b;

    public static final int txt_id_number = 0x7f08038c;

    public static final int txt_id_requirements_colon = 0x7f08038d;

    public static final int txt_info = 0x7f08038e;

    public static final int txt_kong = 0x7f08038f;

    public static final int txt_landline_number = 0x7f080390;

    public static final int txt_library = 0x7f080391;

    public static final int txt_library_value = 0x7f080392;

    public static final int txt_login_type = 0x7f080393;

    public static final int txt_message = 0x7f080394;

    public static final int txt_money = 0x7f080395;

    public static final int txt_msg_success = 0x7f080396;

    public static final int txt_my_focus = 0x7f080397;

    public static final int txt_my_reader_card = 0x7f080398;

    public static final int txt_new_book = 0x7f080399;

    public static final int txt_no_data = 0x7f08039a;

    public static final int txt_order_number = 0x7f08039b;

    public static final int txt_password = 0x7f08039c;

    public static final int txt_phone = 0x7f08039d;

    public static final int txt_picture = 0x7f08039e;

    public static final int txt_please_fill = 0x7f08039f;

    public static final int txt_please_fill_address = 0x7f0803a0;

    public static final int txt_please_fill_basic_information = 0x7f0803a1;

    public static final int txt_please_upload_your_id = 0x7f0803a2;

    public static final int txt_province_city_district_colon = 0x7f0803a3;

    public static final int txt_qr_code = 0x7f0803a4;

    public static final int txt_read_featured = 0x7f0803a5;

    public static final int txt_reader_card_number = 0x7f0803a6;

    public static final int txt_reader_occupation = 0x7f0803a7;

    public static final int txt_required_for_id = 0x7f0803a8;

    public static final int txt_required_information = 0x7f0803a9;

    public static final int txt_return_info = 0x7f0803aa;

    public static final int txt_return_info_value = 0x7f0803ab;

    public static final int txt_select = 0x7f0803ac;

    public static final int txt_share_book_detail = 0x7f0803ad;

    public static final int txt_telephone = 0x7f0803ae;

    public static final int txt_type_of_certificate = 0x7f0803af;

    public static final int txt_user_address = 0x7f0803b0;

    public static final int txt_user_collect_book = 0x7f0803b1;

    public static final int txt_user_info = 0x7f0803b2;

    public static final int txt_user_name = 0x7f0803b3;

    public static final int txt_who_return = 0x7f0803b4;

    public static final int txt_why = 0x7f0803b5;

    public static final int txt_why_value = 0x7f0803b6;

    public static final int txt_zip_code = 0x7f0803b7;

    public static final int type = 0x7f0803b8;

    public static final int type_of_certificate_value = 0x7f0803b9;

    public static final int unread_message = 0x7f0803c0;

    public static final int update = 0x7f0803c2;

    public static final int use_name = 0x7f0803c4;

    public static final int user_address = 0x7f0803c5;

    public static final int user_agreement = 0x7f0803c6;

    public static final int user_collect_book_number = 0x7f0803c7;

    public static final int user_email = 0x7f0803c8;

    public static final int user_head = 0x7f0803c9;

    public static final int user_intro = 0x7f0803ca;

    public static final int user_name = 0x7f0803cb;

    public static final int user_sex = 0x7f0803cc;

    public static final int user_telephone = 0x7f0803cd;

    public static final int verified = 0x7f0803d0;

    public static final int view = 0x7f0803d2;

    public static final int view1 = 0x7f0803d3;

    public static final int view10 = 0x7f0803d4;

    public static final int view11 = 0x7f0803d5;

    public static final int view12 = 0x7f0803d6;

    public static final int view13 = 0x7f0803d7;

    public static final int view14 = 0x7f0803d8;

    public static final int view15 = 0x7f0803d9;

    public static final int view16 = 0x7f0803da;

    public static final int view17 = 0x7f0803db;

    public static final int view18 = 0x7f0803dc;

    public static final int view2 = 0x7f0803dd;

    public static final int view3 = 0x7f0803de;

    public static final int view4 = 0x7f0803df;

    public static final int view5 = 0x7f0803e0;

    public static final int view6 = 0x7f0803e1;

    public static final int view7 = 0x7f0803e2;

    public static final int view8 = 0x7f0803e3;

    public static final int view9 = 0x7f0803e4;

    public static final int view_common_dialog = 0x7f0803e5;

    public static final int view_epub_book = 0x7f0803e6;

    public static final int view_new_book = 0x7f0803e7;

    public static final int view_pager = 0x7f0803ea;

    public static final int view_read_featured = 0x7f0803eb;

    public static final int viewfinderView = 0x7f0803ef;

    public static final int web_view = 0x7f0803f2;

    public static final int write_a_review = 0x7f0803fb;

    public static final int write_book_review = 0x7f0803fc;

    public static final int zhuanjie = 0x7f0803ff;

    public static final int zip_code = 0x7f080400;

    public static final int zip_code_vlaue = 0x7f080401;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about_us = 0x7f0b001c;

    public static final int activity_account_appeal = 0x7f0b001d;

    public static final int activity_add_book = 0x7f0b001e;

    public static final int activity_agreement_card = 0x7f0b001f;

    public static final int activity_apply_card_agreement = 0x7f0b0020;

    public static final int activity_apply_card_no_must_info = 0x7f0b0021;

    public static final int activity_apply_card_success = 0x7f0b0022;

    public static final int activity_apply_must_card_info = 0x7f0b0023;

    public static final int activity_apply_picture_card = 0x7f0b0024;

    public static final int activity_city_selector = 0x7f0b0025;

    public static final int activity_collect_book = 0x7f0b0026;

    public static final int activity_collect_book_comment_list = 0x7f0b0027;

    public static final int activity_collect_book_comment_list_details = 0x7f0b0028;

    public static final int activity_collect_book_detail = 0x7f0b0029;

    public static final int activity_collect_book_type_list = 0x7f0b002a;

    public static final int activity_common_problem = 0x7f0b002b;

    public static final int activity_custom_capture = 0x7f0b002c;

    public static final int activity_delivery_apply_fill_terminal_acitivity = 0x7f0b002d;

    public static final int activity_delivery_apply_list = 0x7f0b002e;

    public static final int activity_delivery_book_details = 0x7f0b002f;

    public static final int activity_delivery_home = 0x7f0b0030;

    public static final int activity_epub_book = 0x7f0b0031;

    public static final int activity_epub_collect = 0x7f0b0032;

    public static final int activity_feed_back_idea = 0x7f0b0033;

    public static final int activity_feed_back_operate_terminal = 0x7f0b0034;

    public static final int activity_feed_back_order = 0x7f0b0035;

    public static final int activity_feed_back_terminal = 0x7f0b0036;

    public static final int activity_first = 0x7f0b0037;

    public static final int activity_focus_on = 0x7f0b0038;

    public static final int activity_home_search = 0x7f0b0039;

    public static final int activity_home_search_one_terminal = 0x7f0b003a;

    public static final int activity_id_card_bind = 0x7f0b003b;

    public static final int activity_list = 0x7f0b003c;

    public static final int activity_login = 0x7f0b003d;

    public static final int activity_main = 0x7f0b003e;

    public static final int activity_message_list = 0x7f0b003f;

    public static final int activity_modify_phone_number = 0x7f0b0040;

    public static final int activity_modify_phone_number_submit = 0x7f0b0041;

    public static final int activity_my_gallery_pick = 0x7f0b0042;

    public static final int activity_new_book_detail = 0x7f0b0043;

    public static final int activity_phone_login = 0x7f0b0044;

    public static final int activity_points = 0x7f0b0045;

    public static final int activity_privacy_policy = 0x7f0b0046;

    public static final int activity_read_featured_detail = 0x7f0b0047;

    public static final int activity_read_featured_list = 0x7f0b0048;

    public static final int activity_reader_card_bind = 0x7f0b0049;

    public static final int activity_reader_card_list = 0x7f0b004a;

    public static final int activity_real_scene = 0x7f0b004b;

    public static final int activity_record_apply_card_details = 0x7f0b004c;

    public static final int activity_record_apply_delivery = 0x7f0b004d;

    public static final int activity_record_by_borrow = 0x7f0b004e;

    public static final int activity_record_by_buy_details = 0x7f0b004f;

    public static final int activity_record_by_drift = 0x7f0b0050;

    public static final int activity_record_by_share = 0x7f0b0051;

    public static final int activity_record_by_share_details = 0x7f0b0052;

    public static final int activity_reservation_center = 0x7f0b0053;

    public static final int activity_reservation_center_details = 0x7f0b0054;

    public static final int activity_set = 0x7f0b0055;

    public static final int activity_sublending = 0x7f0b0056;

    public static final int activity_system_information_details = 0x7f0b0057;

    public static final int activity_terminal_book_no_scan_details = 0x7f0b0058;

    public static final int activity_terminal_book_scan = 0x7f0b0059;

    public static final int activity_terminal_book_scan_details = 0x7f0b005a;

    public static final int activity_terminal_book_sell = 0x7f0b005b;

    public static final int activity_terminal_no_scan = 0x7f0b005c;

    public static final int activity_user_edit_information = 0x7f0b005d;

    public static final int activity_user_info = 0x7f0b005e;

    public static final int activity_web_view = 0x7f0b005f;

    public static final int adaoter_library = 0x7f0b0060;

    public static final int adapter_banner = 0x7f0b0061;

    public static final int adapter_city = 0x7f0b0062;

    public static final int adapter_collect_book = 0x7f0b0063;

    public static final int adapter_collect_book_type_list = 0x7f0b0064;

    public static final int adapter_deails = 0x7f0b0065;

    public static final int adapter_delivery_book = 0x7f0b0066;

    public static final int adapter_delivery_book_bag = 0x7f0b0067;

    public static final int adapter_epub_collect = 0x7f0b0068;

    public static final int adapter_feed_back = 0x7f0b0069;

    public static final int adapter_focus_on = 0x7f0b006a;

    public static final int adapter_focus_on_my_book = 0x7f0b006b;

    public static final int adapter_grid_city = 0x7f0b006c;

    public static final int adapter_home_epub = 0x7f0b006d;

    public static final int adapter_home_new_book = 0x7f0b006e;

    public static final int adapter_home_search_one_terminal = 0x7f0b006f;

    public static final int adapter_horizontal_book = 0x7f0b0070;

    public static final int adapter_horizontal_tag = 0x7f0b0071;

    public static final int adapter_horizontal_tag_yellow = 0x7f0b0072;

    public static final int adapter_letter = 0x7f0b0073;

    public static final int adapter_my_book_review = 0x7f0b0074;

    public static final int adapter_reader_card = 0x7f0b0075;

    public static final int adapter_real_scene = 0x7f0b0076;

    public static final int adapter_reatured = 0x7f0b0077;

    public static final int adapter_record_apply_card = 0x7f0b0078;

    public static final int adapter_record_apply_delivery = 0x7f0b0079;

    public static final int adapter_record_borrow_ruturn = 0x7f0b007a;

    public static final int adapter_record_buy_book = 0x7f0b007b;

    public static final int adapter_record_share_take = 0x7f0b007c;

    public static final int adapter_rrecord_by_drift = 0x7f0b007d;

    public static final int adapter_scorre_role = 0x7f0b007e;

    public static final int adapter_system_information = 0x7f0b007f;

    public static final int adapter_task = 0x7f0b0080;

    public static final int adapter_terminal = 0x7f0b0081;

    public static final int adapter_terminal_book_horizontal = 0x7f0b0082;

    public static final int adapter_terminal_book_letter = 0x7f0b0083;

    public static final int adapter_terminal_book_vertical = 0x7f0b0084;

    public static final int adapter_trave = 0x7f0b0085;

    public static final int adpater_epub_catalog = 0x7f0b0086;

    public static final int adpter_collect_all_book_list = 0x7f0b0087;

    public static final int adpter_collect_book_comment = 0x7f0b0088;

    public static final int adpter_collect_book_comment_details = 0x7f0b0089;

    public static final int adpter_common_problem = 0x7f0b008a;

    public static final int adpter_home_search = 0x7f0b008b;

    public static final int adpter_horizontal_delivery = 0x7f0b008c;

    public static final int adpter_reservation_center = 0x7f0b008d;

    public static final int agreement_dialog = 0x7f0b008e;

    public static final int apply_card_top_view = 0x7f0b008f;

    public static final int common_dialog = 0x7f0b0091;

    public static final int dialog_check_permission = 0x7f0b00a2;

    public static final int dialog_flow_path = 0x7f0b00a3;

    public static final int dialog_health_code_ = 0x7f0b00a4;

    public static final int dialog_ok = 0x7f0b00a5;

    public static final int dialog_picture = 0x7f0b00a6;

    public static final int dialog_scan = 0x7f0b00a7;

    public static final int dialog_success_open_terminal = 0x7f0b00a8;

    public static final int dialog_trave = 0x7f0b00a9;

    public static final int fragment_epub_book_catalog = 0x7f0b00aa;

    public static final int fragment_epub_book_info = 0x7f0b00ab;

    public static final int fragment_home = 0x7f0b00ac;

    public static final int fragment_list = 0x7f0b00ad;

    public static final int fragment_map = 0x7f0b00ae;

    public static final int fragment_system_information_list = 0x7f0b00af;

    public static final int fragment_terminal_book_scan = 0x7f0b00b0;

    public static final int fragment_terminal_no_scan = 0x7f0b00b1;

    public static final int fragment_user_center = 0x7f0b00b2;

    public static final int layout_marker = 0x7f0b00bd;

    public static final int redemption_code_dialog = 0x7f0b00f6;

    public static final int register_todo_dialog = 0x7f0b00f7;

    public static final int small_bag_dialog = 0x7f0b00fb;

    public static final int toast_layout = 0x7f0b010d;

    public static final int view_comment_pop_window = 0x7f0b0114;

    public static final int view_info_wind = 0x7f0b0115;

    public static final int view_kong = 0x7f0b0116;

    public static final int view_loading = 0x7f0b0117;

    public static final int view_pop_window_delivery_book = 0x7f0b0118;

    public static final int view_pop_window_home = 0x7f0b0119;

    public static final int view_pop_window_map_marker = 0x7f0b011a;

    public static final int view_select_map_popup = 0x7f0b011b;

    public static final int view_title_bar = 0x7f0b011c;

    private layout() {}
  }

  public static final class mipmap {
    public static final int app_icon = 0x7f0d0000;

    public static final int apply_card_bg = 0x7f0d0001;

    public static final int apply_success = 0x7f0d0002;

    public static final int bg_card = 0x7f0d0003;

    public static final int default_fail_rcen = 0x7f0d0004;

    public static final int default_head = 0x7f0d0005;

    public static final int delete_icon = 0x7f0d0006;

    public static final int fenxiang = 0x7f0d0007;

    public static final int first_txt_picture = 0x7f0d0008;

    public static final int gongxiang_icon = 0x7f0d0012;

    public static final int goumai = 0x7f0d0013;

    public static final int guide_guidinfo = 0x7f0d0014;

    public static final int guihuan = 0x7f0d0015;

    public static final int ic_check_white_48dp = 0x7f0d0016;

    public static final int ic_clear_white_48dp = 0x7f0d0017;

    public static final int ic_error_outline_white_48dp = 0x7f0d0018;

    public static final int ic_info_outline_white_48dp = 0x7f0d0019;

    public static final int ic_loading_white = 0x7f0d001a;

    public static final int ico_me_set = 0x7f0d001b;

    public static final int icom_share = 0x7f0d001c;

    public static final int icon_add = 0x7f0d001d;

    public static final int icon_address = 0x7f0d001e;

    public static final int icon_addrsx = 0x7f0d001f;

    public static final int icon_authcode = 0x7f0d0020;

    public static final int icon_barcodex = 0x7f0d0021;

    public static final int icon_borrow = 0x7f0d0022;

    public static final int icon_boy = 0x7f0d0023;

    public static final int icon_buy = 0x7f0d0024;

    public static final int icon_call_unmberx = 0x7f0d0025;

    public static final int icon_card_numbers = 0x7f0d0026;

    public static final int icon_card_pass_word = 0x7f0d0027;

    public static final int icon_card_type = 0x7f0d0028;

    public static final int icon_cardtype = 0x7f0d0029;

    public static final int icon_cash = 0x7f0d002a;

    public static final int icon_certified = 0x7f0d002b;

    public static final int icon_check = 0x7f0d002c;

    public static final int icon_check_1 = 0x7f0d002d;

    public static final int icon_collect = 0x7f0d002e;

    public static final int icon_collect_press = 0x7f0d002f;

    public static final int icon_comment = 0x7f0d0030;

    public static final int icon_comment_1 = 0x7f0d0031;

    public static final int icon_company = 0x7f0d0032;

    public static final int icon_cszx = 0x7f0d0033;

    public static final int icon_delete = 0x7f0d0034;

    public static final int icon_education = 0x7f0d0035;

    public static final int icon_email = 0x7f0d0036;

    public static final int icon_expand = 0x7f0d0037;

    public static final int icon_eye = 0x7f0d0038;

    public static final int icon_fh = 0x7f0d0039;

    public static final int icon_gcps = 0x7f0d003a;

    public static final int icon_gcps_1 = 0x7f0d003b;

    public static final int icon_girl = 0x7f0d003c;

    public static final int icon_help = 0x7f0d003d;

    public static final int icon_home = 0x7f0d003e;

    public static final int icon_home_center = 0x7f0d003f;

    public static final int icon_idcard = 0x7f0d0040;

    public static final int icon_idnumber = 0x7f0d0041;

    public static final int icon_input_address = 0x7f0d0042;

    public static final int icon_landline = 0x7f0d0043;

    public static final int icon_lib_ = 0x7f0d0044;

    public static final int icon_library_address = 0x7f0d0045;

    public static final int icon_like = 0x7f0d0046;

    public static final int icon_like_yes = 0x7f0d0047;

    public static final int icon_list = 0x7f0d0048;

    public static final int icon_local = 0x7f0d0049;

    public static final int icon_map_point = 0x7f0d004a;

    public static final int icon_me_appoint = 0x7f0d004b;

    public static final int icon_me_book = 0x7f0d004c;

    public static final int icon_me_buy = 0x7f0d004d;

    public static final int icon_me_collect = 0x7f0d004e;

    public static final int icon_me_gcps = 0x7f0d004f;

    public static final int icon_me_message = 0x7f0d0050;

    public static final int icon_me_record = 0x7f0d0051;

    public static final int icon_me_share = 0x7f0d0052;

    public static final int icon_me_tsjh = 0x7f0d0053;

    public static final int icon_me_tspl = 0x7f0d0054;

    public static final int icon_me_zxbz = 0x7f0d0055;

    public static final int icon_nav = 0x7f0d0056;

    public static final int icon_personal = 0x7f0d0057;

    public static final int icon_phone = 0x7f0d0058;

    public static final int icon_phonenumber = 0x7f0d0059;

    public static final int icon_photo = 0x7f0d005a;

    public static final int icon_postcode = 0x7f0d005b;

    public static final int icon_put_adress_details = 0x7f0d005c;

    public static final int icon_remove = 0x7f0d005d;

    public static final int icon_reply = 0x7f0d005e;

    public static final int icon_return = 0x7f0d005f;

    public static final int icon_right = 0x7f0d0060;

    public static final int icon_search = 0x7f0d0061;

    public static final int icon_select = 0x7f0d0062;

    public static final int icon_service = 0x7f0d0063;

    public static final int icon_share = 0x7f0d0064;

    public static final int icon_share1 = 0x7f0d0065;

    public static final int icon_sm = 0x7f0d0066;

    public static final int icon_success = 0x7f0d0067;

    public static final int icon_sweep = 0x7f0d0068;

    public static final int icon_tspl = 0x7f0d0069;

    public static final int icon_usename = 0x7f0d006a;

    public static final int icon_user_name = 0x7f0d006b;

    public static final int icon_wechat = 0x7f0d006c;

    public static final int icon_work = 0x7f0d006d;

    public static final int icon_xiaocheche = 0x7f0d006e;

    public static final int icon_ydzx = 0x7f0d006f;

    public static final int icon_yxdg = 0x7f0d0070;

    public static final int icon_yxsg = 0x7f0d0071;

    public static final int icon_zhifubao = 0x7f0d0072;

    public static final int icon_zxbz = 0x7f0d0073;

    public static final int img_card = 0x7f0d0074;

    public static final int img_certification = 0x7f0d0075;

    public static final int img_idcard_ui1 = 0x7f0d0076;

    public static final int img_idcard_ui12 = 0x7f0d0077;

    public static final int img_integrate_ui1 = 0x7f0d0078;

    public static final int img_integrate_ui2 = 0x7f0d0079;

    public static final int img_travel = 0x7f0d007a;

    public static final int img_yzsm = 0x7f0d007b;

    public static final int jieyue = 0x7f0d007c;

    public static final int library_icon = 0x7f0d007d;

    public static final int lvyoushouche = 0x7f0d007e;

    public static final int map_details = 0x7f0d007f;

    public static final int map_ma = 0x7f0d0080;

    public static final int map_nav = 0x7f0d0081;

    public static final int mine_top_view = 0x7f0d0082;

    public static final int msg1 = 0x7f0d0083;

    public static final int msg2 = 0x7f0d0084;

    public static final int msg3 = 0x7f0d0085;

    public static final int no_data_picture = 0x7f0d0086;

    public static final int open_success = 0x7f0d0087;

    public static final int piaoliu = 0x7f0d0088;

    public static final int piaoliu_icon = 0x7f0d0089;

    public static final int piaoshu = 0x7f0d008a;

    public static final int qushu = 0x7f0d008b;

    public static final int red_delete = 0x7f0d008c;

    public static final int scan_bar = 0x7f0d008d;

    public static final int scan_isbn = 0x7f0d008e;

    public static final int select_library = 0x7f0d008f;

    public static final int shimingrenzheng_icon = 0x7f0d0090;

    public static final int smyx_bg = 0x7f0d0091;

    public static final int soc = 0x7f0d0092;

    public static final int toast_frame = 0x7f0d0093;

    public static final int window_info = 0x7f0d0094;

    private mipmap() {}
  }

  public static final class string {
    public static final int abnormal_payment = 0x7f10001b;

    public static final int about_us = 0x7f10001c;

    public static final int account_appeal = 0x7f10001d;

    public static final int add_after_the_area_code = 0x7f10001e;

    public static final int add_book = 0x7f10001f;

    public static final int add_list = 0x7f100020;

    public static final int add_points_rules = 0x7f100021;

    public static final int add_reader_card = 0x7f100022;

    public static final int add_time_colon = 0x7f100023;

    public static final int add_to = 0x7f100024;

    public static final int add_to_bookshelf = 0x7f100025;

    public static final int address_details_colon = 0x7f100026;

    public static final int affiliated_museum = 0x7f100027;

    public static final int affiliation = 0x7f100028;

    public static final int agree_apply_card = 0x7f100029;

    public static final int alipay = 0x7f10002a;

    public static final int all = 0x7f10002b;

    public static final int all_number_brackets = 0x7f10002c;

    public static final int all_read = 0x7f10002d;

    public static final int app_info = 0x7f10002e;

    public static final int app_name = 0x7f10002f;

    public static final int applets = 0x7f100031;

    public static final int application_canceled = 0x7f100032;

    public static final int apply_for_delivery = 0x7f100033;

    public static final int apply_for_reader_card_online = 0x7f100034;

    public static final int apply_list = 0x7f100035;

    public static final int apply_success = 0x7f100036;

    public static final int applying = 0x7f100037;

    public static final int appointment_colon = 0x7f100038;

    public static final int area = 0x7f100039;

    public static final int author_colon = 0x7f10003a;

    public static final int back = 0x7f10003b;

    public static final int bar_code = 0x7f10003e;

    public static final int bar_code_colon = 0x7f10003f;

    public static final int be_booked = 0x7f100040;

    public static final int be_rejected = 0x7f100041;

    public static final int bind_now = 0x7f100042;

    public static final int bind_reader_card = 0x7f100043;

    public static final int bind_the_reader_card_immediately = 0x7f100044;

    public static final int book_author = 0x7f100045;

    public static final int book_catalog = 0x7f100046;

    public static final int book_detail = 0x7f100047;

    public static final int book_isbn_colon = 0x7f100048;

    public static final int book_list = 0x7f100049;

    public static final int book_name = 0x7f10004a;

    public static final int book_press = 0x7f10004b;

    public static final int book_press_time = 0x7f10004c;

    public static final int book_price = 0x7f10004d;

    public static final int book_review = 0x7f10004e;

    public static final int book_review_with_number = 0x7f10004f;

    public static final int borrow_book = 0x7f100050;

    public static final int borrow_return = 0x7f100051;

    public static final int borrowing_time_colon = 0x7f100052;

    public static final int buy_book = 0x7f100059;

    public static final int call_number = 0x7f10005a;

    public static final int cancel = 0x7f10005b;

    public static final int cancel_action = 0x7f10005c;

    public static final int cancel_appointment = 0x7f10005d;

    public static final int cancel_order = 0x7f10005e;

    public static final int cancellation_time_colon = 0x7f10005f;

    public static final int cancelled = 0x7f100060;

    public static final int card_type = 0x7f100061;

    public static final int card_type_colon = 0x7f100062;

    public static final int certified = 0x7f100063;

    public static final int certified_number = 0x7f100064;

    public static final int change_phone_number = 0x7f100065;

    public static final int check_for_updates = 0x7f100069;

    public static final int click_to_change_avatar = 0x7f10006c;

    public static final int collect = 0x7f10006d;

    public static final int collect_book = 0x7f10006e;

    public static final int collect_book_center = 0x7f10006f;

    public static final int collect_book_hall = 0x7f100070;

    public static final int collect_total_book_list_book_number = 0x7f100071;

    public static final int collect_total_book_number = 0x7f100072;

    public static final int common_problem = 0x7f100073;

    public static final int common_tags = 0x7f100074;

    public static final int confirm_order = 0x7f100075;

    public static final int connect_exception = 0x7f100076;

    public static final int contact_details = 0x7f100077;

    public static final int content_can_not_emtry = 0x7f100078;

    public static final int current_borrowing = 0x7f100079;

    public static final int current_points = 0x7f10007a;

    public static final int currently_bound_mobile_phone_number_colon = 0x7f10007b;

    public static final int daily_tasks = 0x7f10007c;

    public static final int delete_account = 0x7f10007d;

    public static final int delete_record = 0x7f10007e;

    public static final int delete_system_information = 0x7f10007f;

    public static final int deposit_amount = 0x7f100080;

    public static final int deposit_amount_colon = 0x7f100081;

    public static final int details_address = 0x7f100082;

    public static final int distance_colon = 0x7f100083;

    public static final int drifting = 0x7f100084;

    public static final int drifting_in = 0x7f100085;

    public static final int drifting_out = 0x7f100086;

    public static final int e_mail = 0x7f100087;

    public static final int e_mail_colon = 0x7f100088;

    public static final int edit_information = 0x7f100089;

    public static final int educational_level = 0x7f10008a;

    public static final int educational_level_colon = 0x7f10008b;

    public static final int employer = 0x7f10008c;

    public static final int empty = 0x7f10008d;

    public static final int exchange_book = 0x7f10008f;

    public static final int expiration_colon = 0x7f100090;

    public static final int expired = 0x7f100091;

    public static final int feedback_idea = 0x7f100095;

    public static final int feedback_problem = 0x7f100096;

    public static final int feedback_terminal = 0x7f100097;

    public static final int fill_city = 0x7f100098;

    public static final int fill_terminal = 0x7f100099;

    public static final int focus_of_his = 0x7f10009a;

    public static final int focus_of_me = 0x7f10009b;

    public static final int focus_on = 0x7f10009c;

    public static final int followed = 0x7f10009d;

    public static final int get_message = 0x7f1000a6;

    public static final int grid_number_colon = 0x7f1000a7;

    public static final int handle_immediately = 0x7f1000a8;

    public static final int handling_instructions = 0x7f1000a9;

    public static final int have_no_location_permission = 0x7f1000aa;

    public static final int have_no_tel_permission = 0x7f1000ab;

    public static final int his_collect_book = 0x7f1000ad;

    public static final int his_focus = 0x7f1000ae;

    public static final int history_borrowing = 0x7f1000af;

    public static final int http_exception = 0x7f1000b0;

    public static final int id_card = 0x7f1000b2;

    public static final int id_card_number = 0x7f1000b3;

    public static final int id_card_number_colon = 0x7f1000b4;

    public static final int id_number = 0x7f1000b5;

    public static final int id_requirements_colon = 0x7f1000b6;

    public static final int identity_informaiton = 0x7f1000b7;

    public static final int image_processing_error = 0x7f1000b8;

    public static final int immediate_improvement = 0x7f1000b9;

    public static final int in_delivery = 0x7f1000ba;

    public static final int input_info = 0x7f1000bd;

    public static final int integral = 0x7f1000be;

    public static final int isbn = 0x7f1000bf;

    public static final int issue = 0x7f1000c0;

    public static final int json_parse_exception = 0x7f1000c2;

    public static final int landline_number = 0x7f1000c4;

    public static final int landline_number_colon = 0x7f1000c5;

    public static final int lib_book_send = 0x7f1000c6;

    public static final int library = 0x7f1000c7;

    public static final int like = 0x7f1000c8;

    public static final int like_ranking = 0x7f1000c9;

    public static final int liked_this_comment = 0x7f1000ca;

    public static final int list_of_tags = 0x7f1000cb;

    public static final int load_number_book = 0x7f1000cc;

    public static final int loading = 0x7f1000cd;

    public static final int location = 0x7f1000ce;

    public static final int location_fail = 0x7f1000cf;

    public static final int login = 0x7f1000d0;

    public static final int login_again = 0x7f1000d1;

    public static final int login_method = 0x7f1000d2;

    public static final int login_not_yet = 0x7f1000d3;

    public static final int login_out = 0x7f1000d4;

    public static final int login_out_time = 0x7f1000d5;

    public static final int lost_report = 0x7f1000d6;

    public static final int management = 0x7f1000e6;

    public static final int manifesto = 0x7f1000e7;

    public static final int modify_the_bound_mobile_phone_number = 0x7f1000fc;

    public static final int mutual_concern = 0x7f100121;

    public static final int my_collect_book = 0x7f100122;

    public static final int my_collect_epub = 0x7f100123;

    public static final int my_easy_stack = 0x7f100124;

    public static final int my_epub = 0x7f100125;

    public static final int my_focus = 0x7f100126;

    public static final int my_message = 0x7f100127;

    public static final int my_reader_card = 0x7f100128;

    public static final int new_book = 0x7f100129;

    public static final int next_step = 0x7f10012a;

    public static final int nickname = 0x7f10012b;

    public static final int no = 0x7f10012c;

    public static final int no_appointment = 0x7f10012d;

    public static final int no_deposit_required = 0x7f10012e;

    public static final int no_need_to_collect = 0x7f10012f;

    public static final int nodata_exception = 0x7f100130;

    public static final int not_certified = 0x7f100131;

    public static final int not_following = 0x7f100132;

    public static final int not_logged_in = 0x7f100133;

    public static final int not_prompting = 0x7f100134;

    public static final int not_signed_in = 0x7f100135;

    public static final int not_targeted = 0x7f100136;

    public static final int not_yet_complete = 0x7f100137;

    public static final int ok_to_replace = 0x7f100138;

    public static final int one_click_binding = 0x7f100139;

    public static final int online_get_card = 0x7f10013a;

    public static final int optional_information = 0x7f10013b;

    public static final int order_has_expired = 0x7f10013c;

    public static final int order_number = 0x7f10013d;

    public static final int order_number_colon = 0x7f10013e;

    public static final int order_time_colon = 0x7f10013f;

    public static final int other = 0x7f100140;

    public static final int other_phone_login = 0x7f100141;

    public static final int out = 0x7f100142;

    public static final int paid = 0x7f100143;

    public static final int password = 0x7f100144;

    public static final int pavilion_colon = 0x7f10014a;

    public static final int pay = 0x7f10014b;

    public static final int pay_method_colon = 0x7f10014c;

    public static final int pay_time_colon = 0x7f10014d;

    public static final int permission_application_failed = 0x7f10014e;

    public static final int phone_login = 0x7f10014f;

    public static final int phone_number = 0x7f100150;

    public static final int phone_number_colon = 0x7f100151;

    public static final int please_back_map_share = 0x7f10015a;

    public static final int please_back_map_take = 0x7f10015b;

    public static final int please_describe_the_problem = 0x7f10015c;

    public static final int please_enter_your_real_information = 0x7f10015d;

    public static final int please_fill_address = 0x7f10015e;

    public static final int please_fill_bar_code = 0x7f10015f;

    public static final int please_fill_basic_information = 0x7f100160;

    public static final int please_fill_book_author = 0x7f100161;

    public static final int please_fill_book_name = 0x7f100162;

    public static final int please_fill_book_press = 0x7f100163;

    public static final int please_fill_book_press_time = 0x7f100164;

    public static final int please_fill_book_price = 0x7f100165;

    public static final int please_fill_card_type = 0x7f100166;

    public static final int please_fill_correct_e_mail = 0x7f100167;

    public static final int please_fill_correct_zip_code = 0x7f100168;

    public static final int please_fill_delivery_address = 0x7f100169;

    public static final int please_fill_detailed_address = 0x7f10016a;

    public static final int please_fill_e_mail = 0x7f10016b;

    public static final int please_fill_educational_level = 0x7f10016c;

    public static final int please_fill_employer = 0x7f10016d;

    public static final int please_fill_feedback = 0x7f10016e;

    public static final int please_fill_id_card = 0x7f10016f;

    public static final int please_fill_isbn = 0x7f100170;

    public static final int please_fill_library = 0x7f100171;

    public static final int please_fill_manifesto = 0x7f100172;

    public static final int please_fill_message = 0x7f100173;

    public static final int please_fill_name = 0x7f100174;

    public static final int please_fill_nickname = 0x7f100175;

    public static final int please_fill_one_book = 0x7f100176;

    public static final int please_fill_pass_word = 0x7f100177;

    public static final int please_fill_picture = 0x7f100178;

    public static final int please_fill_province_city_district = 0x7f100179;

    public static final int please_fill_reader_card = 0x7f10017a;

    public static final int please_fill_reader_occupation = 0x7f10017b;

    public static final int please_fill_remark = 0x7f10017c;

    public static final int please_fill_search_content = 0x7f10017d;

    public static final int please_fill_telephone = 0x7f10017e;

    public static final int please_fill_type = 0x7f10017f;

    public static final int please_fill_zip_code = 0x7f100180;

    public static final int please_input_phone_number = 0x7f100181;

    public static final int please_location_yes_no_go = 0x7f100182;

    public static final int please_login = 0x7f100183;

    public static final int please_open_permission = 0x7f100184;

    public static final int please_read_agreement = 0x7f100185;

    public static final int please_scan_the_book_bar_code = 0x7f100186;

    public static final int please_scan_the_book_isbn = 0x7f100187;

    public static final int please_scan_the_qr_code_on_the_screen = 0x7f100188;

    public static final int please_select_library = 0x7f100189;

    public static final int please_upload_your_id = 0x7f10018a;

    public static final int points_center = 0x7f10018b;

    public static final int points_details = 0x7f10018c;

    public static final int points_rules = 0x7f10018d;

    public static final int preferences = 0x7f10018e;

    public static final int press_colon = 0x7f10018f;

    public static final int press_time_colon = 0x7f100190;

    public static final int previous = 0x7f100191;

    public static final int price_colon = 0x7f100192;

    public static final int privacy_policy = 0x7f100193;

    public static final int problem_statement = 0x7f100194;

    public static final int province_city_district_colon = 0x7f100195;

    public static final int published_date_colon = 0x7f100196;

    public static final int read_agreement = 0x7f100197;

    public static final int read_anthology = 0x7f100198;

    public static final int read_book_center = 0x7f100199;

    public static final int reader_agreement = 0x7f10019a;

    public static final int reader_card = 0x7f10019b;

    public static final int reader_card_list = 0x7f10019c;

    public static final int reader_card_number = 0x7f10019d;

    public static final int reader_card_number_colon = 0x7f10019e;

    public static final int reader_name = 0x7f10019f;

    public static final int reader_name_colon = 0x7f1001a0;

    public static final int reader_occupation = 0x7f1001a1;

    public static final int reader_occupation_colon = 0x7f1001a2;

    public static final int reading_volume_colon = 0x7f1001a3;

    public static final int real_scene = 0x7f1001a4;

    public static final int received = 0x7f1001a5;

    public static final int recommended_epub = 0x7f1001a6;

    public static final int record_apply_card = 0x7f1001a7;

    public static final int record_borrow_return = 0x7f1001a8;

    public static final int record_buy = 0x7f1001a9;

    public static final int record_drift = 0x7f1001aa;

    public static final int record_share_take = 0x7f1001ab;

    public static final int reduce_points_rule = 0x7f1001ac;

    public static final int refunded = 0x7f1001ad;

    public static final int register_bind_card = 0x7f1001ae;

    public static final int remand_book = 0x7f1001af;

    public static final int renew = 0x7f1001b0;

    public static final int reply = 0x7f1001b1;

    public static final int required_for_id = 0x7f1001b2;

    public static final int required_information = 0x7f1001b3;

    public static final int reservation = 0x7f1001b4;

    public static final int reservation_center = 0x7f1001b5;

    public static final int reserved = 0x7f1001b6;

    public static final int residential_address = 0x7f1001b7;

    public static final int return_money = 0x7f1001b8;

    public static final int return_time_colon = 0x7f1001b9;

    public static final int review = 0x7f1001ba;

    public static final int revoked = 0x7f1001bb;

    public static final int scan_and_enjoy = 0x7f1001bc;

    public static final int scan_code_to_take_book = 0x7f1001bd;

    public static final int search = 0x7f1001be;

    public static final int search_for_keyword = 0x7f1001bf;

    public static final int search_for_library = 0x7f1001c0;

    public static final int second = 0x7f1001c2;

    public static final int see_details = 0x7f1001c3;

    public static final int see_more_review = 0x7f1001c4;

    public static final int see_more_with_right = 0x7f1001c5;

    public static final int see_reply_number = 0x7f1001c6;

    public static final int select = 0x7f1001c7;

    public static final int set = 0x7f1001c8;

    public static final int share_book = 0x7f1001c9;

    public static final int share_book_detail = 0x7f1001ca;

    public static final int share_book_time_colon = 0x7f1001cb;

    public static final int shipping_failed = 0x7f1001cc;

    public static final int should_return_time_colon = 0x7f1001cd;

    public static final int sign_day_continuous = 0x7f1001ce;

    public static final int sign_in = 0x7f1001cf;

    public static final int signed_in = 0x7f1001d0;

    public static final int small_bag = 0x7f1001d1;

    public static final int socket_exception = 0x7f1001d2;

    public static final int socket_timeout_exception = 0x7f1001d3;

    public static final int state = 0x7f1001d4;

    public static final int sublending = 0x7f1001d6;

    public static final int submit = 0x7f1001d7;

    public static final int sure = 0x7f1001d8;

    public static final int sure_delete = 0x7f1001d9;

    public static final int sure_delivery = 0x7f1001da;

    public static final int switch_library = 0x7f1001db;

    public static final int system_information = 0x7f1001dc;

    public static final int system_information_details = 0x7f1001dd;

    public static final int take_book = 0x7f1001de;

    public static final int take_book_detail = 0x7f1001df;

    public static final int take_book_time_colon = 0x7f1001e0;

    public static final int taken_away = 0x7f1001e1;

    public static final int tell_us_what_you_want_to_say = 0x7f1001e2;

    public static final int terminal_address_colon = 0x7f1001e3;

    public static final int terminal_end_txt = 0x7f1001e4;

    public static final int terminal_name_colon = 0x7f1001e5;

    public static final int terminal_number = 0x7f1001e6;

    public static final int terminal_number_colon = 0x7f1001e7;

    public static final int terminal_type_colon = 0x7f1001e8;

    public static final int the_actual_amount_colon = 0x7f1001e9;

    public static final int the_end = 0x7f1001ea;

    public static final int this_book_has_already_been_reserved_by_someone_else = 0x7f1001eb;

    public static final int time_colon = 0x7f1001ec;

    public static final int time_ranking = 0x7f1001ed;

    public static final int title_home_text = 0x7f1001ee;

    public static final int to_be_paid = 0x7f1001ef;

    public static final int to_bind = 0x7f1001f0;

    public static final int toggle = 0x7f1001f1;

    public static final int transaction_complete = 0x7f1001f2;

    public static final int try_again = 0x7f1001f3;

    public static final int txt_id_requirements_value = 0x7f1001f4;

    public static final int txt_introduction = 0x7f1001f5;

    public static final int txt_message = 0x7f1001f6;

    public static final int txt_share = 0x7f1001f7;

    public static final int txt_telephone = 0x7f1001f8;

    public static final int type = 0x7f1001f9;

    public static final int type_colon = 0x7f1001fa;

    public static final int type_of_certificate = 0x7f1001fb;

    public static final int un_bind = 0x7f100201;

    public static final int un_know_error = 0x7f100202;

    public static final int unclaimed = 0x7f100203;

    public static final int unpaid = 0x7f100204;

    public static final int upload_id_national_emblem = 0x7f100205;

    public static final int upload_id_portrait = 0x7f100206;

    public static final int user_agreement = 0x7f100207;

    public static final int user_center = 0x7f100208;

    public static final int user_details = 0x7f100209;

    public static final int user_homepage = 0x7f10020a;

    public static final int user_login = 0x7f10020b;

    public static final int user_name = 0x7f10020c;

    public static final int user_name_ = 0x7f10020d;

    public static final int verified = 0x7f10020e;

    public static final int we_chat = 0x7f10020f;

    public static final int welcome = 0x7f100210;

    public static final int write_book_review = 0x7f100211;

    public static final int write_review = 0x7f100212;

    public static final int yes = 0x7f100213;

    public static final int you_sure_you_want_to_delete_any = 0x7f100214;

    public static final int you_sure_you_want_to_delete_it = 0x7f100215;

    public static final int zip_code = 0x7f100216;

    public static final int zip_code_colon = 0x7f100217;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f110008;

    public static final int LoadingStyle = 0x7f110115;

    public static final int MyDialog = 0x7f110129;

    public static final int Theme_UShareGoBook = 0x7f110263;

    public static final int apply_card_must_tag = 0x7f110424;

    public static final int horizontalLine = 0x7f110427;

    public static final int horizontalLine_c9 = 0x7f110428;

    public static final int horizontalLine_h5 = 0x7f110429;

    public static final int input_card_form_right = 0x7f11042a;

    public static final int must_tag = 0x7f11042b;

    public static final int text_form_left_style = 0x7f11042f;

    public static final int text_form_right_style = 0x7f110430;

    public static final int text_home_button_style = 0x7f110431;

    public static final int text_main_bottom_text_style = 0x7f110432;

    public static final int text_privacy_policy_style = 0x7f110433;

    public static final int text_user_center_bottom_style = 0x7f110434;

    public static final int text_user_center_my_easy_stack_style = 0x7f110435;

    public static final int text_value_style = 0x7f110436;

    public static final int text_value_style_9 = 0x7f110437;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;

    public static final int provider_paths = 0x7f130002;

    private xml() {}
  }
}
