/*
 * Carries what ImmersiveVideoActivity needs to open: the clicked source plus whichever album,
 * episode, history or album id that source supplies, and optional tracking strings. Every field
 * except clickFrom defaults to null.
 */
package theater.immersive

import app.model.media.history.EpisodeItem
import app.search.api.SearchService
import app.theater.album.info.AlbumInfo
import app.theater.history.LongVideoHistory
import com.meituan.robust.ChangeQuickRedirect

/**
 * 进入 ImmersiveVideoActivity 所需的数据。
 */
data class ImmersiveConfig(

    val clickFrom: ImmersiveSource,

    val albumInfoStruct: AlbumInfo? = null,

    // 用户点击的剧集
    val episodeAweme: EpisodeItem? = null,

    val longVideoHistory: LongVideoHistory? = null,

    val enterFrom: String? = null,
    val enterSource: String? = null,
    val tabName: String? = null,

    // DeepLinks from where we only know albumId.
    val albumId: String? = null,

    val sourceProvider: SearchService? = null
) {
    /**
     * Patch hook read by PatchProxy; it stays null unless a patch sets it.
     */
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

}
