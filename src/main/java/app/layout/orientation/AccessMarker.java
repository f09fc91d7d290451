package app.layout.orientation;

/**
 * The marker type of OrientationHelper's constructor (a synthetic-accessor marker): it has no
 * members, is never created, and subclasses pass null for it.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
