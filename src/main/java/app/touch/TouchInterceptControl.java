/*
 * Declares a single setter for disallowing touch interception once.
 */
package app.touch;

public interface TouchInterceptControl {
    void setDisallowInterceptOnce(boolean disallowIntercept);
}
