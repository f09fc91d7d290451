/*
 * Lets a caller check whether the sticker view is shown and hide it.
 */
package app.live.scene;

public interface StickerViewController {
    void hideStickerView();

    boolean isShowStickerView();
}
