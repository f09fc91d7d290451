/*
 * A small room preview card that fills its cover, blurred cover, titles and like state from a
 * RoomCardStruct and can stream the room's live video, muted, into a texture view. play() gets a
 * player client from the live service pool and binds it to the texture, but only when no client is
 * already playing. stop() releases the client and fades the cover back in if it had been playing.
 * Player events are registered through observeLifecycle, which only acts while a player exists, so
 * it must follow play(). Clicks on the content and like views go to listener objects that hold
 * this view.
 */
package feedback.preview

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
import com.bytedance.android.livesdk.feedback.view.preview.FeedbackLikeView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.view.TextureRenderView
import live.feedback.card.computeBounds
import live.room.core.LiveRoomConfig
import live.room.core.PreviewScene
import live.room.core.ShowMode
import app.common.util.dpToPx

/**
 * 描述: 小尺寸的房间预览卡片，可在卡片内播放房间的直播流
 */
class PreviewItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    private val cardStruct: RoomCardStruct,
    val listener: PreviewCallback?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, null, defStyle), PreviewPlayer {
    private val rootView: ViewGroup
    private val contentView: ViewGroup
    private val titleView: TextView
    private val subTitleView: TextView
    val coverView: HSImageView
    private val blurCoverView: HSImageView
    val textureView: TextureRenderView
    val likeView: FeedbackLikeView
    /**
     * Null until play() creates a client, and null again after stop(). Both play() and stop() call
     * stopAndRelease before clearing it, so at most one client is held.
     */
    private var player: ILivePlayerClient? = null

    init {
        inflate(context, R.layout.garvinia_view_feedback_small_preview_item, this)
        rootView = findViewById(R.id.root_view)
        contentView = findViewById(R.id.content_view)
        titleView = findViewById(R.id.title)
        subTitleView = findViewById(R.id.sub_title)
        coverView = findViewById(R.id.preview_cover)
        blurCoverView = findViewById(R.id.feedback_blur_cover)

        textureView = findViewById(R.id.texture)
        likeView = findViewById(R.id.like_view)
        textureView.setScaleType(2)
        // The plain and blurred covers load the same room cover. When the room is null, null is
        // passed to the loader.
        ImageLoader.displayModel(coverView, cardStruct.room?.cover)
        ImageLoader.displayModelWithProcessor(blurCoverView,  cardStruct.room?.cover, BlurProcessor(5, 1f, null))
        titleView.text = cardStruct.title ?: ""
        subTitleView.text = cardStruct.subTitle ?: ""
        contentView.setOnClickListener(CardClickListener(this))
        likeView.setData(cardStruct.isLike())
        likeView.setLikeClickListener(CardVisibilityCallback(this))
        // The root is sized to half of the computed bounds. Each value is truncated to Int before
        // halving, so an odd size loses its remainder: 301 px becomes 150.
        val feedbackSize = computeBounds(0.7609756f, 236.dpToPx(), 48.dpToPx())
        rootView.layoutParams?.apply {
            width = feedbackSize.first.toInt() / 2
            height = feedbackSize.second.toInt() / 2
            rootView.layoutParams = this
        }
    }

    fun getRoomCardStruct() = cardStruct
    override fun play() {
        // Nothing happens without a room or while the current client reports playing. Any other
        // leftover client is released before a new one is made.
        val roomInfo = cardStruct.room ?: return
        val isPlaying = player?.isPlaying() ?: false
        if (isPlaying) return
        player?.stopAndRelease(context)
        player = null
        createPlayerClient(roomInfo)
    }

    private fun createPlayerClient(roomInfo: Room) {
        try {
            // If the live service or its pool is absent, player stays null and nothing is bound.
            // Any exception is printed and swallowed, which can leave a created but unstreamed
            // client in player.
            val clientPool = LiveServiceProvider.getLiveService()?.livePlayerClientPool
            player = clientPool?.createClient(roomInfo.roomId, ShowMode.NORMAL, PreviewScene.FEEDBACK_PREVIEW)
            val client = player ?: return
            client.bindRenderView(textureView)
            val config = LiveRoomConfig.LiveRoomConfigBuilder()
                .setData(roomInfo.multiStreamData)
                .setResolution(StreamUrlResolver.getRoomStreamKey(roomInfo, true))
                .setStreamType(roomInfo.streamType)
                .also {
                    // The preview starts by itself and without sound.
                    it.isAutoPlay = true
                    it.isMute = true
                }
                .build()
            player?.stream(config, LifecycleOwnerObserver(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stop() {
        // A player that is not playing is still released, but the cover fade is skipped.
        val wasPlaying = player?.isPlaying() == true
        player?.stopAndRelease(context)
        player = null
        if (!wasPlaying) return
        //重置播放器，恢复封面显示
        coverView.fadeInAndStart()
    }

    private fun HSImageView.fadeInAndStart() {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            // Mirrors fadeOut with the same 200 ms duration in the opposite direction. The
            // listener receives the image view being faded.
            duration = 200L
            addListener(FadeInStartListener(this@fadeInAndStart))
            start()
        }
    }

    /**
     * Fades the view from opaque to transparent over 200 ms, then hides it.
     */
    fun fadeOut(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 200L
            addListener(HideOnEndListener(view))
            start()
        }
    }

    fun getView(): View {
       return this
    }

    companion object {
        /**
         * Observers are registered only when a player already exists, so a call before play() or
         * after stop() has no effect. A client created by a later play() needs another call.
         */
        fun observeLifecycle(host: PreviewItemView, owner: LifecycleOwner) {
            host.observePlayEvents(owner)
        }
    }


    private fun observePlayEvents(owner: LifecycleOwner) {
        player?.getEventHub()?.apply {
            // Each event stream is observed with the given owner and an observer that holds this
            // view.
            firstFrame.observe(owner, FadeOutOnTrueObserver(this@PreviewItemView)) //用于监听首帧状态
            playComplete.observe(owner, ShowOnTrueObserver2(this@PreviewItemView))
            videoSizeChanged.observe(owner, AspectRatioObserver(this@PreviewItemView))
        }
    }
}
