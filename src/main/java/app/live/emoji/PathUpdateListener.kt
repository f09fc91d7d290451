/*
 * Keeps the path emoji view centered on the curve point computed for each animation frame, using
 * the path size of the current category. It hides the view on any frame the provider reports as
 * inside the two end points. While the shared flag is set, it makes one change from
 * isPointBeforeEnd and the reversed state, either hiding the view or restoring its real size, and
 * then clears the flag.
 */
package app.live.emoji

import android.animation.ValueAnimator
import android.graphics.PointF
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import kotlin.jvm.internal.Ref
import app.common.util.setVisibilityInvisible
import app.logging.LogUtils
import live.util2.LiveUtils

internal class PathUpdateListener(
        private val owner: InteractEmojiPlayer,
        duration: Long,
        private val categoryType: Int,
        private val startPoint: IndexedPointF,
        private val endPoint: IndexedPointF,
        private val pointRef: Ref.BooleanRef,
        animatable: AnimatedDrawable2
    ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as PointF
        // Subtracting half the path size centers the view: a size of 120 at point (300, 500) puts
        // the view at (240, 440).
        owner.pathEmojiView.x = (value.x - owner.seatInfoProvider.getPathEmojiSize(categoryType) / 2).toFloat()
        owner.pathEmojiView.y = (value.y - owner.seatInfoProvider.getPathEmojiSize(categoryType) / 2).toFloat()
        // This test runs on every frame, so once the provider reports a point inside, the view
        // stays hidden for the rest of the flight.
        if (owner.seatInfoProvider.isPointInside(
                value.toEPoint(),
                startPoint,
                endPoint
            )
        ) {
            LogUtils.info(
                "interact_emoji",
                LiveUtils.startBuilder("force path emoji to invisible x=").append(value.x).toString()
            )
            owner.pathEmojiView.setVisibilityInvisible()
        }
        // Clearing the flag in either branch makes this a one-time change, and the end listener
        // sees the cleared value too.
        if (pointRef.element) {
            val beforeEnd = owner.seatInfoProvider.isPointBeforeEnd(
                value.toEPoint(),
                startPoint,
                endPoint
            )
            if (!beforeEnd && owner.playState?.isReversed == true) {
                LogUtils.info(
                    "interact_emoji",
                    LiveUtils.startBuilder("change path emoji to invisible x=").append(value.x)
                        .toString()
                )
                owner.pathEmojiView.setVisibilityInvisible()
                pointRef.element = false
            }
            if (beforeEnd && owner.playState?.isReversed == false) {
                LogUtils.info(
                    "interact_emoji",
                    LiveUtils.startBuilder("change path emoji to real size x=").append(value.x)
                        .toString()
                )
                owner.setPathEmojiSize(categoryType)
                pointRef.element = false
            }
        }
    }
}
