package app.map.support.core;

import app.map.support.core.model.LatLng;

/**
 * A map coordinate with the id of the page widget drawn at it, so its screen point can be sent
 * again whenever the camera moves.
 */
public class LatLngItem {
    public final LatLng latLng;
    public final String id;

    public LatLngItem(LatLng latLng, String id) {
        this.latLng = latLng;
        this.id = id;
    }
}
