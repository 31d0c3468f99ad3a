/*
 * Holds one integer id constant, named nav_controller_view_tag, for lookup elsewhere.
 */
package unnamed;

public final class NavigationIds {
  public static final int nav_controller_view_tag = 2131362947;
}
