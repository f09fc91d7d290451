// Stands in for the resource download engine's error (the engine is outside code): the server answered the download with an error.
package app.resource.cache.error;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
