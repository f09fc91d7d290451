/*
 * Handles a tap on a scheduled-live row. When the scheduled item has non-empty announcement
 * content, the tap opens the anchor's dynamic page through the holder's announcement service.
 * Otherwise it falls back to the profile routine shared on ScheduledLiveViewHolder. The holder
 * supplies both the context and the service.
 */
package app.feed.drawer

import android.view.View
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ScheduledAvatarClickListener(val host: ScheduledLiveViewHolder, val feedItem: FeedItem?) : View.OnClickListener {

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(v),
        this,
        ScheduledAvatarClickListener.changeQuickRedirect,
        false,
        58666
      ).isSupported
    ) {
      return
    }
    // A null feed item, a missing scheduledLive or empty announcement content skips this branch
    // and reaches the profile call below.
    feedItem?.scheduledLive?.let { item ->
      val content = item.announcementContent
      if (content != null && content.isNotEmpty()) {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
          arrayOf<Any?>(host),
          null,
          ScheduledLiveViewHolder.changeQuickRedirect,
          true,
          58671
        )
        val innerAnnouncementService = if (proxyResult.isSupported) {
          proxyResult.result as IAnnouncementService
        } else host.announcementService
        // Missing ids become empty strings, so jumpToDynamicPage is called with non-null
        // arguments.
        val anchorId = feedItem?.scheduledLive?.userId?.toString() ?: ""
        val secUid = feedItem?.scheduledLive?.secUid ?: ""
        innerAnnouncementService.jumpToDynamicPage(
          host.itemView.context,
          "more_anchor_list",
          anchorId,
          secUid
        )
        // Returning here stops the profile routine from also running after the dynamic page opens.
        return
      }
    }
    ScheduledLiveViewHolder.showUserProfile(host, feedItem?.scheduledLive)
  }

  companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
