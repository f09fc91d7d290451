// Stands in for the resource download engine's error (the engine is outside code): the entry names no place to fetch its package from.
package app.resource.cache.error;

public class ResourceNotFoundException extends Exception {
    public ResourceNotFoundException(String message) {
        super(message);
    }

    public ResourceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
