// Stand-in for the B4A GPS library's GPS: location updates of the GPS provider through
// LocationManager, raised as <event>_locationchanged, and satellite status as <event>_gpsstatus.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class GPS {
    private String eventName;
    private LocationManager manager;
    private LocationListener listener;
    private Object statusListener;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Registers for GPS fixes (minTime ms, minDistance m); a second Start replaces the first. */
    @SuppressWarnings("MissingPermission")
    public void Start(BA ba, long minTime, float minDistance) {
        Stop();
        manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
        // Only location fixes are raised here. The B4A GPS library also raises <event>_userenabled
        // when the provider is switched on or off, and an NMEA event, but neither is raised here.
        listener = location -> {
            LocationWrapper w = new LocationWrapper();
            w.setObject(location);
            ba.raiseEvent(this, eventName + "_locationchanged", w);
        };
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener,
                Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= 24) {
            GnssStatus.Callback callback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    ArrayList<Object> sats = new ArrayList<>();
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        sats.add(toSatellite(status, i));
                    }
                    raiseStatus(ba, sats);
                }
            };
            manager.registerGnssStatusCallback(callback, BA.handler);
            statusListener = callback;
        } else {
            LocationManager lm = manager;
            GpsStatus.Listener legacy = event -> {
                if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                    ArrayList<Object> sats = new ArrayList<>();
                    for (GpsSatellite s : lm.getGpsStatus(null).getSatellites()) {
                        sats.add(s);
                    }
                    raiseStatus(ba, sats);
                }
            };
            manager.addGpsStatusListener(legacy);
            statusListener = legacy;
        }
    }

    public void Stop() {
        if (manager == null) {
            return;
        }
        manager.removeUpdates(listener);
        if (statusListener instanceof GnssStatus.Callback) {
            manager.unregisterGnssStatusCallback((GnssStatus.Callback) statusListener);
        } else if (statusListener instanceof GpsStatus.Listener) {
            manager.removeGpsStatusListener((GpsStatus.Listener) statusListener);
        }
        manager = null;
        listener = null;
        statusListener = null;
    }

    private void raiseStatus(BA ba, ArrayList<Object> satellites) {
        List list = new List();
        list.setObject(satellites);
        ba.raiseEvent(this, eventName + "_gpsstatus", list);
    }

    /** GpsSatellite has no public constructor; it is built through its package-private one. */
    private static GpsSatellite toSatellite(GnssStatus status, int i) {
        try {
            Constructor<GpsSatellite> c = GpsSatellite.class.getDeclaredConstructor(int.class);
            c.setAccessible(true);
            GpsSatellite s = c.newInstance(status.getSvid(i));
            set(s, "mValid", true);
            set(s, "mHasEphemeris", status.hasEphemerisData(i));
            set(s, "mHasAlmanac", status.hasAlmanacData(i));
            set(s, "mUsedInFix", status.usedInFix(i));
            set(s, "mSnr", status.getCn0DbHz(i));
            set(s, "mElevation", status.getElevationDegrees(i));
            set(s, "mAzimuth", status.getAzimuthDegrees(i));
            return s;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot build GpsSatellite", e);
        }
    }

    private static void set(GpsSatellite s, String name, Object value) throws ReflectiveOperationException {
        Field f = GpsSatellite.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(s, value);
    }
}
