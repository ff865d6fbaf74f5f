package com.next.transfer.green;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int about_theme_text_0 = 2130771968;
        public static final int about_theme_text_1 = 2130771969;
        public static final int about_theme_text_2 = 2130771970;
        public static final int black = 2130771971;
        public static final int blue = 2130771972;
        public static final int mainBackground = 2130771973;
        public static final int normal_text = 2130771974;
        public static final int viewBackground = 2130771975;
        public static final int viewBackground_light = 2130771976;
        public static final int white = 2130771977;
        public static final int white_start = 2130771978;
    }

    public static final class drawable {
        private drawable() {}

        public static final int btn_back = 2130837504;
        public static final int btn_file_menu = 2130837505;
        public static final int btn_finish = 2130837506;
        public static final int btn_gallery = 2130837507;
        public static final int btn_look_up_file = 2130837508;
        public static final int btn_receive_keep = 2130837509;
        public static final int btn_receive_more = 2130837510;
        public static final int btn_send_more = 2130837511;
        public static final int btn_send_retry = 2130837512;
        public static final int checkbox_menu_off = 2130837513;
        public static final int checkbox_menu_on = 2130837514;
        public static final int checkbox_off = 2130837515;
        public static final int checkbox_on = 2130837516;
        public static final int file_checkbox_selector = 2130837517;
        public static final int finish_checkbox_selector = 2130837518;
        public static final int ic_about_appname = 2130837519;
        public static final int ic_about_theme_0 = 2130837520;
        public static final int ic_about_theme_1 = 2130837521;
        public static final int ic_about_theme_more = 2130837522;
        public static final int ic_about_widget = 2130837523;
        public static final int ic_add = 2130837524;
        public static final int ic_add_small = 2130837525;
        public static final int ic_agreement = 2130837526;
        public static final int ic_camera = 2130837527;
        public static final int ic_close = 2130837528;
        public static final int ic_connect = 2130837529;
        public static final int ic_copy_file = 2130837530;
        public static final int ic_cut_file = 2130837531;
        public static final int ic_determine = 2130837532;
        public static final int ic_dialog_file_bg = 2130837533;
        public static final int ic_dir = 2130837534;
        public static final int ic_downloadfile = 2130837535;
        public static final int ic_error = 2130837536;
        public static final int ic_file_apk = 2130837537;
        public static final int ic_file_dir = 2130837538;
        public static final int ic_file_menu_copy = 2130837539;
        public static final int ic_file_menu_cut = 2130837540;
        public static final int ic_file_menu_delete = 2130837541;
        public static final int ic_file_menu_extract = 2130837542;
        public static final int ic_file_menu_rename = 2130837543;
        public static final int ic_file_menu_send = 2130837544;
        public static final int ic_file_music = 2130837545;
        public static final int ic_file_other = 2130837546;
        public static final int ic_file_pic = 2130837547;
        public static final int ic_file_video = 2130837548;
        public static final int ic_file_word = 2130837549;
        public static final int ic_file_zip = 2130837550;
        public static final int ic_filepath_all = 2130837551;
        public static final int ic_filepath_download = 2130837552;
        public static final int ic_filepath_more = 2130837553;
        public static final int ic_filepath_music = 2130837554;
        public static final int ic_filepath_pic = 2130837555;
        public static final int ic_finish = 2130837556;
        public static final int ic_finish_send_tips = 2130837557;
        public static final int ic_launcher_background = 2130837558;
        public static final int ic_launcher_foreground = 2130837559;
        public static final int ic_next_transfer = 2130837560;
        public static final int ic_nofile = 2130837561;
        public static final int ic_paste_dialog_close = 2130837562;
        public static final int ic_paste_dialog_paste = 2130837563;
        public static final int ic_qr = 2130837564;
        public static final int ic_quick = 2130837565;
        public static final int ic_quick_dir_bg = 2130837566;
        public static final int ic_scan = 2130837567;
        public static final int ic_search = 2130837568;
        public static final int ic_send_stop = 2130837569;
        public static final int ic_sendfile = 2130837570;
        public static final int ic_setting = 2130837571;
        public static final int ic_shortcuts_receive = 2130837572;
        public static final int ic_shortcuts_scan = 2130837573;
        public static final int ic_sort_name = 2130837574;
        public static final int ic_sort_paste_name = 2130837575;
        public static final int ic_sort_paste_time = 2130837576;
        public static final int ic_sort_time = 2130837577;
        public static final int ic_theme_0 = 2130837578;
        public static final int ic_theme_1 = 2130837579;
        public static final int ic_theme_2 = 2130837580;
        public static final int ic_theme_3 = 2130837581;
        public static final int ic_theme_4 = 2130837582;
        public static final int ic_tips_rect = 2130837583;
        public static final int ic_update = 2130837584;
        public static final int menu_checkbox_selector = 2130837585;
        public static final int progressbar = 2130837586;
        public static final int progressbar_shape = 2130837587;
        public static final int welcome_check_off = 2130837588;
        public static final int welcome_check_on = 2130837589;
        public static final int welcome_checkbox_selector = 2130837590;
    }
}
