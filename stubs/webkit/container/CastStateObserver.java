// Stand-in for the outside web container library's container API handle, which the container
// hands to each web view client (LoaderProvider.bindContainerApi). Callers only pass it along.
package webkit.container;

public interface CastStateObserver {
}
