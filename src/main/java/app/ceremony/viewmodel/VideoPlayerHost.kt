/*
 * Plays a local video file inside a given FrameLayout through a player controller obtained from
 * the gift service, and forwards the player's events to one PlayerCallbacks listener. start stores
 * the container, obtains and attaches the controller if none is held, and starts playback 1000 ms
 * later on the controller's view. stop halts playback. release pauses, detaches, releases and
 * clears both references, so the next start obtains a controller again.
 */
package app.ceremony.viewmodel

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.gift.IGiftService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import live.vs.room.player.PlayerController2
import live.vs.room.progress.PlayerActionListener

/**
 * 视频播放宿主控制器
 */
class VideoPlayerHost {

    /**
     * Null until start runs with a FragmentActivity context, and null again after release.
     */
    var controller: PlayerController2? = null
    var videoContainer: FrameLayout? = null
    /**
     * Events from playerListener are dropped while this is null.
     */
    var listener: PlayerCallbacks? = null

    /**
     * 绑定视频容器，并在 1 秒后开始播放
     *
     * @param context 上下文
     * @param videoContainer 视频容器
     * @param filePath 视频文件路径
     */
    fun start(context: Context, videoContainer: FrameLayout, filePath: String, isPlay: Boolean) {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context, videoContainer, filePath, if (isPlay) 1.toByte() else 0.toByte()),
            this,
            changeQuickRedirect,
            false,
            35806
        )
        if (result.isSupported) return

        // Stored before ensurePlayerController so a newly obtained controller can attach to it.
        // When a controller already exists it is not re-attached, so its view stays in the earlier
        // container.
        this.videoContainer = videoContainer

        ensurePlayerController(context)

        // If no controller exists, as with a context that is not a FragmentActivity, nothing is
        // scheduled and playback never starts.
        controller?.getView()?.postDelayed(object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35804)
                if (result.isSupported) return

                // Reads controller when the delay expires, so a release within the 1000 ms turns
                // this into a no-op.
                controller?.start(filePath, isPlay)
            }
        }, 1000)
    }

    /**
     * 停止播放
     */
    fun stop() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35807)
        if (result.isSupported) return

        controller?.stop()
    }

    /**
     * 释放资源
     */
    fun release() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35808)
        if (result.isSupported) return

        // Pause comes before detaching and release, and detaching uses the stored container, which
        // is cleared only at the end.
        controller?.pause()

        videoContainer?.let {
            controller?.detachFrom(it)
        }

        controller?.release()
        controller = null
        videoContainer = null
    }

    /**
     * 确保播放器控制器已创建
     */
    private fun ensurePlayerController(context: Context) {
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 35805)
        if (result.isSupported) return

        if (controller == null && context is FragmentActivity) {
            // Looked up by the activity's hashCode and wired to playerListener so that player
            // events reach listener.
            controller = ServiceLocator.getService(IGiftService::class.java)
                .giftPlayControllerManager()
                .get(context.hashCode())
            controller?.setProgressSource(playerListener)

            // An Android View can have only one parent, so the view is removed from any previous
            // one before being attached here.
            controller?.getView()?.parent?.let {
                (it as ViewGroup).removeView(controller?.getView())
            }
            videoContainer?.let { controller?.attachTo(it) }
        }
    }

    /**
     * Forwards each player event one-to-one to listener; onLayoutChanged passes its four floats to
     * onTransformChanged in the same order.
     */
    val playerListener: PlayerActionListener = object : PlayerActionListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onComplete() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35800)
            if (result.isSupported) return

            listener?.onFinished()
        }

        override fun onStart() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35801)
            if (result.isSupported) return

            listener?.onStart()
        }

        override fun onVideoSizeChanged(i: Int, i2: Int) {
            val result = PatchProxy.proxy(arrayOf<Any>(i, i2), this, changeQuickRedirect, false, 35802)
            if (result.isSupported) return

            listener?.onSizeChanged(i, i2)
        }

        override fun onStop() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35799)
            if (result.isSupported) return

            listener?.onStop()
        }

        override fun onLayoutChanged(f: Float, f2: Float, f3: Float, f4: Float) {
            val result = PatchProxy.proxy(arrayOf<Any>(f, f2, f3, f4), this, changeQuickRedirect, false, 35803)
            if (result.isSupported) return

            listener?.onTransformChanged(f, f2, f3, f4)
        }
    }

    /**
     * 播放器回调接口
     */
    interface PlayerCallbacks {
        fun onFinished()
        fun onStart()
        fun onSizeChanged(width: Int, height: Int)
        fun onStop()
        fun onTransformChanged(rotation: Float, scaleX: Float, scaleY: Float, alpha: Float)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
