/*
 * Holds int constants that other code passes to Context.getString, as the calculator's confirm and
 * equals listeners do with invalid_operation to build their error toast. Each field is public
 * static final int. Every field except invalid_operation gets a literal in its declaration, so it
 * is a compile-time constant that the compiler copies into each class that reads it.
 * invalid_operation is a blank final filled in by the static block at the end. A number with no
 * matching resource makes getString throw Resources.NotFoundException at the call that uses it.
 */
package app.prefs;

/**
 * The class is final, so it can't be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, although every member is static and no instance is needed.
 */
public final class StringIds {

    /**
     * Declaration order has no effect on any value, because each name carries its own literal. The
     * groups are not sorted by number: schedule_picker_repeat (2131821102) comes after
     * scheduler_yearly_step (2131821116).
     */
    public static final int account_optional = 2131820617;
    public static final int add_label = 2131820628;
    public static final int add_new_from_sprinner = 2131820629;
    public static final int app_name = 2131820641;
    public static final int ask_upgrade_body = 2131820645;
    public static final int cancel_text = 2131820667;
    public static final int chip_text = 2131820705;
    public static final int in_progress_text = 2131820883;
    public static final int invalid_email = 2131820885;
    public static final int month_picker_continue = 2131820944;
    public static final int optional = 2131821012;
    public static final int payee_optional = 2131821034;
    public static final int recurring_transaction_first_goes = 2131821053;
    public static final int recurring_transaction_first_goes_off = 2131821054;
    public static final int recurring_transaction_then_repeat = 2131821055;
    public static final int required = 2131821079;
    public static final int save_in_pref = 2131821094;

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
    public static final int schedule_picker_repeat = 2131821102;
    public static final int schedule_picker_title = 2131821104;

    public static final int schedule_picker_day = 2131821098;
    public static final int schedule_picker_week = 2131821105;
    public static final int schedule_picker_month = 2131821101;
    public static final int schedule_picker_year = 2131821106;
    public static final int schedule_picker_save = 2131821103;
    public static final int schedule_picker_for_ever = 2131821099;
    public static final int schedule_picker_for_limit = 2131821100;

    public static final int spinner_place_holder = 2131821167;
    public static final int snap_photo_receipt = 2131821166;

    public static final int edit_budget_item_continue = 2131820805;
    public static final int txt_Total_Expenditure = 2131821190;
    public static final int txt_Total_budgeted = 2131821191;
    public static final int txt_dashboard_add_expense = 2131821195;
    public static final int txt_dashboard_i_want_to = 2131821198;
    public static final int txt_dashboard_drawer_new = 2131821197;
    public static final int txt_dashboard_add_category = 2131821194;
    public static final int txt_dashboard_add_income = 2131821196;
    public static final int txt_description = 2131821199;
    public static final int txt_pick_category = 2131821200;
    public static final int txt_select = 2131821202;
    public static final int txt_type_here = 2131821203;
    public static final int txt_bottom_sheet_delete_budget = 2131821192;
    public static final int txt_bottom_sheet_more = 2131821193;
    public static final int txt_Amount = 2131821185;
    public static final int txt_Income_spent = 2131821187;
    public static final int txt_Net_Disposable_Income = 2131821188;
    public static final int txt_Ramining_spend = 2131821189;
    public static final int txt_provisional_balance = 2131821201;
    public static final int txt_Filter = 2131821186;

    /**
     * A blank static final must be assigned exactly once, in a static initializer, and the block
     * at the end does that. Because it is not initialized with a constant expression, classes that
     * read it fetch it at run time rather than getting a copied literal. For the same reason it
     * can't be used as a switch case label, unlike the fields with literals.
     */
    public static final int invalid_operation;
    public static final int action_cancel = 2131820619;
    public static final int generic_error_required = 2131820853;
    public static final int generic_error_notbezero = 2131820852;

    public static final int empty_date_range = 2131820814;
    public static final int try_empty_date_range = 2131821183;
    public static final int start_date = 2131821168;
    public static final int end_date = 2131820816;
    public static final int budget_name = 2131820664;
    public static final int edit_budget_item_cancel = 2131820804;
    public static final int date_month_year = 2131820783;
    public static final int encoding = 2131820815;
    public static final int date_format_lang = 2131820782;
    public static final int time_format_lang = 2131821173;
    public static final int title_format_1 = 2131821176;
    public static final int title_format_2 = 2131821177;
    public static final int title_format_3 = 2131821178;
    public static final int title_format_4 = 2131821179;
    /**
     * Java names are case-sensitive, so upper-case names such as this one and
     * txt_Total_Expenditure must be spelled exactly as declared when they are read.
     */
    public static final int DATE_FORMAT_SHORT = 2131820552;
    public static final int no_item_found = 2131821000;
    public static final int no_record_found = 2131821002;

    public static final int path_password_eye = 2131821030;
    public static final int path_password_eye_mask_strike_through = 2131821031;
    public static final int path_password_eye_mask_visible = 2131821032;
    public static final int path_password_strike_through = 2131821033;
    public static final int ism_commum_confirm = 2131820910;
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
    public static final int appbar_scrolling_view_behavior = 2131820642;
    public static final int bottom_sheet_behavior = 2131820661;
    public static final int character_counter_content_description = 2131820676;
    public static final int character_counter_overflowed_content_description = 2131820677;
    public static final int character_counter_pattern = 2131820678;
    public static final int clear_text_end_icon_content_description = 2131820707;
    public static final int common_google_play_services_unknown_issue = 2131820745;
    public static final int default_character_set = 2131820784;
    public static final int error_icon_content_description = 2131820823;
    public static final int exposed_dropdown_menu_content_description = 2131820830;
    public static final int fab_transformation_scrim_behavior = 2131820831;
    public static final int fab_transformation_sheet_behavior = 2131820832;
    public static final int general_text_apply = 2131820845;
    public static final int apply_text = 2131820643;
    public static final int general_text_cancel = 2131820846;
    public static final int general_text_delete = 2131820847;
    public static final int general_text_ok = 2131820848;
    public static final int general_text_undo = 2131820849;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820862;
    public static final int icon_content_description = 2131820881;
    public static final int item_view_role_description = 2131820921;
    public static final int material_slider_range_end = 2131820925;
    public static final int material_slider_range_start = 2131820926;
    public static final int mtrl_badge_numberless_content_description = 2131820945;
    public static final int mtrl_chip_close_icon_content_description = 2131820946;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820947;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820948;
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
    public static final int password_toggle_content_description = 2131821029;
    public static final int search_menu_title = 2131821117;
    public static final int status_bar_notification_info_overflow = 2131821169;
    public static final int yes = 2131821250;

    static {
        // The block runs once, when the class is initialized. Reading invalid_operation triggers
        // that, but reading a literal field does not, since those values are already copied into
        // the classes that read them.
        invalid_operation = 2131820886;
    }
}
