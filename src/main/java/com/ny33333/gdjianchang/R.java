package com.ny33333.gdjianchang;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int center_to_left=0x7f040001;
        public static final int center_to_right=0x7f040002;
        public static final int fade_in=0x7f040003;
        public static final int fade_out=0x7f040004;
        public static final int picture_scroll=0x7f040005;
        public static final int scale_amplification=0x7f040006;
        public static final int scale_lessen=0x7f040007;
    }
    public static final class attr {
        /**  Flag indicating whether or not the circles should be centered horizontally / vertically 
         */
        public static final int centered=0x7f010004;
        public static final int clipPadding=0x7f01000b;
        public static final int fillColor=0x7f010005;
        public static final int footerColor=0x7f01000c;
        public static final int footerIndicatorHeight=0x7f01000f;
        public static final int footerIndicatorStyle=0x7f01000e;
        public static final int footerIndicatorUnderlinePadding=0x7f010010;
        public static final int footerLineHeight=0x7f01000d;
        public static final int footerPadding=0x7f010011;
        public static final int orientation=0x7f010006;
        public static final int radius=0x7f010007;
        public static final int selectedBold=0x7f010013;
        public static final int selectedColor=0x7f010012;
        public static final int snap=0x7f010008;
        public static final int strokeColor=0x7f010009;
        public static final int strokeWidth=0x7f01000a;
        public static final int textColor=0x7f010014;
        public static final int textSize=0x7f010015;
        public static final int titlePadding=0x7f010016;
        public static final int topPadding=0x7f010017;
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
        public static final int vpiTabPageIndicatorStyle=0x7f010002;
        public static final int vpiTabTextStyle=0x7f010003;
        public static final int vpiTitlePageIndicatorStyle=0x7f010001;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0a0000;
        /**  Whether or not the selected indicator snaps to the circles 
         */
        public static final int default_circle_indicator_snap=0x7f0a0001;
        public static final int default_title_indicator_selected_bold=0x7f0a0002;
    }
    public static final class color {
        public static final int bg_color=0x7f06001f;
        public static final int black=0x7f060019;
        public static final int blue=0x7f06001c;
        public static final int bottom_menu_txt_1=0x7f06002e;
        public static final int bottom_menu_txt_2=0x7f06002f;
        public static final int cate_list_bg=0x7f060023;
        public static final int contents_text=0x7f060000;
        public static final int darkgray=0x7f06001b;
        public static final int default_circle_indicator_fill_color=0x7f06003d;
        public static final int default_circle_indicator_stroke_color=0x7f06003e;
        public static final int default_title_indicator_footer_color=0x7f06003f;
        public static final int default_title_indicator_selected_color=0x7f060040;
        public static final int default_title_indicator_text_color=0x7f060041;
        public static final int encode_view=0x7f060001;
        public static final int feedback_blue=0x7f060025;
        public static final int feedback_content_bg=0x7f060032;
        public static final int feedback_red=0x7f060024;
        public static final int feedback_reply_bg=0x7f060031;
        public static final int feedback_selected_bg=0x7f060030;
        public static final int feedback_text_top_cor=0x7f060033;
        public static final int gray=0x7f06001d;
        public static final int grid_text=0x7f06002b;
        public static final int grid_translucence_bg=0x7f06002a;
        public static final int help_button_view=0x7f060002;
        public static final int help_view=0x7f060003;
        public static final int home_icon=0x7f060034;
        public static final int list_bg_1=0x7f060026;
        public static final int list_bg_2=0x7f060027;
        public static final int list_bg_color=0x7f060020;
        public static final int list_divider=0x7f060028;
        public static final int list_text=0x7f060029;
        public static final int possible_result_points=0x7f060004;
        public static final int red=0x7f06001e;
        public static final int result_image_border=0x7f060005;
        public static final int result_minor_text=0x7f060006;
        public static final int result_points=0x7f060007;
        public static final int result_text=0x7f060008;
        public static final int result_view=0x7f060009;
        public static final int sbc_header_text=0x7f06000a;
        public static final int sbc_header_view=0x7f06000b;
        public static final int sbc_layout_view=0x7f06000d;
        public static final int sbc_list_item=0x7f06000c;
        public static final int sbc_page_number_text=0x7f06000e;
        public static final int sbc_snippet_text=0x7f06000f;
        public static final int search_line=0x7f06002c;
        public static final int search_wrap_bg=0x7f06002d;
        public static final int share_text=0x7f060010;
        public static final int share_view=0x7f060011;
        public static final int status_text=0x7f060013;
        public static final int status_view=0x7f060012;
        public static final int transparency=0x7f060022;
        public static final int transparent=0x7f060014;
        public static final int viewfinder_focus=0x7f060018;
        public static final int viewfinder_frame=0x7f060015;
        public static final int viewfinder_laser=0x7f060016;
        public static final int viewfinder_mask=0x7f060017;
        public static final int vpi__background_holo_dark=0x7f060035;
        public static final int vpi__background_holo_light=0x7f060036;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060039;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f06003a;
        public static final int vpi__bright_foreground_holo_dark=0x7f060037;
        public static final int vpi__bright_foreground_holo_light=0x7f060038;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f06003b;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f06003c;
        public static final int vpi__dark_theme=0x7f060042;
        public static final int vpi__light_theme=0x7f060043;
        public static final int white=0x7f06001a;
        public static final int white_translucency=0x7f060021;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int header_btn_height=0x7f070003;
        public static final int header_btn_width=0x7f070004;
        public static final int homeGridItemHeight=0x7f070002;
        /**  Default radius of the circles 
         */
        public static final int default_circle_indicator_radius=0x7f070005;
        /**  Default stroke width of the circles 
         */
        public static final int default_circle_indicator_stroke_width=0x7f070006;
        public static final int default_title_indicator_clip_padding=0x7f070007;
        public static final int default_title_indicator_footer_indicator_height=0x7f070009;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f07000a;
        public static final int default_title_indicator_footer_line_height=0x7f070008;
        public static final int default_title_indicator_footer_padding=0x7f07000b;
        public static final int default_title_indicator_text_size=0x7f07000c;
        public static final int default_title_indicator_title_padding=0x7f07000d;
        public static final int default_title_indicator_top_padding=0x7f07000e;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int background=0x7f020001;
        public static final int bottom=0x7f020002;
        public static final int btm_ico_call_1=0x7f020003;
        public static final int btm_ico_call_2=0x7f020004;
        public static final int btm_ico_index_1=0x7f020005;
        public static final int btm_ico_index_2=0x7f020006;
        public static final int btm_ico_more_1=0x7f020007;
        public static final int btm_ico_more_2=0x7f020008;
        public static final int btm_ico_qq_1=0x7f020009;
        public static final int btm_ico_qq_2=0x7f02000a;
        public static final int btn_grid_type=0x7f02000b;
        public static final int btn_grid_type_2=0x7f02000c;
        public static final int btn_list_type=0x7f02000d;
        public static final int btn_list_type_2=0x7f02000e;
        public static final int btn_share=0x7f02000f;
        public static final int btn_simple_selector=0x7f020010;
        public static final int btn_transparent_selector=0x7f020011;
        public static final int delete_msg=0x7f020012;
        public static final int downbutton_corne=0x7f020013;
        public static final int edittext_round_corners=0x7f020014;
        public static final int feedback_adapter_content_corne=0x7f020015;
        public static final int feedback_adapter_reply_corne=0x7f020016;
        public static final int feedback_edit_corne=0x7f020017;
        public static final int feedback_gray_corne=0x7f020018;
        public static final int feedback_openalbum=0x7f020019;
        public static final int feedback_opencamera=0x7f02001a;
        public static final int feedback_selected_corne=0x7f02001b;
        public static final int header=0x7f02001c;
        public static final int hide_more=0x7f02001d;
        public static final int home_ad_bg=0x7f02001e;
        public static final int home_news_notify_mark=0x7f02001f;
        public static final int icon=0x7f020020;
        public static final int list_arrow=0x7f020021;
        public static final int list_corner_round=0x7f020022;
        public static final int list_corner_round_bottom=0x7f020023;
        public static final int list_corner_round_center=0x7f020024;
        public static final int list_corner_round_top=0x7f020025;
        public static final int list_divider_1=0x7f020026;
        public static final int list_divider_2=0x7f020027;
        public static final int list_photo_placeholder=0x7f020028;
        public static final int list_selected_bg=0x7f020029;
        public static final int listview_item_selector_1=0x7f02002a;
        public static final int listview_round_corner_bg=0x7f02002b;
        public static final int map_custom_info_bubble=0x7f02002c;
        public static final int map_marker=0x7f02002d;
        public static final int msg=0x7f02002e;
        public static final int pageindicator_corne=0x7f02002f;
        public static final int photoshow_placeholder=0x7f020030;
        public static final int progressbar_style1=0x7f020031;
        public static final int public_loading=0x7f020032;
        public static final int pulltorefresh_arrow_down=0x7f020033;
        public static final int pulltorefresh_arrow_up=0x7f020034;
        public static final int reply_bottom=0x7f020035;
        public static final int reply_center=0x7f020036;
        public static final int reply_top=0x7f020037;
        public static final int round=0x7f020038;
        public static final int round_time=0x7f020039;
        public static final int search_btn_bg=0x7f02003a;
        public static final int search_wrap_bg=0x7f02003b;
        public static final int show_more=0x7f02003c;
        public static final int splash=0x7f02003d;
        public static final int submit=0x7f02003e;
        public static final int talk=0x7f02003f;
        public static final int text_round_corners=0x7f020040;
        public static final int tips=0x7f020041;
        public static final int toast_corne=0x7f020042;
        public static final int umeng_common_gradient_green=0x7f020043;
        public static final int umeng_common_gradient_orange=0x7f020044;
        public static final int umeng_common_gradient_red=0x7f020045;
        public static final int umeng_update_button_cancel_normal=0x7f020046;
        public static final int umeng_update_button_cancel_selector=0x7f020047;
        public static final int umeng_update_button_cancel_tap=0x7f020048;
        public static final int umeng_update_button_ok_normal=0x7f020049;
        public static final int umeng_update_button_ok_selector=0x7f02004a;
        public static final int umeng_update_button_ok_tap=0x7f02004b;
        public static final int umeng_update_dialog_bg=0x7f02004c;
        public static final int umeng_update_title_bg=0x7f02004d;
        public static final int umeng_update_wifi_disable=0x7f02004e;
        public static final int video_adapter_corne=0x7f02004f;
        public static final int video_adapter_corne_2=0x7f020050;
        public static final int video_close=0x7f020051;
        public static final int video_play=0x7f020052;
        public static final int vote_participated=0x7f020053;
        public static final int vpi__tab_indicator=0x7f020054;
        public static final int vpi__tab_selected_focused_holo=0x7f020055;
        public static final int vpi__tab_selected_holo=0x7f020056;
        public static final int vpi__tab_selected_pressed_holo=0x7f020057;
        public static final int vpi__tab_unselected_focused_holo=0x7f020058;
        public static final int vpi__tab_unselected_holo=0x7f020059;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02005a;
        public static final int webview_goback=0x7f02005b;
        public static final int webview_goforward=0x7f02005c;
        public static final int webview_reload=0x7f02005d;
    }
    public static final class id {
        public static final int action_layout=0x7f05002b;
        public static final int action_settings=0x7f0500a4;
        public static final int activity_ns_body=0x7f050026;
        public static final int activity_ns_create_date=0x7f050025;
        public static final int activity_ns_title=0x7f050024;
        public static final int adapter_img=0x7f05004a;
        public static final int adapter_news_title=0x7f05004c;
        public static final int adapter_pmsgs_text1=0x7f050050;
        public static final int adapter_pmsgs_text2=0x7f050051;
        public static final int adapter_text1=0x7f05003c;
        public static final int adapter_text2=0x7f05004d;
        public static final int badge=0x7f050065;
        public static final int banner=0x7f050018;
        public static final int bmapView=0x7f05000a;
        public static final int btnBack=0x7f050035;
        public static final int btnClose=0x7f050033;
        public static final int btnForward=0x7f050036;
        public static final int btnReload=0x7f050037;
        public static final int btnSearch=0x7f050008;
        public static final int btm_menu_btn_1=0x7f05006c;
        public static final int btm_menu_btn_2=0x7f05006f;
        public static final int btm_menu_btn_3=0x7f050072;
        public static final int btm_menu_btn_4=0x7f050075;
        public static final int btn_grid_type=0x7f05002d;
        public static final int btn_list_type=0x7f05002c;
        public static final int btn_msg=0x7f050022;
        public static final int btn_search=0x7f05002f;
        public static final int btn_talk=0x7f050020;
        public static final int center=0x7f050012;
        public static final int curPage=0x7f050029;
        public static final int desc_section=0x7f050054;
        public static final int desc_section_full=0x7f050058;
        public static final int desc_section_full_content=0x7f05005a;
        public static final int download_icon=0x7f050067;
        public static final int download_name=0x7f050068;
        public static final int feedbackTop=0x7f05000c;
        public static final int fragment_setting_listview=0x7f050031;
        public static final int gridView1=0x7f050087;
        public static final int head_arrowImageView=0x7f05008e;
        public static final int head_contentLayout=0x7f05008d;
        public static final int head_lastUpdatedTextView=0x7f050091;
        public static final int head_progressBar=0x7f05008f;
        public static final int head_tipsTextView=0x7f050090;
        public static final int hide_more=0x7f050059;
        public static final int homeGrid=0x7f05001d;
        public static final int horizontal=0x7f050000;
        public static final int image=0x7f05003f;
        public static final int image_section=0x7f050052;
        public static final int imgArrow=0x7f05005f;
        public static final int imgBtnCamera=0x7f050014;
        public static final int imgBtnPhoto=0x7f050016;
        public static final int imgBtnSelecte=0x7f050015;
        public static final int imgDel=0x7f050048;
        public static final int imgPicture=0x7f050088;
        public static final int imgReload=0x7f05003a;
        public static final int img_00=0x7f05006d;
        public static final int img_01=0x7f050070;
        public static final int img_02=0x7f050073;
        public static final int img_03=0x7f050076;
        public static final int indicator=0x7f05001b;
        public static final int itemBaseLayout=0x7f050046;
        public static final int layoutAllfb=0x7f050010;
        public static final int layoutMyfb=0x7f050011;
        public static final int layoutReload=0x7f050039;
        public static final int layout_bottom_menu=0x7f05001e;
        public static final int layout_topmenu=0x7f050005;
        public static final int line=0x7f05000f;
        public static final int list=0x7f050027;
        public static final int list_wrap=0x7f05001c;
        public static final int loading=0x7f050080;
        public static final int mGridView=0x7f050009;
        public static final int mListView=0x7f05000b;
        public static final int mProgressBar=0x7f05007f;
        public static final int mWebView=0x7f050038;
        public static final int main_pull_refresh_view=0x7f050017;
        public static final int map=0x7f050006;
        public static final int marginLayoutBtm=0x7f05004b;
        public static final int marginLayoutTop=0x7f050049;
        public static final int member_content=0x7f050081;
        public static final int message=0x7f050013;
        public static final int name=0x7f05004e;
        public static final int news_title=0x7f050023;
        public static final int none=0x7f050002;
        public static final int notification_background=0x7f050082;
        public static final int notification_icon=0x7f050084;
        public static final int notification_layout=0x7f050083;
        public static final int notification_name=0x7f050086;
        public static final int notification_title=0x7f050085;
        public static final int phone=0x7f05004f;
        public static final int product_desc=0x7f050057;
        public static final int product_desc_full=0x7f05005c;
        public static final int product_image=0x7f050053;
        public static final int product_name=0x7f050056;
        public static final int product_name_full=0x7f05005b;
        public static final int pull_refresh_view=0x7f050021;
        public static final int pull_refresh_view_grid=0x7f050030;
        public static final int pull_to_load_image=0x7f05008b;
        public static final int pull_to_load_progress=0x7f05008a;
        public static final int pull_to_load_text=0x7f05008c;
        public static final int pull_to_refresh_header=0x7f050089;
        public static final int pull_to_refresh_image=0x7f050093;
        public static final int pull_to_refresh_progress=0x7f050092;
        public static final int pull_to_refresh_text=0x7f050094;
        public static final int pull_to_refresh_updated_at=0x7f050095;
        public static final int realtabcontent=0x7f050078;
        public static final int reply=0x7f050045;
        public static final int rootView=0x7f05003b;
        public static final int search_text=0x7f05002e;
        public static final int show_more=0x7f050055;
        public static final int snippet=0x7f050066;
        public static final int text_00=0x7f05006e;
        public static final int text_01=0x7f050071;
        public static final int text_02=0x7f050074;
        public static final int text_03=0x7f050077;
        public static final int text_1=0x7f050061;
        public static final int tips_view=0x7f05001f;
        public static final int title=0x7f050063;
        public static final int togglePhotoOn=0x7f05005e;
        public static final int top_menu_left=0x7f05007c;
        public static final int top_menu_right=0x7f05007e;
        public static final int top_menu_title=0x7f05007d;
        public static final int total_time=0x7f050064;
        public static final int triangle=0x7f050003;
        public static final int txtAllfb=0x7f05000d;
        public static final int txtContent=0x7f050040;
        public static final int txtCreateTime=0x7f05003e;
        public static final int txtKeyword=0x7f050007;
        public static final int txtMyfb=0x7f05000e;
        public static final int txtName=0x7f05005d;
        public static final int txtOther=0x7f050060;
        public static final int txtReply=0x7f050044;
        public static final int txtReplyTime=0x7f050043;
        public static final int txtReplyTitle=0x7f050042;
        public static final int txtReplys=0x7f050047;
        public static final int txtTitle=0x7f050041;
        public static final int txtType=0x7f05003d;
        public static final int txt_ad_title=0x7f05001a;
        public static final int txt_content=0x7f05007b;
        public static final int txt_description=0x7f05002a;
        public static final int txt_nickname=0x7f050079;
        public static final int txt_time=0x7f05007a;
        public static final int umeng_common_app=0x7f050096;
        public static final int umeng_common_appIcon=0x7f050097;
        public static final int umeng_common_description=0x7f05009e;
        public static final int umeng_common_notification=0x7f05009c;
        public static final int umeng_common_notification_controller=0x7f050099;
        public static final int umeng_common_progress_bar=0x7f05009f;
        public static final int umeng_common_progress_text=0x7f050098;
        public static final int umeng_common_rich_notification_cancel=0x7f05009b;
        public static final int umeng_common_rich_notification_continue=0x7f05009a;
        public static final int umeng_common_title=0x7f05009d;
        public static final int umeng_update_content=0x7f0500a1;
        public static final int umeng_update_id_cancel=0x7f0500a3;
        public static final int umeng_update_id_ok=0x7f0500a2;
        public static final int umeng_update_wifi_indicator=0x7f0500a0;
        public static final int underline=0x7f050004;
        public static final int update_notification_progressbar=0x7f05006b;
        public static final int update_notification_progressblock=0x7f05006a;
        public static final int update_notification_progresstext=0x7f050069;
        public static final int vertical=0x7f050001;
        public static final int video=0x7f050032;
        public static final int video_img=0x7f050062;
        public static final int viewpager=0x7f050019;
        public static final int viewpager1=0x7f050028;
        public static final int webViewController=0x7f050034;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0b0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0b0001;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_amap=0x7f030001;
        public static final int activity_company=0x7f030002;
        public static final int activity_contactus=0x7f030003;
        public static final int activity_feedback=0x7f030004;
        public static final int activity_feedback_add=0x7f030005;
        public static final int activity_feedback_content=0x7f030006;
        public static final int activity_main=0x7f030007;
        public static final int activity_map=0x7f030008;
        public static final int activity_message=0x7f030009;
        public static final int activity_news=0x7f03000a;
        public static final int activity_news_category=0x7f03000b;
        public static final int activity_news_show=0x7f03000c;
        public static final int activity_phone=0x7f03000d;
        public static final int activity_product_show=0x7f03000e;
        public static final int activity_product_view_page=0x7f03000f;
        public static final int activity_products=0x7f030010;
        public static final int activity_setting=0x7f030011;
        public static final int activity_video=0x7f030012;
        public static final int activity_video_paly=0x7f030013;
        public static final int activity_web=0x7f030014;
        public static final int adapter_category=0x7f030015;
        public static final int adapter_feedback_list_1=0x7f030016;
        public static final int adapter_feedback_list_2=0x7f030017;
        public static final int adapter_feedback_list_3=0x7f030018;
        public static final int adapter_home_icon_grid=0x7f030019;
        public static final int adapter_news=0x7f03001a;
        public static final int adapter_news_activity_1=0x7f03001b;
        public static final int adapter_news_activity_2=0x7f03001c;
        public static final int adapter_news_activity_3=0x7f03001d;
        public static final int adapter_phone_1=0x7f03001e;
        public static final int adapter_pmsgs=0x7f03001f;
        public static final int adapter_product_img=0x7f030020;
        public static final int adapter_products_grid=0x7f030021;
        public static final int adapter_products_list=0x7f030022;
        public static final int adapter_setting=0x7f030023;
        public static final int adapter_text_default=0x7f030024;
        public static final int adapter_video=0x7f030025;
        public static final int amap_custom_info_window=0x7f030026;
        public static final int app_download_notification=0x7f030027;
        public static final int bottom_menu=0x7f030028;
        public static final int bottom_tabs=0x7f030029;
        public static final int comment_list_adapter=0x7f03002a;
        public static final int contactus_bottom_tabs=0x7f03002b;
        public static final int fragment_setting=0x7f03002c;
        public static final int header=0x7f03002d;
        public static final int header_home=0x7f03002e;
        public static final int loading_progress_bar=0x7f03002f;
        public static final int member_tabs=0x7f030030;
        public static final int notification=0x7f030031;
        public static final int page_vote=0x7f030032;
        public static final int photo_show_activity=0x7f030033;
        public static final int refresh_footer=0x7f030034;
        public static final int refresh_head=0x7f030035;
        public static final int refresh_header=0x7f030036;
        public static final int splash_activity=0x7f030037;
        public static final int toast=0x7f030038;
        public static final int umeng_common_download_notification=0x7f030039;
        public static final int umeng_update_dialog=0x7f03003a;
        public static final int viewpager_gridview=0x7f03003b;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int Call=0x7f080013;
        public static final int Cancel=0x7f080014;
        public static final int Confirm=0x7f080012;
        public static final int Submit=0x7f080015;
        public static final int UMAppUpdate=0x7f080061;
        public static final int UMBreak_Network=0x7f080059;
        public static final int UMDialog_InstallAPK=0x7f080064;
        public static final int UMGprsCondition=0x7f08005f;
        public static final int UMNewVersion=0x7f08005b;
        public static final int UMNotNow=0x7f080062;
        public static final int UMTargetSize=0x7f08005e;
        public static final int UMToast_IsUpdating=0x7f080063;
        public static final int UMUpdateContent=0x7f08005c;
        public static final int UMUpdateNow=0x7f080060;
        public static final int UMUpdateSize=0x7f08005d;
        public static final int UMUpdateTitle=0x7f08005a;
        public static final int about=0x7f080039;
        public static final int adImgSize=0x7f080010;
        public static final int allFeedback=0x7f08004c;
        public static final int app_id=0x7f080048;
        public static final int app_name=0x7f080003;
        public static final int app_show_name=0x7f080004;
        public static final int back=0x7f080020;
        public static final int baidu_map_key=0x7f080029;
        public static final int camera_txt=0x7f080049;
        public static final int change=0x7f080024;
        public static final int check_data=0x7f080034;
        public static final int chinese=0x7f080031;
        public static final int choice_language=0x7f08002f;
        public static final int collegeLogoSize=0x7f080011;
        public static final int comment_is_null=0x7f08004b;
        public static final int comment_success=0x7f08004f;
        public static final int data_empty_content=0x7f080016;
        public static final int data_error=0x7f080019;
        public static final int data_null=0x7f080018;
        public static final int data_processing=0x7f08003c;
        public static final int downloading=0x7f08003b;
        public static final int english=0x7f080032;
        public static final int error_title=0x7f08001b;
        public static final int exit=0x7f08001f;
        public static final int failed_title=0x7f08001d;
        public static final int feedback=0x7f08004a;
        public static final int finished_playing=0x7f080050;
        public static final int forward=0x7f080021;
        public static final int hello=0x7f080007;
        public static final int hot=0x7f080038;
        public static final int index=0x7f08002d;
        public static final int install_tip=0x7f080027;
        public static final int language=0x7f080030;
        public static final int load=0x7f080026;
        public static final int loading=0x7f08003e;
        public static final int loadmore=0x7f08003f;
        public static final int myFeedback=0x7f08004d;
        public static final int myappkey=0x7f080000;
        public static final int mymap=0x7f08002a;
        public static final int mymodule=0x7f080002;
        public static final int myukey=0x7f080001;
        public static final int network_error=0x7f080017;
        public static final int newArrivalImgSize=0x7f08000f;
        public static final int newsCatListImgSize=0x7f08000b;
        public static final int newsListImgSize=0x7f08000c;
        public static final int newsShowImgSize=0x7f08000d;
        public static final int nodata=0x7f08001a;
        public static final int not_wifi=0x7f08002c;
        public static final int offline_bag_download=0x7f08003a;
        public static final int onekey_update=0x7f08002e;
        public static final int please_waiting=0x7f08002b;
        public static final int post=0x7f080025;
        public static final int product=0x7f080036;
        public static final int productCatListImgSize=0x7f080008;
        public static final int productListImgSize=0x7f080009;
        public static final int productShowImgSize=0x7f08000a;
        public static final int publish=0x7f080023;
        public static final int pull_to_refresh_footer_pull_label=0x7f080045;
        public static final int pull_to_refresh_footer_refreshing_label=0x7f080046;
        public static final int pull_to_refresh_footer_release_label=0x7f080044;
        public static final int pull_to_refresh_pull_label=0x7f080041;
        public static final int pull_to_refresh_refreshing_label=0x7f080043;
        public static final int pull_to_refresh_release_label=0x7f080042;
        public static final int pushaddress=0x7f080005;
        public static final int pushhost=0x7f080006;
        public static final int recommend_content=0x7f08004e;
        public static final int refresh=0x7f08003d;
        public static final int select_contact=0x7f080028;
        public static final int success_title=0x7f08001c;
        public static final int temp_date=0x7f080040;
        public static final int text=0x7f080047;
        public static final int tip=0x7f080022;
        public static final int umeng_common_action_cancel=0x7f080055;
        public static final int umeng_common_action_continue=0x7f080054;
        public static final int umeng_common_action_info_exist=0x7f080051;
        public static final int umeng_common_action_pause=0x7f080053;
        public static final int umeng_common_download_failed=0x7f080058;
        public static final int umeng_common_download_notification_prefix=0x7f080056;
        public static final int umeng_common_info_interrupt=0x7f080052;
        public static final int umeng_common_network_break_alert=0x7f080057;
        public static final int update_tip=0x7f080033;
        public static final int updateing=0x7f080035;
        public static final int video=0x7f080037;
        public static final int videoListImgSize=0x7f08000e;
        public static final int warning_title=0x7f08001e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int Theme_BackgroundTranslucent=0x7f090002;
        public static final int home_btm_ico=0x7f090004;
        public static final int home_btm_menu_item=0x7f090003;
        public static final int home_btm_text=0x7f090005;
        public static final int listview_style_1=0x7f09000e;
        public static final int listview_text=0x7f090006;
        public static final int listview_text_2=0x7f090007;
        public static final int listview_text_3=0x7f090008;
        public static final int listview_text_4=0x7f090009;
        public static final int listview_text_5=0x7f09000a;
        public static final int listview_text_6=0x7f09000b;
        public static final int login_text_style=0x7f090011;
        public static final int main_layout=0x7f09000c;
        public static final int phone_text_style=0x7f09000f;
        public static final int top_text=0x7f09000d;
        public static final int webview_navigation_style=0x7f090010;
        public static final int Theme_PageIndicatorDefaults=0x7f090012;
        public static final int Widget=0x7f090013;
        public static final int Widget_CirclePageIndicator=0x7f090014;
        public static final int Widget_TabPageIndicator=0x7f090016;
        public static final int Widget_TabPageIndicator_Text=0x7f090017;
        public static final int Widget_TitlePageIndicator=0x7f090015;
        public static final int TextAppearance_TabPageIndicator=0x7f090018;
    }
    public static final class styleable {
        /**
         *  Attributes that can be used with a CirclePageIndicator.
         */
        public static final int[] CirclePageIndicator = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:centered
        */
        public static final int CirclePageIndicator_centered = 0;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:orientation
        */
        public static final int CirclePageIndicator_orientation = 2;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:radius
        */
        public static final int CirclePageIndicator_radius = 3;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:snap
        */
        public static final int CirclePageIndicator_snap = 4;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
          @attr name com.ny33333.gdjianchang:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 6;
        public static final int[] TitlePageIndicator = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:clipPadding
        */
        public static final int TitlePageIndicator_clipPadding = 0;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#footerColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:footerColor
        */
        public static final int TitlePageIndicator_footerColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#footerIndicatorHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:footerIndicatorHeight
        */
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#footerIndicatorStyle}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:footerIndicatorStyle
        */
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#footerIndicatorUnderlinePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:footerIndicatorUnderlinePadding
        */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:footerLineHeight
        */
        public static final int TitlePageIndicator_footerLineHeight = 2;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#footerPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:footerPadding
        */
        public static final int TitlePageIndicator_footerPadding = 6;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:selectedColor
        */
        public static final int TitlePageIndicator_selectedColor = 7;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:selectedBold
        */
        public static final int TitlePageIndicator_selectedBold = 8;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#textColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:textColor
        */
        public static final int TitlePageIndicator_textColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#textSize}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:textSize
        */
        public static final int TitlePageIndicator_textSize = 10;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:titlePadding
        */
        public static final int TitlePageIndicator_titlePadding = 11;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#topPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
          @attr name com.ny33333.gdjianchang:topPadding
        */
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] ViewPagerIndicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.ny33333.gdjianchang:vpiCirclePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.ny33333.gdjianchang:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#vpiTabTextStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.ny33333.gdjianchang:vpiTabTextStyle
        */
        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.ny33333.gdjianchang.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.ny33333.gdjianchang:vpiTitlePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
    };
}
