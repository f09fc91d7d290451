/*
 * Plays an interactive emoji between two seats in three stages: a sender animation at the start
 * seat, a path animation that moves along a curve to the receiver seat, and a receiver animation
 * at the end. handleEmojiMessage checks the message and both seats, reserves the seats, sizes and
 * places the views, then loads the sender image or starts the path at once. playPathEmoji starts a
 * ValueAnimator once an animated image is set, and hands this player to its update and end
 * listeners; playReceiverEmoji loads the last stage. playState is shared by all these steps: while
 * it is non-null, new messages are dropped, and release clears it together with the views,
 * disposables and animator. SeatInfoProvider supplies every seat lookup, size and point.
 */
package app.live.emoji

import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.view.View
import android.view.animation.PathInterpolator
import app.common.image.ImageLoader
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import app.events.EventBus
import app.link.event.SytaToReporter
import app.live.emoji.model.TalkEmoji
import app.live.message.EmojiMessage2
import app.live.player.state2.LinkPlayerState
import app.logging.LogUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.InteractEmojiAnim
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import live.util2.LiveUtils
import live.lannolor.LannoLorService
import fennevan.emoji.state.FenneVanEmojiEvent
import java.util.LinkedHashMap

private const val TAG = "interact_emoji"

class InteractEmojiPlayer(
    internal val seatInfoProvider: SeatInfoProvider,
    internal val pathEmojiView: HSImageView,
    internal val senderEmojiView: HSImageView,
    internal val receiverEmojiView: HSImageView
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Cleared by release, so any subscription added here lives only as long as one playback.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Non-null from the moment a message is accepted until release, and acts as the
     * single-playback gate checked in handleEmojiMessage.
     */
    internal var playState: EmojiPlayState? = null
    /**
     * Kept so release can cancel a path animation that is still running.
     */
    private var animator: ValueAnimator? = null

    /**
     * Returns true when the message is taken for playback, false when it is rejected; rejection
     * happens before any seat is reserved or any view is touched.
     */
    fun handleEmojiMessage(message: EmojiMessage2): Boolean {
        val emoji = message.emoji
        val fromUser = message.fromUser ?: return false
        val fromUserId = fromUser.id
        val toUserId = message.toUser?.id ?: return false
        val fromSeat = seatInfoProvider.getSeatIndex(fromUserId)
        val toSeat = seatInfoProvider.getSeatIndex(toUserId)
        // Also rejects the case where neither user has a seat, since both lookups then return the
        // same negative index.
        if (fromSeat == toSeat) {
            LogUtils.error(TAG, "invalid emoji since from=$fromSeat to=$toSeat")
            return false
        }
        if (fromSeat < 0 || toSeat < 0) {
            LogUtils.error(TAG, "invalid emoji since from=$fromSeat to=$toSeat")
            return false
        }
        // Only a resource that exists and reports itself invalid is rejected here; a missing
        // resource passes and ends the call further down with true.
        if (emoji?.interactResource?.isValid() == false) {
            LogUtils.error(TAG, "invalid emoji since data invalid")
            return false
        }
        // While a playback is active the new emoji is dropped rather than queued. For example,
        // startTime 1000 and now 1800 log a playing time of 800 ms.
        if (playState != null) {
            val current = playState
            val playingTime = System.currentTimeMillis() - (current?.startTime ?: 0L)
            LogUtils.error(
                TAG,
                LiveUtils.startBuilder("current emoji is playing ").append(playingTime).append(" ms, drop new emoji ").append(emoji.emojiName).toString()
            )
            // The drop is reported only when the link player is not idle.
            if (!LinkPlayerState.inst().isIdle()) {
                SytaToReporter.reportEvent(
                    "drop_new_interact_emoji",
                    LinkedHashMap<String, Any>().apply {
                        put("play_time", playingTime)
                    }
                )
            }
            return false
        }
        // Interactive messages are accepted only while gift score is enabled.
        if (message.isEmojiInteractive && !LannoLorService.isGiftScoreEnabled()) {
            return false
        }
        // When the provider asks for it, the seat's own emoji is reported as stopped (true for the
        // sender, false for the receiver) and the seat is marked busy for this user.
        if (seatInfoProvider.shouldReserveSeat(fromSeat, fromUserId)) {
            EmojiReporter.reportStopSeatEmoji(true, fromSeat)
            seatInfoProvider.markSeatBusy(fromSeat, fromUserId)
        }
        if (seatInfoProvider.shouldReserveSeat(toSeat, toUserId)) {
            EmojiReporter.reportStopSeatEmoji(false, toSeat)
            seatInfoProvider.markSeatBusy(toSeat, toUserId)
        }
        LogUtils.info(
            TAG,
            LiveUtils.startBuilder("play ").append(emoji.emojiName)
                .append(" from{").append(fromUserId).append(", ").append(fromSeat)
                .append("} to{").append(toUserId).append(", ").append(toSeat)
                .append('}').toString()
        )
        release()
        // With no interactive resource the seats stay reserved and the message still counts as
        // handled, but nothing plays.
        val interactResource = emoji.interactResource ?: return true
        var startPoint = seatInfoProvider.getStartPoint(fromSeat, toSeat)
        val endPoint = seatInfoProvider.getPathPoint(fromSeat, toSeat)
        val controlPoint = seatInfoProvider.computeControlPoint(fromSeat, toSeat, startPoint, endPoint)
        // Mirroring needs both gift score enabled and category 4; playback always starts
        // unreversed.
        val isMirrored = LannoLorService.isGiftScoreEnabled() && emoji.categoryType == 4
        playState = EmojiPlayState(
            emoji = emoji,
            fromUserId = fromUserId,
            fromSeat = fromSeat,
            toUserId = toUserId,
            toSeat = toSeat,
            startTime = System.currentTimeMillis(),
            isReversed = false,
            isMirrored = isMirrored
        )
        // Sizes are set before placeView, because centering reads the new layout width and height.
        adjustEmojiSize(fromSeat, emoji.categoryType, senderEmojiView)
        adjustEmojiSize(toSeat, emoji.categoryType, receiverEmojiView)
        placeView(senderEmojiView, startPoint)
        placeView(receiverEmojiView, endPoint)
        if (LannoLorService.isGiftScoreEnabled()) {
            setPathEmojiSize(emoji.categoryType)
            var pathStart = startPoint
            // For category 4 the path start moves up and left in proportion to the sender emoji
            // size; with a size of 160 it shifts by 10 on x and by 74 on y.
            if (emoji.categoryType == 4) {
                pathStart = IndexedPointF(
                    pathStart.x - seatInfoProvider.getEmojiSize(fromSeat, 4) * 0.0625f,
                    pathStart.y - seatInfoProvider.getEmojiSize(fromSeat, 4) * 0.4625f
                )
            }
            startPoint = pathStart
        }
        val senderEmoji = interactResource.senderEmoji
        // The sender animation plays only when its resource and the sender seat are valid;
        // otherwise the path starts right away from the same start point.
        if (senderEmoji?.isValid() == true && seatInfoProvider.isSeatValid(fromSeat)) {
            val requests = ImageLoader.buildRequests(senderEmoji.dynamicImage)
            senderEmojiView.controller = Fresco.newDraweeControllerBuilder().apply {
                setFirstAvailableImageRequests(requests)
                setOldController(senderEmojiView.controller)
                setAutoPlayAnimations(true)
                // Start and end points are wrapped in mutable references before
                // SenderImageListener receives them, together with the control point and the
                // emoji.
                setControllerListener(
                    SenderImageListener(
                        this@InteractEmojiPlayer,
                        interactResource,
                        Ref.ObjectRef<IndexedPointF>().apply { element = startPoint },
                        Ref.ObjectRef<IndexedPointF>().apply { element = endPoint },
                        controlPoint,
                        emoji
                    )
                )
            }.build()
            senderEmojiView.setVisibilityVisible()
            // The path image is fetched ahead while the sender animation plays.
            EmojiPrefetcher.instance.prefetch(interactResource.pathEmoji.dynamicImage)
        } else {
            playPathEmoji(interactResource.pathEmoji, startPoint, endPoint, controlPoint, emoji.categoryType)
        }
        // The receiver image is prefetched on both branches, since it is needed only after the
        // path ends.
        if (interactResource.receiverEmoji.isValid()) {
            EmojiPrefetcher.instance.prefetch(interactResource.receiverEmoji.dynamicImage)
        }
        return true
    }

    /**
     * Does nothing without an active playback. The receiver seat is checked first, so when both
     * checks are true only the receiver change is reported before release.
     */
    fun advanceAnimation() {
        val state = playState ?: return
        val fromContained = seatInfoProvider.isPlayingSeat(state.fromUserId, state.fromSeat)
        val toContained = seatInfoProvider.isPlayingSeat(state.toUserId, state.toSeat)
        when {
            toContained -> {
                EmojiReporter.reportSeatChanged(false, state.toUserId)
                release()
            }
            fromContained -> {
                EmojiReporter.reportSeatChanged(true, state.fromUserId)
                release()
            }
            else -> return
        }
    }

    /**
     * Any invalid resource or seat ends the playback with force set, so the release event carries
     * force = true.
     */
    fun playReceiverEmoji() {
        val receiverEmoji = playState?.emoji?.interactResource?.receiverEmoji
        val toSeat = playState?.toSeat ?: -1
        if (receiverEmoji?.isValid() == true) {
            if (toSeat <= 0 || seatInfoProvider.isSeatValid(toSeat)) {
                val requests = ImageLoader.buildRequests(receiverEmoji.dynamicImage)
                receiverEmojiView.setVisibilityVisible()
                receiverEmojiView.controller = Fresco.newDraweeControllerBuilder().apply {
                    setFirstAvailableImageRequests(requests)
                    setOldController(receiverEmojiView.controller)
                    setAutoPlayAnimations(true)
                    setControllerListener(ReceiverImageListener(this@InteractEmojiPlayer))
                }.build()
            } else {
                LogUtils.error(TAG, "won't play receiver animation for seat $toSeat invalid")
                release(force = true)
            }
        } else {
            LogUtils.error(TAG, "won't play receiver animation for $receiverEmoji invalid")
            release(force = true)
        }
    }

    /**
     * The event is posted only while a playback exists, because emoji is non-null exactly when
     * playState is. Calling this again with no playback does nothing.
     */
    fun release(force: Boolean = false) {
        val emoji = playState?.emoji
        if (emoji != null) {
            EventBus.getInstance().post(FenneVanEmojiEvent(3, emoji, force))
        }
        if (playState == null) {
            return
        }
        // playState is already null when the animator is cancelled below, so anything triggered by
        // the cancel sees no active playback.
        playState = null
        pathEmojiView.controller = null
        senderEmojiView.controller = null
        receiverEmojiView.controller = null
        disposables.clear()
        // Category 0 is passed so that the provider sets the resting size of the path view.
        setPathEmojiSize(0)
        pathEmojiView.setVisibilityInvisible()
        senderEmojiView.setVisibilityInvisible()
        receiverEmojiView.setVisibilityInvisible()
        val currentAnimator = animator
        if (currentAnimator != null && currentAnimator.isRunning) {
            animator?.cancel()
        }
    }

    /**
     * Makes the view square, at the size the provider gives for this seat and category; assigning
     * layoutParams back applies the change.
     */
    private fun adjustEmojiSize(seatIndex: Int, categoryType: Int, emojiView: View) {
        val layoutParams = emojiView.layoutParams
        layoutParams.width = seatInfoProvider.getEmojiSize(seatIndex, categoryType)
        layoutParams.height = seatInfoProvider.getEmojiSize(seatIndex, categoryType)
        emojiView.layoutParams = layoutParams
    }

    // Centers the view on the given point.
    private fun placeView(view: View, point: IndexedPointF) {
        // width / 2 is integer division, so a width of 121 centered on x = 300 gives view.x = 240.
        view.x = point.x - view.layoutParams.width / 2
        view.y = point.y - view.layoutParams.height / 2
    }

    internal fun setPathEmojiSize(categoryType: Int) {
        val layoutParams = pathEmojiView.layoutParams
        layoutParams.width = seatInfoProvider.getPathEmojiSize(categoryType)
        layoutParams.height = seatInfoProvider.getPathEmojiSize(categoryType)
        pathEmojiView.layoutParams = layoutParams
    }

    /**
     * Loads the path image without auto-playing it; the path only moves once an animated image
     * arrives.
     */
    internal fun playPathEmoji(
        pathEmoji: InteractEmojiAnim,
        startPoint: IndexedPointF,
        endPoint: IndexedPointF,
        controlPoint: IndexedPointF,
        categoryType: Int
    ) {
        val requests = ImageLoader.buildRequests(pathEmoji.dynamicImage)
        pathEmojiView.setVisibilityVisible()
        pathEmojiView.controller = Fresco.newDraweeControllerBuilder().apply {
            setFirstAvailableImageRequests(requests)
            setOldController(pathEmojiView.controller)
            // The drawable is not started by Fresco; it is passed to the path listeners along with
            // the animator instead.
            setAutoPlayAnimations(false)
            setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // A failed load ends the playback without force.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    LogUtils.error(TAG, "path emoji load failed $throwable")
                    release()
                }

                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // The animator only starts for an animated image. A static result ends the
                    // whole playback.
                    if (animatable is AnimatedDrawable2) {
                        // Moves the path emoji from the start point to the end point along the control point.
                        val duration = pathEmoji.duration
                        // Captures isLinkPlaying once, when the image is set. The same reference
                        // goes to both listeners, so a change made by one is seen by the other.
                        val pointRef = Ref.BooleanRef()
                        pointRef.element = seatInfoProvider.isLinkPlaying()
                        // Each animated value is a point between startPoint and endPoint, computed
                        // by the evaluator with controlPoint.
                        val pathAnimator = ValueAnimator.ofObject(BezierPointEvaluator(controlPoint), startPoint, endPoint)
                        // A duration of zero or less falls back to 1200 ms, but the listeners
                        // receive the raw duration.
                        pathAnimator.setDuration(if (duration > 0L) duration else 1200L)
                        // These are the standard ease-in-out cubic Bezier values: the path starts
                        // slowly, speeds up, then slows down at the end.
                        pathAnimator.interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
                        pathAnimator.addUpdateListener(
                            PathUpdateListener(
                                this@InteractEmojiPlayer,
                                duration,
                                categoryType,
                                startPoint,
                                endPoint,
                                pointRef,
                                animatable
                            )
                        )
                        pathAnimator.addListener(
                            PathAnimEndListener(
                                this@InteractEmojiPlayer,
                                duration,
                                categoryType,
                                startPoint,
                                endPoint,
                                pointRef,
                                animatable
                            )
                        )
                        // Stored before start so that a release during the run can cancel it.
                        animator = pathAnimator
                        pathAnimator.start()
                        animatable.setAnimationListener(FrameStopListener())
                    } else {
                        release()
                    }
                }
            })
        }.build()
    }

    /**
     * getSeatIndex returns a negative value for a user without a seat, which handleEmojiMessage
     * rejects. The last two methods default to true and false for providers that do not override
     * them.
     */
    interface SeatInfoProvider {
        fun isSeatValid(seatIndex: Int): Boolean
        fun getSeatIndex(userId: Long): Int
        fun isPlayingSeat(userId: Long, seatIndex: Int): Boolean
        fun shouldReserveSeat(seatIndex: Int, userId: Long): Boolean
        fun markSeatBusy(seatIndex: Int, userId: Long)
        fun isLinkPlaying(): Boolean
        fun getEmojiSize(seatIndex: Int, categoryType: Int): Int
        fun getPathEmojiSize(categoryType: Int): Int
        fun getStartPoint(fromSeat: Int, toSeat: Int): IndexedPointF
        fun getPathPoint(fromSeat: Int, toSeat: Int): IndexedPointF
        fun computeControlPoint(fromSeat: Int, toSeat: Int, startPoint: IndexedPointF, endPoint: IndexedPointF): IndexedPointF
        fun isPointBeforeEnd(currentPoint: IndexedPointF, startPoint: IndexedPointF, endPoint: IndexedPointF): Boolean = true
        fun isPointInside(currentPoint: IndexedPointF, startPoint: IndexedPointF, endPoint: IndexedPointF): Boolean = false
    }

    /**
     * A snapshot of one accepted message. Only isReversed and isMirrored can change after
     * creation.
     */
    internal class EmojiPlayState(
        val emoji: TalkEmoji,
        val fromUserId: Long,
        val fromSeat: Int,
        val toUserId: Long,
        val toSeat: Int,
        val startTime: Long,
        var isReversed: Boolean = false,
        var isMirrored: Boolean = false
    )
}
