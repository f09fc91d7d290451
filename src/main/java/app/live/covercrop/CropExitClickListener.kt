/*
 * Handles the exit tap: only when the image's pinchMode is 0 does it close the page and report
 * leaving edit mode.
 */
package app.live.covercrop

import android.view.View

internal class CropExitClickListener(private val emojiCropFragment: CustomEmojiCropFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (emojiCropFragment.emojiImage.pinchMode == 0) {
            emojiCropFragment.closePage(false, false)
            emojiCropFragment.callback?.onModeChanged(false)
        }
    }
}
