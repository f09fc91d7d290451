/*
 * When run, clears the fragment's uploading flag and stops and hides the loading layout, undoing
 * ResetCropRunnable.
 */
package app.live.covercrop

import app.common.util.gone

internal class ResetSavingRunnable(
    private val emojiCropFragment: CustomEmojiCropFragment
) : Runnable {

    override fun run() {

        emojiCropFragment.uploading = false
        emojiCropFragment.loadingLayout.stopAnimation()
        emojiCropFragment.loadingLayout.gone()
    }
}
