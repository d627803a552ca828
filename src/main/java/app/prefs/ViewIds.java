/*
 * Holds named int identifiers as public static final fields of one final class, which other code
 * reads through the class name. Most values are written at the declaration and are compile-time
 * constants. A smaller group are blank finals that get their values in the static initializer at
 * the bottom, and that changes how other classes see them. The class has no methods, and nothing
 * in it reads, compares or combines the values.
 */
package app.prefs;

/**
 * The class is final, so it cannot be subclassed. It has only the implicit public no-argument
 * constructor, and because every member is static, an instance would carry no state.
 */
public final class ViewIds {
   /**
    * Each field initialized on its own line with a literal is a constant variable. The compiler
    * copies its value into every class that reads it, so changing a number here has no effect on
    * callers until they are recompiled. Such fields can also serve as switch case labels and
    * annotation values.
    */
   public static final int BOTTOM_END = 2131296257;
   public static final int BOTTOM_START = 2131296258;
   public static final int TOP_END = 2131296271;
   public static final int TOP_START = 2131296272;
   public static final int accessibility_action_clickable_span = 2131296274;
   public static final int accessibility_custom_action_0 = 2131296275;
   public static final int accessibility_custom_action_1 = 2131296276;
   public static final int accessibility_custom_action_10 = 2131296277;
   public static final int accessibility_custom_action_11 = 2131296278;
   public static final int accessibility_custom_action_12 = 2131296279;
   public static final int accessibility_custom_action_13 = 2131296280;
   public static final int accessibility_custom_action_14 = 2131296281;
   public static final int accessibility_custom_action_15 = 2131296282;
   public static final int accessibility_custom_action_16 = 2131296283;
   public static final int accessibility_custom_action_17 = 2131296284;
   public static final int accessibility_custom_action_18 = 2131296285;
   public static final int accessibility_custom_action_19 = 2131296286;
   public static final int accessibility_custom_action_2 = 2131296287;
   public static final int accessibility_custom_action_20 = 2131296288;
   public static final int accessibility_custom_action_21 = 2131296289;
   public static final int accessibility_custom_action_22 = 2131296290;
   public static final int accessibility_custom_action_23 = 2131296291;
   public static final int accessibility_custom_action_24 = 2131296292;
   public static final int accessibility_custom_action_25 = 2131296293;
   public static final int accessibility_custom_action_26 = 2131296294;
   public static final int accessibility_custom_action_27 = 2131296295;
   public static final int accessibility_custom_action_28 = 2131296296;
   public static final int accessibility_custom_action_29 = 2131296297;
   public static final int accessibility_custom_action_3 = 2131296298;
   public static final int accessibility_custom_action_30 = 2131296299;
   public static final int accessibility_custom_action_31 = 2131296300;
   public static final int accessibility_custom_action_4 = 2131296301;
   public static final int accessibility_custom_action_5 = 2131296302;
   public static final int accessibility_custom_action_6 = 2131296303;
   public static final int accessibility_custom_action_7 = 2131296304;
   public static final int accessibility_custom_action_8 = 2131296305;
   public static final int accessibility_custom_action_9 = 2131296306;
   public static final int action0 = 2131296308;
   public static final int action_bar = 2131296309;
   public static final int action_bar_activity_content = 2131296310;
   public static final int action_bar_container = 2131296311;
   public static final int action_bar_root = 2131296312;
   public static final int action_bar_spinner = 2131296313;
   public static final int action_bar_subtitle = 2131296314;
   public static final int action_bar_title = 2131296315;
   public static final int action_container = 2131296316;
   public static final int action_context_bar = 2131296317;
   public static final int action_divider = 2131296319;
   public static final int action_image = 2131296323;
   public static final int action_menu_divider = 2131296324;
   public static final int action_menu_presenter = 2131296325;
   public static final int action_mode_bar = 2131296327;
   public static final int action_mode_bar_stub = 2131296328;
   public static final int action_mode_close_button = 2131296329;
   public static final int action_text = 2131296337;
   public static final int actions = 2131296338;
   public static final int activity_chooser_view_content = 2131296339;
   public static final int add = 2131296340;
   public static final int alertTitle = 2131296345;
   public static final int always = 2131296348;
   /**
    * This is a blank final: it has no initializer here and gets its value exactly once in the
    * static block below. Because it is not a constant variable, callers read the field at run
    * time, which first triggers initialization of this class. It also cannot be used as a switch
    * case label.
    */
   public static final int apply_button;
   public static final int async = 2131296359;
   public static final int auto = 2131296360;
   public static final int beginning = 2131296370;
   public static final int blocking = 2131296371;
   public static final int body;
   public static final int bottom = 2131296374;
   public static final int button0 = 2131296410;
   public static final int button1 = 2131296411;
   public static final int button2 = 2131296412;
   public static final int button3 = 2131296413;
   public static final int button4 = 2131296414;
   public static final int button5 = 2131296415;
   public static final int button6 = 2131296416;
   public static final int button7 = 2131296417;
   public static final int button8 = 2131296418;
   public static final int button9 = 2131296419;
   public static final int buttonDivide = 2131296420;
   public static final int buttonEqual = 2131296421;
   public static final int buttonMinus = 2131296423;
   public static final int buttonMultiply = 2131296424;
   public static final int buttonPanel = 2131296425;
   public static final int buttonPlus = 2131296426;
   public static final int buttonPoint = 2131296427;
   public static final int buttonReset = 2131296428;
   public static final int button_del = 2131296434;
   public static final int can_save_pref = 2131296437;
   /**
    * Neighbouring names differ in kind: this field is a blank final set in the static block
    * (2131296438), while cancel_action just below is an inline constant (2131296439). A switch
    * over these ids can use cancel_action as a label but not cancel.
    */
   public static final int cancel;
   public static final int cancel_action = 2131296439;
   /**
    * cancel_button follows the same pattern as cancel. Its value, 2131296440, is assigned in the
    * static block, so it is read at run time rather than copied into callers.
    */
   public static final int cancel_button;
   public static final int center = 2131296452;
   public static final int checkbox = 2131296458;
   public static final int checked = 2131296459;
   public static final int chip = 2131296468;
   public static final int chip1 = 2131296469;
   public static final int chip2 = 2131296470;
   public static final int chip3 = 2131296471;
   public static final int chip_group = 2131296472;
   public static final int choice_day = 2131296473;
   public static final int choice_month = 2131296475;
   public static final int choice_week = 2131296476;
   public static final int choice_year = 2131296477;
   public static final int chronometer = 2131296479;
   public static final int clear_text = 2131296481;
   public static final int collapseActionView = 2131296489;
   public static final int column_1 = 2131296505;
   public static final int column_2 = 2131296506;
   public static final int column_3 = 2131296507;
   public static final int column_4 = 2131296508;
   public static final int confirm_button = 2131296519;
   /**
    * confirm_ok is a blank final assigned 2131296520 in the static block. It sits right after the
    * inline constant confirm_button (2131296519), so the two ids differ by one but are resolved
    * differently by callers.
    */
   public static final int confirm_ok;
   public static final int container = 2131296523;
   public static final int content = 2131296524;
   public static final int contentPanel = 2131296525;
   public static final int coordinator = 2131296531;
   public static final int custom = 2131296535;
   public static final int customPanel = 2131296536;
   public static final int cut = 2131296538;
   public static final int date_picker_actions = 2131296541;
   public static final int decor_content_parent = 2131296546;
   public static final int default_activity_button = 2131296547;
   public static final int description;
   public static final int design_bottom_sheet = 2131296554;
   public static final int design_menu_item_action_area = 2131296555;
   public static final int design_menu_item_action_area_stub = 2131296556;
   public static final int design_menu_item_text = 2131296557;
   public static final int design_navigation_view = 2131296558;
   public static final int dialog_button = 2131296561;
   public static final int disableHome = 2131296566;
   public static final int dispName = 2131296573;
   public static final int dropdown_menu = 2131296587;
   public static final int editText1;
   public static final int edit_query = 2131296594;
   public static final int empty_recyclerView = 2131296597;
   public static final int end = 2131296598;
   public static final int endDate = 2131296599;
   public static final int end_padder = 2131296600;
   public static final int expand_activities_button = 2131296606;
   public static final int expanded_menu = 2131296607;
   public static final int fade = 2131296608;
   public static final int fill = 2131296616;
   public static final int filled = 2131296619;
   public static final int first_goes_off = 2131296620;
   public static final int first_goes_off_date = 2131296621;
   public static final int first_goes_off_time = 2131296622;
   public static final int fixed = 2131296626;
   public static final int floating = 2131296628;
   /**
    * for_ever and forever are separate fields with different values, 2131296629 and 2131296631.
    * Code that means one of them cannot use the other in its place.
    */
   public static final int for_ever = 2131296629;
   public static final int for_x_time = 2131296630;
   public static final int forever = 2131296631;
   public static final int fragment_container_view_tag = 2131296632;
   public static final int ghost_view = 2131296638;
   public static final int ghost_view_holder = 2131296639;
   public static final int gone = 2131296641;
   public static final int group_divider = 2131296644;
   public static final int home = 2131296651;
   public static final int homeAsUp = 2131296652;
   public static final int icon = 2131296656;
   public static final int icon_group = 2131296657;
   public static final int ifRoom = 2131296659;
   public static final int image = 2131296662;
   public static final int image_1 = 2131296663;
   public static final int info = 2131296665;
   public static final int invisible = 2131296669;
   public static final int italic = 2131296674;
   public static final int item_touch_helper_previous_elevation = 2131296694;
   public static final int iv_menu_option = 2131296704;
   public static final int labeled = 2131296711;
   public static final int largeLabel = 2131296713;
   public static final int left = 2131296716;
   public static final int limit_repeat = 2131296718;
   public static final int line1 = 2131296719;
   public static final int line3 = 2131296720;
   public static final int listMode = 2131296722;
   public static final int list_item = 2131296723;
   public static final int masked = 2131296731;
   public static final int media_actions = 2131296732;
   public static final int message = 2131296742;
   public static final int middle = 2131296745;
   public static final int mini = 2131296746;
   public static final int month_grid = 2131296747;
   public static final int month_navigation_bar = 2131296748;
   public static final int month_navigation_fragment_toggle = 2131296749;
   public static final int month_navigation_next = 2131296750;
   public static final int month_navigation_previous = 2131296751;
   public static final int month_title = 2131296752;
   public static final int more_options_button = 2131296753;
   public static final int more_options_text = 2131296754;
   public static final int mtrl_calendar_day_selector_frame = 2131296756;
   public static final int mtrl_calendar_days_of_week = 2131296757;
   public static final int mtrl_calendar_frame = 2131296758;
   public static final int mtrl_calendar_main_pane = 2131296759;
   public static final int mtrl_calendar_months = 2131296760;
   public static final int mtrl_calendar_selection_frame = 2131296761;
   public static final int mtrl_calendar_text_input_frame = 2131296762;
   public static final int mtrl_calendar_year_selector_frame = 2131296763;
   public static final int mtrl_card_checked_layer_id = 2131296764;
   public static final int mtrl_child_content_container = 2131296765;
   public static final int mtrl_internal_children_alpha_tag = 2131296766;
   public static final int mtrl_motion_snapshot_view = 2131296767;
   public static final int mtrl_picker_fullscreen = 2131296768;
   public static final int mtrl_picker_header = 2131296769;
   public static final int mtrl_picker_header_selection_text = 2131296770;
   public static final int mtrl_picker_header_title_and_selection = 2131296771;
   public static final int mtrl_picker_header_toggle = 2131296772;
   public static final int mtrl_picker_text_input_date = 2131296773;
   public static final int mtrl_picker_text_input_range_end = 2131296774;
   public static final int mtrl_picker_text_input_range_start = 2131296775;
   public static final int mtrl_picker_title_text = 2131296776;
   public static final int multiply = 2131296777;
   public static final int name = 2131296780;
   public static final int nav_controller_view_tag = 2131296781;
   public static final int nav_host_fragment_container = 2131296782;
   public static final int navigation_header_container = 2131296784;
   /**
    * negativeButton, and positiveButton further down, are blank finals whose values (2131296785
    * and 2131296851) live in the static block rather than on these lines.
    */
   public static final int negativeButton;
   public static final int never = 2131296787;
   public static final int no_record_in_daterange = 2131296796;
   public static final int none = 2131296798;
   public static final int normal = 2131296799;
   public static final int notification_background = 2131296801;
   public static final int notification_main_column = 2131296802;
   public static final int notification_main_column_container = 2131296803;
   public static final int number_repeat_picker = 2131296804;
   public static final int number_step_picker = 2131296805;
   public static final int off = 2131296806;
   public static final int on = 2131296807;
   public static final int outline = 2131296813;
   public static final int packed = 2131296815;
   /**
    * Every pad_ field is a blank final. In the static block their values run consecutively, from
    * pad_ce = 2131296816 through pad_plus = 2131296833. The digits run from pad_num0 = 2131296823
    * to pad_num9 = 2131296832, so for example pad_num5 − pad_num0 = 5. Reordering or renumbering
    * those assignments would break that run.
    */
   public static final int pad_ce;
   public static final int pad_del;
   public static final int pad_div;
   public static final int pad_dot;
   public static final int pad_equal;
   public static final int pad_minus;
   public static final int pad_mul;
   public static final int pad_num0;
   public static final int pad_num1;
   public static final int pad_num2;
   public static final int pad_num3;
   public static final int pad_num4;
   public static final int pad_num5;
   public static final int pad_num6;
   public static final int pad_num7;
   public static final int pad_num8;
   public static final int pad_num9;
   public static final int pad_plus;
   public static final int parallax = 2131296837;
   public static final int parent = 2131296838;
   public static final int parentPanel = 2131296839;
   public static final int parent_matrix = 2131296841;
   public static final int password_toggle = 2131296843;
   public static final int percent = 2131296847;
   public static final int pin = 2131296849;
   public static final int positiveButton;
   public static final int progress_circular = 2131296862;
   public static final int progress_horizontal = 2131296863;
   public static final int radio = 2131296868;
   public static final int recurring_transaction_options = 2131296873;
   public static final int right = 2131296885;
   public static final int right_icon = 2131296886;
   public static final int right_side = 2131296887;
   public static final int rounded = 2131296889;
   public static final int row_index_key = 2131296890;
   public static final int save_non_transition_alpha = 2131296891;
   public static final int save_overlay_view = 2131296892;
   public static final int scale = 2131296894;
   public static final int screen = 2131296896;
   public static final int scrollIndicatorDown = 2131296898;
   public static final int scrollIndicatorUp = 2131296899;
   public static final int scrollView = 2131296900;
   public static final int scrollable = 2131296902;
   public static final int search_badge = 2131296903;
   public static final int search_bar = 2131296904;
   public static final int search_button = 2131296905;
   public static final int search_close_btn = 2131296906;
   public static final int search_edit_frame = 2131296907;
   public static final int search_go_btn = 2131296908;
   public static final int search_mag_icon = 2131296909;
   public static final int search_plate = 2131296910;
   public static final int search_src_text = 2131296911;
   public static final int search_voice_btn = 2131296912;
   public static final int select_dialog_listview = 2131296913;
   public static final int selected = 2131296914;
   public static final int shortcut = 2131296924;
   public static final int showCustom = 2131296925;
   public static final int showHome = 2131296926;
   public static final int showTitle = 2131296927;
   public static final int slide = 2131296932;
   public static final int smallLabel = 2131296934;
   public static final int snackbar_action = 2131296935;
   public static final int snackbar_text = 2131296937;
   public static final int spacer = 2131296940;
   public static final int split_action_bar = 2131296945;
   public static final int spread = 2131296946;
   public static final int spread_inside = 2131296947;
   public static final int src_atop = 2131296949;
   public static final int src_in = 2131296950;
   public static final int src_over = 2131296951;
   public static final int start = 2131296954;
   public static final int startDate = 2131296955;
   public static final int status_bar_latest_event_content = 2131296960;
   public static final int stretch = 2131296962;
   public static final int submenuarrow = 2131296967;
   public static final int submit_area = 2131296968;
   public static final int tabMode = 2131296975;
   public static final int tag_accessibility_actions = 2131296976;
   public static final int tag_accessibility_clickable_spans = 2131296977;
   public static final int tag_accessibility_heading = 2131296978;
   public static final int tag_accessibility_pane_title = 2131296979;
   public static final int tag_screen_reader_focusable = 2131296980;
   public static final int tag_state_description = 2131296981;
   public static final int tag_transition_group = 2131296982;
   public static final int tag_unhandled_key_event_manager = 2131296983;
   public static final int tag_unhandled_key_listeners = 2131296984;
   public static final int test_checkbox_android_button_tint = 2131296986;
   public static final int test_checkbox_app_button_tint = 2131296987;
   public static final int test_radiobutton_android_button_tint = 2131296988;
   public static final int test_radiobutton_app_button_tint = 2131296989;
   public static final int text = 2131296990;
   public static final int text2 = 2131296991;
   public static final int textSpacerNoButtons = 2131296998;
   public static final int textSpacerNoTitle = 2131296999;
   public static final int text_1 = 2131297001;
   public static final int text_input_end_icon = 2131297006;
   public static final int text_input_start_icon = 2131297007;
   public static final int text_no_budget = 2131297009;
   public static final int textinput_counter = 2131297010;
   public static final int textinput_error = 2131297011;
   public static final int textinput_helper_text = 2131297012;
   public static final int textinput_placeholder = 2131297013;
   public static final int textinput_prefix_text = 2131297014;
   public static final int textinput_suffix_text = 2131297015;
   public static final int then_repeat = 2131297021;
   public static final int time = 2131297023;
   /**
    * title is set to 2131297024 in the static block. The inline constants titleDividerNoCustom
    * (2131297025) and title_template (2131297026) follow it numerically, but only those two are
    * compile-time constants.
    */
   public static final int title;
   public static final int titleDividerNoCustom = 2131297025;
   public static final int title_template = 2131297026;
   public static final int top = 2131297029;
   public static final int topPanel = 2131297030;
   public static final int touch_outside = 2131297032;
   public static final int transactionDateWrapper = 2131297033;
   public static final int transition_current_scene = 2131297036;
   public static final int transition_layout_save = 2131297037;
   public static final int transition_position = 2131297038;
   public static final int transition_scene_layoutid_cache = 2131297039;
   public static final int transition_transform = 2131297040;
   /**
    * tvCancel and tvOkay are blank finals with adjacent values, 2131297042 and 2131297043.
    */
   public static final int tvCancel;
   public static final int tvOkay;
   public static final int txt_delete = 2131297063;
   /**
    * txt_message and txt_title are blank finals (2131297064 and 2131297065). They sit between the
    * inline constants txt_delete (2131297063) and txt_undo (2131297066).
    */
   public static final int txt_message;
   public static final int txt_title;
   public static final int txt_undo = 2131297066;
   public static final int type_step = 2131297067;
   public static final int unchecked = 2131297069;
   public static final int uniform = 2131297070;
   public static final int unlabeled = 2131297072;
   public static final int up = 2131297073;
   public static final int useLogo = 2131297077;
   public static final int view_offset_helper = 2131297083;
   public static final int visible = 2131297084;
   public static final int visible_removing_fragment_view_tag = 2131297085;
   public static final int vw_divider = 2131297086;
   public static final int withText = 2131297089;
   public static final int withinBounds = 2131297090;
   public static final int wrap = 2131297092;
   public static final int wrap_content = 2131297093;
   /**
    * This is the last and largest value in the class. Every value here lies between 2131296257 and
    * 2131297095, well below Integer.MAX_VALUE (2147483647), so each literal is a valid int as
    * written.
    */
   public static final int zero_corner_chip = 2131297095;

   static {
      // The static initializer runs once, when the class is first initialized, for example on the
      // first read of any blank-final field. It assigns each blank final exactly once. Deleting an
      // assignment, or assigning a field twice, fails compilation. Adding an initializer at a
      // field's declaration while keeping its assignment here also fails.
      apply_button = 2131296352;
      body = 2131296372;
      cancel = 2131296438;
      cancel_button = 2131296440;
      confirm_ok = 2131296520;
      description = 2131296553;
      editText1 = 2131296593;
      negativeButton = 2131296785;
      pad_ce = 2131296816;
      pad_del = 2131296817;
      pad_div = 2131296818;
      pad_dot = 2131296819;
      pad_equal = 2131296820;
      pad_minus = 2131296821;
      pad_mul = 2131296822;
      pad_num0 = 2131296823;
      pad_num1 = 2131296824;
      pad_num2 = 2131296825;
      pad_num3 = 2131296826;
      pad_num4 = 2131296827;
      pad_num5 = 2131296828;
      pad_num6 = 2131296829;
      pad_num7 = 2131296830;
      pad_num8 = 2131296831;
      pad_num9 = 2131296832;
      pad_plus = 2131296833;
      positiveButton = 2131296851;
      // title gets its value only here. Until this block has run, no caller can see it, and the
      // JVM guarantees the block has completed before any other class reads the field.
      title = 2131297024;
      tvCancel = 2131297042;
      tvOkay = 2131297043;
      txt_message = 2131297064;
      // This is the final assignment in the block, and it completes initialization of all the
      // blank finals. The inline constants do not depend on this block at all, since their values
      // are already fixed at compile time.
      txt_title = 2131297065;
   }
}
