package com.next.transfer.black;

public final class R {
    private R() {}

    public static final class color {
        public static final int about_theme_text_0 = 0x7f010000;
        public static final int about_theme_text_1 = 0x7f010001;
        public static final int about_theme_text_2 = 0x7f010002;
        public static final int black = 0x7f010003;
        public static final int blue = 0x7f010004;
        public static final int mainBackground = 0x7f010005;
        public static final int normal_text = 0x7f010006;
        public static final int viewBackground = 0x7f010007;
        public static final int viewBackground_light = 0x7f010008;
        public static final int white = 0x7f010009;
        public static final int white_start = 0x7f01000a;

        private color() {}
    }

    public static final class drawable {
        public static final int btn_back = 0x7f020002;
        public static final int btn_file_menu = 0x7f020003;
        public static final int btn_finish = 0x7f020004;
        public static final int btn_gallery = 0x7f020005;
        public static final int btn_look_up_file = 0x7f020006;
        public static final int btn_receive_keep = 0x7f020007;
        public static final int btn_receive_more = 0x7f020008;
        public static final int btn_send_more = 0x7f020009;
        public static final int btn_send_retry = 0x7f02000a;
        public static final int checkbox_menu_off = 0x7f02000b;
        public static final int checkbox_menu_on = 0x7f02000c;
        public static final int checkbox_off = 0x7f02000d;
        public static final int checkbox_on = 0x7f02000e;
        public static final int file_checkbox_selector = 0x7f02000f;
        public static final int finish_checkbox_selector = 0x7f020010;
        public static final int ic_about_appname = 0x7f020011;
        public static final int ic_about_theme_0 = 0x7f020012;
        public static final int ic_about_theme_1 = 0x7f020013;
        public static final int ic_about_theme_more = 0x7f020014;
        public static final int ic_about_widget = 0x7f020015;
        public static final int ic_add = 0x7f020016;
        public static final int ic_add_small = 0x7f020017;
        public static final int ic_agreement = 0x7f020018;
        public static final int ic_camera = 0x7f020019;
        public static final int ic_close = 0x7f02001a;
        public static final int ic_connect = 0x7f02001b;
        public static final int ic_copy_file = 0x7f02001c;
        public static final int ic_cut_file = 0x7f02001d;
        public static final int ic_determine = 0x7f02001e;
        public static final int ic_dialog_file_bg = 0x7f02001f;
        public static final int ic_dir = 0x7f020020;
        public static final int ic_downloadfile = 0x7f020021;
        public static final int ic_error = 0x7f020022;
        public static final int ic_file_apk = 0x7f020023;
        public static final int ic_file_dir = 0x7f020024;
        public static final int ic_file_menu_copy = 0x7f020025;
        public static final int ic_file_menu_cut = 0x7f020026;
        public static final int ic_file_menu_delete = 0x7f020027;
        public static final int ic_file_menu_extract = 0x7f020028;
        public static final int ic_file_menu_rename = 0x7f020029;
        public static final int ic_file_menu_send = 0x7f02002a;
        public static final int ic_file_music = 0x7f02002b;
        public static final int ic_file_other = 0x7f02002c;
        public static final int ic_file_pic = 0x7f02002d;
        public static final int ic_file_video = 0x7f02002e;
        public static final int ic_file_word = 0x7f02002f;
        public static final int ic_file_zip = 0x7f020030;
        public static final int ic_filepath_all = 0x7f020031;
        public static final int ic_filepath_download = 0x7f020032;
        public static final int ic_filepath_more = 0x7f020033;
        public static final int ic_filepath_music = 0x7f020034;
        public static final int ic_filepath_pic = 0x7f020035;
        public static final int ic_finish = 0x7f020036;
        public static final int ic_finish_send_tips = 0x7f020037;
        public static final int ic_launcher_background = 0x7f020038;
        public static final int ic_launcher_foreground = 0x7f020039;
        public static final int ic_next_transfer = 0x7f02003a;
        public static final int ic_nofile = 0x7f02003b;
        public static final int ic_paste_dialog_close = 0x7f02003c;
        public static final int ic_paste_dialog_paste = 0x7f02003d;
        public static final int ic_qr = 0x7f02003e;
        public static final int ic_quick = 0x7f02003f;
        public static final int ic_quick_dir_bg = 0x7f020040;
        public static final int ic_scan = 0x7f020041;
        public static final int ic_search = 0x7f020042;
        public static final int ic_send_stop = 0x7f020043;
        public static final int ic_sendfile = 0x7f020044;
        public static final int ic_setting = 0x7f020045;
        public static final int ic_shortcuts_receive = 0x7f020046;
        public static final int ic_shortcuts_scan = 0x7f020047;
        public static final int ic_sort_name = 0x7f020048;
        public static final int ic_sort_paste_name = 0x7f020049;
        public static final int ic_sort_paste_time = 0x7f02004a;
        public static final int ic_sort_time = 0x7f02004b;
        public static final int ic_theme_0 = 0x7f02004c;
        public static final int ic_theme_1 = 0x7f02004d;
        public static final int ic_theme_2 = 0x7f02004e;
        public static final int ic_theme_3 = 0x7f02004f;
        public static final int ic_theme_4 = 0x7f020050;
        public static final int ic_tips_rect = 0x7f020051;
        public static final int ic_update = 0x7f020052;
        public static final int menu_checkbox_selector = 0x7f020053;
        public static final int progressbar = 0x7f020054;
        public static final int progressbar_shape = 0x7f020055;
        public static final int welcome_check_off = 0x7f020056;
        public static final int welcome_check_on = 0x7f020057;
        public static final int welcome_checkbox_selector = 0x7f020058;

        private drawable() {}
    }
}
