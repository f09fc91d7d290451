package app.accessibility.widget;

/**
 * Marker that every event-listener interface extends (SeiListener does); it declares no methods.
 */
public interface EventListener {
}
