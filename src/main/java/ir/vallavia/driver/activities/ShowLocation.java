/*
 * Shows a Google Map with one marker at the static latitude and longitude, zoomed to zoomLevel.
 * onCreate wires the back button and requests the map asynchronously; onMapReady then places the
 * marker and animates the camera.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.vallavia.driver.R;

public class ShowLocation extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Static, so all instances share them; as primitives they start at 0.0.
     */
    private static double longitude, latitude;
    /**
     * Zoom level passed to newLatLngZoom when the camera moves to the marker.
     */
    private static int zoomLevel = 10;
    private Button backButton;
    private GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        // The layout must contain a SupportMapFragment with id map, or the cast or the later
        // getMapAsync call fails.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onMapReady is called once the map is ready to use.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        final LatLng latLng = new LatLng(latitude, longitude);
        this.googleMap.addMarker(new MarkerOptions().position(latLng));
        // animateCamera moves the view smoothly to the marker instead of jumping there.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }
}
