package app.map.support.core.api;

/**
 * A marker the map strategy has put on the map.
 */
public interface Marker {
    /** Takes the marker off the map and frees it. */
    void destroy();
}
