package app.core.router.extension.model;

/**
 * One binding entry of a {@link g.a.router.RouteTable}; the table only collects them.
 */
public class ExtensionRef {
}
