/*
 * Handles the end of a trial by blurring the given bitmap into the paid block's background,
 * pausing playback and revealing the block's content view. The bitmap is first scaled to the
 * content view's layout size. It is then stack-blurred with radius 50 into a new ARGB_8888 bitmap
 * of that same size. A null bitmap skips the blur but still runs the pause and show steps.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityVisible
import app.ui.util.StackBlurUtil
import app.live.stats.EventTracker

class BlurredBackgroundCallback(
    @JvmField val paidBlock: VSPaidBlockWidget
) : (Bitmap?) -> Unit {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 55058).isSupported) {
            return
        }
        if (bitmap != null) {
            val paidBlock = this.paidBlock
            // The scale factors stretch the bitmap to the layout size. For example, a 360x640
            // bitmap in a 720x1280 layout gives 2.0 on both axes.
            val scaleX = paidBlock.contentView.layoutParams.width.toFloat() / bitmap.width
            val scaleY = this.paidBlock.contentView.layoutParams.height.toFloat() / bitmap.height
            val matrix = Matrix()
            matrix.postScale(scaleX, scaleY)
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val blurredBitmap = Bitmap.createBitmap(this.paidBlock.contentView.layoutParams.width, this.paidBlock.contentView.layoutParams.height, Bitmap.Config.ARGB_8888)
            StackBlurUtil.stackBlur(scaledBitmap, blurredBitmap, 50)
            val blurBackground = this.paidBlock.blockBlurBackground
            if (blurBackground != null) {
                blurBackground.background = BitmapDrawable(this.paidBlock.contentView.context.resources, blurredBitmap)
            }
        }
        val videoContext = this.paidBlock.videoContext
        // With no video context the safe call below does nothing. Otherwise playback is paused
        // only while it is playing.
        if (videoContext == null || videoContext.isPlaying()) {
            this.paidBlock.videoContext?.pause()
        }
        // The show event is tracked only on the change to visible, so later calls while the view
        // is already shown do not log it again.
        if (this.paidBlock.contentView.visibility != View.VISIBLE) {
            this.paidBlock.contentView.setVisibilityVisible()
            EventTracker.of(this.paidBlock.dataCenter).track("vs_video_try_end_page_show", null)
        }
    }
}
