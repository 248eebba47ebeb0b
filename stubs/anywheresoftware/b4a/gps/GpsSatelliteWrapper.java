// Stand-in for the B4A GPS library's GpsSatelliteWrapper: a wrapper around android.location.GpsSatellite.
package anywheresoftware.b4a.gps;

import android.location.GpsSatellite;

import anywheresoftware.b4a.AbsObjectWrapper;

@SuppressWarnings("deprecation")
public class GpsSatelliteWrapper extends AbsObjectWrapper<GpsSatellite> {
    /**
     * UsedInFix is the only property wrapped here. The B4A GpsSatelliteWrapper also exposes Prn,
     * Snr, Azimuth and Elevation.
     */
    public boolean getUsedInFix() {
        return getObject().usedInFix();
    }
}
