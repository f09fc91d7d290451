package app.live.covercrop

import app.common.util.show

/**
 * Sets the uploading flag and shows the animated loading layout.
 */
internal class ResetCropRunnable(private val emojiCropFragment: CustomEmojiCropFragment) :
    Runnable {
    override fun run() {
        emojiCropFragment.uploading = true
        emojiCropFragment.loadingLayout.show()
        emojiCropFragment.loadingLayout.startAnimation()
    }

}
