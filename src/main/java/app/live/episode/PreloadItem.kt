/*
 * Holds one preload request: the video id and model, the preload size and start offset, the
 * resolution and scene, and the episode id, context and bundle that PreloadItemCallback later uses
 * to pre-create a player. PreloadItemManager keys its map by vid and accepts only items that pass
 * isValid. equals, hashCode and toString cover every constructor field, as a data class would.
 * Each method first calls PatchProxy with its own id and, when the proxy reports the call as
 * supported, returns the proxy's result instead of running the body.
 */
package app.live.episode

import android.content.Context
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoModel

class PreloadItem(
    val vid: String?,
    val videoModel: VideoModel?,
    val preloadSize: Long,
    val preloadMillisecond: Long,
    val resolution: Resolution,
    val scene: Int,
    val episodeId: Long?,
    val context: Context?,
    val bundle: Bundle?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null // patch
    }

    /**
     * Returns true only when vid is non-null and non-empty and preloadSize is above zero, so an
     * item without a vid or with size 0 is never queued.
     */
    fun isValid(): Boolean {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49233) // patch
        if (patchProxyResult.isSupported) { // patch
            return patchProxyResult.result as Boolean // patch
        }
        return vid?.isNotEmpty() == true && preloadSize > 0L
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 49232) // patch
        if (patchProxyResult.isSupported) { // patch
            return patchProxyResult.result as Boolean // patch
        }
        if (this === other) return true
        if (other !is PreloadItem) return false
        // Context and bundle take part in equality, so two items for the same vid built with
        // different bundles are not equal.
        return vid == other.vid && videoModel == other.videoModel && preloadSize == other.preloadSize && preloadMillisecond == other.preloadMillisecond && resolution == other.resolution && scene == other.scene && episodeId == other.episodeId && context == other.context && bundle == other.bundle
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49231) // patch
        if (patchProxyResult.isSupported) { // patch
            return patchProxyResult.result as Int // patch
        }
        // Folds the same fields as equals with the usual multiplier of 31, using 0 for nulls, so
        // equal items hash alike.
        var result = vid?.hashCode() ?: 0
        result = 31 * result + (videoModel?.hashCode() ?: 0)
        result = 31 * result + preloadSize.hashCode()
        result = 31 * result + preloadMillisecond.hashCode()
        result = 31 * result + resolution.hashCode()
        result = 31 * result + scene
        result = 31 * result + (episodeId?.hashCode() ?: 0)
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (bundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49234) // patch
        return if (patchProxyResult.isSupported) { // patch
            patchProxyResult.result as String // patch
        } else "PreloadItem(vid=" + vid + ", videoModel=" + videoModel + ", preloadSize=" + preloadSize + ", PreloadMillisecond=" + preloadMillisecond + ", resolution=" + resolution + ", scene=" + scene + ", episodeId=" + episodeId + ", context=" + context + ", bundle=" + bundle + ")"
    }
}
