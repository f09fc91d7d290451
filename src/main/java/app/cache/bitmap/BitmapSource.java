/*
 * Declares no members; BitmapCache implements it as a marker type.
 */
package app.cache.bitmap;

public interface BitmapSource {
}
