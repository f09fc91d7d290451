// Replaces the location SDK's client (com.bytedance.bdlocation.client.BDLocationClient): answers with the
// freshest last-known location of the device's location providers that is no older than the
// maximum cache time; it fails with BDLocationException when there is none, or when the app may
// not read the location. No network locating or geocoding is done, so city and local id stay empty.
// The client's request option holds the upload source its requests report under.
package com.bytedance.bdlocation.client;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.ss.android.common.applog.GlobalContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class BDLocationClient {
    public interface Callback {
        void onLocationChanged(BDLocation location);

        void onError(BDLocationException error);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String tag;
    private int locationMode;
    private int locateAccuracy;
    private long locationTimeOut = 30000L;
    private long maxCacheTime = 600000L;
    private long locationInterval;
    private int geocodeMode;
    private long maxCacheTimeForLocateFail;
    private String timeStamp;
    private final LocationOption option = new LocationOption();

    public BDLocationClient(String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }

    public BDLocationClient setLocationMode(int mode) {
        locationMode = mode;
        return this;
    }

    public BDLocationClient setLocateAccuracy(int accuracy) {
        locateAccuracy = accuracy;
        return this;
    }

    public BDLocationClient setLocationTimeOut(long millis) {
        locationTimeOut = millis;
        return this;
    }

    public BDLocationClient setMaxCacheTime(long millis) {
        maxCacheTime = millis;
        return this;
    }

    public BDLocationClient setLocationInterval(long millis) {
        locationInterval = millis;
        return this;
    }

    public BDLocationClient setGeocodeMode(int mode) {
        geocodeMode = mode;
        return this;
    }

    public BDLocationClient setMaxCacheTimeForLocateFail(long millis) {
        maxCacheTimeForLocateFail = millis;
        return this;
    }

    /** The key that ties this request's result to data cached by its sender. */
    public BDLocationClient setTimeStamp(String value) {
        timeStamp = value;
        return this;
    }

    /** Puts every option back to its default. */
    public void reset() {
        locationMode = 0;
        locateAccuracy = 0;
        locationTimeOut = 30000L;
        maxCacheTime = 600000L;
        locationInterval = 0L;
        geocodeMode = 0;
        maxCacheTimeForLocateFail = 0L;
        timeStamp = null;
    }

    /** The source this client's requests report under. */
    public BDLocationClient setUploadSource(String source) {
        option.setUploadSource(source);
        return this;
    }

    /** The client's request option (where the upload source is kept). */
    public LocationOption getOption() { return option; }

    public int getLocationMode() { return locationMode; }
    public int getLocateAccuracy() { return locateAccuracy; }
    public long getLocationTimeOut() { return locationTimeOut; }
    public long getMaxCacheTime() { return maxCacheTime; }

    /** The location now, as described above. */
    public BDLocation getLocation() throws BDLocationException {
        Context context = GlobalContext.getContext();
        if (context == null) throw new BDLocationException("No context.", "System", "1");
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new BDLocationException("No location permission.", "System", "2");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) throw new BDLocationException("No location service.", "System", "3");
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            throw new BDLocationException(e, "System", "2");
        }
        if (best == null || System.currentTimeMillis() - best.getTime() > maxCacheTime) {
            throw new BDLocationException("No recent location.", "System", "4");
        }
        return new BDLocation(best, "System");
    }

    /** Looks the location up off the main thread and answers the callback on the main thread. */
    public void getLocation(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                BDLocation location = getLocation();
                main.post(() -> callback.onLocationChanged(location));
            } catch (BDLocationException e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
