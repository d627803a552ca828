/*
 * Holds a fixed table of integer view identifiers, each a public static final int marked with the
 * androidx IdRes annotation. Most fields get their number as a literal in the declaration, which
 * makes them compile-time constants. The rest are declared blank and receive their numbers in the
 * static initializer at the end. There are no methods and no mutable state, so callers can only
 * read these fields. Declarations follow name order, and the values rise along with that order.
 */
package app.drawable;

import androidx.annotation.IdRes;

/**
 * Declared final so no subclass can add or shadow identifiers; every member is static, so callers
 * reach each field through the class name and never need an instance.
 */
public final class ViewIds {
    /**
     * Because it is initialised with a literal, this field is a constant variable in Java's sense:
     * code compiled against it copies 2131296257 into its own bytecode, so changing the literal
     * here has no effect on already-compiled callers until they are rebuilt, and reading it does
     * not trigger the static block below.
     */
    @IdRes public static final int BOTTOM_END = 2131296257;
    @IdRes public static final int BOTTOM_START = 2131296258;
    /**
     * Declared without an initializer, so this is a blank final whose value 2131296262 comes only
     * from the static block. It is therefore not a constant expression: it cannot appear as a case
     * label in a switch, and callers read it from this class at run time instead of copying it.
     */
    @IdRes public static final int Itn_back;
    /**
     * NO_DEBUG jumps from Itn_back's 2131296262 to 2131296265, and the numbers in between belong
     * to no field here, so a gap between neighbours is normal. When adding an identifier, check
     * both neighbours, since two fields sharing a number could not be told apart by any lookup
     * that takes only the int.
     */
    @IdRes public static final int NO_DEBUG = 2131296265;
    @IdRes public static final int SHOW_ALL = 2131296267;
    @IdRes public static final int SHOW_PATH = 2131296268;
    @IdRes public static final int SHOW_PROGRESS = 2131296269;
    @IdRes public static final int TOP_END = 2131296271;
    @IdRes public static final int TOP_START = 2131296272;
    /**
     * Uppercase names sort before lowercase ones in character-code order, which is why NO_DEBUG,
     * SHOW_* and TOP_* come ahead of accelerate. The numbers keep climbing across that boundary,
     * from TOP_START at 2131296272 to accelerate at 2131296273.
     */
    @IdRes public static final int accelerate = 2131296273;
    @IdRes public static final int accessibility_action_clickable_span = 2131296274;
    /**
     * This series is ordered as strings, not as numbers: _1 and then _10 to _19 come before _2, so
     * accessibility_custom_action_2 holds 2131296287, one above _19 at 2131296286. The index in a
     * name cannot be turned into an offset from _0.
     */
    @IdRes public static final int accessibility_custom_action_0 = 2131296275;
    @IdRes public static final int accessibility_custom_action_1 = 2131296276;
    @IdRes public static final int accessibility_custom_action_10 = 2131296277;
    @IdRes public static final int accessibility_custom_action_11 = 2131296278;
    @IdRes public static final int accessibility_custom_action_12 = 2131296279;
    @IdRes public static final int accessibility_custom_action_13 = 2131296280;
    @IdRes public static final int accessibility_custom_action_14 = 2131296281;
    @IdRes public static final int accessibility_custom_action_15 = 2131296282;
    @IdRes public static final int accessibility_custom_action_16 = 2131296283;
    @IdRes public static final int accessibility_custom_action_17 = 2131296284;
    @IdRes public static final int accessibility_custom_action_18 = 2131296285;
    @IdRes public static final int accessibility_custom_action_19 = 2131296286;
    @IdRes public static final int accessibility_custom_action_2 = 2131296287;
    @IdRes public static final int accessibility_custom_action_20 = 2131296288;
    @IdRes public static final int accessibility_custom_action_21 = 2131296289;
    @IdRes public static final int accessibility_custom_action_22 = 2131296290;
    @IdRes public static final int accessibility_custom_action_23 = 2131296291;
    @IdRes public static final int accessibility_custom_action_24 = 2131296292;
    @IdRes public static final int accessibility_custom_action_25 = 2131296293;
    @IdRes public static final int accessibility_custom_action_26 = 2131296294;
    @IdRes public static final int accessibility_custom_action_27 = 2131296295;
    @IdRes public static final int accessibility_custom_action_28 = 2131296296;
    @IdRes public static final int accessibility_custom_action_29 = 2131296297;
    @IdRes public static final int accessibility_custom_action_3 = 2131296298;
    @IdRes public static final int accessibility_custom_action_30 = 2131296299;
    @IdRes public static final int accessibility_custom_action_31 = 2131296300;
    @IdRes public static final int accessibility_custom_action_4 = 2131296301;
    @IdRes public static final int accessibility_custom_action_5 = 2131296302;
    @IdRes public static final int accessibility_custom_action_6 = 2131296303;
    @IdRes public static final int accessibility_custom_action_7 = 2131296304;
    @IdRes public static final int accessibility_custom_action_8 = 2131296305;
    @IdRes public static final int accessibility_custom_action_9 = 2131296306;
    /**
     * Digits sort before the underscore, so action0 (2131296308) sits ahead of action_bar
     * (2131296309); the same rule places button0 to button9 ahead of buttonDivide and button_del.
     */
    @IdRes public static final int action0 = 2131296308;
    @IdRes public static final int action_bar = 2131296309;
    @IdRes public static final int action_bar_activity_content = 2131296310;
    @IdRes public static final int action_bar_container = 2131296311;
    @IdRes public static final int action_bar_root = 2131296312;
    @IdRes public static final int action_bar_spinner = 2131296313;
    @IdRes public static final int action_bar_subtitle = 2131296314;
    @IdRes public static final int action_bar_title = 2131296315;
    @IdRes public static final int action_container = 2131296316;
    @IdRes public static final int action_context_bar = 2131296317;
    @IdRes public static final int action_divider = 2131296319;
    @IdRes public static final int action_image = 2131296323;
    @IdRes public static final int action_menu_divider = 2131296324;
    @IdRes public static final int action_menu_presenter = 2131296325;
    @IdRes public static final int action_mode_bar = 2131296327;
    @IdRes public static final int action_mode_bar_stub = 2131296328;
    @IdRes public static final int action_mode_close_button = 2131296329;
    @IdRes public static final int action_text = 2131296337;
    @IdRes public static final int actions = 2131296338;
    @IdRes public static final int activity_chooser_view_content = 2131296339;
    @IdRes public static final int add = 2131296340;
    @IdRes public static final int alertTitle = 2131296345;
    @IdRes public static final int aligned = 2131296346;
    @IdRes public static final int always = 2131296348;
    @IdRes public static final int animateToEnd = 2131296350;
    @IdRes public static final int animateToStart = 2131296351;
    @IdRes public static final int apply_button = 2131296352;
    @IdRes public static final int asConfigured = 2131296355;
    @IdRes public static final int async = 2131296359;
    @IdRes public static final int auto = 2131296360;
    @IdRes public static final int autoComplete = 2131296361;
    @IdRes public static final int autoCompleteToEnd = 2131296362;
    @IdRes public static final int autoCompleteToStart = 2131296363;
    @IdRes public static final int baseline = 2131296368;
    @IdRes public static final int beginning = 2131296370;
    @IdRes public static final int blocking = 2131296371;
    @IdRes public static final int body = 2131296372;
    @IdRes public static final int bottom = 2131296374;
    @IdRes public static final int bounce = 2131296375;
    /**
     * The digit in btn_3payments sorts before the uppercase letters of btn_Buy, btn_Interested and
     * btn_Restore_Purchase, which in turn come before btn_buy_later. Their numbers follow that
     * order, 2131296383 through 2131296387, even though the middle three are assigned in the
     * static block.
     */
    @IdRes public static final int btn_3payments = 2131296383;
    /**
     * Like each blank final here, this field must get exactly one assignment in the static block
     * before the class finishes initialising. Deleting that assignment, or adding a second one, is
     * a compile error, so the declaration and its assignment have to be edited together.
     */
    @IdRes public static final int btn_Buy;
    @IdRes public static final int btn_Interested;
    @IdRes public static final int btn_Restore_Purchase;
    @IdRes public static final int btn_buy_later = 2131296387;
    /**
     * btn_cancel and btn_continue are blank finals, so a switch over a clicked view's id cannot
     * use them as case labels. Code that branches on them needs an if/else chain, while
     * literal-initialised neighbours such as btn_expensive can still appear in a case.
     */
    @IdRes public static final int btn_cancel;
    @IdRes public static final int btn_continue;
    @IdRes public static final int btn_expensive = 2131296392;
    @IdRes public static final int btn_promocode;
    @IdRes public static final int btn_save;
    @IdRes public static final int btn_sub;
    @IdRes public static final int btn_want_free = 2131296404;
    /**
     * button0 through button9 are ten consecutive numbers, 2131296410 to 2131296419, so button0 +
     * 7 gives button7's 2131296417. Nothing in this class guarantees that spacing if the values
     * change, so indexing by arithmetic ties callers to the current numbers.
     */
    @IdRes public static final int button0 = 2131296410;
    @IdRes public static final int button1 = 2131296411;
    @IdRes public static final int button2 = 2131296412;
    @IdRes public static final int button3 = 2131296413;
    @IdRes public static final int button4 = 2131296414;
    @IdRes public static final int button5 = 2131296415;
    @IdRes public static final int button6 = 2131296416;
    @IdRes public static final int button7 = 2131296417;
    @IdRes public static final int button8 = 2131296418;
    @IdRes public static final int button9 = 2131296419;
    /**
     * The operator keys start right after button9 at 2131296420. 2131296422 is held by no field
     * between buttonEqual and buttonMinus, so this group is not contiguous the way the digit group
     * is.
     */
    @IdRes public static final int buttonDivide = 2131296420;
    @IdRes public static final int buttonEqual = 2131296421;
    @IdRes public static final int buttonMinus = 2131296423;
    @IdRes public static final int buttonMultiply = 2131296424;
    @IdRes public static final int buttonPanel = 2131296425;
    @IdRes public static final int buttonPlus = 2131296426;
    @IdRes public static final int buttonPoint = 2131296427;
    @IdRes public static final int buttonReset = 2131296428;
    /**
     * button_del sorts after buttonReset because the underscore has a higher character code than
     * any uppercase letter, and its value 2131296434 rises past buttonReset's 2131296428
     * accordingly.
     */
    @IdRes public static final int button_del = 2131296434;
    @IdRes public static final int can_save_pref = 2131296437;
    @IdRes public static final int cancel = 2131296438;
    @IdRes public static final int cancel_action = 2131296439;
    @IdRes public static final int cancel_button = 2131296440;
    /**
     * cancel_loop_up and cancel_not_found take 2131296442 and 2131296443 from the static block,
     * fitting between cancel_button at 2131296440 and cancel_upgrade at 2131296445.
     */
    @IdRes public static final int cancel_loop_up;
    @IdRes public static final int cancel_not_found;
    @IdRes public static final int cancel_upgrade = 2131296445;
    @IdRes public static final int center = 2131296452;
    @IdRes public static final int chain = 2131296456;
    @IdRes public static final int checkbox = 2131296458;
    @IdRes public static final int checked = 2131296459;
    @IdRes public static final int checkout_amount = 2131296460;
    @IdRes public static final int checkout_discount_price = 2131296461;
    @IdRes public static final int checkout_discount_price_2 = 2131296462;
    @IdRes public static final int checkout_first_button = 2131296463;
    @IdRes public static final int checkout_for_amount = 2131296464;
    @IdRes public static final int checkout_promo_code_button = 2131296465;
    @IdRes public static final int checkout_restore_button = 2131296466;
    @IdRes public static final int checkout_second_button = 2131296467;
    @IdRes public static final int chip = 2131296468;
    @IdRes public static final int chip1 = 2131296469;
    @IdRes public static final int chip2 = 2131296470;
    @IdRes public static final int chip3 = 2131296471;
    @IdRes public static final int chip_group = 2131296472;
    /**
     * choice_day, choice_month, choice_week and choice_year are in name order rather than calendar
     * order. Their values, 2131296473, 2131296475, 2131296476 and 2131296477, therefore put month
     * below week and cannot rank the periods by length.
     */
    @IdRes public static final int choice_day = 2131296473;
    @IdRes public static final int choice_month = 2131296475;
    @IdRes public static final int choice_week = 2131296476;
    @IdRes public static final int choice_year = 2131296477;
    @IdRes public static final int chronometer = 2131296479;
    @IdRes public static final int cl_automatically_renew = 2131296480;
    @IdRes public static final int clear_text = 2131296481;
    @IdRes public static final int code = 2131296488;
    @IdRes public static final int collapseActionView = 2131296489;
    @IdRes public static final int color = 2131296490;
    @IdRes public static final int column_1 = 2131296505;
    @IdRes public static final int column_2 = 2131296506;
    @IdRes public static final int column_3 = 2131296507;
    @IdRes public static final int column_4 = 2131296508;
    @IdRes public static final int confirm_button = 2131296519;
    @IdRes public static final int confirm_ok = 2131296520;
    /**
     * contact_us is a blank final set in the static block. Reading it, unlike reading the
     * literal-initialised fields around it, makes Java initialise this class if that has not
     * happened yet, which runs the whole static block once.
     */
    @IdRes public static final int contact_us;
    @IdRes public static final int container = 2131296523;
    @IdRes public static final int content = 2131296524;
    @IdRes public static final int contentPanel = 2131296525;
    @IdRes public static final int continue_button = 2131296526;
    @IdRes public static final int coordinator = 2131296531;
    @IdRes public static final int cos = 2131296532;
    @IdRes public static final int custom = 2131296535;
    @IdRes public static final int customPanel = 2131296536;
    @IdRes public static final int cut = 2131296538;
    @IdRes public static final int date_picker_actions = 2131296541;
    @IdRes public static final int debug_payload;
    @IdRes public static final int decelerate = 2131296544;
    @IdRes public static final int decelerateAndComplete = 2131296545;
    @IdRes public static final int decor_content_parent = 2131296546;
    @IdRes public static final int default_activity_button = 2131296547;
    @IdRes public static final int deltaRelative = 2131296551;
    @IdRes public static final int description = 2131296553;
    @IdRes public static final int design_bottom_sheet = 2131296554;
    @IdRes public static final int design_menu_item_action_area = 2131296555;
    @IdRes public static final int design_menu_item_action_area_stub = 2131296556;
    @IdRes public static final int design_menu_item_text = 2131296557;
    @IdRes public static final int design_navigation_view = 2131296558;
    @IdRes public static final int dialog_button = 2131296561;
    @IdRes public static final int disableHome = 2131296566;
    /**
     * discountPrint (2131296569), discount_display (2131296570) and discounterPrice (2131296571)
     * share a prefix. Uppercase P sorts before the underscore, which sorts before lowercase e,
     * giving this order and these numbers. Mixing up these near-identical names goes unflagged by
     * lint because all three are IdRes.
     */
    @IdRes public static final int discountPrint;
    @IdRes public static final int discount_display = 2131296570;
    @IdRes public static final int discounterPrice;
    @IdRes public static final int dispName = 2131296573;
    @IdRes public static final int dragDown = 2131296577;
    @IdRes public static final int dragEnd = 2131296578;
    @IdRes public static final int dragLeft = 2131296579;
    @IdRes public static final int dragRight = 2131296580;
    @IdRes public static final int dragStart = 2131296581;
    @IdRes public static final int dragUp = 2131296582;
    @IdRes public static final int drop = 2131296584;
    @IdRes public static final int dropdown_menu = 2131296587;
    @IdRes public static final int easeIn = 2131296589;
    @IdRes public static final int easeInOut = 2131296590;
    @IdRes public static final int easeOut = 2131296591;
    @IdRes public static final int editText1 = 2131296593;
    @IdRes public static final int edit_query = 2131296594;
    @IdRes public static final int email = 2131296595;
    @IdRes public static final int empty_recyclerView = 2131296597;
    @IdRes public static final int end = 2131296598;
    @IdRes public static final int endDate = 2131296599;
    @IdRes public static final int end_padder = 2131296600;
    @IdRes public static final int enter_number;
    @IdRes public static final int expand_activities_button = 2131296606;
    @IdRes public static final int expanded_menu = 2131296607;
    @IdRes public static final int fade = 2131296608;
    /**
     * feature_1 to feature_4 get consecutive numbers, 2131296609 to 2131296612, in the static
     * block, with feature_name at 2131296613. The literal feature_page_indicator follows at
     * 2131296614 without a gap, so both kinds of field share one numbering sequence.
     */
    @IdRes public static final int feature_1;
    @IdRes public static final int feature_2;
    @IdRes public static final int feature_3;
    @IdRes public static final int feature_4;
    @IdRes public static final int feature_name;
    @IdRes public static final int feature_page_indicator = 2131296614;
    @IdRes public static final int fill = 2131296616;
    @IdRes public static final int filled = 2131296619;
    @IdRes public static final int first_goes_off = 2131296620;
    @IdRes public static final int first_goes_off_date = 2131296621;
    @IdRes public static final int first_goes_off_time = 2131296622;
    @IdRes public static final int fixed = 2131296626;
    @IdRes public static final int flip = 2131296627;
    @IdRes public static final int floating = 2131296628;
    @IdRes public static final int for_ever = 2131296629;
    @IdRes public static final int for_x_time = 2131296630;
    @IdRes public static final int forever = 2131296631;
    @IdRes public static final int fragment_container_view_tag = 2131296632;
    /**
     * frame_container (2131296633) sits after fragment_container_view_tag (2131296632) because
     * frame and fragment first differ at m against g. Its value comes from the static block yet
     * still fits the ascending run that leads to ghost_view at 2131296638.
     */
    @IdRes public static final int frame_container;
    @IdRes public static final int ghost_view = 2131296638;
    @IdRes public static final int ghost_view_holder = 2131296639;
    @IdRes public static final int gone = 2131296641;
    @IdRes public static final int group_divider = 2131296644;
    @IdRes public static final int home = 2131296651;
    @IdRes public static final int homeAsUp = 2131296652;
    @IdRes public static final int honorRequest = 2131296653;
    @IdRes public static final int horizontal = 2131296654;
    @IdRes public static final int icon = 2131296656;
    @IdRes public static final int icon_group = 2131296657;
    @IdRes public static final int ifRoom = 2131296659;
    @IdRes public static final int ignore = 2131296660;
    @IdRes public static final int ignoreRequest = 2131296661;
    @IdRes public static final int image = 2131296662;
    @IdRes public static final int image_1 = 2131296663;
    @IdRes public static final int info = 2131296665;
    @IdRes public static final int invisible = 2131296669;
    @IdRes public static final int italic = 2131296674;
    @IdRes public static final int item_touch_helper_previous_elevation = 2131296694;
    @IdRes public static final int iv_big_data = 2131296698;
    /**
     * iv_calender and iv_close, 2131296699 and 2131296700, are set in the static block between
     * iv_big_data (2131296698) and iv_emoji1 (2131296701). The iv_ run therefore has no gap from
     * 2131296698 to 2131296707.
     */
    @IdRes public static final int iv_calender;
    @IdRes public static final int iv_close;
    @IdRes public static final int iv_emoji1 = 2131296701;
    @IdRes public static final int iv_emoji2 = 2131296702;
    @IdRes public static final int iv_emoji3 = 2131296703;
    @IdRes public static final int iv_menu_option = 2131296704;
    @IdRes public static final int iv_premium = 2131296705;
    @IdRes public static final int iv_timer = 2131296706;
    @IdRes public static final int iv_undraw_girl = 2131296707;
    @IdRes public static final int jumpToEnd = 2131296708;
    @IdRes public static final int jumpToStart = 2131296709;
    @IdRes public static final int labeled = 2131296711;
    @IdRes public static final int largeLabel = 2131296713;
    @IdRes public static final int layout = 2131296714;
    @IdRes public static final int left = 2131296716;
    @IdRes public static final int limit_repeat = 2131296718;
    @IdRes public static final int line1 = 2131296719;
    @IdRes public static final int line3 = 2131296720;
    @IdRes public static final int linear = 2131296721;
    @IdRes public static final int listMode = 2131296722;
    @IdRes public static final int list_item = 2131296723;
    /**
     * list_purchases (2131296724) and lookup_order (2131296727) are both blank finals; 2131296725
     * and 2131296726 between them are held by no field here.
     */
    @IdRes public static final int list_purchases;
    @IdRes public static final int lookup_order;
    @IdRes public static final int ly_f1 = 2131296728;
    @IdRes public static final int masked = 2131296731;
    @IdRes public static final int media_actions = 2131296732;
    @IdRes public static final int message = 2131296742;
    @IdRes public static final int middle = 2131296745;
    @IdRes public static final int mini = 2131296746;
    @IdRes public static final int month_grid = 2131296747;
    @IdRes public static final int month_navigation_bar = 2131296748;
    @IdRes public static final int month_navigation_fragment_toggle = 2131296749;
    @IdRes public static final int month_navigation_next = 2131296750;
    @IdRes public static final int month_navigation_previous = 2131296751;
    @IdRes public static final int month_title = 2131296752;
    @IdRes public static final int more_options_button = 2131296753;
    @IdRes public static final int more_options_text = 2131296754;
    @IdRes public static final int motion_base = 2131296755;
    @IdRes public static final int mtrl_calendar_day_selector_frame = 2131296756;
    @IdRes public static final int mtrl_calendar_days_of_week = 2131296757;
    @IdRes public static final int mtrl_calendar_frame = 2131296758;
    @IdRes public static final int mtrl_calendar_main_pane = 2131296759;
    @IdRes public static final int mtrl_calendar_months = 2131296760;
    @IdRes public static final int mtrl_calendar_selection_frame = 2131296761;
    @IdRes public static final int mtrl_calendar_text_input_frame = 2131296762;
    @IdRes public static final int mtrl_calendar_year_selector_frame = 2131296763;
    @IdRes public static final int mtrl_card_checked_layer_id = 2131296764;
    @IdRes public static final int mtrl_child_content_container = 2131296765;
    @IdRes public static final int mtrl_internal_children_alpha_tag = 2131296766;
    @IdRes public static final int mtrl_motion_snapshot_view = 2131296767;
    @IdRes public static final int mtrl_picker_fullscreen = 2131296768;
    @IdRes public static final int mtrl_picker_header = 2131296769;
    @IdRes public static final int mtrl_picker_header_selection_text = 2131296770;
    @IdRes public static final int mtrl_picker_header_title_and_selection = 2131296771;
    @IdRes public static final int mtrl_picker_header_toggle = 2131296772;
    @IdRes public static final int mtrl_picker_text_input_date = 2131296773;
    @IdRes public static final int mtrl_picker_text_input_range_end = 2131296774;
    @IdRes public static final int mtrl_picker_text_input_range_start = 2131296775;
    @IdRes public static final int mtrl_picker_title_text = 2131296776;
    @IdRes public static final int multiply = 2131296777;
    @IdRes public static final int my_toolbar = 2131296779;
    @IdRes public static final int name = 2131296780;
    @IdRes public static final int nav_controller_view_tag = 2131296781;
    @IdRes public static final int nav_host_fragment_container = 2131296782;
    @IdRes public static final int navigation_header_container = 2131296784;
    @IdRes public static final int negativeButton = 2131296785;
    @IdRes public static final int never = 2131296787;
    @IdRes public static final int no_record_in_daterange = 2131296796;
    @IdRes public static final int none = 2131296798;
    @IdRes public static final int normal = 2131296799;
    @IdRes public static final int notification_background = 2131296801;
    @IdRes public static final int notification_main_column = 2131296802;
    @IdRes public static final int notification_main_column_container = 2131296803;
    @IdRes public static final int number_repeat_picker = 2131296804;
    @IdRes public static final int number_step_picker = 2131296805;
    @IdRes public static final int off = 2131296806;
    @IdRes public static final int on = 2131296807;
    /**
     * order_date, order_number, order_number_loop and other_features form a run of four
     * consecutive static-block values, 2131296809 to 2131296812, ending just before outline at
     * 2131296813. order_number comes before order_number_loop because a name that is a prefix of
     * another sorts first.
     */
    @IdRes public static final int order_date;
    @IdRes public static final int order_number;
    @IdRes public static final int order_number_loop;
    @IdRes public static final int other_features;
    @IdRes public static final int outline = 2131296813;
    @IdRes public static final int packed = 2131296815;
    /**
     * The pad_ fields follow spelling alone. pad_div falls before the digits, while pad_minus and
     * pad_mul fall between pad_equal and pad_num0. pad_plus comes last at 2131296833.
     */
    @IdRes public static final int pad_ce = 2131296816;
    @IdRes public static final int pad_del = 2131296817;
    @IdRes public static final int pad_div = 2131296818;
    @IdRes public static final int pad_dot = 2131296819;
    @IdRes public static final int pad_equal = 2131296820;
    @IdRes public static final int pad_minus = 2131296821;
    @IdRes public static final int pad_mul = 2131296822;
    /**
     * As with button0 to button9, pad_num0 + n equals pad_numN for n from 0 to 9 only because of
     * the current numbering; for example, 2131296823 + 5 = 2131296828 for pad_num5.
     */
    @IdRes public static final int pad_num0 = 2131296823;
    @IdRes public static final int pad_num1 = 2131296824;
    @IdRes public static final int pad_num2 = 2131296825;
    @IdRes public static final int pad_num3 = 2131296826;
    @IdRes public static final int pad_num4 = 2131296827;
    @IdRes public static final int pad_num5 = 2131296828;
    @IdRes public static final int pad_num6 = 2131296829;
    @IdRes public static final int pad_num7 = 2131296830;
    @IdRes public static final int pad_num8 = 2131296831;
    @IdRes public static final int pad_num9 = 2131296832;
    @IdRes public static final int pad_plus = 2131296833;
    @IdRes public static final int pager = 2131296836;
    @IdRes public static final int parallax = 2131296837;
    @IdRes public static final int parent = 2131296838;
    @IdRes public static final int parentPanel = 2131296839;
    @IdRes public static final int parentRelative = 2131296840;
    @IdRes public static final int parent_matrix = 2131296841;
    @IdRes public static final int password_toggle = 2131296843;
    @IdRes public static final int path = 2131296844;
    @IdRes public static final int pathRelative = 2131296845;
    @IdRes public static final int percent = 2131296847;
    @IdRes public static final int pin = 2131296849;
    @IdRes public static final int position = 2131296850;
    @IdRes public static final int positiveButton = 2131296851;
    @IdRes public static final int postLayout = 2131296852;
    /**
     * progressBar (2131296860) comes before progress_circular (2131296862) because uppercase B
     * sorts before the underscore. It is a blank final, so a switch on a view id cannot name it in
     * a case label.
     */
    @IdRes public static final int progressBar;
    @IdRes public static final int progress_circular = 2131296862;
    @IdRes public static final int progress_horizontal = 2131296863;
    /**
     * promoCode (2131296864), promo_code (2131296865) and promo_code_discount (2131296866) are
     * three distinct identifiers despite near-identical spelling. promoCode and
     * promo_code_discount come from the static block while promo_code is a literal constant, so
     * only promo_code is usable as a case label.
     */
    @IdRes public static final int promoCode;
    @IdRes public static final int promo_code = 2131296865;
    @IdRes public static final int promo_code_discount;
    @IdRes public static final int purchase_not_found;
    @IdRes public static final int radio = 2131296868;
    @IdRes public static final int re_bottom = 2131296870;
    @IdRes public static final int rectangles = 2131296872;
    @IdRes public static final int recurring_transaction_options = 2131296873;
    /**
     * regularPrice (2131296876) and restorePurchase (2131296881) are blank finals. Their uppercase
     * letters do not affect order, because earlier characters decide it: reg after rec, and rest
     * before reve.
     */
    @IdRes public static final int regularPrice;
    @IdRes public static final int restorePurchase;
    @IdRes public static final int reverseSawtooth = 2131296884;
    @IdRes public static final int right = 2131296885;
    @IdRes public static final int right_icon = 2131296886;
    @IdRes public static final int right_side = 2131296887;
    @IdRes public static final int rounded = 2131296889;
    @IdRes public static final int row_index_key = 2131296890;
    @IdRes public static final int save_non_transition_alpha = 2131296891;
    @IdRes public static final int save_overlay_view = 2131296892;
    @IdRes public static final int sawtooth = 2131296893;
    @IdRes public static final int scale = 2131296894;
    @IdRes public static final int screen = 2131296896;
    @IdRes public static final int scrollIndicatorDown = 2131296898;
    @IdRes public static final int scrollIndicatorUp = 2131296899;
    @IdRes public static final int scrollView = 2131296900;
    @IdRes public static final int scrollable = 2131296902;
    @IdRes public static final int search_badge = 2131296903;
    @IdRes public static final int search_bar = 2131296904;
    @IdRes public static final int search_button = 2131296905;
    @IdRes public static final int search_close_btn = 2131296906;
    @IdRes public static final int search_edit_frame = 2131296907;
    @IdRes public static final int search_go_btn = 2131296908;
    @IdRes public static final int search_mag_icon = 2131296909;
    @IdRes public static final int search_plate = 2131296910;
    @IdRes public static final int search_src_text = 2131296911;
    @IdRes public static final int search_voice_btn = 2131296912;
    @IdRes public static final int select_dialog_listview = 2131296913;
    @IdRes public static final int selected = 2131296914;
    @IdRes public static final int shortcut = 2131296924;
    @IdRes public static final int showCustom = 2131296925;
    @IdRes public static final int showHome = 2131296926;
    @IdRes public static final int showTitle = 2131296927;
    @IdRes public static final int sin = 2131296930;
    @IdRes public static final int slide = 2131296932;
    @IdRes public static final int smallLabel = 2131296934;
    @IdRes public static final int snackbar_action = 2131296935;
    @IdRes public static final int snackbar_text = 2131296937;
    @IdRes public static final int spacer = 2131296940;
    @IdRes public static final int spline = 2131296944;
    @IdRes public static final int split_action_bar = 2131296945;
    @IdRes public static final int spread = 2131296946;
    @IdRes public static final int spread_inside = 2131296947;
    @IdRes public static final int square = 2131296948;
    @IdRes public static final int src_atop = 2131296949;
    @IdRes public static final int src_in = 2131296950;
    @IdRes public static final int src_over = 2131296951;
    @IdRes public static final int standard = 2131296952;
    @IdRes public static final int start = 2131296954;
    @IdRes public static final int startDate = 2131296955;
    @IdRes public static final int startHorizontal = 2131296956;
    @IdRes public static final int startVertical = 2131296957;
    @IdRes public static final int staticLayout = 2131296958;
    @IdRes public static final int staticPostLayout = 2131296959;
    @IdRes public static final int status_bar_latest_event_content = 2131296960;
    @IdRes public static final int stop = 2131296961;
    @IdRes public static final int stretch = 2131296962;
    /**
     * The month figures in these names sort as text, so sub_12month_price (2131296964) comes
     * before sub_3month_price (2131296965) and sub_6month_price (2131296966). The values follow
     * the text order, not the number of months.
     */
    @IdRes public static final int sub_12month_price;
    @IdRes public static final int sub_3month_price;
    @IdRes public static final int sub_6month_price;
    @IdRes public static final int submenuarrow = 2131296967;
    @IdRes public static final int submit_area = 2131296968;
    /**
     * subscription_12_months, subscription_3_months and subscription_6_months repeat that text
     * ordering at 2131296969 to 2131296971. submenuarrow and submit_area, at 2131296967 and
     * 2131296968, sit between the two groups because subm sorts after sub_ and before subs.
     */
    @IdRes public static final int subscription_12_months;
    @IdRes public static final int subscription_3_months;
    @IdRes public static final int subscription_6_months;
    @IdRes public static final int swap = 2131296972;
    @IdRes public static final int tabMode = 2131296975;
    @IdRes public static final int tag_accessibility_actions = 2131296976;
    @IdRes public static final int tag_accessibility_clickable_spans = 2131296977;
    @IdRes public static final int tag_accessibility_heading = 2131296978;
    @IdRes public static final int tag_accessibility_pane_title = 2131296979;
    @IdRes public static final int tag_screen_reader_focusable = 2131296980;
    @IdRes public static final int tag_state_description = 2131296981;
    @IdRes public static final int tag_transition_group = 2131296982;
    @IdRes public static final int tag_unhandled_key_event_manager = 2131296983;
    @IdRes public static final int tag_unhandled_key_listeners = 2131296984;
    @IdRes public static final int test_checkbox_android_button_tint = 2131296986;
    @IdRes public static final int test_checkbox_app_button_tint = 2131296987;
    @IdRes public static final int test_radiobutton_android_button_tint = 2131296988;
    @IdRes public static final int test_radiobutton_app_button_tint = 2131296989;
    @IdRes public static final int text = 2131296990;
    @IdRes public static final int text2 = 2131296991;
    @IdRes public static final int textSpacerNoButtons = 2131296998;
    @IdRes public static final int textSpacerNoTitle = 2131296999;
    @IdRes public static final int text_1 = 2131297001;
    /**
     * text_feature_1 to text_feature_4 take 2131297002 to 2131297005 from the static block,
     * directly after text_1 at 2131297001. Each currently sits 393 above the matching feature_n,
     * for example 2131296609 + 393 = 2131297002, but nothing here ties the two groups together.
     */
    @IdRes public static final int text_feature_1;
    @IdRes public static final int text_feature_2;
    @IdRes public static final int text_feature_3;
    @IdRes public static final int text_feature_4;
    @IdRes public static final int text_input_end_icon = 2131297006;
    @IdRes public static final int text_input_start_icon = 2131297007;
    @IdRes public static final int text_no_budget = 2131297009;
    @IdRes public static final int textinput_counter = 2131297010;
    @IdRes public static final int textinput_error = 2131297011;
    @IdRes public static final int textinput_helper_text = 2131297012;
    @IdRes public static final int textinput_placeholder = 2131297013;
    @IdRes public static final int textinput_prefix_text = 2131297014;
    @IdRes public static final int textinput_suffix_text = 2131297015;
    @IdRes public static final int then_repeat = 2131297021;
    @IdRes public static final int thinWorm = 2131297022;
    @IdRes public static final int time = 2131297023;
    @IdRes public static final int title = 2131297024;
    @IdRes public static final int titleDividerNoCustom = 2131297025;
    @IdRes public static final int title_template = 2131297026;
    @IdRes public static final int top = 2131297029;
    @IdRes public static final int topPanel = 2131297030;
    @IdRes public static final int touch_outside = 2131297032;
    @IdRes public static final int transactionDateWrapper = 2131297033;
    @IdRes public static final int transition_current_scene = 2131297036;
    @IdRes public static final int transition_layout_save = 2131297037;
    @IdRes public static final int transition_position = 2131297038;
    @IdRes public static final int transition_scene_layoutid_cache = 2131297039;
    @IdRes public static final int transition_transform = 2131297040;
    @IdRes public static final int triangle = 2131297041;
    @IdRes public static final int tvCancel = 2131297042;
    @IdRes public static final int tvOkay = 2131297043;
    @IdRes public static final int tx_Backup = 2131297044;
    @IdRes public static final int tx_Create_and_manage = 2131297045;
    @IdRes public static final int tx_Go_Pro = 2131297046;
    @IdRes public static final int tx_Google_Drive = 2131297047;
    /**
     * tx_Maybe_Later (2131297048) is a blank final between tx_Google_Drive at 2131297047 and
     * tx_Month_12_Subscription at 2131297049. The uppercase-initial tx_ names all come before
     * tx_go_pre and the other lowercase ones.
     */
    @IdRes public static final int tx_Maybe_Later;
    /**
     * The unsuffixed tx_Month_12_Subscription sorts ahead of its 2 and 3 variants because it is a
     * prefix of both, giving 2131297049, 2131297050 and 2131297051.
     */
    @IdRes public static final int tx_Month_12_Subscription = 2131297049;
    @IdRes public static final int tx_Month_12_Subscription2 = 2131297050;
    @IdRes public static final int tx_Month_12_Subscription3 = 2131297051;
    @IdRes public static final int tx_Photo_receipt = 2131297052;
    @IdRes public static final int tx_Premium_Features = 2131297053;
    @IdRes public static final int tx_Thankyouforbecoming = 2131297054;
    @IdRes public static final int tx_Unlock_them_with = 2131297055;
    @IdRes public static final int tx_Upgrade_full = 2131297056;
    /**
     * tx_YourSubscription at 2131297057 is the last uppercase-initial tx_ name, and tx_go_pre
     * follows at 2131297058.
     */
    @IdRes public static final int tx_YourSubscription;
    @IdRes public static final int tx_go_pre = 2131297058;
    @IdRes public static final int tx_price1 = 2131297059;
    @IdRes public static final int tx_subscription_desc1 = 2131297060;
    @IdRes public static final int tx_subscription_desc2 = 2131297061;
    @IdRes public static final int tx_welcome = 2131297062;
    @IdRes public static final int txt_delete = 2131297063;
    @IdRes public static final int txt_message = 2131297064;
    @IdRes public static final int txt_title = 2131297065;
    @IdRes public static final int txt_undo = 2131297066;
    @IdRes public static final int type_step = 2131297067;
    @IdRes public static final int unchecked = 2131297069;
    @IdRes public static final int uniform = 2131297070;
    @IdRes public static final int unlabeled = 2131297072;
    @IdRes public static final int up = 2131297073;
    /**
     * upgrade_later, upgrade_message and upgrade_now, 2131297074 to 2131297076, are the last blank
     * finals in name order, sitting between up at 2131297073 and useLogo at 2131297077.
     */
    @IdRes public static final int upgrade_later;
    @IdRes public static final int upgrade_message;
    @IdRes public static final int upgrade_now;
    @IdRes public static final int useLogo = 2131297077;
    @IdRes public static final int verify_licence = 2131297080;
    @IdRes public static final int vertical = 2131297082;
    @IdRes public static final int view_offset_helper = 2131297083;
    @IdRes public static final int visible = 2131297084;
    @IdRes public static final int visible_removing_fragment_view_tag = 2131297085;
    @IdRes public static final int vw_divider = 2131297086;
    @IdRes public static final int withText = 2131297089;
    @IdRes public static final int withinBounds = 2131297090;
    @IdRes public static final int worm = 2131297091;
    @IdRes public static final int wrap = 2131297092;
    @IdRes public static final int wrap_content = 2131297093;
    /**
     * zero_corner_chip holds the largest value in the class, 2131297095, and BOTTOM_END holds the
     * smallest, 2131296257, so every number here falls within a span of 838.
     */
    @IdRes public static final int zero_corner_chip = 2131297095;

    static {
        // Itn_back's 2131296262 lies between BOTTOM_START (2131296258) and NO_DEBUG (2131296265),
        // leaving 2131296259 to 2131296261, 2131296263 and 2131296264 with no field.
        Itn_back = 2131296262;
        btn_Buy = 2131296384;
        btn_Interested = 2131296385;
        btn_Restore_Purchase = 2131296386;
        btn_cancel = 2131296388;
        btn_continue = 2131296390;
        btn_promocode = 2131296399;
        btn_save = 2131296400;
        btn_sub = 2131296402;
        cancel_loop_up = 2131296442;
        cancel_not_found = 2131296443;
        contact_us = 2131296522;
        debug_payload = 2131296543;
        discountPrint = 2131296569;
        discounterPrice = 2131296571;
        // enter_number is read at run time rather than copied into callers. Changing only this
        // number here therefore reaches every caller without recompiling them, unlike a change to
        // a literal neighbour such as end_padder.
        enter_number = 2131296603;
        feature_1 = 2131296609;
        feature_2 = 2131296610;
        feature_3 = 2131296611;
        feature_4 = 2131296612;
        feature_name = 2131296613;
        frame_container = 2131296633;
        iv_calender = 2131296699;
        iv_close = 2131296700;
        list_purchases = 2131296724;
        lookup_order = 2131296727;
        order_date = 2131296809;
        order_number = 2131296810;
        order_number_loop = 2131296811;
        other_features = 2131296812;
        // progressBar gets 2131296860 here; any code that reads it before this line has run would
        // see the default 0, so no other static initializer in this class reads these fields.
        progressBar = 2131296860;
        promoCode = 2131296864;
        promo_code_discount = 2131296866;
        purchase_not_found = 2131296867;
        regularPrice = 2131296876;
        restorePurchase = 2131296881;
        sub_12month_price = 2131296964;
        sub_3month_price = 2131296965;
        sub_6month_price = 2131296966;
        // The subscription assignments follow the same text order as the declarations, 12 before 3
        // before 6, so their values rise in that order too.
        subscription_12_months = 2131296969;
        subscription_3_months = 2131296970;
        subscription_6_months = 2131296971;
        text_feature_1 = 2131297002;
        text_feature_2 = 2131297003;
        text_feature_3 = 2131297004;
        text_feature_4 = 2131297005;
        tx_Maybe_Later = 2131297048;
        tx_YourSubscription = 2131297057;
        upgrade_later = 2131297074;
        upgrade_message = 2131297075;
        // The last write in the block; once it completes, class initialisation finishes and every
        // blank final above holds its fixed value for the life of the class.
        upgrade_now = 2131297076;
    }
}
