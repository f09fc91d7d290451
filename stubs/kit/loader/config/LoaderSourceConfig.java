// Stand-in for the hybrid kit's loader source config (outside code): carried in a container's
// options; the app's code only passes it along.
package kit.loader.config;

public interface LoaderSourceConfig {
}
