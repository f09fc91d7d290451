/*
 * Animator listener for the path emoji that moves between two seats; it drives the emoji's
 * drawable and hands off to the receiver emoji. On start it runs the drawable, then either sizes
 * the path view for seat pos or shrinks it to 1x1, and records that choice in
 * playState.isReversed. On end it stops the drawable, hides the path view and, unless the play is
 * mirrored, starts the receiver emoji. In mirrored mode, SenderAnimCallback schedules the receiver
 * with a timer instead.
 */
package app.live.emoji

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityInvisible
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class PathAnimEndListener(val manager: InteractEmojiPlayer,
                          timestamp: Long,
                          val pos: Int,
                          val startPoint: IndexedPointF,
                          val endPoint: IndexedPointF,
                          val holder: Ref.BooleanRef,
                          val drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 24709).isSupported) {
            return
        }
        // A null playState means the emoji was cleared while the path animation ran, so nothing is
        // stopped, hidden or chained.
        if (manager.playState == null) {
            LogUtils.info("interact_emoji", "path animation end since emoji cleared")
        } else {
            drawable.stop()
            manager.pathEmojiView.setVisibilityInvisible()
            if (manager.playState?.isMirrored != true) {
                manager.playReceiverEmoji()
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 24708).isSupported) {
            return
        }
        drawable.start()
        val showWhenStart = manager.seatInfoProvider.isPointBeforeEnd(startPoint, startPoint, endPoint)

        if (showWhenStart) {
            manager.setPathEmojiSize(pos)

        } else {
            if (!PatchProxy.proxy(arrayOf<Any?>(manager), null, InteractEmojiPlayer.changeQuickRedirect, true, 24726).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any?>(), manager, InteractEmojiPlayer.changeQuickRedirect, false, 24730).isSupported) {
                    manager.pathEmojiView.run {
                        val layoutParams = this.layoutParams
                        // Shrinking the view to 1x1 instead of hiding it keeps the view laid out
                        // but too small to see. layoutParams is assigned back so that the new size
                        // is applied.
                        layoutParams.width = 1
                        layoutParams.height = 1
                        this.layoutParams = layoutParams
                    }
                }
            }
        }
        manager.playState?.isReversed = showWhenStart
        LogUtils.info("interact_emoji", "path emoji showWhenStart=$showWhenStart")
    }
}
