/*
 * Callable that fetches one page of an album feed through TeenMixApi.fetchAlbumFeed, using the
 * album id, optional cursor, offset and count fixed at construction. It returns the
 * DetailAlbumModel, or a patched result.
 */
package app.mix.request

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.api.DetailAlbumModel
import com.ss.android.ugc.aweme.mix.api.TeenMixApi
import java.util.concurrent.Callable

/**
 * 青春版合集请求任务
 */
class DetailAlbumTask(
    val albumId: String,
    val cursor: Int?,
    val offset: Int,
    val count: Int
) : Callable<Any?> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(): DetailAlbumModel? {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136323).apply {
            // A patched result that is null or is not a DetailAlbumModel makes this cast throw.
            return if (isSupported) result as DetailAlbumModel else TeenMixApi.fetchAlbumFeed(
                albumId,
                cursor,
                offset,
                count
            )
        }
    }
}
