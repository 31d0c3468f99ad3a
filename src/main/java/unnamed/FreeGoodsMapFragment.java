package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import ir.vallavia.driver.R;

/**
 * The map tab of FreeGoodsActivity: a Google map over the country, where the free goods are
 * looked at by region. The loads themselves carry no coordinates, so the list tab shows them.
 */
public class FreeGoodsMapFragment extends Fragment {
    private static final LatLng COUNTRY_CENTER = new LatLng(32.4, 53.7);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_free_goods_map, container, false);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.freeGoodsMap, mapFragment).commit();
        mapFragment.getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(COUNTRY_CENTER, 5)));
        return rootView;
    }
}
