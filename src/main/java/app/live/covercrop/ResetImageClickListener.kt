/*
 * Click listener whose only action is calling reset on the fragment's emoji image.
 */
package app.live.covercrop

import android.view.View

internal class ResetImageClickListener(private val emojiCropFragment: CustomEmojiCropFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // 还原图片的缩放与位移
        emojiCropFragment.emojiImage.reset()
    }
}
