/*
 * Empty marker type with no fields.
 */
package app.live.events;

public class SignalEvent {
}
