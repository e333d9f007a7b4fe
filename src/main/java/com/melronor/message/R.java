package com.melronor.message;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040000;
        public static final int slide_in_from_top=0x7f040001;
        public static final int slide_out_to_bottom=0x7f040002;
        public static final int slide_out_to_top=0x7f040003;
    }
    public static final class attr {
        /**  The drawable to use as the background for the Refreshable View 
         */
        public static final int ptrRefreshableViewBackground=0x7f010000;
        /**  The drawable to use as the background of the Header and Footer Loading Views 
         */
        public static final int ptrHeaderBackground=0x7f010001;
        /**  Text Color of text in Header/Footer Loading Views 
         */
        public static final int ptrHeaderTextColor=0x7f010002;
        /**  Text Color of sub-text in Header/Footer Loading Views 
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        /**  Mode of Pull-to-Refresh to use 
         */
        public static final int ptrMode=0x7f010004;
        /**  Whether the Indicator overlay(s) should be used 
         */
        public static final int ptrShowIndicator=0x7f010005;
        /**  Drawable to use as loading frame 
         */
        public static final int ptrDrawable=0x7f010006;
        /**  Drawable to use as loading frame - Start 
         */
        public static final int ptrDrawableStart=0x7f010007;
        /**  Drawable to use as loading frame - End 
         */
        public static final int ptrDrawableEnd=0x7f010008;
        /**  Whether Android's built-in Over Scroll should be utilised for Pull-to-Refresh. 
         */
        public static final int ptrOverScroll=0x7f010009;
        /**  Base text color, typeface, size, and style for Header and Footer Loading Views 
         */
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        /**  Base text color, typeface, size, and style for the sub-text of Header and Footer Loading Views 
         */
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        /**  Style of Animation should be used displayed when pulling. 
         */
        public static final int ptrAnimationStyle=0x7f01000c;
        /**  Whether the user can scroll while the View is Refreshing 
         */
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        /**  Whether the Drawable should be continually rotated as you pull 
         */
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        /**  Whether the ListView extras are enabled 
         */
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableTop=0x7f010011;
    }
    public static final class color {
        public static final int activty_background_blue=0x7f080000;
        public static final int me_divider=0x7f080001;
        public static final int activty_title_blue=0x7f080002;
        public static final int activty_footer_blue=0x7f080003;
        public static final int activty_footer_button_blue=0x7f080004;
        public static final int activty_footer_button_text_color=0x7f080005;
        public static final int activty_date_color=0x7f080006;
        public static final int activty_yearmonth_color=0x7f080007;
        public static final int activty_item_title=0x7f080008;
        public static final int activty_item_background=0x7f080009;
        public static final int activty_button_submmit_textcolor=0x7f08000a;
    }
    public static final class dimen {
        public static final int indicator_right_padding=0x7f050000;
        public static final int indicator_corner_radius=0x7f050001;
        public static final int indicator_internal_padding=0x7f050002;
        public static final int header_footer_left_right_padding=0x7f050003;
        public static final int header_footer_top_bottom_padding=0x7f050004;
        public static final int activity_title_hight=0x7f050005;
        public static final int activity_footer_hight=0x7f050006;
        public static final int activity_title_font_size=0x7f050007;
        public static final int activity_footer_font_size=0x7f050009;
        public static final int activity_list_title_font_size=0x7f050008;
        public static final int activity_chat_msg_height=0x7f05000a;
    }
    public static final class drawable {
        public static final int chatfrom_bg_normal=0x7f02002d;
        public static final int dialog_bg=0x7f020032;
        public static final int activty_background=0x7f020029;
        public static final int activity_login_button_background=0x7f02000d;
        public static final int activity_button_background=0x7f020000;
        public static final int activity_nav_jcwz=0x7f02001e;
        public static final int activity_nav_tbfx=0x7f020020;
        public static final int activity_nav_tzfx=0x7f020021;
        public static final int activity_nav_adkt=0x7f02001d;
        public static final int activity_nav_pzjd=0x7f02001f;
        public static final int activity_first_button=0x7f020003;
        public static final int activity_title_button=0x7f020028;
        public static final int activity_index_button=0x7f02000c;
        public static final int activity_password_question_background=0x7f020026;
        public static final int activity_login_form_username=0x7f020014;
        public static final int activity_login_form_see_password=0x7f020013;
        public static final int activity_login_form_reset_phone=0x7f020012;
        public static final int activity_login_form_password=0x7f020011;
        public static final int activity_newuser_form_question=0x7f020024;
        public static final int activity_newuser_form_answer=0x7f020022;
        public static final int activity_newuser_form_arrow_down=0x7f020023;
        public static final int activity_newuser_form_reflash=0x7f020025;
        public static final int activity_main_list_item_background=0x7f020017;
        public static final int activity_detial_line=0x7f020001;
        public static final int activity_main_image_nodata_background=0x7f020016;
        public static final int activty_shenglangmessage_detail_img_preson=0x7f02002b;
        public static final int activty_shenglangmessage_detail_img_buttom=0x7f02002a;
        public static final int activity_index_1=0x7f02000a;
        public static final int activity_index_2=0x7f02000b;
        public static final int activity_index=0x7f020009;
        public static final int activity_edittext_background=0x7f020002;
        public static final int activity_mian_image_button=0x7f020018;
        public static final int activity_login_edittext_background=0x7f020010;
        public static final int activity_login_logo=0x7f020015;
        public static final int activity_footer_image1=0x7f020004;
        public static final int activity_footer_image2=0x7f020005;
        public static final int activity_footer_image3=0x7f020006;
        public static final int activity_footer_image4=0x7f020007;
        public static final int activity_footer_image5=0x7f020008;
        public static final int activity_login_button_normal_background=0x7f02000e;
        public static final int activity_login_button_pressed_background=0x7f02000f;
        public static final int activity_mian_list_item_cricle=0x7f020019;
        public static final int activity_mian_list_item_tip=0x7f02001c;
        public static final int activity_mian_list_item_line=0x7f02001b;
        public static final int activity_mian_list_item_dot=0x7f02001a;
        public static final int activity_splash=0x7f020027;
        public static final int video_progress_info_drawable=0x7f020040;
        public static final int refresh=0x7f02003f;
        public static final int push=0x7f02003e;
        public static final int demo=0x7f020031;
        public static final int icon=0x7f020034;
        public static final int dailog_loading=0x7f02002e;
        public static final int dialog_loading_bg=0x7f020033;
        public static final int asdf=0x7f02002c;
        public static final int indicator_arrow=0x7f020035;
        public static final int indicator_bg_top=0x7f020037;
        public static final int indicator_bg_bottom=0x7f020036;
        public static final int default_ptr_rotate=0x7f020030;
        public static final int default_ptr_flip=0x7f02002f;
        public static final int news_diang=0x7f02003c;
        public static final int news_diang_hover=0x7f02003d;
        public static final int login_form=0x7f020038;
        public static final int login_form_password=0x7f020039;
        public static final int login_form_recommond=0x7f02003a;
        public static final int login_form_user=0x7f02003b;
    }
    public static final class id {
        public static final int pullDownFromTop=0x7f060006;
        public static final int pullFromEnd=0x7f060007;
        public static final int button_back=0x7f06000d;
        public static final int manualOnly=0x7f060005;
        public static final int container=0x7f060024;
        public static final int activity_mian_list_item_date=0x7f060025;
        public static final int activity_nav_pajz=0x7f06002e;
        public static final int activity_nav_jcwz=0x7f06002f;
        public static final int activity_nav_adkt=0x7f060030;
        public static final int activity_nav_tbfx=0x7f060031;
        public static final int activity_nav_tzfx=0x7f060032;
        public static final int start_Button=0x7f060019;
        public static final int rotate=0x7f06000b;
        public static final int activity_newuser_edittext_password2=0x7f060036;
        public static final int activity_logain_imageview_reflash=0x7f060038;
        public static final int activity_findpassword_edittext_username=0x7f060010;
        public static final int cancel=0x7f06004e;
        public static final int ensure=0x7f06004d;
        public static final int activity_logain_findpassword=0x7f060021;
        public static final int activity_logain_imageview_password2=0x7f060035;
        public static final int flip=0x7f06000a;
        public static final int button_exit=0x7f060023;
        public static final int pull_to_refresh_sub_text=0x7f0600c0;
        public static final int activity_logain_imageview_password6=0x7f060013;
        public static final int activity_logain_imageview_password5=0x7f060015;
        public static final int activity_newuser_edittext_password=0x7f060034;
        public static final int activity_newuser_edittext_passwordanswer=0x7f060016;
        public static final int activity_newuser_textview_question=0x7f060014;
        public static final int button_next=0x7f060012;
        public static final int activity_logain_imageview_seepassword2=0x7f060037;
        public static final int text_content=0x7f06002d;
        public static final int setup_text=0x7f0600bb;
        public static final int chatTime=0x7f06002b;
        public static final int erroinfo=0x7f060050;
        public static final int progressBar=0x7f060061;
        public static final int scrollview=0x7f060002;
        public static final int both=0x7f060003;
        public static final int detail_img5=0x7f060046;
        public static final int main_radio=0x7f060099;
        public static final int pull_to_refresh_progress=0x7f0600be;
        public static final int activity_mian_list_item_tip=0x7f060028;
        public static final int getui_notification_style4=0x7f06005d;
        public static final int activity_logain_register=0x7f060020;
        public static final int text_title=0x7f06000e;
        public static final int pull_to_refresh_image=0x7f0600bd;
        public static final int activity_main_item_date=0x7f060026;
        public static final int pager=0x7f060064;
        public static final int activity_logain_imageview_password=0x7f06001d;
        public static final int relate_title=0x7f06000c;
        public static final int pull_to_refresh_text=0x7f0600bf;
        public static final int detail_img3=0x7f060042;
        public static final int activity_main_item_title=0x7f060029;
        public static final int frameLayout=0x7f060060;
        public static final int pullFromStart=0x7f060008;
        public static final int downlaod_progress_horizontal=0x7f0600b5;
        public static final int dailog_text_title=0x7f06004a;
        public static final int relativeLayout1=0x7f06002c;
        public static final int activity_logain_edittext_password=0x7f06001e;
        public static final int activity_main_item_yearmonth=0x7f060027;
        public static final int download_layout=0x7f0600af;
        public static final int setup_icon=0x7f0600ba;
        public static final int activity_moneycalender_webview=0x7f06004f;
        public static final int image_rotate=0x7f060048;
        public static final int fl_inner=0x7f0600bc;
        public static final int activity_logain_edittext_username=0x7f06001b;
        public static final int detail_content1=0x7f06003d;
        public static final int detail_content2=0x7f06003f;
        public static final int detail_content3=0x7f060041;
        public static final int detail_content4=0x7f060043;
        public static final int detail_content5=0x7f060045;
        public static final int detail_content6=0x7f060047;
        public static final int disabled=0x7f060004;
        public static final int detail_writer=0x7f06003c;
        public static final int detail_from=0x7f06003b;
        public static final int activity_logain_imageview_delete=0x7f06001c;
        public static final int button_login=0x7f060022;
        public static final int detail_date=0x7f06003a;
        public static final int activity_main_item_content=0x7f06002a;
        public static final int detail_img4=0x7f060044;
        public static final int detail_img1=0x7f06003e;
        public static final int detail_img2=0x7f060040;
        public static final int pullUpFromBottom=0x7f060009;
        public static final int setup_app_name=0x7f0600b7;
        public static final int image_detail_framelayout=0x7f060063;
        public static final int detail_title=0x7f060039;
        public static final int activity_newuser_edittext_username=0x7f060033;
        public static final int gridview=0x7f060000;
        public static final int app_name_title=0x7f060068;
        public static final int app_logo=0x7f060069;
        public static final int app_logo_province=0x7f06006a;
        public static final int app_name=0x7f06006b;
        public static final int app_version=0x7f06006c;
        public static final int app_size=0x7f06006d;
        public static final int app_need_size=0x7f06006e;
        public static final int app_progress=0x7f06006f;
        public static final int activity_findpassword_imageview_delete=0x7f060011;
        public static final int activity_findpassword_username=0x7f06000f;
        public static final int activity_logain_imageview_seepassword=0x7f06001f;
        public static final int activity_logain_imageview_username=0x7f06001a;
        public static final int button_submmit=0x7f060017;
        public static final int click_down=0x7f06007b;
        public static final int click_down_img=0x7f06007c;
        public static final int click_upload=0x7f060070;
        public static final int close=0x7f060097;
        public static final int dot_group=0x7f060065;
        public static final int down_click_linearLayout=0x7f060076;
        public static final int download_app_name=0x7f0600b3;
        public static final int download_app_version=0x7f0600b4;
        public static final int erro__iv=0x7f0600c2;
        public static final int erro_tv=0x7f0600c3;
        public static final int getui_notification__style2_title=0x7f06005a;
        public static final int getui_notification_bg=0x7f060052;
        public static final int getui_notification_date=0x7f060054;
        public static final int getui_notification_download_content=0x7f06005e;
        public static final int getui_notification_download_progressbar=0x7f06005f;
        public static final int getui_notification_icon=0x7f060053;
        public static final int getui_notification_icon2=0x7f060055;
        public static final int getui_notification_style1=0x7f060056;
        public static final int getui_notification_style1_content=0x7f060058;
        public static final int getui_notification_style1_title=0x7f060057;
        public static final int getui_notification_style2=0x7f060059;
        public static final int getui_notification_style3=0x7f06005b;
        public static final int getui_notification_style3_content=0x7f06005c;
        public static final int imageView=0x7f060062;
        public static final int image_detail_exit=0x7f060066;
        public static final int list_one=0x7f060051;
        public static final int m_background=0x7f060067;
        public static final int manage_app=0x7f060078;
        public static final int map_footer_btn1=0x7f06009a;
        public static final int map_footer_btn2=0x7f06009b;
        public static final int map_footer_btn3=0x7f06009c;
        public static final int map_footer_btn4=0x7f06009d;
        public static final int map_footer_btn5=0x7f06009e;
        public static final int maybe=0x7f06007d;
        public static final int maybe_list=0x7f06007e;
        public static final int next_time=0x7f06007a;
        public static final int nodata_linear=0x7f0600c1;
        public static final int notification_background=0x7f06009f;
        public static final int notification_diffsize=0x7f0600ac;
        public static final int notification_fullsize=0x7f0600ab;
        public static final int notification_icon=0x7f0600a1;
        public static final int notification_layout=0x7f0600a0;
        public static final int notification_name=0x7f0600a3;
        public static final int notification_right=0x7f0600a6;
        public static final int notification_right_left=0x7f0600a7;
        public static final int notification_right_top_left=0x7f0600a8;
        public static final int notification_right_under_left=0x7f0600aa;
        public static final int notification_title=0x7f0600a2;
        public static final int notification_update_icon=0x7f0600ad;
        public static final int notification_update_text=0x7f0600ae;
        public static final int notification_version=0x7f0600a9;
        public static final int other_operation=0x7f060077;
        public static final int probar=0x7f060049;
        public static final int rec_install1=0x7f060081;
        public static final int rec_install2=0x7f060087;
        public static final int rec_install3=0x7f06008d;
        public static final int rec_install4=0x7f060093;
        public static final int recommend1=0x7f060084;
        public static final int recommend2=0x7f06008a;
        public static final int recommend3=0x7f060090;
        public static final int recommend4=0x7f060096;
        public static final int recommend_lin1=0x7f06007f;
        public static final int recommend_lin2=0x7f060085;
        public static final int recommend_lin3=0x7f06008b;
        public static final int recommend_lin4=0x7f060091;
        public static final int recommend_logo1=0x7f060080;
        public static final int recommend_logo2=0x7f060086;
        public static final int recommend_logo3=0x7f06008c;
        public static final int recommend_logo4=0x7f060092;
        public static final int recommend_pro1=0x7f060082;
        public static final int recommend_pro2=0x7f060088;
        public static final int recommend_pro3=0x7f06008e;
        public static final int recommend_pro4=0x7f060094;
        public static final int setup_app_version=0x7f0600b8;
        public static final int setup_layout=0x7f0600b6;
        public static final int setup_message=0x7f0600b9;
        public static final int status=0x7f0600b0;
        public static final int status1=0x7f060083;
        public static final int status2=0x7f060089;
        public static final int status3=0x7f06008f;
        public static final int status4=0x7f060095;
        public static final int status_img=0x7f0600b1;
        public static final int status_txt=0x7f0600b2;
        public static final int tv=0x7f060098;
        public static final int update=0x7f060072;
        public static final int updateContent=0x7f06004c;
        public static final int updateTip=0x7f06004b;
        public static final int update_msg=0x7f060073;
        public static final int update_msg1=0x7f060074;
        public static final int update_msg2=0x7f060075;
        public static final int update_notification_progressbar=0x7f0600a5;
        public static final int update_notification_progressblock=0x7f0600a4;
        public static final int upload_status=0x7f060071;
        public static final int viewpager=0x7f060018;
        public static final int webview=0x7f060001;
        public static final int wifi_download=0x7f060079;
    }
    public static final class layout {
        public static final int one=0x7f030018;
        public static final int two=0x7f03001c;
        public static final int three=0x7f03001b;
        public static final int activity_login=0x7f030004;
        public static final int activity_main_list_talk_left=0x7f030007;
        public static final int pull_to_refresh_header_horizontal=0x7f030019;
        public static final int activity_main=0x7f030005;
        public static final int activity_nav=0x7f030008;
        public static final int activity_newuser=0x7f030009;
        public static final int pull_to_refresh_header_vertical=0x7f03001a;
        public static final int activity_splash=0x7f03000b;
        public static final int dialog_progress=0x7f03000c;
        public static final int activity_findpassword_two=0x7f030002;
        public static final int image_detail_pager=0x7f030012;
        public static final int item=0x7f030014;
        public static final int image_detail_fragment=0x7f030011;
        public static final int fragement_adingketang=0x7f03000e;
        public static final int web_error=0x7f03001d;
        public static final int fragment_one_list=0x7f03000f;
        public static final int activity_findpassword_three=0x7f030001;
        public static final int dialog_update_main=0x7f03000d;
        public static final int layout_footer=0x7f030015;
        public static final int activity_shenglangmessage_detail=0x7f03000a;
        public static final int notification=0x7f030016;
        public static final int notification_inc=0x7f030017;
        public static final int getui_notification=0x7f030010;
        public static final int increment_popup_dialog=0x7f030013;
        public static final int activity_firstlogin=0x7f030003;
        public static final int activity_main_list_item=0x7f030006;
        public static final int activity_findpassword_one=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f070006;
        public static final int activity_button_back=0x7f07000e;
        public static final int activity_login_register=0x7f07001a;
        public static final int activity_login_findpassword=0x7f07001b;
        public static final int activity_index_footer_b1=0x7f07001c;
        public static final int activity_index_footer_b2=0x7f07001d;
        public static final int activity_textview_newuser_question3=0x7f070023;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int activity_button_submmit=0x7f07000b;
        public static final int activity_button_delete=0x7f070011;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int activity_index_footer_b5=0x7f070020;
        public static final int activity_shenglangmessage_register_title=0x7f070009;
        public static final int activity_login_checkbox_remember=0x7f070019;
        public static final int activity_button_exit=0x7f07000f;
        public static final int activity_button_exit_user=0x7f070010;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int activity_button_findpassword=0x7f07000c;
        public static final int activity_button_login=0x7f07000a;
        public static final int activity_button_next=0x7f07000d;
        public static final int activity_index_footer_b3=0x7f07001e;
        public static final int activity_textview_newuser_question1=0x7f070021;
        public static final int activity_login_textview_hint_choicequestion=0x7f070015;
        public static final int activity_shenglangmessage_detail_title=0x7f070008;
        public static final int activity_login_edittext_hint_answer=0x7f070018;
        public static final int activity_textview_newuser_question2=0x7f070022;
        public static final int activity_login_edittext_hint_password=0x7f070016;
        public static final int activity_login_edittext_hint_passwordhint=0x7f070014;
        public static final int activity_login_edittext_hint_password_requre=0x7f070017;
        public static final int activity_index_footer_b4=0x7f07001f;
        public static final int activity_login_edittext_hint_phonenumber=0x7f070013;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int activity_splash_title=0x7f070007;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
        public static final int activity_login_edittext_hint_username=0x7f070012;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int dialog=0x7f090002;
        public static final int Dialog=0x7f090003;
    }
    public static final class styleable {
        public static final int[] PullToRefresh={
        				0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 
        				0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
        				0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
        				0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
        				};
         /**  The drawable to use as the background for the Refreshable View 
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**  The drawable to use as the background of the Header and Footer Loading Views 
         */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**  Text Color of text in Header/Footer Loading Views 
         */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**  Text Color of sub-text in Header/Footer Loading Views 
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**  Mode of Pull-to-Refresh to use 
         */
        public static final int PullToRefresh_ptrMode=4;
        /**  Whether the Indicator overlay(s) should be used 
         */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**  Drawable to use as loading frame 
         */
        public static final int PullToRefresh_ptrDrawable=6;
        /**  Drawable to use as loading frame - Start 
         */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**  Drawable to use as loading frame - End 
         */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**  Whether Android's built-in Over Scroll should be utilised for Pull-to-Refresh. 
         */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**  Base text color, typeface, size, and style for Header and Footer Loading Views 
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**  Base text color, typeface, size, and style for the sub-text of Header and Footer Loading Views 
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        /**  Style of Animation should be used displayed when pulling. 
         */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**  Whether the user can scroll while the View is Refreshing 
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**  Whether the ListView extras are enabled 
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**  Whether the Drawable should be continually rotated as you pull 
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
    }
}
