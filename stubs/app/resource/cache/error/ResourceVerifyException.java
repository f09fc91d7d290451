// Stands in for the resource download engine's error (the engine is outside code): the fetched package does not match its md5 or cannot be stored.
package app.resource.cache.error;

public class ResourceVerifyException extends Exception {
    public ResourceVerifyException(String message) {
        super(message);
    }

    public ResourceVerifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
