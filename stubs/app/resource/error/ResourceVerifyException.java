// Stands in for the resource engine's storage failure (the engine is outside code): the fetched resource cannot be stored or checked.
package app.resource.error;

import app.resource.CacheEntry;

public class ResourceVerifyException extends ResourceException {
    public ResourceVerifyException(String message, Throwable cause, CacheEntry requestKey) {
        super(message, cause, requestKey);
    }
}
