/*
 * Function object that passes each download progress event unchanged to the artist song widget's
 * addSong. It can be handed to any API that expects a (DownloadProgressEvent) -> Unit callback.
 */
package app.ktv.groupinvite

import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.model.DownloadProgressEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 将下载进度事件转发给歌曲列表组件。
 */
class DownloadProgressHandler(private val widget: KtvArtistSongWidget) : (DownloadProgressEvent) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(arg: DownloadProgressEvent) {
        // When PatchProxy reports the call as supported, the method returns early and the widget
        // never receives the event.
        if (PatchProxy.proxy(arrayOf<Any>(arg), this, changeQuickRedirect, false, 78319).isSupported) {
            return
        }
        widget.addSong(arg)
    }
}
