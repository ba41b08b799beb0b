package com.zalrivel.badbirds;

public final class R {
	
	
    public static final class attr {
		
        public static final int adSize = 0x7f010000;
        /**  Specifies the sizes of ad to create. Must be used in
 conjunction with {@link #adSize}.
         */
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int mapType = 0x7f010003;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f080000;
        public static final int ga_reportUncaughtExceptions = 0x7f080001;
    }

    public static final class color {
        public static final int black = 0x7f040015;
        public static final int blue = 0x7f04000e;
        public static final int common_action_bar_splitter = 0x7f040009;
        public static final int common_signin_btn_dark_text_default = 0x7f040000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f040002;
        public static final int common_signin_btn_dark_text_focused = 0x7f040003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f040001;
        public static final int common_signin_btn_default_background = 0x7f040008;
        public static final int common_signin_btn_light_text_default = 0x7f040004;
        public static final int common_signin_btn_light_text_disabled = 0x7f040006;
        public static final int common_signin_btn_light_text_focused = 0x7f040007;
        public static final int common_signin_btn_light_text_pressed = 0x7f040005;
        public static final int common_signin_btn_text_dark = 0x7f04001a;
        public static final int common_signin_btn_text_light = 0x7f04001b;
        public static final int cream = 0x7f040019;
        public static final int cyan = 0x7f040012;
        public static final int dgray = 0x7f040018;
        public static final int grass = 0x7f04000a;
        public static final int green = 0x7f04000d;
        public static final int lgray = 0x7f040016;
        public static final int magenta = 0x7f040013;
        public static final int mgray = 0x7f040017;
        public static final int orange = 0x7f040010;
        public static final int red = 0x7f04000c;
        public static final int skyblue = 0x7f04000b;
        public static final int tree = 0x7f040011;
        public static final int white = 0x7f040014;
        public static final int yellow = 0x7f04000f;
    }

    public static final class drawable {
        public static final int ammo0 = 0x7f020000;
        public static final int ammo1 = 0x7f020001;
        public static final int ammo10 = 0x7f020002;
        public static final int ammo2 = 0x7f020003;
        public static final int ammo3 = 0x7f020004;
        public static final int ammo4 = 0x7f020005;
        public static final int ammo5 = 0x7f020006;
        public static final int ammo6 = 0x7f020007;
        public static final int ammo7 = 0x7f020008;
        public static final int ammo8 = 0x7f020009;
        public static final int ammo9 = 0x7f02000a;
        public static final int ammo_select = 0x7f02000b;
        public static final int bg_bird = 0x7f02000c;
        public static final int bg_button = 0x7f02000d;
        public static final int bg_detector = 0x7f02000e;
        public static final int bg_top_tree = 0x7f02000f;
        public static final int bg_wood = 0x7f020010;
        public static final int bg_wood3 = 0x7f020011;
        public static final int bg_wood5 = 0x7f020012;
        public static final int bg_wood7 = 0x7f020013;
        public static final int bg_wood_ad = 0x7f020014;
        public static final int bottom_tree = 0x7f020015;
        public static final int cell_bird1 = 0x7f020016;
        public static final int cell_bird2 = 0x7f020017;
        public static final int cell_cherry1 = 0x7f020018;
        public static final int cell_cherry2 = 0x7f020019;
        public static final int cell_cherry3 = 0x7f02001a;
        public static final int cell_none = 0x7f02001b;
        public static final int cell_shoot = 0x7f02001c;
        public static final int check_button = 0x7f02001d;
        public static final int close_button = 0x7f02001e;
        public static final int cloud0 = 0x7f02001f;
        public static final int cloud1 = 0x7f020020;
        public static final int clouds = 0x7f020021;
        public static final int common_signin_btn_icon_dark = 0x7f020022;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020023;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020024;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020025;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020026;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020027;
        public static final int common_signin_btn_icon_focus_light = 0x7f020028;
        public static final int common_signin_btn_icon_light = 0x7f020029;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02002a;
        public static final int common_signin_btn_icon_normal_light = 0x7f02002b;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02002c;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02002d;
        public static final int common_signin_btn_text_dark = 0x7f02002e;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02002f;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020030;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020031;
        public static final int common_signin_btn_text_disabled_light = 0x7f020032;
        public static final int common_signin_btn_text_focus_dark = 0x7f020033;
        public static final int common_signin_btn_text_focus_light = 0x7f020034;
        public static final int common_signin_btn_text_light = 0x7f020035;
        public static final int common_signin_btn_text_normal_dark = 0x7f020036;
        public static final int common_signin_btn_text_normal_light = 0x7f020037;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020038;
        public static final int common_signin_btn_text_pressed_light = 0x7f020039;
        public static final int detector_level = 0x7f02003a;
        public static final int dreamingboylogo = 0x7f02003b;
        public static final int empty_shot = 0x7f02003c;
        public static final int game_logo = 0x7f02003d;
        public static final int games_achievements_white = 0x7f02003e;
        public static final int games_leaderboards_white = 0x7f02003f;
        public static final int help1 = 0x7f020040;
        public static final int help2 = 0x7f020041;
        public static final int help3 = 0x7f020042;
        public static final int help4 = 0x7f020043;
        public static final int help_button = 0x7f020044;
        public static final int ic_plusone_medium_off_client = 0x7f020045;
        public static final int ic_plusone_small_off_client = 0x7f020046;
        public static final int ic_plusone_standard_off_client = 0x7f020047;
        public static final int ic_plusone_tall_off_client = 0x7f020048;
        public static final int icon = 0x7f020049;
        public static final int level_bronze = 0x7f02004a;
        public static final int level_cherry = 0x7f02004b;
        public static final int level_gold = 0x7f02004c;
        public static final int level_lock = 0x7f02004d;
        public static final int level_none = 0x7f02004e;
        public static final int level_silver = 0x7f02004f;
        public static final int levels_button = 0x7f020050;
        public static final int looser_bird = 0x7f020051;
        public static final int menu = 0x7f020052;
        public static final int menu_button = 0x7f020053;
        public static final int menu_crate1 = 0x7f020054;
        public static final int menu_crate2 = 0x7f020055;
        public static final int menu_crate3 = 0x7f020056;
        public static final int my_tree = 0x7f020057;
        public static final int play_button = 0x7f020058;
        public static final int previous_button = 0x7f020059;
        public static final int reticle = 0x7f02005a;
        public static final int retry_button = 0x7f02005b;
        public static final int shoot_button = 0x7f02005c;
        public static final int text_bad = 0x7f02005d;
        public static final int text_birds = 0x7f02005e;
        public static final int timer_back = 0x7f02005f;
        public static final int title = 0x7f020060;
        public static final int top_tree = 0x7f020061;
        public static final int tree_size = 0x7f020062;
        public static final int winner_cherries = 0x7f020063;
    }

    public static final class id {
        public static final int AchievementsLayout = 0x7f05004b;
        public static final int AdsLinearLayout = 0x7f05001e;
        public static final int BestTime = 0x7f05003a;
        public static final int BirdImg = 0x7f050056;
        public static final int BirdsLinearLayout = 0x7f050028;
        public static final int BottomLeftButtonsCLayout = 0x7f05004e;
        public static final int BottomOfLevels = 0x7f050044;
        public static final int ButtonAchievements = 0x7f05004d;
        public static final int ButtonCancel = 0x7f05000c;
        public static final int ButtonCredits = 0x7f050052;
        public static final int ButtonHelp = 0x7f050037;
        public static final int ButtonLeaderboard = 0x7f05004f;
        public static final int ButtonMenu = 0x7f050047;
        public static final int ButtonMoreGames = 0x7f050054;
        public static final int ButtonNext = 0x7f05003f;
        public static final int ButtonOk = 0x7f05000d;
        public static final int ButtonPlay = 0x7f050053;
        public static final int ButtonPrevious = 0x7f05003e;
        public static final int ButtonQuit = 0x7f050055;
        public static final int ButtonResMenu = 0x7f05005a;
        public static final int ButtonResNewGame = 0x7f05005c;
        public static final int ButtonResRetry = 0x7f05005b;
        public static final int ButtonsBar = 0x7f05004a;
        public static final int ButtonsLayout = 0x7f050050;
        public static final int CreditsImg1 = 0x7f050010;
        public static final int CreditsImg3 = 0x7f050014;
        public static final int CreditsImg4 = 0x7f050017;
        public static final int CreditsImg5 = 0x7f050019;
        public static final int CreditsIntroText = 0x7f05000e;
        public static final int CreditsText1 = 0x7f050012;
        public static final int CreditsText2 = 0x7f050013;
        public static final int CreditsText3 = 0x7f050015;
        public static final int CreditsText4 = 0x7f050016;
        public static final int CreditsText5 = 0x7f05001b;
        public static final int CreditsText6 = 0x7f05001c;
        public static final int DetectorLinearLayout = 0x7f050020;
        public static final int FieldOfLevels = 0x7f050042;
        public static final int GameLogo = 0x7f05005e;
        public static final int GoldLinearLayout = 0x7f050039;
        public static final int GoldTime = 0x7f05003b;
        public static final int GridLinearLayout = 0x7f050034;
        public static final int HelpButton = 0x7f05003d;
        public static final int Layout2 = 0x7f050011;
        public static final int Layout3 = 0x7f050018;
        public static final int Layout4 = 0x7f05001a;
        public static final int LevelLayout = 0x7f050036;
        public static final int LevelNumber = 0x7f050038;
        public static final int LevelsText = 0x7f050041;
        public static final int LogoLayout = 0x7f050048;
        public static final int MainLinearLayout = 0x7f05001d;
        public static final int Name = 0x7f050007;
        public static final int NextButton = 0x7f050046;
        public static final int PreviousNextButtons = 0x7f050045;
        public static final int Producer = 0x7f05005f;
        public static final int ResultsIntroText = 0x7f050057;
        public static final int ResultsText = 0x7f050059;
        public static final int RightButtonsCLayout = 0x7f050051;
        public static final int ShootButton = 0x7f050026;
        public static final int SizeButton = 0x7f05005d;
        public static final int SkyLinearLayout = 0x7f050027;
        public static final int Text = 0x7f05000a;
        public static final int TextLayout = 0x7f050009;
        public static final int TextResultLayout = 0x7f050058;
        public static final int TimerView = 0x7f050025;
        public static final int TopLeftButtonsCLayout = 0x7f05004c;
        public static final int TopOfLevels = 0x7f050040;
        public static final int TopTreeLayout = 0x7f050033;
        public static final int WeaponLinearLayout = 0x7f05001f;
        public static final int battlefield = 0x7f050035;
        public static final int bottomLayout = 0x7f05000b;
        public static final int cloud0 = 0x7f050029;
        public static final int cloud1 = 0x7f05002a;
        public static final int cloud2 = 0x7f05002b;
        public static final int cloud3 = 0x7f05002c;
        public static final int cloud4 = 0x7f05002d;
        public static final int cloud5 = 0x7f05002e;
        public static final int cloud6 = 0x7f05002f;
        public static final int cloud7 = 0x7f050030;
        public static final int cloud8 = 0x7f050031;
        public static final int cloud9 = 0x7f050032;
        public static final int clouds = 0x7f050049;
        public static final int hybrid = 0x7f050004;
        public static final int layoutRoot = 0x7f05003c;
        public static final int layout_root = 0x7f050005;
        public static final int level0 = 0x7f050021;
        public static final int level1 = 0x7f050022;
        public static final int level2 = 0x7f050023;
        public static final int level3 = 0x7f050024;
        public static final int levelsfield = 0x7f050043;
        public static final int none = 0x7f050000;
        public static final int normal = 0x7f050001;
        public static final int satellite = 0x7f050002;
        public static final int scrollLayout = 0x7f05000f;
        public static final int scrollView = 0x7f050008;
        public static final int terrain = 0x7f050003;
        public static final int topLayout = 0x7f050006;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }

    public static final class layout {
        public static final int confirm_dialog = 0x7f030000;
        public static final int credits_dialog = 0x7f030001;
        public static final int game_activity = 0x7f030002;
        public static final int help_dialog = 0x7f030003;
        public static final int levels_activity = 0x7f030004;
        public static final int menu_activity = 0x7f030005;
        public static final int results_dialog = 0x7f030006;
        public static final int size_dialog = 0x7f030007;
        public static final int splash_game = 0x7f030008;
        public static final int splash_prod = 0x7f030009;
    }

    public static final class string {
        public static final int About = 0x7f060038;
        public static final int Achievement = 0x7f060042;
        public static final int ActivateCheat = 0x7f06003d;
        public static final int Back = 0x7f06002e;
        public static final int BestTime = 0x7f06004e;
        public static final int Cancel = 0x7f06002f;
        public static final int CreatedBy = 0x7f060034;
        public static final int Creators = 0x7f060035;
        public static final int Credits = 0x7f060033;
        public static final int Found = 0x7f06004b;
        public static final int GoldTime = 0x7f06004f;
        public static final int Level = 0x7f06004a;
        public static final int Levels = 0x7f060049;
        public static final int Lost = 0x7f06002a;
        public static final int Market = 0x7f060030;
        public static final int MoreGames = 0x7f06002c;
        public static final int NoAmmo = 0x7f060028;
        public static final int Play = 0x7f06002d;
        public static final int Plus = 0x7f060039;
        public static final int Productor = 0x7f060025;
        public static final int Quit = 0x7f060026;
        public static final int RateIt = 0x7f060031;
        public static final int ResetGame = 0x7f060032;
        public static final int Results = 0x7f06002b;
        public static final int Resume = 0x7f060050;
        public static final int Sec = 0x7f06004c;
        public static final int SelectCell = 0x7f060027;
        public static final int SignInTuto = 0x7f060040;
        public static final int SignOut = 0x7f060041;
        public static final int SigningIn = 0x7f06003e;
        public static final int SigningOut = 0x7f06003f;
        public static final int SureToQuit = 0x7f06003c;
        public static final int Thankers = 0x7f060037;
        public static final int ThanksTo = 0x7f060036;
        public static final int Time = 0x7f06004d;
        public static final int TitleDefeat = 0x7f06003b;
        public static final int TitleVictory = 0x7f06003a;
        public static final int Won = 0x7f060029;
        public static final int achievement_100_gold = 0x7f060020;
        public static final int achievement_100_gold_toast_text = 0x7f060047;
        public static final int achievement_25_gold = 0x7f06001e;
        public static final int achievement_25_gold_toast_text = 0x7f060045;
        public static final int achievement_50_gold = 0x7f06001f;
        public static final int achievement_50_gold_toast_text = 0x7f060046;
        public static final int achievement_find_credits = 0x7f06001c;
        public static final int achievement_find_credits_toast_text = 0x7f060043;
        public static final int achievement_give_me_five = 0x7f060021;
        public static final int achievement_give_me_five_toast_text = 0x7f060048;
        public static final int achievement_victory = 0x7f06001d;
        public static final int achievement_victory_toast_text = 0x7f060044;
        public static final int app_id = 0x7f06001b;
        public static final int app_name = 0x7f060024;
        public static final int auth_client_needs_enabling_title = 0x7f060015;
        public static final int auth_client_needs_installation_title = 0x7f060016;
        public static final int auth_client_needs_update_title = 0x7f060017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f060018;
        public static final int auth_client_requested_by_msg = 0x7f060019;
        public static final int auth_client_using_bad_version_title = 0x7f060014;
        public static final int common_google_play_services_enable_button = 0x7f060006;
        public static final int common_google_play_services_enable_text = 0x7f060005;
        public static final int common_google_play_services_enable_title = 0x7f060004;
        public static final int common_google_play_services_install_button = 0x7f060003;
        public static final int common_google_play_services_install_text_phone = 0x7f060001;
        public static final int common_google_play_services_install_text_tablet = 0x7f060002;
        public static final int common_google_play_services_install_title = 0x7f060000;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000b;
        public static final int common_google_play_services_network_error_text = 0x7f06000a;
        public static final int common_google_play_services_network_error_title = 0x7f060009;
        public static final int common_google_play_services_unknown_issue = 0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f060010;
        public static final int common_google_play_services_unsupported_text = 0x7f06000f;
        public static final int common_google_play_services_unsupported_title = 0x7f06000e;
        public static final int common_google_play_services_update_button = 0x7f060011;
        public static final int common_google_play_services_update_text = 0x7f060008;
        public static final int common_google_play_services_update_title = 0x7f060007;
        public static final int common_signin_button_text = 0x7f060012;
        public static final int common_signin_button_text_long = 0x7f060013;
        public static final int ga_trackingId = 0x7f06001a;
        public static final int leaderboard_gold = 0x7f060022;
        public static final int leaderboard_unlocked = 0x7f060023;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int MainLayout = 0x7f090002;
        public static final int SignInButton = 0x7f090004;
        public static final int SignInOutBar = 0x7f090003;
        public static final int SignInOutBarBlurb = 0x7f090006;
        public static final int SignOutButton = 0x7f090005;
    }

    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a MapAttrs.
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the {@link attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
