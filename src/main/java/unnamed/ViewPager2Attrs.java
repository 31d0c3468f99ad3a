/*
 * ViewPager2 lists one attribute, android orientation, at index ViewPager2_android_orientation.
 */
package unnamed;

public final class ViewPager2Attrs {
  public static final int ViewPager2_android_orientation = 0;
  public static final int[] ViewPager2 = new int[]{android.R.attr.orientation};
}
