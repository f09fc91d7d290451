/*
 * Empty interface that EventBus implements. It declares no methods.
 */
package app.events;

public interface EventBusApi {
}
