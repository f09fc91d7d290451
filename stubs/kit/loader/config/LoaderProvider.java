// Stand-in for the hybrid kit's loader source parameters (outside code): what a container's options
// give as the source of the page to load; the app's code only passes it along.
package kit.loader.config;

public interface LoaderProvider {
}
