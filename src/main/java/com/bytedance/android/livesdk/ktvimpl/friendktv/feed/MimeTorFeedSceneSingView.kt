/*
 * Holds the sing area's child views (user avatar, lyrics, empty-lyrics hint and together tip) and
 * switches which of them is visible. init inflates the layout, caches the four children through
 * findCachedView and gives the user view its default avatar, animation source and sizes.
 * MimeTorFeedMainSceneView then drives it through the public child fields, setLyricEmpty and
 * setLyricProgress. Like its parent, it keeps its own lifecycle: CREATED after init, STARTED on
 * attach and DESTROYED on detach.
 */
package com.bytedance.android.livesdk.ktvimpl.friendktv.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import app.common.util.dpToPx
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorEmptyView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorLyricView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorUserView
import com.meituan.robust.ChangeQuickRedirect
import ktv.friend.feed.SingleFeedViewModelFactory
import com.meituan.robust.PatchProxy

class MimeTorFeedSceneSingView constructor(context: Context, attrs: AttributeSet?):
    ConstraintLayout(context, attrs, 0), LifecycleOwner {

    /**
     * Filled lazily by findCachedView; null until the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val registryDelegate = lazy(SingleFeedViewModelFactory(this))
    private val registry: LifecycleRegistry
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75101)
            return (if (result.isSupported) result.result else registryDelegate.value) as LifecycleRegistry
        }
    override fun getLifecycle(): Lifecycle {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75104)
        if (result.isSupported) {
            return result.result as Lifecycle
        }
        return registry
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var userView: MimeTorUserView? = null

    var lyricView: MimeTorLyricView? = null

    var emptyView: MimeTorEmptyView? = null

    var togetherTipView: View? = null

    init {
        View.inflate(context, R.layout.garvinia_view_friend_ktv_feed_scene_sing, this)
        registry.currentState = Lifecycle.State.CREATED

        // Non-null cast: init throws if the layout lacks this id, whereas the three children below
        // are cast nullably and simply stay null.
        userView = findCachedView(R.id.friend_ktv_feed_scene_user_info) as MimeTorUserView
        userView?.apply {
            val defaultRes = R.drawable.garvinia_bg_friend_ktv_main_scene_empty_sing
            // Sizes are converted from dp to pixels and truncated to whole pixels.
            val avatarSize = 80f.dpToPx().toInt()
            val animSize = 123f.dpToPx().toInt()
            val animationResUrl = "http://cdn.example/obj/live-android/garvinia_ktv_singing_wave_webp.webp"
            if (PatchProxy.proxy(arrayOf<Any?>(defaultRes, animationResUrl, avatarSize, animSize), this, MimeTorUserView.changeQuickRedirect, false, 75291).isSupported) {
                return@apply
            }
            defaultAvatarRes = defaultRes
            release()
            defaultPortraitUrl = animationResUrl
            // Layout params change only when a size differs, so repeating the setup with the same
            // values leaves both views untouched.
            if (avatarSize != avatarSizeSmall) {
                avatarSizeSmall = avatarSize
                avatarView.layoutParams.width = avatarSizeSmall
                avatarView.layoutParams.height = avatarSizeSmall
            }
            if (animSize != avatarSizeLarge) {
                avatarSizeLarge = animSize
                animView.layoutParams.width = avatarSizeLarge
                animView.layoutParams.height = avatarSizeLarge
            }
        }

        lyricView = findCachedView(R.id.friend_ktv_feed_scene_lyrics) as MimeTorLyricView?

        emptyView = findCachedView(R.id.friend_ktv_feed_scene_sing_empty_lyric) as MimeTorEmptyView?

        togetherTipView = findCachedView(R.id.friend_ktv_feed_scene_sing_together_tip) as TextView?
    }

    /**
     * Hides the together tip in both cases, then shows either the empty-lyrics hint or the lyric
     * view, never both.
     */
    fun setLyricEmpty(value: Boolean) {
        // the patch proxy receives booleans boxed as bytes
        if (PatchProxy.proxy(arrayOf<Any?>(if (value) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 75100).isSupported) {
            return
        }
        togetherTipView?.setVisibilityGone()
        if (value) {
            emptyView?.showLyricsEmptyHint()
            emptyView?.setVisibilityVisible()
            lyricView?.setVisibilityGone()
        } else {
            emptyView?.setVisibilityGone()
            lyricView?.setVisibilityVisible()
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75098).isSupported) {
            return
        }
        super.onAttachedToWindow()
        registry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75108).isSupported) {
            return
        }
        registry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    /**
     * Returns the lyric view's sendCommand result, or null when there is no lyric view or
     * PatchProxy supplies null.
     */
    fun setLyricProgress(value: Int): Unit? {
        val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 75107)
        if (result.isSupported) {
            return result.result as Unit?
        }
        return lyricView?.sendCommand(value)
    }

    /**
     * Same caching as the parent view's lookup: the first call creates the map, hits return the
     * stored view, and ids that resolved to null are searched again.
     */
    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 75103)
        if (result.isSupported) {
            return result.result as View?
        }
        return viewCache.let {
            if (it == null) HashMap<Int, View?>().also { viewCache = it }
            else it
        }[id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }
}
