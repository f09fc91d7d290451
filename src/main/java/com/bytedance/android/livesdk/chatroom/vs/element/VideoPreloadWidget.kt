/*
 * Switches preloading of neighbouring pager pages on and off according to how much of the current
 * video is buffered. updatePreloadState reads two buffered amounts from the player and keeps the
 * smaller usable one. When the state "not paused and more than 15000 buffered" flips, it posts a
 * delayed message through a WeakHandler. handleMsg then either cancels every preload or preloads
 * pages in the current slide direction. onBind registers the player listener and creates the
 * handler; onReleaseData resets the state, unregisters the listener and drops pending messages, so
 * messages only fire between bind and release.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.os.Message
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.VSFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import app.live.vs.popup.FragmentCallbackAdapter
import app.live.feed.empty.PreloadListener
import app.live.episode.PreloadItemManager
import app.player.listener.SettingItem2
import com.bytedance.common.utility.collection.WeakHandler
import kotlin.math.min

class VideoPreloadWidget(
    val fragmentHost: FragmentCallbackAdapter?
) : LiveRecyclableWidget(), WeakHandler.IHandler {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These are private message codes, so handleMsg ignores any other what value.
         */
        private const val MSG_RESUME = 2323
        private const val MSG_PAUSE = 2324

        @JvmStatic
        fun runPreload(widget: VideoPreloadWidget) {
            if (PatchProxy.proxy(arrayOf(widget), null, changeQuickRedirect, true, 49112).isSupported) {
                return
            }
            widget.preloadVideos()
        }

        @JvmStatic
        fun updatePreloadState(widget: VideoPreloadWidget, p: SettingItem2?) {
            if (PatchProxy.proxy(arrayOf(widget, p), null, changeQuickRedirect, true, 49117).isSupported) {
                return
            }
            fun updateIfNeeded(mainPlayer: SettingItem2?) {
                if (PatchProxy.proxy(arrayOf(mainPlayer), widget, changeQuickRedirect, false, 49118).isSupported) {
                    return
                }
                // If either value is missing or is not a Long, the cast yields null and the update
                // returns without changing any state.
                val playerState = mainPlayer?.getPlayerData(61) as? Long
                val videoCachePlayerState = mainPlayer?.getPlayerData(62) as? Long
                if (playerState == null || videoCachePlayerState == null) {
                    return
                }

                // The old state must be captured before bufferedDurationMs is overwritten, so the
                // change can be detected.
                val wasEnough = if (widget.paused2 || widget.bufferedDurationMs <= 15000) false else true

                // Negative values are treated as unusable. For example, 20000 and 12000 give
                // 12000; -1 and 18000 give 18000; if both are negative the method returns and the
                // stored value is kept.
                val n = if (playerState >= 0 && videoCachePlayerState >= 0) {
                    min(playerState, videoCachePlayerState)
                } else if (playerState >= 0) {
                    playerState
                } else if (videoCachePlayerState >= 0) {
                    videoCachePlayerState
                } else {
                    return
                }
                widget.bufferedDurationMs = n
                // diff is true only when the threshold is crossed, and exactly 15000 counts as not
                // enough. For example, going from 16000 to 12000 flips from enough to not enough,
                // so MSG_PAUSE is posted after 500 ms.
                val diff = wasEnough != (!widget.paused2 && widget.bufferedDurationMs > 15000)
                if (diff) {
                    // Clearing pending messages first means only the latest transition fires; two
                    // flips within 500 ms cancel the earlier message.
                    widget.handler?.removeCallbacksAndMessages(null)
                    if (wasEnough) {
                        widget.handler?.sendEmptyMessageDelayed(MSG_PAUSE, 500)
                    } else {
                        widget.handler?.sendEmptyMessageDelayed(MSG_RESUME, 500)
                    }
                }
            }
            updateIfNeeded(p)
        }
    }

    var paused2 = false
    var bufferedDurationMs: Long = 0L
    /**
     * The handler is null before onBind and after onReleaseData, so state changes in those periods
     * post nothing.
     */
    var handler: WeakHandler? = null
    val playerEventListener = PreloadListener(this)

    override fun onInit(args: Array<out Any>?) {}

    override fun onBind(args: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 49115).isSupported) {
            return
        }
        // Listener registration has its own patch hook, but the handler below is created either
        // way.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49113).isSupported) {
            VideoContext.getVideoContext(context)?.run {
                registerVideoPlayListener(playerEventListener)
            }
        }
        handler = WeakHandler(this)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49116).isSupported) {
            return
        }
        // Resetting the state here makes the next session start as not enough, so the first
        // crossing above 15000 posts MSG_RESUME.
        paused2 = false
        bufferedDurationMs = 0
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49120).isSupported) {
            VideoContext.getVideoContext(context)?.run {
                unregisterVideoPlayListener(playerEventListener)
            }
        }
        // Dropping queued messages ensures no pause or resume runs after release.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun preloadVideos() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49121).isSupported) {
            return
        }
        // Despite its name, this cancels every preload item rather than starting any.
        PreloadItemManager.cancelAll()
    }

    override fun handleMsg(message: Message) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 49119).isSupported) {
            return
        }
        when (message.what) {
            MSG_PAUSE -> preloadVideos()
            MSG_RESUME -> resume()
        }
    }

    /**
     * 按滑动方向预加载当前视频前后的内容
     */
    private fun resume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49114).isSupported) {
            return
        }
        // A missing host makes this a no-op. The cast below throws if the host's callback is not a
        // VSFragment.
        val host = fragmentHost ?: return
        if (PatchProxy.proxy(arrayOf(), host, FragmentCallbackAdapter.changeQuickRedirect, false, 51493).isSupported) {
            return
        }
        val fragment = host.callBack as VSFragment
        if (PatchProxy.proxy(arrayOf(), fragment, VSFragment.changeQuickRedirect, false, 47896).isSupported) {
            return
        }
        val pagerAdapter = fragment.pagerAdapter ?: return
        val pager = fragment.viewPager ?: return
        // This also returns for an empty adapter, because currentItem 0 >= -1.
        if (pager.currentItem >= pagerAdapter.count - 1) {
            // 已经到最后一个了
            return
        }

        val d = fragment.pageData
        val preloadCount = fragment.preloadStrategy.getPreloadCount()
        val currentItem = pager.currentItem

        // 按滑动方向缓存对应的视频
        if (fragment.slideState.isJumpNext) {
            for (i in currentItem + 1 until pagerAdapter.count) {
                if (i > currentItem + preloadCount) {
                    break
                }

                if (d == null || i < 0 || i >= d.size) {
                    continue
                }

                fragment.preloadItem(d, i)
            }
        } else {
            // Backward: with currentItem 3 and preloadCount 2, pages 2 then 1 are visited, nearest
            // first. The loop stops at 0, so no negative index check is needed.
            for (i in currentItem - 1 downTo 0) {
                if (i < currentItem - preloadCount) {
                    break
                }

                if (d == null || i >= d.size) {
                    continue
                }

                fragment.preloadItem(d, i)
            }
        }
    }
}
