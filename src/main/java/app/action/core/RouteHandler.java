package app.action.core;

/**
 * Marks a handler of routed actions (see app.service.BaseRouteHandler).
 */
public interface RouteHandler {
}
