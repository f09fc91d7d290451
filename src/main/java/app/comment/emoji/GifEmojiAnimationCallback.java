package app.comment.emoji;

import app.image.display.ImageLoadCallback;

/**
 * Told by the image loader how an animated (GIF) emoji load ended: onLoadSucceed once the final
 * animated image is set, onLoadFail when a URL fails to load.
 */
public interface GifEmojiAnimationCallback extends ImageLoadCallback {
    void onLoadSucceed();

    void onLoadFail();
}
