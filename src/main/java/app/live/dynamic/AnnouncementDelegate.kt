/*
 * Binds announcement cards into a RecyclerView list, using view holders created by the
 * IAnnouncementService found through ServiceLocator. The isAnchor flag chooses between the anchor
 * holder and the audience holder, and each holder type then receives the same
 * AnnouncementDynamicInfo with 0 when bound.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import announcement.fangroup.AnnouncementEntryHolder
import announcement.fangroup.AnnouncementSwitchHolder
import app.core.ServiceLocator
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import u.a.a.c

class AnnouncementDelegate(
    private val isAnchor: Boolean,
    private val enabled: Boolean,
    private val secUid: String,
    private val audienceId: String?,
    private val anchorId: String,
    private val anchorSwitchAction: () -> Unit
) : c<Any, RecyclerView.ViewHolder>() {

  override fun a(holder: RecyclerView.ViewHolder, item: Any) {
    // The item is cast without a check, so an item of any other type throws ClassCastException
    // here, and holders of other types are left unbound.
    val info = item as AnnouncementDynamicInfo
    if (holder is AnnouncementSwitchHolder) {
      holder.bindData(info, 0)
    } else if (holder is AnnouncementEntryHolder) {
      holder.bindData(info, 0)
    }
  }

  override fun c(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
    return if (isAnchor) {
      // The !! throws at holder creation if ServiceLocator returns no IAnnouncementService.
      ServiceLocator.getService(IAnnouncementService::class.java)!!.createAnchorAnnouncementDynamicViewHolder(
          group.context, enabled, anchorId, anchorSwitchAction)
    } else {
      ServiceLocator.getService(IAnnouncementService::class.java)!!.createAudienceAnnouncementDynamicViewHolder(
          group.context, secUid, enabled, audienceId ?: "", anchorId)
    }
  }

  class EmptyAction : () -> Unit {

    override fun invoke() {
    }

    companion object {

      val instance: EmptyAction by lazy { EmptyAction() }
    }
  }
}
