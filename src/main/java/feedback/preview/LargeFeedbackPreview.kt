/*
 * Shows a room card with a sharp cover, a blurred cover, a title and a subtitle, and can play a
 * muted preview stream of that room into a texture view. bindRoomInfo stores the card that play
 * later reads, so it must be called first. play asks the live service's pool for a player client,
 * binds it to the texture and starts the stream. stop releases that client and shows the cover
 * again. The companion function hooks observers to the current client's events, so it only has an
 * effect after play has created a client.
 */
package feedback.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.common.util.ImageLoader
import app.live.room3.LiveServiceProvider
import app.live.room3.StreamUrlResolver
import app.ui.util.BlurProcessor
import com.bytedance.android.live.base.model.feedback.RoomCardStruct
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.view.TextureRenderView
import live.room.core.LiveRoomConfig
import live.room.core.PreviewScene
import live.room.core.ShowMode
import live.util2.LiveUtils

class LargeFeedbackPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr), FeedbackPreview {

    private val titleView: TextView
    private val subTitleView: TextView
    val coverView: HSImageView
    val textureView: TextureRenderView
    private val blurCoverView: HSImageView

    private var livePlayerClient: ILivePlayerClient? = null
    private var roomInfo: RoomCardStruct? = null

    init {
        inflate(context, R.layout.garvinia_view_feedback_large_preview_view, this)
        titleView = findViewById(R.id.title)
        subTitleView = findViewById(R.id.sub_title)
        coverView = findViewById(R.id.preview_cover)
        textureView = findViewById(R.id.texture)
        blurCoverView = findViewById(R.id.feedback_blur_cover)
    }

    /**
     * A stream starts only when a card with a room is bound and the current client is not already
     * playing. With no client, isPlaying() yields null rather than true, so a stream is started.
     */
    override fun play() {
        val client = livePlayerClient
        val roomToPlay = roomInfo?.room?.takeUnless {
            client?.isPlaying() == true
        }

        roomToPlay?.let {
            initStreamForRoom(it)
        }
    }

    /**
     * This does nothing when no client exists. Otherwise it releases the client and clears the
     * field so the next play builds a new one, then puts the cover back over the texture.
     */
    override fun stop() {
        val client = livePlayerClient
        if (client != null) {
            client.stopAndRelease(context)
            livePlayerClient = null
            coverView.visibility = View.VISIBLE
        }
    }

    override fun setOnShowListener(onFinish: () -> Unit) {
        // 使用 scaleX, scaleY 和 alpha 动画实现弹出效果
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.7f, 1f)

        // The three animators run together, growing from 0.9 to full scale and from 0.7 to full
        // opacity. The listener calls onFinish once, when the whole set ends.
        val animatorSet = LiveUtils.createAnimatorSet(300).apply {
            addListener(LargeCardFadeInListener(onFinish, alphaAnimator, scaleXAnimator, scaleYAnimator))
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        }
        animatorSet.start()
    }

    override fun setOnDismissListener(onFinish: () -> Unit) {
        // The view is left at alpha 0 after this runs. A later show still appears, because the
        // show animation sets alpha back to 0.7 and then to 1.
        val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 200
        }
        fadeOutAnimator.addListener(LargeCardFadeOutListener(onFinish))
        fadeOutAnimator.start()
    }

    override fun bindRoomInfo(roomCard: RoomCardStruct) {
        this.roomInfo = roomCard
        val room = roomCard.room
        ImageLoader.displayModel(coverView, room?.cover)
        // The same cover is loaded twice: once plain into coverView, and once through the blur
        // processor into the background view.
        val processor = BlurProcessor(5, 1f, null)
        ImageLoader.displayModelWithProcessor(blurCoverView, room?.cover, processor)
        titleView.text = roomCard.title.orEmpty()
        subTitleView.text = roomCard.subTitle.orEmpty()
        // The params are assigned back after editing so the view applies the match-parent size.
        textureView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            textureView.layoutParams = this
        }
    }

    override fun getRoomInfo(): RoomCardStruct? {
        return roomInfo
    }

    override fun getView(): View {
        return this
    }

    /**
     * Any previous client is released before a new one is created, so this view holds at most one
     * stream. If the service or pool is missing, the field becomes null and nothing plays.
     * Exceptions are printed and swallowed, so the cover stays visible.
     */
    private fun initStreamForRoom(room: Room) {
        try {
            val livePlayerClientPool = LiveServiceProvider.getLiveService()?.livePlayerClientPool
            livePlayerClient?.stopAndRelease(context)
            livePlayerClient = livePlayerClientPool?.createClient(
                room.roomId,
                ShowMode.NORMAL,
                PreviewScene.FEEDBACK_PREVIEW
            )

            livePlayerClient?.let { client ->
                client.bindRenderView(textureView)

                val roomConfig = LiveRoomConfig.LiveRoomConfigBuilder()
                    .setData(room.multiStreamData)
                    .setResolution(StreamUrlResolver.getRoomStreamKey(room, true))
                    .setStreamType(room.streamType)
                    .apply {
                        // The preview plays without sound.
                        isMute = true
                        isPreview = true
                    }
                    .build()
                livePlayerClient?.stream(roomConfig, OwnerAttachAction(this))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls onFinish once the fade-out ends.
     */
    class LargeCardFadeOutListener(private val onFinish: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onFinish()  // 动画结束时调用回调
        }
    }

    /**
     * Calls onFinish when the show animation set ends.
     */
    class LargeCardFadeInListener(
        private val onFinish: () -> Unit,
        private val alphaAnimator: ObjectAnimator,
        private val scaleXAnimator: ObjectAnimator,
        private val scaleYAnimator: ObjectAnimator
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onFinish()  // 动画结束时调用回调
        }
    }

    companion object {
        /**
         * This does nothing when no client exists yet. The observers follow the owner's lifecycle
         * and are attached only to the current client, so a client created by a later play has
         * none.
         */
        fun observePlayerEvents(host: LargeFeedbackPreview, owner: LifecycleOwner) {
            host.livePlayerClient?.getEventHub()?.run {
                firstFrame.observe(owner, HideOnFalseObserver(host))
                playComplete.observe(owner, ShowOnTrueObserver(host))
                videoSizeChanged.observe(owner, ResizeObserver(host))
            }
        }
    }
}
