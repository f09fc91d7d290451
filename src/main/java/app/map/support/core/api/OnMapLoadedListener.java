package app.map.support.core.api;

/**
 * Told once the map has finished loading.
 */
public interface OnMapLoadedListener {
    void onMapLoaded();
}
