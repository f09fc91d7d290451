/*
 * Shows one singing scene in a layout holding lyrics, an empty hint, singer info, a switcher and a
 * sing-info panel, and serves as its own LifecycleOwner. The lifecycle is CREATED at construction,
 * STARTED on attach and DESTROYED on detach. bindPanel chooses between the lyrics and the hint and
 * binds the singer. On a new song it also updates the shared KtvMainSceneViewModel singer, links
 * lyric progress to the switcher and sing-info panel, and records lastPanel. Most methods first
 * ask PatchProxy whether the call is redirected, and return at once if it is.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.config.isSameMusicAndSinger
import app.ktv.friendscene.ClickTargetHolder
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import app.live.message.UserInfo
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import ktv.main.scene.KtvMainSceneViewModel

import io.reactivex.disposables.Disposable

class MimeTorSceneSingView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), LifecycleOwner {

    /**
     * Built on the first getRegistry call, which init makes, so the registry already exists by the
     * time the view is attached or its lifecycle is read.
     */
    private val registryLazy = lazy { LifecycleRegistry(this) }

    /**
     * The last panel whose song was bound, compared in bindPanel to skip rebinding the same music
     * and singer; null until a song has been bound.
     */
    var lastPanel: AccompanimentSong? = null

    /**
     * Disposed in onDetachedFromWindow if set.
     */
    var subscription: Disposable? = null

    init {
        inflate(context, R.layout.garvinia_view_friend_ktv_scene_sing, this)
        // The view has a lifecycle from construction, before it is attached to a window.
        getRegistry().setCurrentState(Lifecycle.State.CREATED)
        findViewById<MimeTorSwitcher>(R.id.friend_ktv_switcher).setOnClickListener(
                debounceClick(onClick = ClickTargetHolder)
        )
    }

    fun setupLyricCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75255).isSupported) {
            return
        }
        // Registered under TAG so onDetachedFromWindow can remove the same listener. Each progress
        // value goes to both the switcher and the sing-info panel's progress field.
        findViewById<MimeTorLyricView>(R.id.friend_ktv_scene_lyrics).setProgressListener(TAG) { progress ->
            findViewById<MimeTorSwitcher>(R.id.friend_ktv_switcher).updateProgress(progress)
            findViewById<MimeTorSingerSingInfoView>(R.id.friend_ktv_scene_singer_sing_info).progress = progress
        }
    }

    /** The scene's child view of [id] (lyrics, hint, user info, switcher, sing info). */
    fun getChildView(id: Int): View? = findViewById(id)

    fun scrollLyric(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 75257).isSupported) {
            return
        }
        // 当前用户是演唱者时不滚动歌词
        if (KtvMainSceneViewModel.getInstance()?.currentUserIsSinger?.value == true) {
            return
        }
        // Also reached when the view model instance or its value is null, because == true is false
        // in those cases, so the lyrics still scroll.
        findViewById<MimeTorLyricView>(R.id.friend_ktv_scene_lyrics).sendCommand(progress)
    }

    fun bindPanel(
            isSingingState: Boolean,
            singer: UserInfo?,
            isDispatch: Boolean,
            panel: AccompanimentSong
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(isSingingState, singer, isDispatch, panel), this, changeQuickRedirect, false, 75265).isSupported) {
            return
        }
        // When isSingingState is false the lyrics are shown. When it is true the lyrics are hidden
        // and the hint view shows its empty-lyrics hint.
        if (!isSingingState) {
            findViewById<MimeTorEmptyView>(R.id.friend_ktv_sing_hint).setVisibilityGone()
            findViewById<MimeTorLyricView>(R.id.friend_ktv_scene_lyrics).setVisibilityVisible()
        } else {
            findViewById<MimeTorEmptyView>(R.id.friend_ktv_sing_hint).setVisibilityVisible()
            findViewById<MimeTorLyricView>(R.id.friend_ktv_scene_lyrics).setVisibilityGone()
            findViewById<MimeTorEmptyView>(R.id.friend_ktv_sing_hint).showLyricsEmptyHint()
        }
        // 绑定演唱者信息
        findViewById<MimeTorUserView>(R.id.friend_ktv_scene_user_info).bindUserAndStartAnim(singer)
        // 绑定歌曲信息
        if (!isDispatch) {
            // Runs only when isDispatch is false and the song differs from lastPanel by music or
            // singer; otherwise the shared singer, lyric callback, switcher and lastPanel stay
            // unchanged.
            if (!isSameMusicAndSinger(panel.songDetail, lastPanel?.songDetail)) {
                KtvMainSceneViewModel.getInstance()?.apply {
                    // Falls back to 0L if any link from songDetail to userId is null. Nothing is
                    // written if the view model or currentSinger is null.
                    currentSinger?.value = panel.songDetail.orderInfo?.userInfo?.userId ?: 0L
                }
                // Registers the lyric listener again under the same TAG for every new song.
                setupLyricCallback()
                findViewById<MimeTorSwitcher>(R.id.friend_ktv_switcher).setInfo(panel)
                // Set last, so a repeat call with the same music and singer skips this whole
                // block.
                lastPanel = panel
            }
        }
    }

    /**
     * Returns the lazily built registry unless PatchProxy supplies a result.
     */
    override fun getLifecycle(): Lifecycle {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75256)
        if (result.isSupported) {
            return result.result as Lifecycle
        }
        return getRegistry()
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75252).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Moves to STARTED only once attached; onDetachedFromWindow later moves the state to
        // DESTROYED.
        getRegistry().setCurrentState(Lifecycle.State.STARTED)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75268).isSupported) {
            return
        }
        // Removes the TAG listener first, then ends the lifecycle and disposes the subscription,
        // and only then calls super.
        findViewById<MimeTorLyricView>(R.id.friend_ktv_scene_lyrics).removeLyrics(TAG)
        getRegistry().setCurrentState(Lifecycle.State.DESTROYED)
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Stores the listener on the sing-info child rather than on this view.
     */
    fun setOnSingerItemClickListener(listener: MimeTorSingerSingInfoView.SingerItemClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 75267).isSupported) {
            return
        }
        findViewById<MimeTorSingerSingInfoView>(R.id.friend_ktv_scene_singer_sing_info).onItemClickListener = listener
    }

    /**
     * Stores the dismiss listener on the sing-info child.
     */
    fun setPassThroughFeedbackDismissListener(listener: DialogInterface.OnDismissListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 75258).isSupported) {
            return
        }
        findViewById<MimeTorSingerSingInfoView>(R.id.friend_ktv_scene_singer_sing_info).passThroughFeedbackDismissListener = listener
    }

    /**
     * The single access point to the registry, used by init, getLifecycle and the attach and
     * detach callbacks.
     */
    private fun getRegistry(): LifecycleRegistry {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75262)
        if (result.isSupported) {
            return result.result as LifecycleRegistry
        }
        return registryLazy.value
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Key used to register and remove the lyric progress listener.
         */
        private const val TAG = "MimeTorSceneSingView"
    }

}
