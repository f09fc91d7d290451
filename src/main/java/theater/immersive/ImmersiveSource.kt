/*
 * Models the places the immersive screen can be opened from. Each case is a Serializable subtype
 * that carries its own payload, names the tab it maps to, and turns itself plus tracking strings
 * into an ImmersiveConfig. Every newImmersiveConfig first asks PatchProxy whether a patch handles
 * the call under that method's own id, and returns the patched result if so. Otherwise it builds a
 * config that stores the source itself as clickFrom and copies in only that source's payload
 * field. Being Serializable lets the source travel whole as an Intent extra.
 */
package theater.immersive

import app.model.media.history.EpisodeItem
import app.theater.tabs.TabType
import app.theater.album.info.AlbumInfo
import app.theater.history.LongVideoHistory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * 沉浸详情页的来源。
 */
sealed class ImmersiveSource : Serializable {

    /**
     * Shared patch hook for the base class; each subtype declares its own hook below, and its
     * override passes that one to PatchProxy.
     */
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

    /**
     * 用户点击的是长视频推荐流中的剧集
     */
    data class FeedItem(val episodeAweme: EpisodeItem) : ImmersiveSource() {
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
        /**
         * Clicks from the recommendation feed map to the RECOMMEND tab.
         */
        override val tabType: TabType
            get() = TabType.RECOMMEND

        /**
         * The arguments go to PatchProxy as an array, with this as receiver and false as the
         * static flag. isSupported being true means a patch produced the result.
         */
        override fun newImmersiveConfig(enterFrom: String?, enterSource: String?, tabName: String?): ImmersiveConfig { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(enterFrom, enterSource, tabName), this, changeQuickRedirect, false, 140871);
            if (patchRedirect.isSupported) {
                return patchRedirect.result as ImmersiveConfig
            } else {
                // Only episodeAweme is filled; albumInfoStruct, longVideoHistory and albumId stay
                // null.
                return ImmersiveConfig(clickFrom = this, episodeAweme = episodeAweme, enterFrom = enterFrom, enterSource = enterSource, tabName = tabName)
            }
        }
    }
    /**
     * 用户点击的是专辑
     */
    data class AlbumItem(val albumInfoStruct: AlbumInfo) : ImmersiveSource() {
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
        override val tabType: TabType
            get() = TabType.ALBUM

        /**
         * Same patch check as FeedItem, under this override's own id.
         */
        override fun newImmersiveConfig(enterFrom: String?, enterSource: String?, tabName: String?): ImmersiveConfig {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(enterFrom, enterSource, tabName), this, changeQuickRedirect, false, 140860)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as ImmersiveConfig
            } else {
                // Only albumInfoStruct is filled, so the album arrives as a full object rather
                // than an id.
                return ImmersiveConfig(clickFrom = this, albumInfoStruct = albumInfoStruct, enterFrom = enterFrom, enterSource = enterSource, tabName = tabName)
            }
        }
    }

    /**
     * Opened from a watch-history entry; it maps to the HISTORY tab.
     */
    data class HistoryItem(val longVideoHistory: LongVideoHistory) : ImmersiveSource() {
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
        override val tabType: TabType
            get() = TabType.HISTORY

        override fun newImmersiveConfig(enterFrom: String?, enterSource: String?, tabName: String?): ImmersiveConfig {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(enterFrom, enterSource, tabName), this, changeQuickRedirect, false, 140878)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as ImmersiveConfig
            } else {
                // Only longVideoHistory is filled; the other payload fields stay null.
                return ImmersiveConfig(clickFrom = this, longVideoHistory = longVideoHistory, enterFrom = enterFrom, enterSource = enterSource, tabName = tabName)
            }
        }
    }

    /**
     * DeepLinks from where we only know albumId.
     */
    data class DeepLink(val albumId: String) : ImmersiveSource() {
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
        /**
         * Shares TabType.ALBUM with AlbumItem, though it holds only the id.
         */
        override val tabType: TabType
            get() = TabType.ALBUM

        override fun newImmersiveConfig(enterFrom: String?, enterSource: String?, tabName: String?): ImmersiveConfig { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(enterFrom, enterSource, tabName), this, changeQuickRedirect, false, 140866);
            if (patchRedirect.isSupported) {
                return patchRedirect.result as ImmersiveConfig
            } else {
                // No payload object is set, only albumId. Because clickFrom is this DeepLink, the
                // id also travels inside the serialized source.
                return ImmersiveConfig(clickFrom = this, enterFrom = enterFrom, enterSource = enterSource, tabName = tabName, albumId = albumId)
            }
        }
    }

    /**
     * Tab the immersive screen belongs to for this source, chosen per subtype.
     */
    abstract val tabType: TabType
    /**
     * The null defaults live here and apply to every override, so callers such as createIntent may
     * pass fewer values.
     */
    abstract fun newImmersiveConfig(enterFrom: String? = null, enterSource: String? = null, tabName: String?= null): ImmersiveConfig

}
