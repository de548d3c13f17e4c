/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service no registry serves).
 * start() and requestLocation() each deliver one fix to the registered listeners on the main
 * looper. The fix comes from the system properties baidu.location.latitude,
 * baidu.location.longitude and baidu.location.city; by default it lies in 鹤壁市, a city of the
 * backend stand-in's data.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        final BDLocation fix = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.latitude", "35.7476")),
                Double.parseDouble(System.getProperty("baidu.location.longitude", "114.2975")),
                System.getProperty("baidu.location.city", "鹤壁市"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }
}
