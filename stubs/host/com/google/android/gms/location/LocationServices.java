/*
 * Stand-in (runs and tests only) for Play services' LocationServices: Play services cannot run on
 * the JVM. The fused provider answers with the device's last known GPS fix from Android's own
 * LocationManager (Robolectric's location shadow stands in for the device), and the settings check
 * reports whether that provider is switched on. Only the two entry points the app calls are here;
 * the clients answer only the calls the app makes of them.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.function.Supplier;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return client(FusedLocationProviderClient.class, "getLastLocation",
                () -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)));
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return client(SettingsClient.class, "checkLocationSettings", () -> {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            LocationSettingsStates states = new LocationSettingsStates(true, false, false, true, false, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        });
    }

    private static <T> T client(Class<T> type, String method, Supplier<Task<?>> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, called, args) -> {
            if (called.getName().equals(method)) {
                return answer.get();
            }
            throw new UnsupportedOperationException(called.getName() + " is not served by this stand-in");
        }));
    }
}
