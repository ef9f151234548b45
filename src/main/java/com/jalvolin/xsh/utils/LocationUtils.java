/*
 * Keeps one process-wide instance holding the application context, the last Location and a city
 * name derived from it. requestLocation tries the network provider and then GPS, and uses the
 * first one that is enabled. That provider's last known fix is applied at once, and one fresh
 * update is asked for on the main looper. Every fix passes through update, which stores it and
 * reverse-geocodes the city.
 */
package com.jalvolin.xsh.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * The device location for the meet lists and the home header: requestLocation() asks the system
 * for one fresh fix (only with a location permission); getCity() and getCoordinates() answer from
 * the last fix, "" while there is none (the callers then keep their defaults).
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context context;
    private Location location;
    private String city = "";

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two first calls create only one instance. Context arguments after the
     * first are ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    private boolean permitted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** One update from the network or GPS provider; the last known fix is taken at once if there is one. */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without fine or coarse permission nothing is requested, and the stored fix and city stay
        // as they were.
        if (manager == null || !permitted()) {
            return;
        }
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) {
                continue;
            }
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                update(last);
            }
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location fix) {
                    update(fix);
                }
            }, Looper.getMainLooper());
            // Stops at the first enabled provider, so GPS is used only when network is disabled.
            // With neither enabled, nothing happens.
            return;
        }
    }

    private void update(Location fix) {
        location = fix;
        try {
            // The Geocoder call blocks the calling thread, which is the main looper for listener
            // fixes. It asks for one address using Locale.CHINA.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            // A fix with no locality keeps the previous city, so the city can belong to an older
            // fix than location.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                city = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // no geocoder here: the city stays as it was
        }
    }

    public String getCity() {
        return city;
    }

    /** "lng,lat" of the last fix, or "". */
    public String getCoordinates() {
        // Longitude comes first. Example: lng 116.4 and lat 39.9 give "116.4,39.9".
        return location == null ? "" : location.getLongitude() + "," + location.getLatitude();
    }
}
