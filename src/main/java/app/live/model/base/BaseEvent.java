/*
 * Empty marker interface with no methods, for implementing types to declare.
 */
package app.live.model.base;

public interface BaseEvent
{
}
