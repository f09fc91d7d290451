package announcement.fangroup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo

/**
 * The audience's announcement item of the dynamic list: an AnnouncementCardView that shows the
 * bound announcement with its subscribe button; a tap on the button logs the user in first if
 * needed and then toggles the subscription (LoginClickListener).
 */
class AnnouncementEntryHolder(
    context: Context,
    secUid: String,
    lightTheme: Boolean,
    requestPage: String,
    anchorId: String
) : RecyclerView.ViewHolder(AnnouncementCardView(context, lightTheme, secUid, requestPage, anchorId)) {

    private val cardView = itemView as AnnouncementCardView

    init {
        cardView.findViewById<View>(R.id.mIvAnnouncementCardLikeBtn).setOnClickListener(
            LoginClickListener(cardView, ServiceLocator.getService(IUserService::class.java).user()))
    }

    fun bindData(info: AnnouncementDynamicInfo, position: Int) {
        cardView.info = info
        cardView.refresh()
    }
}
