// Stand-in for the B4A GPS library's LocationWrapper: a wrapper around android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Only part of the B4A LocationWrapper's members are here. Bearing, Initialize2 and the
 * ConvertToMinutes and ConvertToSeconds helpers are absent.
 */
public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() {
        setObject(new Location(""));
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public float getAccuracy() {
        return getObject().getAccuracy();
    }

    public double getAltitude() {
        return getObject().getAltitude();
    }

    public boolean getAltitudeValid() {
        return getObject().hasAltitude();
    }

    public float getSpeed() {
        return getObject().getSpeed();
    }

    public long getTime() {
        return getObject().getTime();
    }

    /** Distance in meters to the other location. */
    public float DistanceTo(Location other) {
        return getObject().distanceTo(other);
    }
}
