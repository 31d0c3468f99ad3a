/*
 * Holds named int constants and nothing else; no method here reads them, so the class serves only
 * as a table of values. The values rise in declaration order, which is also the alphabetical order
 * of the names, but with gaps between runs. Ten of the fields get their values in a static block
 * rather than at their declarations, which changes how other classes see them.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though an instance carries nothing because every member is static.
 */
public final class DimenResources {
  /**
   * A compile-time constant: a class that refers to it copies 2131165189 into its own code, so a
   * new value here reaches only callers that are recompiled too.
   */
  public static final int abc_action_bar_content_inset_material = 2131165189;

  public static final int abc_action_bar_content_inset_with_nav = 2131165190;

  public static final int abc_action_bar_default_height_material = 2131165191;

  public static final int abc_action_bar_default_padding_end_material = 2131165192;

  public static final int abc_action_bar_default_padding_start_material = 2131165193;

  public static final int abc_action_bar_elevation_material = 2131165194;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165195;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165196;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165197;

  public static final int abc_action_bar_stacked_max_height = 2131165198;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165199;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165200;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165201;

  public static final int abc_action_button_min_height_material = 2131165202;

  public static final int abc_action_button_min_width_material = 2131165203;

  public static final int abc_action_button_min_width_overflow_material = 2131165204;

  public static final int abc_alert_dialog_button_bar_height = 2131165205;

  public static final int abc_alert_dialog_button_dimen = 2131165206;

  public static final int abc_button_inset_horizontal_material = 2131165207;

  public static final int abc_button_inset_vertical_material = 2131165208;

  public static final int abc_button_padding_horizontal_material = 2131165209;

  public static final int abc_button_padding_vertical_material = 2131165210;

  public static final int abc_cascading_menus_min_smallest_width = 2131165211;

  public static final int abc_config_prefDialogWidth = 2131165212;

  public static final int abc_control_corner_material = 2131165213;

  public static final int abc_control_inset_material = 2131165214;

  public static final int abc_control_padding_material = 2131165215;

  public static final int abc_dialog_corner_radius_material = 2131165216;

  public static final int abc_dialog_fixed_height_major = 2131165217;

  public static final int abc_dialog_fixed_height_minor = 2131165218;

  public static final int abc_dialog_fixed_width_major = 2131165219;

  public static final int abc_dialog_fixed_width_minor = 2131165220;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165221;

  public static final int abc_dialog_list_padding_top_no_title = 2131165222;

  public static final int abc_dialog_min_width_major = 2131165223;

  public static final int abc_dialog_min_width_minor = 2131165224;

  public static final int abc_dialog_padding_material = 2131165225;

  public static final int abc_dialog_padding_top_material = 2131165226;

  public static final int abc_dialog_title_divider_material = 2131165227;

  /**
   * Differs from disabled_alpha_material_dark further down only by its prefix, yet the two hold
   * different values, 2131165228 and 2131165334, so one cannot stand in for the other.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165228;

  public static final int abc_disabled_alpha_material_light = 2131165229;

  public static final int abc_dropdownitem_icon_width = 2131165230;

  public static final int abc_dropdownitem_text_padding_left = 2131165231;

  public static final int abc_dropdownitem_text_padding_right = 2131165232;

  public static final int abc_edit_text_inset_bottom_material = 2131165233;

  public static final int abc_edit_text_inset_horizontal_material = 2131165234;

  public static final int abc_edit_text_inset_top_material = 2131165235;

  public static final int abc_floating_window_z = 2131165236;

  public static final int abc_list_item_height_large_material = 2131165237;

  public static final int abc_list_item_height_material = 2131165238;

  public static final int abc_list_item_height_small_material = 2131165239;

  public static final int abc_list_item_padding_horizontal_material = 2131165240;

  public static final int abc_panel_menu_list_width = 2131165241;

  public static final int abc_progress_bar_height_material = 2131165242;

  public static final int abc_search_view_preferred_height = 2131165243;

  public static final int abc_search_view_preferred_width = 2131165244;

  public static final int abc_seekbar_track_background_height_material = 2131165245;

  public static final int abc_seekbar_track_progress_height_material = 2131165246;

  public static final int abc_select_dialog_padding_start_material = 2131165247;

  /**
   * Jumps from 2131165247 on the field above to 2131165251, leaving 2131165248 to 2131165250
   * unused in this class; ids cannot be found by adding an offset to a neighbour.
   */
  public static final int abc_switch_padding = 2131165251;

  public static final int abc_text_size_body_1_material = 2131165252;

  public static final int abc_text_size_body_2_material = 2131165253;

  public static final int abc_text_size_button_material = 2131165254;

  public static final int abc_text_size_caption_material = 2131165255;

  public static final int abc_text_size_display_1_material = 2131165256;

  public static final int abc_text_size_display_2_material = 2131165257;

  public static final int abc_text_size_display_3_material = 2131165258;

  public static final int abc_text_size_display_4_material = 2131165259;

  public static final int abc_text_size_headline_material = 2131165260;

  public static final int abc_text_size_large_material = 2131165261;

  public static final int abc_text_size_medium_material = 2131165262;

  public static final int abc_text_size_menu_header_material = 2131165263;

  public static final int abc_text_size_menu_material = 2131165264;

  public static final int abc_text_size_small_material = 2131165265;

  public static final int abc_text_size_subhead_material = 2131165266;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165267;

  public static final int abc_text_size_title_material = 2131165268;

  public static final int abc_text_size_title_material_toolbar = 2131165269;

  /**
   * Another gap: the abc_ run ends at 2131165269 and this prefix starts at 2131165277.
   */
  public static final int compat_button_inset_horizontal_material = 2131165277;

  public static final int compat_button_inset_vertical_material = 2131165278;

  public static final int compat_button_padding_horizontal_material = 2131165279;

  public static final int compat_button_padding_vertical_material = 2131165280;

  public static final int compat_control_corner_material = 2131165281;

  public static final int compat_notification_large_icon_max_height = 2131165282;

  public static final int compat_notification_large_icon_max_width = 2131165283;

  /**
   * The compat_ run ends at 2131165283 and this one starts at 2131165334, so adjacent fields here
   * are 51 apart.
   */
  public static final int disabled_alpha_material_dark = 2131165334;

  public static final int disabled_alpha_material_light = 2131165335;

  /**
   * The highlight and hint entries come in dark and light pairs on consecutive values with light
   * one above dark, for example hint_alpha_material_dark 2131165344 and hint_alpha_material_light
   * 2131165345.
   */
  public static final int highlight_alpha_material_colored = 2131165341;

  public static final int highlight_alpha_material_dark = 2131165342;

  public static final int highlight_alpha_material_light = 2131165343;

  public static final int hint_alpha_material_dark = 2131165344;

  public static final int hint_alpha_material_light = 2131165345;

  public static final int hint_pressed_alpha_material_dark = 2131165346;

  public static final int hint_pressed_alpha_material_light = 2131165347;

  /**
   * The largest gap in the class: from 2131165347 on the field above to 2131165968.
   */
  public static final int notification_action_icon_size = 2131165968;

  public static final int notification_action_text_size = 2131165969;

  public static final int notification_big_circle_margin = 2131165970;

  public static final int notification_content_margin_start = 2131165971;

  public static final int notification_large_icon_height = 2131165972;

  public static final int notification_large_icon_width = 2131165973;

  public static final int notification_main_column_padding_top = 2131165974;

  public static final int notification_media_narrow_margin = 2131165975;

  public static final int notification_right_icon_size = 2131165976;

  public static final int notification_right_side_padding_top = 2131165977;

  public static final int notification_small_icon_background_padding = 2131165978;

  public static final int notification_small_icon_size_as_large = 2131165979;

  public static final int notification_subtext_size = 2131165980;

  public static final int notification_top_pad = 2131165981;

  public static final int notification_top_pad_large_text = 2131165982;

  /**
   * The notification_ run ends at 2131165982 and this one starts at 2131165997.
   */
  public static final int tooltip_corner_radius = 2131165997;

  public static final int tooltip_horizontal_padding = 2131165998;

  public static final int tooltip_margin = 2131165999;

  public static final int tooltip_precise_anchor_extra_offset = 2131166000;

  public static final int tooltip_precise_anchor_threshold = 2131166001;

  public static final int tooltip_vertical_padding = 2131166002;

  public static final int tooltip_y_offset_non_touch = 2131166003;

  public static final int tooltip_y_offset_touch = 2131166004;

  /**
   * A blank final with no initializer: the static block assigns it 2131166005. Such a field is not
   * a constant variable, so callers read it at run time instead of copying the number, and it
   * cannot serve as a switch case label.
   */
  public static final int ucrop_default_crop_frame_stoke_width;

  public static final int ucrop_default_crop_grid_stoke_width;

  /**
   * Unlike its neighbours, this one is a true constant. Its 2131166007 sits between the
   * static-block values 2131166006 and 2131166008, yet it is inlined into callers while they are
   * not.
   */
  public static final int ucrop_default_crop_logo_size = 2131166007;

  public static final int ucrop_default_crop_rect_corner_touch_area_line_length;

  public static final int ucrop_default_crop_rect_corner_touch_threshold;

  public static final int ucrop_default_crop_rect_min_size;

  public static final int ucrop_height_crop_aspect_ratio_text = 2131166011;

  public static final int ucrop_height_divider_shadow = 2131166012;

  public static final int ucrop_height_horizontal_wheel_progress_line;

  public static final int ucrop_height_wrapper_controls = 2131166014;

  public static final int ucrop_height_wrapper_states = 2131166015;

  public static final int ucrop_margin_horizontal_wheel_progress_line;

  public static final int ucrop_margin_top_controls_text = 2131166017;

  public static final int ucrop_margin_top_widget_text = 2131166018;

  public static final int ucrop_padding_crop_frame = 2131166019;

  public static final int ucrop_progress_size = 2131166020;

  public static final int ucrop_size_dot_scale_text_view;

  public static final int ucrop_size_wrapper_rotate_button = 2131166022;

  public static final int ucrop_text_size_controls_text = 2131166023;

  public static final int ucrop_text_size_widget_text = 2131166024;

  public static final int ucrop_width_horizontal_wheel_progress_line;

  public static final int ucrop_width_middle_wheel_progress_line;

  static {
    // Runs once, when the class is initialised. Reading any of these ten fields from another class
    // triggers that initialisation, which reading only the inline constants does not. Each blank
    // final must be assigned exactly once here, or the class does not compile.
    ucrop_default_crop_frame_stoke_width = 2131166005;
    ucrop_default_crop_grid_stoke_width = 2131166006;
    ucrop_default_crop_rect_corner_touch_area_line_length = 2131166008;
    ucrop_default_crop_rect_corner_touch_threshold = 2131166009;
    ucrop_default_crop_rect_min_size = 2131166010;
    ucrop_height_horizontal_wheel_progress_line = 2131166013;
    ucrop_margin_horizontal_wheel_progress_line = 2131166016;
    ucrop_size_dot_scale_text_view = 2131166021;
    ucrop_width_horizontal_wheel_progress_line = 2131166025;
    // 2131166026 is the highest value in the class, so the ascending order still holds through the
    // static assignments.
    ucrop_width_middle_wheel_progress_line = 2131166026;
  }
}
