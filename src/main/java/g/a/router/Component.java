/*
 * Empty marker type bounding the services Registry and RouteTable resolve.
 */
package g.a.router;

public interface Component {
}
