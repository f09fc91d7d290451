package app.ui.picker;

/**
 * Marker for values held by {@link ValueHolder}.
 */
public interface ItemMarker {
}
