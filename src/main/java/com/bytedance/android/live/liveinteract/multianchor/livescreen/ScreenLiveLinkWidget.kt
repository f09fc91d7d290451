package com.bytedance.android.live.liveinteract.multianchor.livescreen

import app.interaction.landscape.LinkSession
import app.live.stats.EventTracker
import app.renberex.screenlink.message.LinkMessagePresenter
import app.renberex.screenlink.message.LinkView
import app.sytato.automatch.LinkRankState
import app.sytato.data.DataHolder
import app.sytato.model.SytatoMember
import com.bytedance.android.live.renberex.plantform.widgt.BaseEqualLinkWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import g.a.a.b.a.r.callback.MultiAnchorService

/**
 * The link widget of an anchor's screen-live link (link scene 14, the multi-anchor service's
 * primary module). LinkWidgetFactory.findWidget builds it with the live
 * core session and the cross-room holder; it is the LinkView of LinkMessagePresenter, which asks
 * it to mute a linked anchor (setUserMuted) and to close the link (closeLink); CloseLinkTask, run
 * from the cancel dialog, reports the close through reportEvent while its view is valid.
 */
class ScreenLiveLinkWidget(
    @JvmField var liveCoreHolder: LinkSession?,
    dataHolder: DataHolder
) : BaseEqualLinkWidget<SytatoMember>(dataHolder), LinkView {

    @JvmField
    val presenter = LinkMessagePresenter()

    override fun getLiveCoreHolder(): LinkSession? = liveCoreHolder

    override fun getLinkDataSource(): LinkRankState? =
        MultiAnchorService.provider.getInstance()?.getPrimaryModule()

    override fun getWidgetType(): Int = 14

    override fun onCreate() {
        super.onCreate()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /** A linked anchor's audio is muted or unmuted for this anchor. */
    override fun setUserMuted(userId: String, mute: Boolean) {
        rtcManager?.muteRemoteAudio(userId, mute)
    }

    /** Leaves the link for [reason], then runs the task that waited for the close. */
    override fun closeLink(closeLinkTask: Runnable?, reason: String) {
        exitLink(reason)
        closeLinkTask?.run()
    }

    /** Sends [event] with this link's channel. */
    fun reportEvent(event: String) {
        val params = HashMap<String, String>()
        params["channel_id"] = anchorLinkInfo.channelId.toString()
        EventTracker.getInstance().sendLog(event, params, Room::class.java)
    }
}
