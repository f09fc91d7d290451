/*
 * Empty interface; HandlerRegistry stores its handlers under this type.
 */
package app.core.bus.type;

public interface BusEvent {
}
