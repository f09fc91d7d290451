/*
 * Contract for delivering one message string and reporting a boolean result.
 */
package app.monitor.sender;

public interface Sender {
    boolean send(String message);
}
