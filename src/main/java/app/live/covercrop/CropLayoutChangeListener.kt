/*
 * Stores the cover window's visible rectangle on the fragment and passes it to the emoji image.
 * This happens once, on the first layout change that finds windowRect still null.
 */
package app.live.covercrop

import android.view.View

internal class CropLayoutChangeListener(private val emojiCropFragment: CustomEmojiCropFragment) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (emojiCropFragment.windowRect == null) {
            emojiCropFragment.windowRect = emojiCropFragment.coverWindow.visibleRect
            emojiCropFragment.emojiImage.setDisplayWindowRect(emojiCropFragment.windowRect)
        }
    }
}
