/*
 * Describes a map marker as a LatLng position, an id and a title.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface MapMarkerItem {
    LatLng getPosition();

    String getId();

    String getTitle();
}
