package app.map.support.core.api;

/**
 * A line the map strategy has drawn on the map.
 */
public interface Polyline {
    /** Takes the line off the map. */
    void remove();
}
