package live.marker2;

/**
 * Marker interface with no methods.
 */
public interface LiveMarker {
}
