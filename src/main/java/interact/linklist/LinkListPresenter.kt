/*
 * Requests the link list for a room and anchor, passing a successful response to
 * SytaToListConsumer and any error to EmptyStateErrorConsumer, both bound to this presenter.
 */
package interact.linklist

import app.network.api.NetworkManager
import com.bytedance.android.livesdk.feed.api.FeedLinkApi
import live.interact.audience.presenter.AudienceSettingPresenter
import live.interact.audience.presenter.AudienceSettingView

internal class LinkListPresenter(
    view: AudienceSettingView
):AudienceSettingPresenter(view) {

    fun requestLinkList(roomId: Long, anchorId: Long) {
        NetworkManager.getInstance().getService(FeedLinkApi::class.java)
            .getList(roomId, anchorId, 0, 0)
            .`as`(bindUntilDestroy())
            .subscribe(SytaToListConsumer<Any>(this), EmptyStateErrorConsumer<Any>(this))
    }
}
