package app.map.support.core.api;

/**
 * Told of the map camera's moves, with the zoom level the camera has.
 */
public interface CameraChangeListener {
    /** The camera is moving. */
    void onCameraChange(float zoom);

    /** The camera has stopped. */
    void onCameraChangeFinish(float zoom);
}
