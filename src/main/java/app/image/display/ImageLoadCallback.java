/*
 * Empty marker type for load callbacks; ImageLoader casts any non-null instance to
 * GifEmojiAnimationCallback.
 */
package app.image.display;

public interface ImageLoadCallback {
}
