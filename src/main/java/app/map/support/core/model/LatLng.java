package app.map.support.core.model;

/**
 * A point on the map, latitude and longitude in degrees.
 */
public class LatLng {
    public final double lat;
    public final double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
