// Stands in for the resource engine's failure type (the engine is outside code): a fetch of one request failed.
package app.resource.error;

import app.resource.CacheEntry;

public class ResourceException extends Exception {
    public final CacheEntry requestKey;

    public ResourceException(String message, Throwable cause, CacheEntry requestKey) {
        super(message, cause);
        this.requestKey = requestKey;
    }
}
