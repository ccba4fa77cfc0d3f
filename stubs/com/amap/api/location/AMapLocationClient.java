// Stand-in for AMap's AMapLocationClient: answers from Android's LocationManager (newest last known fix after 1 s, else the next update of an enabled provider), delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = this::onUpdate;
    private Runnable positioning;

    public AMapLocationClient(Context context) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * The location mode is never read here, while AMap's high-accuracy mode combines network and
     * GPS positioning.
     */
    public void startLocation() {
        try {
            List<String> providers = locationManager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                // Positioning takes a while even with a fix at hand (the app's venue list comes first).
                // A second start while positioning restarts it: one answer.
                AMapLocation fix = new AMapLocation(best);
                handler.removeCallbacks(positioning);
                positioning = () -> deliver(fix);
                handler.postDelayed(positioning, 1000);
                if (option.onceLocation) {
                    return;
                }
            }
            if (providers.isEmpty()) {
                deliver(new AMapLocation(14, "no location provider enabled"));
                return;
            }
            String provider = providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : providers.get(0);
            locationManager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, "location permission missing"));
        }
    }

    private void onUpdate(Location location) {
        if (option.onceLocation) {
            locationManager.removeUpdates(updates);
        }
        deliver(new AMapLocation(location));
    }

    private void deliver(AMapLocation location) {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void onDestroy() {
        locationManager.removeUpdates(updates);
        listener = null;
    }
}
