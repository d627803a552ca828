/*
 * Holds a flat table of named int constants, each an identifier in one tightly bounded numeric
 * range, for other code to reference by name instead of by literal. There are no methods and no
 * instance state. Every field is public, static and final with a literal initializer, and the
 * values rise strictly as the names go down, with no value used twice. The names run in
 * character-code order, so uppercase names come before lowercase ones and digits sort as
 * characters rather than as numbers. Callers only read these fields, so nothing here needs an
 * order of calls or any setup.
 */
package app.drawable;

/**
 * Each field is a compile-time constant variable, so javac copies the literal into every class
 * that reads it rather than loading it from here at run time; after a value is changed, any class
 * that uses it keeps the old number until it is recompiled. Being constant expressions, the fields
 * can also serve directly as case labels in a switch on an int. No value repeats, so comparing two
 * of these ints with == tells the names apart.
 */
public final class StringRes {
  /**
   * The 341 constants from here to the end lie between 2131820544 and 2131821250, a span of 707
   * possible values, so fewer than half of the numbers in that span are used. Attach_take and
   * Attached_take differ by exactly one, but the rule does not hold across the whole table.
   */
  public static final int Attach_take = 2131820544;
  public static final int Attached_take = 2131820545;
  public static final int Automatically_renew = 2131820546;
  public static final int Backup = 2131820547;
  public static final int Buy_for = 2131820548;
  public static final int Continue_to_the_app = 2131820549;
  public static final int Create_and_manage = 2131820550;
  /**
   * The values skip 2131820551 here, so DATE_FORMAT_SHORT is not Create_and_manage + 1; an ID must
   * be read from its own field, never computed from a neighbour's value plus an offset. The
   * all-caps name still falls in place because 'C' sorts before 'D'.
   */
  public static final int DATE_FORMAT_SHORT = 2131820552;
  public static final int Export_budgets = 2131820555;
  public static final int Export_documents = 2131820556;
  public static final int Go_Premium = 2131820557;
  public static final int Go_Pro = 2131820558;
  public static final int Google_Drive = 2131820559;
  public static final int Im_not_in = 2131820560;
  public static final int Interested = 2131820561;
  public static final int Maybe_Later = 2131820562;
  /**
   * Month_12_Subscription comes before Month_1_Subscription because both names share the prefix
   * "Month_1" and then compare '2' with '_'. The code of '2' is 0x32 and the code of '_' is 0x5F,
   * so the 12 name is lower and takes 2131820563, one below the 1 name's 2131820564.
   */
  public static final int Month_12_Subscription = 2131820563;
  public static final int Month_1_Subscription = 2131820564;
  public static final int Month_6_Subscription = 2131820565;
  public static final int Most_popular = 2131820566;
  public static final int Off_today = 2131820567;
  public static final int Only_Pay = 2131820568;
  public static final int Photo_receipt = 2131820569;
  public static final int Premium_Features = 2131820570;
  public static final int Regular_Price = 2131820571;
  /**
   * Java identifiers are case-sensitive, so Restore_Purchase and Restore_purchase are two separate
   * constants with separate values, 2131820572 and 2131820573. The capital 'P' (0x50) sorts before
   * the lowercase 'p' (0x70), which sets their order. Referring to one name when the other was
   * meant gives no compile error and silently yields the other number.
   */
  public static final int Restore_Purchase = 2131820572;
  public static final int Restore_purchase = 2131820573;
  public static final int Subscription_Description1 = 2131820574;
  public static final int Thankyouforbecoming = 2131820575;
  public static final int Thankyouforyourpayment = 2131820576;
  public static final int This_offer = 2131820577;
  /**
   * This_offer holds 2131820577 and Unlock_others holds 2131820579, so 2131820578 is skipped here
   * as well.
   */
  public static final int Unlock_others = 2131820579;
  public static final int Unlock_them_with = 2131820580;
  public static final int Upgrade = 2131820581;
  public static final int Upgrade_full = 2131820582;
  public static final int WelcomeToAppname = 2131820583;
  public static final int You_are_saving = 2131820584;
  public static final int YourSubscription = 2131820585;
  /**
   * The first lowercase name follows the last uppercase one: YourSubscription holds 2131820585 and
   * abc_action_bar_home_description holds 2131820586. 'Y' is 0x59 and 'a' is 0x61, so every name
   * starting with a capital comes ahead of every name starting with a lowercase letter. The abc_
   * run that follows is unbroken, with 27 consecutive values ending at 2131820612.
   */
  public static final int abc_action_bar_home_description = 2131820586;
  public static final int abc_action_bar_up_description = 2131820587;
  public static final int abc_action_menu_overflow_description = 2131820588;
  public static final int abc_action_mode_done = 2131820589;
  public static final int abc_activity_chooser_view_see_all = 2131820590;
  public static final int abc_activitychooserview_choose_application = 2131820591;
  public static final int abc_capital_off = 2131820592;
  public static final int abc_capital_on = 2131820593;
  public static final int abc_menu_alt_shortcut_label = 2131820594;
  public static final int abc_menu_ctrl_shortcut_label = 2131820595;
  public static final int abc_menu_delete_shortcut_label = 2131820596;
  public static final int abc_menu_enter_shortcut_label = 2131820597;
  public static final int abc_menu_function_shortcut_label = 2131820598;
  public static final int abc_menu_meta_shortcut_label = 2131820599;
  public static final int abc_menu_shift_shortcut_label = 2131820600;
  public static final int abc_menu_space_shortcut_label = 2131820601;
  public static final int abc_menu_sym_shortcut_label = 2131820602;
  public static final int abc_prepend_shortcut_label = 2131820603;
  public static final int abc_search_hint = 2131820604;
  public static final int abc_searchview_description_clear = 2131820605;
  public static final int abc_searchview_description_query = 2131820606;
  public static final int abc_searchview_description_search = 2131820607;
  public static final int abc_searchview_description_submit = 2131820608;
  public static final int abc_searchview_description_voice = 2131820609;
  public static final int abc_shareactionprovider_share_with = 2131820610;
  public static final int abc_shareactionprovider_share_with_application = 2131820611;
  public static final int abc_toolbar_collapse_description = 2131820612;
  /**
   * The values jump from 2131820612 to 2131820617 here, so the consecutive run that ends just
   * above does not carry on into these names.
   */
  public static final int account_optional = 2131820617;
  public static final int action_cancel = 2131820619;
  public static final int add_label = 2131820628;
  public static final int add_new_from_sprinner = 2131820629;
  public static final int already_purchased = 2131820632;
  public static final int app_name = 2131820641;
  public static final int appbar_scrolling_view_behavior = 2131820642;
  public static final int apply_text = 2131820643;
  public static final int ask_upgrade_body = 2131820645;
  public static final int ask_upgrade_nothanks = 2131820647;
  public static final int ask_upgrade_upgrade = 2131820648;
  public static final int backup_and_restore = 2131820650;
  public static final int bottom_sheet_behavior = 2131820661;
  public static final int budget_name = 2131820664;
  public static final int buy_now = 2131820665;
  public static final int cancel_text = 2131820667;
  public static final int character_counter_content_description = 2131820676;
  public static final int character_counter_overflowed_content_description = 2131820677;
  public static final int character_counter_pattern = 2131820678;
  public static final int checkout_add_promo_code = 2131820679;
  public static final int checkout_already_purchased = 2131820680;
  public static final int checkout_apply_promo = 2131820681;
  public static final int checkout_enter_promo = 2131820682;
  /**
   * The thirteen checkout_feature_ names are ordered by character, not by number: 1 (2131820683),
   * then 10, 11, 12, 13 (2131820684 to 2131820687), then 2 through 9 (2131820688 to 2131820695).
   * "checkout_feature_1" is a prefix of "checkout_feature_10", so it comes first, and '1' < '2'
   * places 13 before 2. Mapping a feature number n to an ID by adding n to a base value would
   * therefore give the wrong entry. For example, checkout_feature_1 + 1 is checkout_feature_10,
   * not checkout_feature_2.
   */
  public static final int checkout_feature_1 = 2131820683;
  public static final int checkout_feature_10 = 2131820684;
  public static final int checkout_feature_11 = 2131820685;
  public static final int checkout_feature_12 = 2131820686;
  public static final int checkout_feature_13 = 2131820687;
  public static final int checkout_feature_2 = 2131820688;
  public static final int checkout_feature_3 = 2131820689;
  public static final int checkout_feature_4 = 2131820690;
  public static final int checkout_feature_5 = 2131820691;
  public static final int checkout_feature_6 = 2131820692;
  public static final int checkout_feature_7 = 2131820693;
  public static final int checkout_feature_8 = 2131820694;
  public static final int checkout_feature_9 = 2131820695;
  public static final int checkout_first_button = 2131820696;
  public static final int checkout_for = 2131820697;
  public static final int checkout_more_feature = 2131820698;
  public static final int checkout_pay_once = 2131820699;
  public static final int checkout_recommended = 2131820700;
  public static final int checkout_remove_promo_code = 2131820701;
  public static final int checkout_restore = 2131820702;
  public static final int checkout_title = 2131820703;
  public static final int checkout_whats_included = 2131820704;
  public static final int chip_text = 2131820705;
  public static final int clear_text_end_icon_content_description = 2131820707;
  /**
   * The values jump by 38 from clear_text_end_icon_content_description (2131820707) to this entry
   * (2131820745), and then again to 2131820755 for complete_monthly.
   */
  public static final int common_google_play_services_unknown_issue = 2131820745;
  public static final int complete_monthly = 2131820755;
  public static final int complete_monthly_description = 2131820756;
  public static final int complete_monthly_no = 2131820757;
  public static final int complete_monthly_yes = 2131820758;
  /**
   * consume_purchase through contact_order form a run of eight consecutive values, 2131820762 to
   * 2131820769. Names that share a prefix sit together only because of the sort order; that
   * closeness carries no other grouping.
   */
  public static final int consume_purchase = 2131820762;
  public static final int consume_purchase_cancel = 2131820763;
  public static final int consume_purchase_consumed = 2131820764;
  public static final int consume_purchase_continue = 2131820765;
  public static final int consume_purchase_description = 2131820766;
  public static final int consume_purchase_exit = 2131820767;
  public static final int consume_purchase_none = 2131820768;
  public static final int contact_order = 2131820769;
  public static final int create_budget_skip_this = 2131820778;
  public static final int date_format_lang = 2131820782;
  public static final int date_month_year = 2131820783;
  public static final int default_character_set = 2131820784;
  public static final int discount_30percent = 2131820798;
  public static final int discount_50percent = 2131820799;
  public static final int edit_budget_item_cancel = 2131820804;
  public static final int edit_budget_item_continue = 2131820805;
  public static final int empty_date_range = 2131820814;
  public static final int encoding = 2131820815;
  public static final int end_date = 2131820816;
  public static final int enter_order_number = 2131820817;
  public static final int enter_order_number_none_valid = 2131820818;
  public static final int error_icon_content_description = 2131820823;
  public static final int exit_offer = 2131820828;
  public static final int exposed_dropdown_menu_content_description = 2131820830;
  public static final int fab_transformation_scrim_behavior = 2131820831;
  public static final int fab_transformation_sheet_behavior = 2131820832;
  public static final int faqs_loadError = 2131820835;
  public static final int general_text_apply = 2131820845;
  public static final int general_text_cancel = 2131820846;
  public static final int general_text_delete = 2131820847;
  public static final int general_text_ok = 2131820848;
  public static final int general_text_undo = 2131820849;
  public static final int generic_error_notbezero = 2131820852;
  public static final int generic_error_required = 2131820853;
  public static final int go_monthly = 2131820854;
  public static final int gopro_text = 2131820860;
  public static final int gopro_title = 2131820861;
  public static final int hide_bottom_view_on_scroll_behavior = 2131820862;
  public static final int how_its_work_swipe = 2131820880;
  public static final int icon_content_description = 2131820881;
  public static final int in_progress_text = 2131820883;
  public static final int invalid_email = 2131820885;
  public static final int invalid_operation = 2131820886;
  public static final int invalid_order_number = 2131820887;
  /**
   * This entry follows invalid_order_number with a step of 23, from 2131820887 to 2131820910, and
   * the next step is another 11, to 2131820921.
   */
  public static final int ism_commum_confirm = 2131820910;
  public static final int item_view_role_description = 2131820921;
  public static final int licence_active = 2131820922;
  public static final int licence_none = 2131820923;
  public static final int material_slider_range_end = 2131820925;
  public static final int material_slider_range_start = 2131820926;
  public static final int month_picker_continue = 2131820944;
  public static final int mtrl_badge_numberless_content_description = 2131820945;
  public static final int mtrl_chip_close_icon_content_description = 2131820946;
  public static final int mtrl_exceed_max_badge_number_content_description = 2131820947;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131820948;
  /**
   * The mtrl_picker_ names run without a break from 2131820949 to 2131820979, 31 values, so inside
   * this block alone each entry is its neighbour plus one.
   */
  public static final int mtrl_picker_a11y_next_month = 2131820949;
  public static final int mtrl_picker_a11y_prev_month = 2131820950;
  public static final int mtrl_picker_announce_current_selection = 2131820951;
  public static final int mtrl_picker_cancel = 2131820952;
  public static final int mtrl_picker_confirm = 2131820953;
  public static final int mtrl_picker_date_header_selected = 2131820954;
  public static final int mtrl_picker_date_header_title = 2131820955;
  public static final int mtrl_picker_date_header_unselected = 2131820956;
  public static final int mtrl_picker_day_of_week_column_header = 2131820957;
  public static final int mtrl_picker_invalid_format = 2131820958;
  public static final int mtrl_picker_invalid_format_example = 2131820959;
  public static final int mtrl_picker_invalid_format_use = 2131820960;
  public static final int mtrl_picker_invalid_range = 2131820961;
  public static final int mtrl_picker_navigate_to_year_description = 2131820962;
  public static final int mtrl_picker_out_of_range = 2131820963;
  public static final int mtrl_picker_range_header_only_end_selected = 2131820964;
  public static final int mtrl_picker_range_header_only_start_selected = 2131820965;
  public static final int mtrl_picker_range_header_selected = 2131820966;
  public static final int mtrl_picker_range_header_title = 2131820967;
  public static final int mtrl_picker_range_header_unselected = 2131820968;
  public static final int mtrl_picker_save = 2131820969;
  public static final int mtrl_picker_text_input_date_hint = 2131820970;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820971;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820972;
  public static final int mtrl_picker_text_input_day_abbr = 2131820973;
  public static final int mtrl_picker_text_input_month_abbr = 2131820974;
  public static final int mtrl_picker_text_input_year_abbr = 2131820975;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820976;
  public static final int mtrl_picker_toggle_to_day_selection = 2131820977;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820978;
  public static final int mtrl_picker_toggle_to_year_selection = 2131820979;
  public static final int nav_app_bar_navigate_up_description = 2131820981;
  public static final int nav_app_bar_open_drawer_description = 2131820982;
  public static final int no_adds = 2131820999;
  public static final int no_item_found = 2131821000;
  public static final int no_purchase = 2131821001;
  public static final int no_record_found = 2131821002;
  /**
   * one_time_warning through onetime_payment hold 2131821005 to 2131821009. onetime_payment
   * follows all four one_time_warning names because '_' (0x5F) sorts before 't' (0x74) at the
   * point where the two spellings differ.
   */
  public static final int one_time_warning = 2131821005;
  public static final int one_time_warning_description = 2131821006;
  public static final int one_time_warning_no = 2131821007;
  public static final int one_time_warning_yes = 2131821008;
  public static final int onetime_payment = 2131821009;
  public static final int optional = 2131821012;
  public static final int order_not_found = 2131821013;
  public static final int order_not_found_request = 2131821014;
  public static final int order_number = 2131821015;
  public static final int order_number_loop = 2131821016;
  public static final int order_thanks_body = 2131821017;
  public static final int order_thanks_confirm = 2131821018;
  public static final int order_thanks_inst = 2131821019;
  public static final int order_thanks_title = 2131821020;
  public static final int original_price = 2131821021;
  public static final int password_toggle_content_description = 2131821029;
  public static final int path_password_eye = 2131821030;
  public static final int path_password_eye_mask_strike_through = 2131821031;
  public static final int path_password_eye_mask_visible = 2131821032;
  public static final int path_password_strike_through = 2131821033;
  public static final int payee_optional = 2131821034;
  /**
   * price1, price2 and price3 are consecutive, 2131821038 to 2131821040. Only within these three
   * does price1 + (n - 1) give priceN; for n = 3 that is 2131821038 + 2 = 2131821040.
   */
  public static final int price1 = 2131821038;
  public static final int price2 = 2131821039;
  public static final int price3 = 2131821040;
  public static final int recurring_transaction_first_goes = 2131821053;
  public static final int recurring_transaction_first_goes_off = 2131821054;
  public static final int recurring_transaction_then_repeat = 2131821055;
  public static final int redeem = 2131821056;
  public static final int redeem_code_label = 2131821057;
  public static final int redeem_description = 2131821058;
  public static final int redeem_email = 2131821059;
  public static final int redeem_error = 2131821060;
  public static final int redeem_network_error = 2131821061;
  public static final int redeem_ok = 2131821062;
  /**
   * The redeem_options_ names sort by the text after the prefix, so redeem_options_3payment comes
   * first at 2131821063, because '3' (0x33) is lower than any lowercase letter.
   * redeem_options_want_free comes last at 2131821069.
   */
  public static final int redeem_options_3payment = 2131821063;
  public static final int redeem_options_buy_later = 2131821064;
  public static final int redeem_options_expensive = 2131821065;
  public static final int redeem_options_expensive_action = 2131821066;
  public static final int redeem_options_expensive_split = 2131821067;
  public static final int redeem_options_headline = 2131821068;
  public static final int redeem_options_want_free = 2131821069;
  public static final int required = 2131821079;
  public static final int res_lang = 2131821080;
  public static final int save_in_pref = 2131821094;
  public static final int scan_barcode = 2131821096;
  public static final int schedule_picker_day = 2131821098;
  public static final int schedule_picker_for_ever = 2131821099;
  public static final int schedule_picker_for_limit = 2131821100;
  public static final int schedule_picker_month = 2131821101;
  public static final int schedule_picker_repeat = 2131821102;
  public static final int schedule_picker_save = 2131821103;
  public static final int schedule_picker_title = 2131821104;
  public static final int schedule_picker_week = 2131821105;
  public static final int schedule_picker_year = 2131821106;
  /**
   * scheduler_daily_step through scheduler_yearly_step fill ten consecutive values, 2131821107 to
   * 2131821116, directly after the schedule_picker_ run that ends at 2131821106. Together the two
   * runs form one unbroken stretch of 19 values.
   */
  public static final int scheduler_daily_step = 2131821107;
  public static final int scheduler_every = 2131821108;
  public static final int scheduler_for_ever_text = 2131821109;
  public static final int scheduler_monthly_last_monday = 2131821110;
  public static final int scheduler_monthly_step = 2131821111;
  public static final int scheduler_number_time_max = 2131821112;
  public static final int scheduler_number_time_text = 2131821113;
  public static final int scheduler_until_text = 2131821114;
  public static final int scheduler_weely_step = 2131821115;
  public static final int scheduler_yearly_step = 2131821116;
  public static final int search_menu_title = 2131821117;
  public static final int select_two_ok = 2131821120;
  /**
   * The step from select_two_ok (2131821120) to snap_photo_receipt (2131821166) is 46. That is the
   * widest jump between neighbouring values anywhere in the table.
   */
  public static final int snap_photo_receipt = 2131821166;
  public static final int spinner_place_holder = 2131821167;
  public static final int start_date = 2131821168;
  public static final int status_bar_notification_info_overflow = 2131821169;
  public static final int storage_option_wait = 2131821170;
  public static final int time_format_lang = 2131821173;
  public static final int title_activity_unlock_features = 2131821175;
  /**
   * title_format_1 to title_format_4 hold 2131821176 to 2131821179. Within these four only,
   * title_format_1 + (n - 1) gives the nth entry; for example, n = 3 gives 2131821178, which is
   * title_format_3.
   */
  public static final int title_format_1 = 2131821176;
  public static final int title_format_2 = 2131821177;
  public static final int title_format_3 = 2131821178;
  public static final int title_format_4 = 2131821179;
  public static final int try_empty_date_range = 2131821183;
  public static final int try_order_number = 2131821184;
  /**
   * txt_Amount through txt_type_here are 19 consecutive values, 2131821185 to 2131821203. Within
   * the run, the capitalised suffixes (Amount, Filter, Income_spent and the rest) come before the
   * lowercase ones, by the same character order as the table as a whole.
   */
  public static final int txt_Amount = 2131821185;
  public static final int txt_Filter = 2131821186;
  public static final int txt_Income_spent = 2131821187;
  public static final int txt_Net_Disposable_Income = 2131821188;
  public static final int txt_Ramining_spend = 2131821189;
  public static final int txt_Total_Expenditure = 2131821190;
  public static final int txt_Total_budgeted = 2131821191;
  public static final int txt_bottom_sheet_delete_budget = 2131821192;
  public static final int txt_bottom_sheet_more = 2131821193;
  public static final int txt_dashboard_add_category = 2131821194;
  public static final int txt_dashboard_add_expense = 2131821195;
  public static final int txt_dashboard_add_income = 2131821196;
  public static final int txt_dashboard_drawer_new = 2131821197;
  public static final int txt_dashboard_i_want_to = 2131821198;
  public static final int txt_description = 2131821199;
  public static final int txt_pick_category = 2131821200;
  public static final int txt_provisional_balance = 2131821201;
  public static final int txt_select = 2131821202;
  public static final int txt_type_here = 2131821203;
  public static final int unclock_configure_budget = 2131821207;
  public static final int unclock_take_receipt_picture = 2131821208;
  public static final int unclock_theme_change = 2131821209;
  public static final int unlimited_list = 2131821211;
  /**
   * unlock_99_feature is first among the unlock_ names because the digit '9' (0x39) sorts below
   * every lowercase letter. The unlock_ run then continues unbroken to
   * unlock_unlimited_number_label at 2131821235, 24 values in all.
   */
  public static final int unlock_99_feature = 2131821212;
  public static final int unlock_backup_feature = 2131821213;
  public static final int unlock_bank_reconciliation = 2131821214;
  public static final int unlock_bluetooth_sync = 2131821215;
  public static final int unlock_dropboc_sync = 2131821216;
  public static final int unlock_export_budget_csv = 2131821217;
  public static final int unlock_export_budget_msexcel = 2131821218;
  public static final int unlock_export_budget_pdf = 2131821219;
  public static final int unlock_export_google_drive = 2131821220;
  public static final int unlock_export_statement_to_csv = 2131821221;
  public static final int unlock_export_toexcel = 2131821222;
  public static final int unlock_fingerprint = 2131821223;
  public static final int unlock_fullexport_csv = 2131821224;
  public static final int unlock_import_budget_from_csv = 2131821225;
  public static final int unlock_import_csv = 2131821226;
  public static final int unlock_pin_feature = 2131821227;
  public static final int unlock_pro_features = 2131821228;
  public static final int unlock_recurring_transaction = 2131821229;
  public static final int unlock_restore_backup = 2131821230;
  public static final int unlock_to_access_backup_options = 2131821231;
  public static final int unlock_to_clone_budget = 2131821232;
  public static final int unlock_unlimited_budget = 2131821233;
  public static final int unlock_unlimited_budget_title = 2131821234;
  public static final int unlock_unlimited_number_label = 2131821235;
  /**
   * The values resume at 2131821240 after 2131821235, and upgrade_button_consume_none_service
   * through use_promocode then run in order up to 2131821244.
   */
  public static final int upgrade_button_consume_none_service = 2131821240;
  public static final int upgrade_button_verify = 2131821241;
  public static final int upgrade_text_verify = 2131821242;
  public static final int upgrade_title = 2131821243;
  public static final int use_promocode = 2131821244;
  /**
   * yes holds the largest value in the table. At 2131821250 it leaves 2147483647 - 2131821250 =
   * 15662397 below Integer.MAX_VALUE, so adding an offset larger than that to any of these values
   * in int arithmetic wraps around to a negative number.
   */
  public static final int yes = 2131821250;
}
