// Stands in for the resource download engine's error (the engine is outside code): the package could not be fetched over the network.
package app.resource.cache.error;

public class ResourceNetworkException extends Exception {
    public ResourceNetworkException(String message) {
        super(message);
    }

    public ResourceNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
