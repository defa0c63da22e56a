package com.quanelor.quanelor;

public final class R {

    public static final class drawable {
        public static final int alert = 2130837504;
        public static final int app_background = 2130837505;
        public static final int arrow = 2130837506;
        public static final int artists_pressed = 2130837507;
        public static final int back = 2130837508;
        public static final int backbtn = 2130837509;
        public static final int blackbar = 2130837510;
        public static final int cancel = 2130837511;
        public static final int common_signin_btn_icon_dark = 2130837512;
        public static final int common_signin_btn_icon_disabled_dark = 2130837513;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837515;
        public static final int common_signin_btn_icon_disabled_light = 2130837516;
        public static final int common_signin_btn_icon_focus_dark = 2130837517;
        public static final int common_signin_btn_icon_focus_light = 2130837518;
        public static final int common_signin_btn_icon_light = 2130837519;
        public static final int common_signin_btn_icon_normal_dark = 2130837520;
        public static final int common_signin_btn_icon_normal_light = 2130837521;
        public static final int common_signin_btn_icon_pressed_dark = 2130837522;
        public static final int common_signin_btn_icon_pressed_light = 2130837523;
        public static final int common_signin_btn_text_dark = 2130837524;
        public static final int common_signin_btn_text_disabled_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837527;
        public static final int common_signin_btn_text_disabled_light = 2130837528;
        public static final int common_signin_btn_text_focus_dark = 2130837529;
        public static final int common_signin_btn_text_focus_light = 2130837530;
        public static final int common_signin_btn_text_light = 2130837531;
        public static final int common_signin_btn_text_normal_dark = 2130837532;
        public static final int common_signin_btn_text_normal_light = 2130837533;
        public static final int common_signin_btn_text_pressed_dark = 2130837534;
        public static final int common_signin_btn_text_pressed_light = 2130837535;
        public static final int commonbutton = 2130837536;
        public static final int delete = 2130837537;
        public static final int divider = 2130837538;
        public static final int home_normal = 2130837539;
        public static final int home_selected = 2130837540;
        public static final int ic_action_search = 2130837541;
        public static final int ic_launcher = 2130837542;
        public static final int icon = 2130837543;
        public static final int logo_back = 2130837544;
        public static final int off = 2130837545;
        public static final int on = 2130837546;
        public static final int schoolbox = 2130837547;
        public static final int search_normal = 2130837548;
        public static final int search_pressed = 2130837549;
        public static final int search_selected = 2130837550;
        public static final int searchbox = 2130837551;
        public static final int splash = 2130837552;
        public static final int star = 2130837553;
        public static final int starbtn = 2130837554;
        public static final int stub = 2130837555;
        public static final int tab_alert = 2130837556;
        public static final int tab_focus = 2130837557;
        public static final int tab_indicator = 2130837558;
        public static final int tab_press = 2130837559;
        public static final int tab_search = 2130837560;
        public static final int tab_selected = 2130837561;
        public static final int tab_star = 2130837562;
        public static final int tab_unselected = 2130837563;
        public static final int topbg = 2130837564;

        public drawable() {
        }
    }

    public static final class id {
        public static final int ListView1 = 2131099676;
        public static final int adView = 2131099655;
        public static final int bottomSuperLine = 2131099724;
        public static final int btnDelete = 2131099664;
        public static final int cancel = 2131099674;
        public static final int cityState = 2131099739;
        public static final int delete = 2131099733;
        public static final int editText = 2131099673;
        public static final int editTextSearch = 2131099680;
        public static final int headerText = 2131099669;
        public static final int hybrid = 2131099652;
        public static final int icon = 2131099747;
        public static final int imgHeader = 2131099701;
        public static final int imgHeader2 = 2131099709;
        public static final int imgHeader20 = 2131099696;
        public static final int imgHeader21 = 2131099718;
        public static final int imgHeader3 = 2131099658;
        public static final int imgHeader33 = 2131099725;
        public static final int imgHeader4 = 2131099668;
        public static final int imgHeader5 = 2131099690;
        public static final int imgStar = 2131099703;
        public static final int imgViewLogo = 2131099742;
        public static final int line15 = 2131099685;
        public static final int lineBottom = 2131099677;
        public static final int lineOfSubList = 2131099715;
        public static final int linear1 = 2131099679;
        public static final int linear10 = 2131099656;
        public static final int linear11 = 2131099687;
        public static final int linear12 = 2131099695;
        public static final int linear17 = 2131099653;
        public static final int linear2 = 2131099672;
        public static final int linear20 = 2131099667;
        public static final int linear7 = 2131099707;
        public static final int linear707 = 2131099716;
        public static final int linear8 = 2131099681;
        public static final int linearLayout1 = 2131099735;
        public static final int listFav = 2131099666;
        public static final int listSchool = 2131099746;
        public static final int listSchoolInfo = 2131099706;
        public static final int list_alert = 2131099654;
        public static final int ll1 = 2131099732;
        public static final int llmain = 2131099731;
        public static final int menu_settings = 2131099749;
        public static final int name = 2131099738;
        public static final int none = 2131099648;
        public static final int normal = 2131099649;
        public static final int notification = 2131099745;
        public static final int on_off = 2131099737;
        public static final int photo = 2131099734;
        public static final int rel1 = 2131099705;
        public static final int relative1 = 2131099678;
        public static final int relative4 = 2131099708;
        public static final int relative44 = 2131099717;
        public static final int relative6 = 2131099657;
        public static final int relative7 = 2131099688;
        public static final int relative9 = 2131099700;
        public static final int relativeLayout1 = 2131099741;
        public static final int satellite = 2131099650;
        public static final int schoolName = 2131099740;
        public static final int schoolNameFav = 2131099730;
        public static final int subList = 2131099714;
        public static final int superSubList = 2131099723;
        public static final int terrain = 2131099651;
        public static final int textData = 2131099663;
        public static final int textDate = 2131099662;
        public static final int textDesc = 2131099694;
        public static final int textDetails = 2131099729;
        public static final int textEventTitle = 2131099661;
        public static final int textText = 2131099726;
        public static final int textTitle = 2131099728;
        public static final int title = 2131099748;
        public static final int toggle = 2131099736;
        public static final int topLine = 2131099713;
        public static final int topSuperLine = 2131099722;
        public static final int txtHead = 2131099682;
        public static final int txtHeadPDF = 2131099697;
        public static final int txtHeader = 2131099702;
        public static final int txtHeaderPage = 2131099689;
        public static final int txtNews = 2131099686;
        public static final int txtNewsTitle = 2131099684;
        public static final int txtNoData = 2131099675;
        public static final int txtSchoolName = 2131099710;
        public static final int txtSchoolTitleEvent = 2131099659;
        public static final int txtSuperHeaderTitle = 2131099721;
        public static final int txtSuperList = 2131099719;
        public static final int txtTitle = 2131099712;
        public static final int txtTitle1 = 2131099692;
        public static final int txtVariable = 2131099665;
        public static final int txtViewDescription = 2131099744;
        public static final int txtViewTitle = 2131099743;
        public static final int viewDivider = 2131099704;
        public static final int viewDivider1 = 2131099660;
        public static final int viewDivider11 = 2131099727;
        public static final int viewDivider2 = 2131099691;
        public static final int viewDivider22 = 2131099693;
        public static final int viewDivider3 = 2131099711;
        public static final int viewDivider33 = 2131099720;
        public static final int viewEndLine = 2131099683;
        public static final int viewLineLink = 2131099670;
        public static final int viewLinePdf = 2131099698;
        public static final int webview = 2131099671;
        public static final int webviewPDF = 2131099699;

        public id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165205;
        public static final int auth_client_needs_enabling_title = 2131165200;
        public static final int auth_client_needs_installation_title = 2131165201;
        public static final int auth_client_needs_update_title = 2131165202;
        public static final int auth_client_play_services_err_notification_msg = 2131165203;
        public static final int auth_client_requested_by_msg = 2131165204;
        public static final int auth_client_using_bad_version_title = 2131165199;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_unknown_issue = 2131165193;
        public static final int common_google_play_services_unsupported_text = 2131165195;
        public static final int common_google_play_services_unsupported_title = 2131165194;
        public static final int common_google_play_services_update_button = 2131165196;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_signin_button_text = 2131165197;
        public static final int common_signin_button_text_long = 2131165198;
        public static final int hello_world = 2131165206;
        public static final int menu_settings = 2131165207;
        public static final int title_activity_main = 2131165208;

        public string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131296257;
        public static final int app_theme = 2131296256;

        public style() {
        }
    }

    public static final class layout {
        public static final int activity_alert = 2130903040;
        public static final int activity_events = 2130903041;
        public static final int activity_favourites = 2130903042;
        public static final int activity_link = 2130903043;
        public static final int activity_list = 2130903044;
        public static final int activity_main = 2130903045;
        public static final int activity_news = 2130903046;
        public static final int activity_page = 2130903047;
        public static final int activity_pdf = 2130903048;
        public static final int activity_school_info = 2130903049;
        public static final int activity_splash = 2130903050;
        public static final int activity_sub_list = 2130903051;
        public static final int activity_super_sub_list = 2130903052;
        public static final int activity_text = 2130903053;
        public static final int alert_item = 2130903054;
        public static final int city_row = 2130903055;
        public static final int custom_row_for_favorites = 2130903056;
        public static final int custom_row_view = 2130903057;
        public static final int custom_row_view_for_school = 2130903058;
        public static final int custom_school_info = 2130903059;
        public static final int list_row = 2130903060;
        public static final int main = 2130903061;
        public static final int school_list = 2130903062;
        public static final int tab_indicator = 2130903063;
        public static final int tabs = 2130903064;

        public layout() {
        }
    }

    public static final class menu {
        public static final int activity_main = 2131361792;

        public menu() {
        }
    }

    public static final class raw {
        public static final int alert = 2130968576;
        public static final int chat_music = 2130968577;

        public raw() {
        }
    }

    public static final class dimen {
        public static final int corner_radius = 2131230723;
        public static final int padding_large = 2131230722;
        public static final int padding_medium = 2131230721;
        public static final int padding_small = 2131230720;
        public static final int tab_space = 2131230725;
        public static final int tab_space_bottom_line = 2131230727;
        public static final int tab_space_plus1 = 2131230726;
        public static final int tab_space_top = 2131230724;
        public static final int tab_space_unselected_top = 2131230728;

        public dimen() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034125;
        public static final int common_signin_btn_text_light = 2131034126;
        public static final int tabDark = 2131034123;
        public static final int tabMedium = 2131034122;
        public static final int tabTransparent = 2131034124;

        public color() {
        }
    }

    public static final class attr {
        public static final int cameraBearing = 2130771969;
        public static final int cameraTargetLat = 2130771970;
        public static final int cameraTargetLng = 2130771971;
        public static final int cameraTilt = 2130771972;
        public static final int cameraZoom = 2130771973;
        public static final int mapType = 2130771968;
        public static final int uiCompass = 2130771974;
        public static final int uiRotateGestures = 2130771975;
        public static final int uiScrollGestures = 2130771976;
        public static final int uiTiltGestures = 2130771977;
        public static final int uiZoomControls = 2130771978;
        public static final int uiZoomGestures = 2130771979;
        public static final int useViewLifecycle = 2130771980;
        public static final int zOrderOnTop = 2130771981;

        public attr() {
        }
    }

    public static final class styleable {
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] MapAttrs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
                2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
    }
}
