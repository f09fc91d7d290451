/*
 * Tracks, for each scene and id, whether a page scroll or a video seek is in progress. It combines
 * that with a visibility check, an enabled flag and AutoPlayManager's global check to answer
 * canAutoPlay. Start callbacks set a bit in sceneState and finish callbacks clear it, so each
 * start must be paired with its finish or auto-play stays blocked. Scroll and seek are separate
 * bits, so ending one leaves the other in force.
 */
package carplay.autoplay

import android.util.Log
import app.feed.lifecycle.VisibilityState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager

internal class AutoPlaySceneState(private val scene: kotlin.String, private val uniqueId: kotlin.String, private val enabled: kotlin.Boolean, private val feedListMoreListener: VisibilityState) : AutoPlaySceneCallback {
    // Bit mask of the scene's blocking states; auto-play is only allowed while it is zero.
    @Volatile
    private var sceneState = 0

    // Log prefix built from scene and uniqueId.
    private val description = "($scene,$uniqueId)"
    /**
     * Returns false while feedListMoreListener reports visible, while any blocking bit is set, or
     * while the scene is disabled. Because && short-circuits, AutoPlayManager is asked only when
     * all the earlier checks pass.
     */
    override fun canAutoPlay(): kotlin.Boolean {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129397)
        if (proxy.isSupported) return proxy.result as kotlin.Boolean
        Log.v("AutoPlayManager", "$description read state, mSceneState = $sceneState")
        return !feedListMoreListener.isVisible() &&
                sceneState == 0 &&  // Scene-specific state.
                enabled && AutoPlayManager.canAutoPlay() // Global state.
    }

    override fun onPageScrolling() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129399).isSupported) {
            return
        }
        sceneState = sceneState or MASK_PAGE_SCROLLING
        Log.v("AutoPlayManager", "$description page is scrolling, mState=$sceneState")
    }

    override fun onVideoSeeking() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129401).isSupported) {
            return
        }
        sceneState = sceneState or MASK_VIDEO_SEEKING
        Log.v("AutoPlayManager", "$description video is seeking, mState=$sceneState")
    }

    override fun onPageScrollFinished() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129398).isSupported) {
            return
        }
        // Clears only this bit: with both bits set (24), finishing the scroll leaves 8, which
        // still blocks auto-play.
        sceneState = sceneState and MASK_PAGE_SCROLLING.inv()
        Log.v("AutoPlayManager", "$description page scroll finish, mState=$sceneState")
    }

    override fun onSeekFinished() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129400).isSupported) {
            return
        }
        sceneState = sceneState and MASK_VIDEO_SEEKING.inv()
        Log.v("AutoPlayManager", "$description seek is finished, mState=$sceneState")
    }

    companion object {
        /**
         * Values 8 and 16; they are distinct, so both can be set at once.
         */
        private const val MASK_VIDEO_SEEKING = 1 shl 3
        private const val MASK_PAGE_SCROLLING = 1 shl 4
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
