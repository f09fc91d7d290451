/*
 * Contract for uploading a byte body to a URI, returning a SendResult.
 */
package app.monitor.sender;

public interface Uploader {
    SendResult upload(String uri, byte[] body);
}
