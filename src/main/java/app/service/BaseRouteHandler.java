/*
 * Abstract RouteHandler that adds no members of its own.
 */
package app.service;

import app.action.core.RouteHandler;

public abstract class BaseRouteHandler implements RouteHandler {
}
