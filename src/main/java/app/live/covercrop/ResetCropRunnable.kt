/*
 * When run, marks the emoji fragment as uploading and shows the loading layout with its animation
 * started.
 */
package app.live.covercrop

import app.common.util.visible

internal class ResetCropRunnable(private val emojiCropFragment: CustomEmojiCropFragment) :
    Runnable {
    override fun run() {
        emojiCropFragment.uploading = true
        emojiCropFragment.loadingLayout.visible()
        emojiCropFragment.loadingLayout.startAnimation()
    }

}
