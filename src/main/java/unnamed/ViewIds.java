/*
 * Lists int constants, one per name, with no methods and no state. Each field is public static
 * final with a literal initializer, so each is a compile-time constant that javac copies into any
 * class reading it, and a class built against an older value keeps that number until recompiled.
 * The values rise strictly down the list, which follows the names sorted by character code, so all
 * values are distinct. They are not contiguous, though, so no value may be computed from another
 * by arithmetic.
 */
package unnamed;

/**
 * final blocks subclassing, but there is no private constructor, so the class can still be
 * instantiated; an instance holds nothing.
 */
public final class ViewIds {
  /**
   * accessibility_action_clickable_span sorts before every accessibility_custom_action_ name, so
   * it has the lowest value here, 2131361828.
   */
  public static final int accessibility_action_clickable_span = 2131361828;
  public static final int accessibility_custom_action_0 = 2131361829;
  public static final int accessibility_custom_action_1 = 2131361830;
  /**
   * Name order, not numeric suffix order, sets these values: _1 is 2131361830 and _10 is
   * 2131361831. So _0 plus 2 gives the value of _10, not _2; look up each action by its named
   * field.
   */
  public static final int accessibility_custom_action_10 = 2131361831;
  public static final int accessibility_custom_action_11 = 2131361832;
  public static final int accessibility_custom_action_12 = 2131361833;
  public static final int accessibility_custom_action_13 = 2131361834;
  public static final int accessibility_custom_action_14 = 2131361835;
  public static final int accessibility_custom_action_15 = 2131361836;
  public static final int accessibility_custom_action_16 = 2131361837;
  public static final int accessibility_custom_action_17 = 2131361838;
  public static final int accessibility_custom_action_18 = 2131361839;
  public static final int accessibility_custom_action_19 = 2131361840;
  /**
   * _2 is 2131361841, eleven above _1, because _10 through _19 fill 2131361831 to 2131361840 in
   * between.
   */
  public static final int accessibility_custom_action_2 = 2131361841;
  public static final int accessibility_custom_action_20 = 2131361842;
  public static final int accessibility_custom_action_21 = 2131361843;
  public static final int accessibility_custom_action_22 = 2131361844;
  public static final int accessibility_custom_action_23 = 2131361845;
  public static final int accessibility_custom_action_24 = 2131361846;
  public static final int accessibility_custom_action_25 = 2131361847;
  public static final int accessibility_custom_action_26 = 2131361848;
  public static final int accessibility_custom_action_27 = 2131361849;
  public static final int accessibility_custom_action_28 = 2131361850;
  public static final int accessibility_custom_action_29 = 2131361851;
  public static final int accessibility_custom_action_3 = 2131361852;
  /**
   * Likewise _30 and _31, at 2131361853 and 2131361854, sit between _3 and _4.
   */
  public static final int accessibility_custom_action_30 = 2131361853;
  public static final int accessibility_custom_action_31 = 2131361854;
  public static final int accessibility_custom_action_4 = 2131361855;
  public static final int accessibility_custom_action_5 = 2131361856;
  public static final int accessibility_custom_action_6 = 2131361857;
  public static final int accessibility_custom_action_7 = 2131361858;
  public static final int accessibility_custom_action_8 = 2131361859;
  /**
   * _9 closes the run at 2131361860. The 32 custom action values cover 2131361829 to 2131361860
   * with no gap, in name order.
   */
  public static final int accessibility_custom_action_9 = 2131361860;
  /**
   * The next value jumps from 2131361860 to 2131361865, so the run above cannot be extended by
   * adding one.
   */
  public static final int action_bar = 2131361865;
  public static final int action_bar_activity_content = 2131361866;
  public static final int action_bar_container = 2131361867;
  public static final int action_bar_root = 2131361868;
  public static final int action_bar_spinner = 2131361869;
  public static final int action_bar_subtitle = 2131361870;
  public static final int action_bar_title = 2131361871;
  public static final int action_container = 2131361872;
  public static final int action_context_bar = 2131361873;
  public static final int action_divider = 2131361874;
  /**
   * action_image is 2131361878, four above action_divider at 2131361874; neighbouring names need
   * not differ by one.
   */
  public static final int action_image = 2131361878;
  public static final int action_menu_divider = 2131361884;
  public static final int action_menu_presenter = 2131361885;
  public static final int action_mode_bar = 2131361886;
  public static final int action_mode_bar_stub = 2131361887;
  public static final int action_mode_close_button = 2131361888;
  public static final int action_text = 2131361890;
  /**
   * actions follows action_text because '_' has a lower character code than 's'.
   */
  public static final int actions = 2131361891;
  public static final int activity_chooser_view_content = 2131361892;
  public static final int add = 2131361894;
  public static final int alertTitle = 2131361897;
  public static final int async = 2131361913;
  public static final int blocking = 2131361925;
  /**
   * buttonPanel is 2131362085, 160 above blocking at 2131361925, one of the larger steps in the
   * list.
   */
  public static final int buttonPanel = 2131362085;
  public static final int checkbox = 2131362115;
  public static final int checked = 2131362117;
  public static final int chronometer = 2131362154;
  public static final int content = 2131362225;
  public static final int contentPanel = 2131362226;
  public static final int controls_shadow = 2131362230;
  public static final int controls_wrapper = 2131362231;
  public static final int custom = 2131362264;
  public static final int customPanel = 2131362265;
  public static final int decor_content_parent = 2131362282;
  public static final int default_activity_button = 2131362283;
  public static final int dialog_button = 2131362293;
  public static final int edit_query = 2131362322;
  public static final int expand_activities_button = 2131362366;
  public static final int expanded_menu = 2131362368;
  public static final int forever = 2131362386;
  public static final int ghost_view = 2131362397;
  public static final int ghost_view_holder = 2131362398;
  public static final int group_divider = 2131362403;
  public static final int home = 2131362412;
  public static final int icon = 2131362423;
  public static final int icon_group = 2131362424;
  public static final int image = 2131362429;
  public static final int image_view_crop = 2131362520;
  public static final int image_view_logo = 2131362521;
  public static final int image_view_state_aspect_ratio = 2131362522;
  public static final int image_view_state_rotate = 2131362523;
  public static final int image_view_state_scale = 2131362524;
  public static final int info = 2131362594;
  public static final int italic = 2131362605;
  public static final int layout_aspect_ratio = 2131362633;
  public static final int layout_rotate_wheel = 2131362640;
  public static final int layout_scale_wheel = 2131362641;
  public static final int line1 = 2131362791;
  public static final int line3 = 2131362793;
  /**
   * Sorting goes by character code and case matters: listMode comes before list_item because 'M'
   * has a lower code than '_'.
   */
  public static final int listMode = 2131362819;
  public static final int list_item = 2131362820;
  /**
   * lytCameraPick and lytGalleryPick differ by one, 2131362869 and 2131362870, since no name sorts
   * between them here.
   */
  public static final int lytCameraPick = 2131362869;
  public static final int lytGalleryPick = 2131362870;
  public static final int menu_crop = 2131362901;
  public static final int menu_loader = 2131362902;
  public static final int message = 2131362903;
  public static final int multiply = 2131362946;
  public static final int none = 2131362966;
  public static final int normal = 2131362967;
  public static final int notification_background = 2131362969;
  public static final int notification_main_column = 2131362970;
  public static final int notification_main_column_container = 2131362971;
  public static final int off = 2131362973;
  public static final int on = 2131362974;
  /**
   * parentPanel at 2131363003 starts values above 2131363000, after off and on at 2131362973 and
   * 2131362974.
   */
  public static final int parentPanel = 2131363003;
  public static final int parent_matrix = 2131363011;
  public static final int progress_circular = 2131363030;
  public static final int progress_horizontal = 2131363031;
  public static final int radio = 2131363033;
  public static final int right_icon = 2131363089;
  public static final int right_side = 2131363090;
  public static final int rotate_scroll_wheel = 2131363092;
  public static final int save_non_transition_alpha = 2131363118;
  public static final int save_overlay_view = 2131363119;
  public static final int scale_scroll_wheel = 2131363122;
  public static final int screen = 2131363123;
  public static final int scrollIndicatorDown = 2131363125;
  public static final int scrollIndicatorUp = 2131363126;
  public static final int scrollView = 2131363127;
  public static final int search_badge = 2131363130;
  public static final int search_bar = 2131363131;
  public static final int search_button = 2131363132;
  public static final int search_close_btn = 2131363133;
  public static final int search_edit_frame = 2131363134;
  public static final int search_go_btn = 2131363135;
  public static final int search_mag_icon = 2131363136;
  public static final int search_plate = 2131363137;
  /**
   * The search_ names from search_badge to search_src_text take the eleven values 2131363130
   * through 2131363140 less one.
   */
  public static final int search_src_text = 2131363138;
  public static final int search_voice_btn = 2131363139;
  public static final int select_dialog_listview = 2131363143;
  public static final int shortcut = 2131363151;
  public static final int spacer = 2131363170;
  public static final int split_action_bar = 2131363182;
  public static final int src_atop = 2131363194;
  public static final int src_in = 2131363195;
  public static final int src_over = 2131363196;
  public static final int state_aspect_ratio = 2131363202;
  public static final int state_rotate = 2131363203;
  public static final int state_scale = 2131363204;
  public static final int submenuarrow = 2131363210;
  public static final int submit_area = 2131363211;
  public static final int tabMode = 2131363216;
  public static final int tag_accessibility_actions = 2131363219;
  public static final int tag_accessibility_clickable_spans = 2131363220;
  public static final int tag_accessibility_heading = 2131363221;
  public static final int tag_accessibility_pane_title = 2131363222;
  public static final int tag_screen_reader_focusable = 2131363226;
  public static final int tag_transition_group = 2131363228;
  public static final int tag_unhandled_key_event_manager = 2131363229;
  public static final int tag_unhandled_key_listeners = 2131363230;
  public static final int text = 2131363233;
  public static final int text2 = 2131363234;
  /**
   * textSpacerNoButtons comes after text2 because '2' has a lower code than 'S'; both sort before
   * text_view_crop, since 'S' has a lower code than '_'.
   */
  public static final int textSpacerNoButtons = 2131363248;
  public static final int textSpacerNoTitle = 2131363249;
  /**
   * text_view_crop jumps to 2131363448 from textSpacerNoTitle at 2131363249, a step of 199.
   */
  public static final int text_view_crop = 2131363448;
  public static final int text_view_rotate = 2131363449;
  public static final int text_view_scale = 2131363450;
  public static final int time = 2131363463;
  public static final int title = 2131363465;
  /**
   * title, titleDividerNoCustom and title_template hold 2131363465, 2131363466 and 2131363467,
   * following 'D' before '_'.
   */
  public static final int titleDividerNoCustom = 2131363466;
  public static final int title_template = 2131363467;
  public static final int toolbar = 2131363474;
  public static final int toolbar_title = 2131363477;
  /**
   * topPanel follows toolbar_title because "too" sorts before "top".
   */
  public static final int topPanel = 2131363480;
  public static final int transition_current_scene = 2131363485;
  public static final int transition_layout_save = 2131363486;
  public static final int transition_position = 2131363487;
  public static final int transition_scene_layoutid_cache = 2131363488;
  public static final int transition_transform = 2131363489;
  /**
   * ucrop through ucrop_photobox take 2131363732 to 2131363734, with unchecked right after at
   * 2131363735.
   */
  public static final int ucrop = 2131363732;
  public static final int ucrop_frame = 2131363733;
  public static final int ucrop_photobox = 2131363734;
  public static final int unchecked = 2131363735;
  public static final int uniform = 2131363737;
  public static final int up = 2131363739;
  public static final int view_overlay = 2131363798;
  /**
   * wrap_content comes before wrapper_controls because '_' has a lower code than 'p', so it gets
   * the lower value, 2131363817.
   */
  public static final int wrap_content = 2131363817;
  public static final int wrapper_controls = 2131363820;
  public static final int wrapper_reset_rotate = 2131363821;
  public static final int wrapper_rotate_by_angle = 2131363822;
  /**
   * wrapper_states has the largest value here, 2131363823. Since every value is distinct, these
   * fields can be switch case labels together without clashing.
   */
  public static final int wrapper_states = 2131363823;
}
