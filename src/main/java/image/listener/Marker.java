/*
 * Empty marker type passed alongside requests to DownloadCallback.
 */
package image.listener;

public interface Marker {
}
