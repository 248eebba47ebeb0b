// PLAIN STAND-IN for Google Maps (not served here; no Google class is used): the map keeps what the
// app draws (markers, lines, camera) in plain Java lists and fields so that a test can read them
// back, and draws nothing. The wrapper is the layout's map view; GetMap gives the map it shows.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class MapFragmentWrapper extends ViewWrapper<android.view.View> {
    private final GoogleMap map = new GoogleMap();

    public GoogleMapWrapper GetMap() {
        GoogleMapWrapper w = new GoogleMapWrapper();
        w.setObject(map);
        return w;
    }

    /** A point on the map. */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            return "(" + latitude + ", " + longitude + ")";
        }
    }

    /** Where the camera looks. */
    public static class CameraPosition {
        public final LatLng target;
        public final float zoom;

        public CameraPosition(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    public static class Marker {
        public final LatLng position;
        public final String title;

        public Marker(LatLng position, String title) {
            this.position = position;
            this.title = title;
        }
    }

    public static class Polyline {
        public final ArrayList<LatLng> points = new ArrayList<>();
        public int color;
        public float width;
    }

    /** What the app has drawn on one map. */
    public static class GoogleMap {
        public final ArrayList<Marker> markers = new ArrayList<>();
        public final ArrayList<Polyline> polylines = new ArrayList<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
        /** True if the last camera change was animated. */
        public boolean animated;
    }

    public static class GoogleMapWrapper extends AbsObjectWrapper<GoogleMap> {
        public MarkerWrapper AddMarker(double lat, double lng, String title) {
            Marker m = new Marker(new LatLng(lat, lng), title);
            getObject().markers.add(m);
            MarkerWrapper w = new MarkerWrapper();
            w.setObject(m);
            return w;
        }

        public PolylineWrapper AddPolyline() {
            Polyline p = new Polyline();
            getObject().polylines.add(p);
            PolylineWrapper w = new PolylineWrapper();
            w.setObject(p);
            return w;
        }

        public void MoveCamera(CameraPosition position) {
            getObject().camera = position;
            getObject().animated = false;
        }

        /**
         * The camera is set at once, unlike Google Maps, which moves it smoothly over time; only
         * the animated flag tells this call apart from MoveCamera.
         */
        public void AnimateCamera(CameraPosition position) {
            getObject().camera = position;
            getObject().animated = true;
        }

        public CameraPositionWrapper getCameraPosition() {
            CameraPositionWrapper w = new CameraPositionWrapper();
            w.setObject(getObject().camera);
            return w;
        }

        /** Removes all markers and lines. */
        public void Clear() {
            getObject().markers.clear();
            getObject().polylines.clear();
        }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
    }

    public static class PolylineWrapper extends AbsObjectWrapper<Polyline> {
        /** The list holds LatLng objects (LatLngWrappers are taken too). */
        public void setPoints(List points) {
            ArrayList<LatLng> pts = getObject().points;
            pts.clear();
            for (Object o : points.getObject()) {
                pts.add((LatLng) (o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o));
            }
        }

        public List getPoints() {
            List l = new List();
            l.setObject(new ArrayList<>(getObject().points));
            return l;
        }

        public void setColor(int color) {
            getObject().color = color;
        }

        public void setWidth(float width) {
            getObject().width = width;
        }
    }

    public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
        public void Initialize(double lat, double lng, float zoom) {
            setObject(new CameraPosition(new LatLng(lat, lng), zoom));
        }
    }

    public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
        public void Initialize(double lat, double lng) {
            setObject(new LatLng(lat, lng));
        }

        public double getLatitude() {
            return getObject().latitude;
        }

        public double getLongitude() {
            return getObject().longitude;
        }
    }
}
