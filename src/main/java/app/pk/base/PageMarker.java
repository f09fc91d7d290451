package app.pk.base;

/**
 * Declares no members; implementing it only tags a type.
 */
public interface PageMarker {
    // Marker interface
}
