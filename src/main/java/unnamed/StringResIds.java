/*
 * Holds int constants marked with androidx @StringRes, so lint checks that each is passed where a
 * string resource id is expected. The class has no methods and no state beyond these values. Most
 * fields have literal initializers, which makes them compile-time constants that javac copies into
 * any class reading them. A class built against an old value keeps it until recompiled. Fields
 * assigned in the static block are not constant expressions, so they are read at run time and
 * cannot be switch case labels or annotation arguments.
 */
package unnamed;

import androidx.annotation.StringRes;

/**
 * final blocks subclassing; there is no private constructor, so the class can still be
 * instantiated, though an instance holds nothing.
 */
public final class StringResIds {
  /**
   * The abc_ values run one apart from 2132017399 to 2132017425, but later values skip, so no id
   * may be derived by adding to another.
   */
  @StringRes
  public static final int abc_action_bar_home_description = 2132017399;

  @StringRes
  public static final int abc_action_bar_up_description = 2132017400;

  @StringRes
  public static final int abc_action_menu_overflow_description = 2132017401;

  @StringRes
  public static final int abc_action_mode_done = 2132017402;

  @StringRes
  public static final int abc_activity_chooser_view_see_all = 2132017403;

  @StringRes
  public static final int abc_activitychooserview_choose_application = 2132017404;

  @StringRes
  public static final int abc_capital_off = 2132017405;

  @StringRes
  public static final int abc_capital_on = 2132017406;

  @StringRes
  public static final int abc_menu_alt_shortcut_label = 2132017407;

  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 2132017408;

  @StringRes
  public static final int abc_menu_delete_shortcut_label = 2132017409;

  @StringRes
  public static final int abc_menu_enter_shortcut_label = 2132017410;

  @StringRes
  public static final int abc_menu_function_shortcut_label = 2132017411;

  @StringRes
  public static final int abc_menu_meta_shortcut_label = 2132017412;

  @StringRes
  public static final int abc_menu_shift_shortcut_label = 2132017413;

  @StringRes
  public static final int abc_menu_space_shortcut_label = 2132017414;

  @StringRes
  public static final int abc_menu_sym_shortcut_label = 2132017415;

  @StringRes
  public static final int abc_prepend_shortcut_label = 2132017416;

  @StringRes
  public static final int abc_search_hint = 2132017417;

  @StringRes
  public static final int abc_searchview_description_clear = 2132017418;

  @StringRes
  public static final int abc_searchview_description_query = 2132017419;

  @StringRes
  public static final int abc_searchview_description_search = 2132017420;

  @StringRes
  public static final int abc_searchview_description_submit = 2132017421;

  @StringRes
  public static final int abc_searchview_description_voice = 2132017422;

  @StringRes
  public static final int abc_shareactionprovider_share_with = 2132017423;

  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 2132017424;

  @StringRes
  public static final int abc_toolbar_collapse_description = 2132017425;

  /**
   * Blank final, so it is not a constant expression; its value, 2132017429, comes from the static
   * block.
   */
  @StringRes
  public static final int action_cancel;

  /**
   * app_name is 2132017439, ten above action_cancel, even though the two are neighbours in name
   * order.
   */
  @StringRes
  public static final int app_name = 2132017439;

  @StringRes
  public static final int error_camera_app_not_found;

  @StringRes
  public static final int error_failed_pick_gallery_image;

  @StringRes
  public static final int error_failed_to_compress_image;

  @StringRes
  public static final int error_failed_to_create_camera_image_file;

  @StringRes
  public static final int error_failed_to_crop_image;

  @StringRes
  public static final int error_task_cancelled;

  @StringRes
  public static final int image_picker_provider_authority_suffix;

  @StringRes
  public static final int permission_camera_denied;

  @StringRes
  public static final int search_menu_title = 2132017830;

  @StringRes
  public static final int status_bar_notification_info_overflow = 2132017859;

  @StringRes
  public static final int title_camera = 2132017872;

  /**
   * Between title_camera at 2132017872 and title_gallery at 2132017877, matching its place in name
   * order.
   */
  @StringRes
  public static final int title_choose_image_provider;

  @StringRes
  public static final int title_gallery = 2132017877;

  @StringRes
  public static final int ucrop_crop = 2132017913;

  @StringRes
  public static final int ucrop_error_input_data_is_absent = 2132017914;

  @StringRes
  public static final int ucrop_label_edit_photo = 2132017915;

  @StringRes
  public static final int ucrop_label_original = 2132017916;

  @StringRes
  public static final int ucrop_menu_crop = 2132017917;

  @StringRes
  public static final int ucrop_mutate_exception_hint = 2132017918;

  @StringRes
  public static final int ucrop_rotate = 2132017919;

  @StringRes
  public static final int ucrop_scale = 2132017920;

  static {
    // Each of the ten blank finals above must be assigned exactly once here or the class will not
    // compile; the JVM runs this block before any field is read.
    action_cancel = 2132017429;
    error_camera_app_not_found = 2132017574;
    error_failed_pick_gallery_image = 2132017575;
    error_failed_to_compress_image = 2132017576;
    error_failed_to_create_camera_image_file = 2132017577;
    error_failed_to_crop_image = 2132017578;
    error_task_cancelled = 2132017580;
    image_picker_provider_authority_suffix = 2132017634;
    permission_camera_denied = 2132017789;
    title_choose_image_provider = 2132017873;
  }
}
