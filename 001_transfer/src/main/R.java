package com.next.transfer;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int cycle_5=2130771992;

    public static final int dialog_bottom_in=2130771997;

    public static final int dialog_bottom_out=2130771998;

    public static final int dialog_top_in=2130771999;

    public static final int dialog_top_out=2130772000;

    public static final int shake=2130772005;
  }

  public static final class attr {
    private attr() {}

    public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor=2130903980;
  }

  public static final class color {
    private color() {}

    public static final int about_theme_text_0=2131034137;

    public static final int about_theme_text_1=2131034138;

    public static final int about_theme_text_2=2131034139;

    public static final int black=2131034148;

    public static final int blue=2131034149;

    public static final int mainBackground=2131034529;

    public static final int normal_text=2131034685;

    public static final int transparent=2131034722;

    public static final int viewBackground=2131034723;

    public static final int viewBackground_light=2131034724;

    public static final int white=2131034725;

    public static final int white_start=2131034726;
  }

  public static final class drawable {
    private drawable() {}

    public static final int btn_back=2131165271;

    public static final int btn_file_menu=2131165276;

    public static final int btn_finish=2131165277;

    public static final int btn_gallery=2131165278;

    public static final int btn_look_up_file=2131165279;

    public static final int btn_receive_keep=2131165284;

    public static final int btn_receive_more=2131165285;

    public static final int btn_send_more=2131165286;

    public static final int btn_send_retry=2131165287;

    public static final int checkbox_menu_off=2131165288;

    public static final int checkbox_menu_on=2131165289;

    public static final int checkbox_off=2131165290;

    public static final int checkbox_on=2131165291;

    public static final int file_checkbox_selector=2131165299;

    public static final int finish_checkbox_selector=2131165300;

    public static final int ic_about_appname=2131165301;

    public static final int ic_about_theme_0=2131165302;

    public static final int ic_about_theme_1=2131165303;

    public static final int ic_about_theme_more=2131165304;

    public static final int ic_about_widget=2131165305;

    public static final int ic_add=2131165306;

    public static final int ic_add_small=2131165307;

    public static final int ic_agreement=2131165308;

    public static final int ic_camera=2131165309;

    public static final int ic_close=2131165311;

    public static final int ic_connect=2131165312;

    public static final int ic_copy_file=2131165313;

    public static final int ic_cut_file=2131165314;

    public static final int ic_determine=2131165315;

    public static final int ic_dialog_file_bg=2131165316;

    public static final int ic_dir=2131165317;

    public static final int ic_downloadfile=2131165318;

    public static final int ic_error=2131165319;

    public static final int ic_file_apk=2131165320;

    public static final int ic_file_dir=2131165321;

    public static final int ic_file_menu_copy=2131165322;

    public static final int ic_file_menu_cut=2131165323;

    public static final int ic_file_menu_delete=2131165324;

    public static final int ic_file_menu_extract=2131165325;

    public static final int ic_file_menu_rename=2131165326;

    public static final int ic_file_menu_send=2131165327;

    public static final int ic_file_music=2131165328;

    public static final int ic_file_other=2131165329;

    public static final int ic_file_pic=2131165330;

    public static final int ic_file_video=2131165331;

    public static final int ic_file_word=2131165332;

    public static final int ic_file_zip=2131165333;

    public static final int ic_filepath_all=2131165334;

    public static final int ic_filepath_download=2131165335;

    public static final int ic_filepath_more=2131165336;

    public static final int ic_filepath_music=2131165337;

    public static final int ic_filepath_pic=2131165338;

    public static final int ic_finish=2131165339;

    public static final int ic_finish_send_tips=2131165340;

    public static final int ic_launcher_background=2131165342;

    public static final int ic_launcher_foreground=2131165343;

    public static final int ic_next_transfer=2131165351;

    public static final int ic_nofile=2131165352;

    public static final int ic_paste_dialog_close=2131165353;

    public static final int ic_paste_dialog_paste=2131165354;

    public static final int ic_qr=2131165355;

    public static final int ic_quick=2131165356;

    public static final int ic_quick_dir_bg=2131165357;

    public static final int ic_scan=2131165358;

    public static final int ic_search=2131165359;

    public static final int ic_send_stop=2131165360;

    public static final int ic_sendfile=2131165361;

    public static final int ic_setting=2131165362;

    public static final int ic_shortcuts_receive=2131165363;

    public static final int ic_shortcuts_scan=2131165364;

    public static final int ic_sort_name=2131165365;

    public static final int ic_sort_paste_name=2131165366;

    public static final int ic_sort_paste_time=2131165367;

    public static final int ic_sort_time=2131165368;

    public static final int ic_theme_0=2131165369;

    public static final int ic_theme_1=2131165370;

    public static final int ic_theme_2=2131165371;

    public static final int ic_theme_3=2131165372;

    public static final int ic_theme_4=2131165373;

    public static final int ic_tips_rect=2131165374;

    public static final int ic_update=2131165375;

    public static final int menu_checkbox_selector=2131165395;

    public static final int progressbar=2131165419;

    public static final int progressbar_shape=2131165420;

    public static final int welcome_check_off=2131165449;

    public static final int welcome_check_on=2131165450;

    public static final int welcome_checkbox_selector=2131165451;
  }

  public static final class id {
    private id() {}

    public static final int btn_about=2131230820;

    public static final int btn_add_dir=2131230821;

    public static final int btn_add_dir_no_dir=2131230822;

    public static final int btn_agree=2131230823;

    public static final int btn_apk=2131230824;

    public static final int btn_back=2131230825;

    public static final int btn_backlastpath=2131230826;

    public static final int btn_backlastpath_nofile=2131230827;

    public static final int btn_checkbox=2131230828;

    public static final int btn_close=2131230829;

    public static final int btn_delete=2131230830;

    public static final int btn_determine=2131230831;

    public static final int btn_device_name=2131230832;

    public static final int btn_download=2131230833;

    public static final int btn_download_watch=2131230834;

    public static final int btn_file=2131230835;

    public static final int btn_file_send=2131230836;

    public static final int btn_file_sort=2131230837;

    public static final int btn_finish=2131230838;

    public static final int btn_gallery=2131230839;

    public static final int btn_ip=2131230840;

    public static final int btn_later=2131230841;

    public static final int btn_look_up_file=2131230842;

    public static final int btn_menu=2131230843;

    public static final int btn_more=2131230844;

    public static final int btn_music=2131230845;

    public static final int btn_now=2131230846;

    public static final int btn_package=2131230847;

    public static final int btn_paste=2131230848;

    public static final int btn_picture=2131230849;

    public static final int btn_qr=2131230850;

    public static final int btn_receive=2131230851;

    public static final int btn_search=2131230852;

    public static final int btn_select=2131230853;

    public static final int btn_select_delete_file=2131230854;

    public static final int btn_send=2131230855;

    public static final int btn_send_edit=2131230856;

    public static final int btn_send_scan=2131230857;

    public static final int btn_send_stop=2131230858;

    public static final int btn_setting=2131230859;

    public static final int btn_storage_location=2131230860;

    public static final int btn_theme_0=2131230861;

    public static final int btn_theme_1=2131230862;

    public static final int btn_theme_2=2131230863;

    public static final int btn_theme_3=2131230864;

    public static final int btn_theme_4=2131230865;

    public static final int btn_theme_more=2131230866;

    public static final int btn_video=2131230867;

    public static final int btn_welcome=2131230868;

    public static final int btn_widgets=2131230869;

    public static final int btn_word=2131230870;

    public static final int btn_zip=2131230871;

    public static final int checkbox_privacy=2131230886;

    public static final int edit_input=2131230953;

    public static final int edit_ip=2131230954;

    public static final int edit_search=2131230956;

    public static final int image=2131231009;

    public static final int image_file=2131231010;

    public static final int image_main=2131231011;

    public static final int image_nofile=2131231012;

    public static final int image_qr=2131231013;

    public static final int image_quick=2131231014;

    public static final int image_quick_no_dir=2131231015;

    public static final int image_search=2131231016;

    public static final int image_title=2131231017;

    public static final int img_file_sort=2131231019;

    public static final int img_paste=2131231020;

    public static final int item_layout=2131231031;

    public static final int item_path=2131231032;

    public static final int layout=2131231039;

    public static final int layout_checkbox=2131231040;

    public static final int layout_file=2131231041;

    public static final int layout_group=2131231042;

    public static final int layout_icon=2131231043;

    public static final int layout_image=2131231044;

    public static final int layout_info_0=2131231045;

    public static final int layout_info_1=2131231046;

    public static final int layout_path=2131231047;

    public static final int layout_quick=2131231048;

    public static final int layout_quick_no_dir=2131231049;

    public static final int layout_search_normal=2131231050;

    public static final int layout_send_delete_file=2131231051;

    public static final int layout_send_error_tips=2131231052;

    public static final int layout_send_ip=2131231053;

    public static final int layout_tips=2131231054;

    public static final int layout_version=2131231055;

    public static final int loadingview=2131231066;

    public static final int progress=2131231162;

    public static final int refreshLayout=2131231168;

    public static final int rim=2131231174;

    public static final int rv_file=2131231177;

    public static final int rv_filepath=2131231178;

    public static final int rv_menu_button=2131231179;

    public static final int rv_quick_dir=2131231180;

    public static final int rv_quick_dir_manage=2131231181;

    public static final int tv_backlastpath_nofile=2131231310;

    public static final int tv_button_des=2131231311;

    public static final int tv_checkbox=2131231312;

    public static final int tv_device_name=2131231313;

    public static final int tv_dir_name=2131231314;

    public static final int tv_file_name=2131231315;

    public static final int tv_file_path=2131231316;

    public static final int tv_file_sort=2131231317;

    public static final int tv_filename=2131231318;

    public static final int tv_filetime=2131231319;

    public static final int tv_ip_0=2131231320;

    public static final int tv_ip_1=2131231321;

    public static final int tv_nofile=2131231322;

    public static final int tv_paste=2131231323;

    public static final int tv_privacy=2131231324;

    public static final int tv_send_speed=2131231325;

    public static final int tv_setting=2131231326;

    public static final int tv_storage_location=2131231327;

    public static final int tv_tips=2131231328;

    public static final int tv_title=2131231329;

    public static final int tv_toast=2131231330;

    public static final int tv_version=2131231331;

    public static final int tv_wifiname_0=2131231332;

    public static final int tv_wifiname_1=2131231333;

    public static final int view=2131231340;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about=2131427356;

    public static final int activity_connect_network=2131427357;

    public static final int activity_file=2131427358;

    public static final int activity_main=2131427359;

    public static final int activity_media_file=2131427360;

    public static final int activity_more_path=2131427361;

    public static final int activity_package=2131427362;

    public static final int activity_receive=2131427363;

    public static final int activity_scan=2131427364;

    public static final int activity_select_dir=2131427365;

    public static final int activity_send_preview=2131427366;

    public static final int activity_setting_theme=2131427367;

    public static final int dialog_agreement=2131427384;

    public static final int dialog_finish=2131427385;

    public static final int dialog_input=2131427386;

    public static final int dialog_menu_button=2131427387;

    public static final int dialog_menu_checkbox=2131427388;

    public static final int dialog_menu_paste=2131427389;

    public static final int dialog_progress=2131427390;

    public static final int dialog_quick_card_manage=2131427391;

    public static final int dialog_tips=2131427392;

    public static final int dialog_update=2131427393;

    public static final int dialog_welcome=2131427394;

    public static final int item_file=2131427395;

    public static final int item_filepath=2131427396;

    public static final int item_menu_button=2131427397;

    public static final int item_quick_dir=2131427398;

    public static final int item_quick_dir_manage=2131427399;

    public static final int toast_main=2131427488;

    public static final int view_paste=2131427489;

    public static final int view_permission=2131427490;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=2131558400;

    public static final int ic_launcher_round=2131558401;
  }

  public static final class string {
    private string() {}

    public static final int about_app_name=2131689499;

    public static final int about_device_name=2131689500;

    public static final int about_device_title=2131689501;

    public static final int about_download_watch=2131689502;

    public static final int about_download_watch_button=2131689503;

    public static final int about_group=2131689504;

    public static final int about_group_num=2131689505;

    public static final int about_storage=2131689506;

    public static final int about_theme_0=2131689507;

    public static final int about_theme_1=2131689508;

    public static final int about_theme_2=2131689509;

    public static final int about_theme_3=2131689510;

    public static final int about_theme_4=2131689511;

    public static final int about_theme_more=2131689512;

    public static final int about_theme_title=2131689513;

    public static final int about_title=2131689514;

    public static final int about_version=2131689515;

    public static final int about_version_new=2131689516;

    public static final int about_widgets=2131689517;

    public static final int app_item_name=2131689519;

    public static final int app_name=2131689520;

    public static final int dialog_agreement=2131689529;

    public static final int dialog_agreement_title=2131689530;

    public static final int dialog_paste_close=2131689531;

    public static final int dialog_paste_paste=2131689532;

    public static final int dialog_welcome_button=2131689533;

    public static final int dialog_welcome_privacy=2131689534;

    public static final int dialog_welcome_privacy_blue=2131689535;

    public static final int dialog_welcome_title=2131689536;

    public static final int dialoh_agreement_button=2131689537;

    public static final int file_backlastpath=2131689542;

    public static final int file_getpermission=2131689543;

    public static final int file_list_sort_name=2131689544;

    public static final int file_list_sort_time=2131689545;

    public static final int file_menu_back_0=2131689546;

    public static final int file_menu_back_1=2131689547;

    public static final int file_menu_btn_0=2131689548;

    public static final int file_menu_btn_1=2131689549;

    public static final int file_menu_btn_2=2131689550;

    public static final int file_menu_btn_3=2131689551;

    public static final int file_menu_btn_4=2131689552;

    public static final int file_menu_btn_5=2131689553;

    public static final int file_menu_hide=2131689554;

    public static final int file_menu_system=2131689555;

    public static final int file_menu_title_0=2131689556;

    public static final int file_menu_title_1=2131689557;

    public static final int file_nofile=2131689558;

    public static final int file_nopermission=2131689559;

    public static final int finish_back=2131689560;

    public static final int finish_look_up_file=2131689561;

    public static final int finish_receive=2131689562;

    public static final int finish_receive_keep=2131689563;

    public static final int finish_receive_more=2131689564;

    public static final int finish_send=2131689565;

    public static final int finish_send_delete_source_file=2131689566;

    public static final int finish_send_error_tips=2131689567;

    public static final int finish_send_more=2131689568;

    public static final int finish_send_retry=2131689569;

    public static final int main_btn_0=2131689589;

    public static final int main_btn_1=2131689590;

    public static final int main_btn_2=2131689591;

    public static final int main_btn_3=2131689592;

    public static final int main_layout_btn_0=2131689593;

    public static final int main_layout_btn_1=2131689594;

    public static final int main_layout_btn_2=2131689595;

    public static final int main_layout_btn_3=2131689596;

    public static final int main_layout_btn_4=2131689597;

    public static final int main_layout_btn_title_3=2131689598;

    public static final int main_layout_title=2131689599;

    public static final int main_title=2131689600;

    public static final int more_path_0=2131689621;

    public static final int more_path_1=2131689622;

    public static final int more_path_2=2131689623;

    public static final int more_path_3=2131689624;

    public static final int more_path_4=2131689625;

    public static final int more_path_5=2131689626;

    public static final int more_path_6=2131689627;

    public static final int more_title=2131689628;

    public static final int paste_button=2131689666;

    public static final int paste_tips=2131689667;

    public static final int paste_title=2131689668;

    public static final int permission_rect_tips=2131689673;

    public static final int permission_storage_button=2131689674;

    public static final int permission_storage_tips=2131689675;

    public static final int permission_storage_title=2131689676;

    public static final int privacy_code=2131689677;

    public static final int progress_send_stop=2131689678;

    public static final int progress_title_download=2131689679;

    public static final int progress_title_send=2131689680;

    public static final int quick_card_manage_button=2131689681;

    public static final int quick_card_manage_title=2131689682;

    public static final int receive_error=2131689683;

    public static final int receive_ip=2131689684;

    public static final int receive_tips=2131689685;

    public static final int receive_title=2131689686;

    public static final int receive_wifi=2131689687;

    public static final int scan_tips=2131689688;

    public static final int scan_title=2131689689;

    public static final int search_file=2131689698;

    public static final int select_dir_button=2131689700;

    public static final int send_btn_ip=2131689701;

    public static final int send_btn_scan=2131689702;

    public static final int send_error=2131689703;

    public static final int send_preview_error_0=2131689704;

    public static final int send_title=2131689705;

    public static final int shortcuts_receive=2131689706;

    public static final int shortcuts_scan=2131689707;

    public static final int update_later=2131689709;

    public static final int update_now=2131689710;

    public static final int update_title=2131689711;

    public static final int wifi_button=2131689712;

    public static final int wifi_title=2131689713;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme=2131755017;

    public static final int BottomDialog_Animation=2131755286;

    public static final int NormalDialogStyle=2131755310;

    public static final int ProgressBar=2131755325;

    public static final int SplashTheme=2131755394;

    public static final int SuperToast_Animation=2131755395;

    public static final int TopDialog_Animation=2131755731;

    public static final int WhiteDialogStyle=2131755732;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] SwipeRefreshLayout={
      2130903980
    };

    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor=0;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths=2131886080;

    public static final int shortcuts=2131886081;
  }
}
