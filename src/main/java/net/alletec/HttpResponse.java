/*
 * Minimal response view: status code, header lookup by name, and cancellation.
 */
package net.alletec;

public interface HttpResponse {
    void cancel();

    int getResponseCode();

    String getHeader(String name);
}
