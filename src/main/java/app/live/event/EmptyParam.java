/*
 * Event parameter type that carries no data at all.
 */
package app.live.event;

public class EmptyParam {
}
