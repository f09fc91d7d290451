/*
 * Checked exception whose four constructors each pass the message and/or cause straight to
 * Exception.
 */
package app.lifecycle.log;

public class ClientException extends Exception {
    public ClientException() {
        super();
    }

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
