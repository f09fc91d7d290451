/*
 * Plays ceremony prize-notice video effects in a room, one at a time, and queues any that arrive
 * while one is playing. onBind picks the ceremony view model, observes its live data into
 * showNotice and creates a fresh player. showNotice installs player callbacks for the given
 * notice, then starts playback. The callbacks place an overlay image against the video transform,
 * schedule its display, and call playNext on stop or finish to take the next queued notice.
 * onReleaseData resets all of this shared state for reuse.
 */
package com.bytedance.android.livesdk.ceremony.view

import android.animation.ObjectAnimator
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.image.ImageLoader
import com.bytedance.android.live.core.widget.HSImageView
import app.common.util.ScreenUtils2
import app.common.util.setLayoutGravity
import app.common.util.setLayoutHeight
import app.common.util.setLayoutMarginLeft
import app.common.util.setLayoutMarginTop
import app.common.util.setLayoutWidth
import app.ceremony.effect.CeremonyEffectPlayEvent
import app.ceremony.border.model.PendingBorderItem
import app.ceremony.border.view.PrizeNoticeShowConsumer
import app.ceremony.border.view.StaticBorderErrorConsumer
import app.ceremony.viewmodel.CeremonyViewModel
import app.ceremony.viewmodel.VideoPlayerHost
import app.common.util.CoroutineUtils
import app.events.EventBus
import app.live.message.PrizeNoticeMessage
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CeremonyPrizeNoticeWidget : RoomRecyclableWidget() {
    /**
     * Resolved on first access and then cached for the widget's lifetime, including across later
     * rebinds.
     */
    private val videoViewLazy by lazy { findViewById<FrameLayout>(R.id.prize_notice_video_view) }
    private val imageViewLazy by lazy { findViewById<ImageView>(R.id.prize_notice_image_view) }


    private val videoView: FrameLayout
        get() = videoViewLazy

    val imageView: ImageView
        get() = imageViewLazy

    /**
     * Stays null when the chosen source does not hold a CeremonyViewModel; then no notices arrive
     * through live data.
     */
    private var currentNotice: CeremonyViewModel? = null
    private var noticePlayer: VideoPlayerHost? = null
    var timerDisposable: Disposable? = null
    var noticeAnimator: ObjectAnimator? = null
    /**
     * Set true when playback starts and false in playNext; while true, showNotice queues instead
     * of playing.
     */
    private var playing = false
    /**
     * Sorted after each add, so removeAt(0) in playNext always takes the first item by
     * PendingBorderItem's own ordering.
     */
    private val pendingNotices = arrayListOf<PendingBorderItem>()


    override fun onInit(arguments: Array<out Any>?) {
    }

    override fun onBind(arguments: Array<out Any>?) {
        // Runs on every bind: a pooled widget is bound again for the next room without onInit, and
        // onReleaseData released the player.
        val vsContext = VsPlayerContext.findByCenter(dataCenter)
        // The VS context's view model is used when any one of the three VS flags is true;
        // otherwise the room's view model is used.
        currentNotice =
            (if (vsContext != null && (vsContext.isVSVideo?.value == true ||
                        vsContext.isVSFirstShow?.value == true ||
                        vsContext.isVSLive?.value == true)
            ) {
                vsContext.ceremonyViewModel.value
            } else {
                roomViewModel?.ceremonyViewModel?.value
            }) as? CeremonyViewModel

        currentNotice?.registerMessageListeners()
        currentNotice?.ceremonyLiveData?.observe(this) {
            showNotice(it)
        }
        // A new player is needed on each bind because onReleaseData releases it and sets it to
        // null.
        noticePlayer = VideoPlayerHost()
    }

    override fun getLayoutId(): Int = R.layout.garvinia_ceremony_prize_notice_widget

    override fun onReleaseData() {
        // Cleared first so that a notice delivered after release starts playback instead of being
        // queued.
        playing = false
        cancelAnimator()
        noticePlayer?.release()
        noticePlayer = null

        timerDisposable?.dispose()
        timerDisposable = null
        pendingNotices.clear()
    }

    /**
     * cancel() runs the listeners' cancel and end callbacks before they are removed, so they still
     * see this cancellation.
     */
    fun cancelAnimator() {
        noticeAnimator?.cancel()
        noticeAnimator?.removeAllListeners()
        noticeAnimator = null
    }

    /**
     * Clears playing first so the recursive showNotice call starts playback instead of re-queuing
     * its own item.
     */
    private fun playNext() {
        playing = false
        if (pendingNotices.isEmpty()) {
            noticePlayer?.release()
        } else {
            showNotice(pendingNotices.removeAt(0))
        }
    }

    /**
     * A null notice is dropped; a notice without a filePath is dropped without touching playing,
     * so the queue is not advanced.
     */
    fun showNotice(notice: PendingBorderItem?) {
        if (playing) {
            if (notice != null) {
                pendingNotices.add(notice)
                pendingNotices.sort()
            }
            return
        }

        if (notice == null) {
            return
        }

        val filePath = notice.filePath ?: return

        // The listener is replaced for each notice, so every callback acts on the notice that is
        // currently playing.
        noticePlayer?.listener = object : VideoPlayerHost.PlayerCallbacks {
            override fun onTransformChanged(scaleX: Float, scaleY: Float, offsetX: Float, offsetY: Float) {
                notice.sizeType?.let { imageInfo ->
                    if (imageInfo.img != null) {
                        // Size and position are given in ten-thousandths of the video size
                        val lp = imageView.layoutParams
                        // Example: width 5000 with scaleX 720 gives 5000 / 10000 * 720 = 360 px; x
                        // 2000 with offsetX 10 gives 2000 / 10000 * 720 + 10 = 154.
                        lp.width = (imageInfo.width / 10000f * scaleX).toInt()
                        lp.height = (imageInfo.height / 10000f * scaleY).toInt()
                        imageView.layoutParams = lp
                        imageView.x = imageInfo.x / 10000f * scaleX + offsetX
                        imageView.y = imageInfo.y / 10000f * scaleY + offsetY
                        if (imageInfo.needCircle) {
                            ImageLoader.loadImage(imageView as? HSImageView, imageInfo.img, 0, 0, 0f, null)
                        } else {
                            ImageLoader.showModel(imageView, imageInfo.img)
                        }

                        // start is the delay before the image is shown, and duration goes to the
                        // consumer; timers from earlier transform changes are disposed, so only
                        // one stays pending.
                        val showSeconds = imageInfo.start.toLong()
                        val delaySeconds = imageInfo.duration.toLong()

                        timerDisposable?.dispose()
                        timerDisposable = Observable.timer(showSeconds, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                PrizeNoticeShowConsumer(this@CeremonyPrizeNoticeWidget, delaySeconds),
                                StaticBorderErrorConsumer
                            )
                    }
                }

                notice.positionType?.let {
                    // The values read back after safeZone returns true become the video view's
                    // width, height, left margin and top margin.
                    val bounds = PrizeNoticeMessage.Bounds()
                    bounds.left = scaleX.toInt()
                    bounds.top = scaleY.toInt()
                    bounds.right = videoView.left
                    bounds.bottom = videoView.top
                    if (it.safeZone(bounds)) {
                        videoView.setLayoutGravity(Gravity.LEFT or Gravity.TOP)
                        videoView.setLayoutWidth(bounds.left)
                        videoView.setLayoutHeight(bounds.top)
                        videoView.setLayoutMarginLeft(bounds.right)
                        videoView.setLayoutMarginTop(bounds.bottom)
                    }
                }
            }

            override fun onSizeChanged(width: Int, height: Int) {
                // Records the reported video size on positionType.
                notice.positionType?.apply {
                    videoWidth = width
                    videoHeight = height
                }
            }

            override fun onStart() {
                notice.positionType?.safeShow()
            }

            // Both stop and finish advance the queue; a later notice plays only when one of these
            // callbacks fires.
            override fun onStop() {
                playNext()
            }

            override fun onFinished() {
                // The video view is restored to a centered full-screen layout with no margins
                // after any positioning from onTransformChanged.
                playNext()
                videoView.setLayoutGravity(Gravity.CENTER)
                videoView.setLayoutWidth(ScreenUtils2.getSystemScreenWidth())
                videoView.setLayoutHeight(ScreenUtils2.getSystemScreenHeight())
                videoView.setLayoutMarginLeft(0)
                videoView.setLayoutMarginTop(0)
            }
        }

        // Set before start so notices delivered during playback are queued.
        playing = true
        noticePlayer?.start(
            context,
            videoView,
            filePath,
            isPlay = true
        )
        // Posted after start is requested and carries the notice's id.
        EventBus.getInstance().post(CeremonyEffectPlayEvent(notice.id))
    }

}
