package com.bytedance.android.live.liveinteract.paidlink.profilecard

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bravevel.profile.BraveVelProfilePresenter
import app.common.image.ImageLoader
import app.live.player.user.PaidProfileCardData
import app.logging.LogUtils
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The paid link's profile card in the room (PaidProfileWidgetProvider; the interaction fragments
 * load it into paid_profile_card_container). Its BraveVelProfilePresenter tells it to show the
 * anchor's card - the paid tag, the anchor's avatar, how many links the anchor has had and their
 * average grade - for timeLeft ms, to hide it, or to close it.
 */
class PaidProfileCardWidget : LiveWidget(), BraveVelProfilePresenter.BraveVelProfileView {

    private var presenter: BraveVelProfilePresenter? = null

    private val hideTask = Runnable { hideProfileCard() }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_paid_profile_card

    override fun onCreate() {
        super.onCreate()
        contentView?.visibility = View.GONE
        val room: Room? = dataCenter?.get("data_room", null)
        val isAnchor = dataCenter?.get("data_is_anchor", false) == true
        presenter = BraveVelProfilePresenter(room, isAnchor).also { it.attachView(this) }
    }

    override fun onDestroy() {
        contentView?.removeCallbacks(hideTask)
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }

    override fun showProfileCard(data: PaidProfileCardData, timeLeft: Long) {
        val card = contentView ?: return
        ImageLoader.showModel(card.findViewById<ImageView>(R.id.paid_profile_tag), data.tagImg)
        ImageLoader.showModel(card.findViewById<ImageView>(R.id.paid_profile_avatar), data.avatarImg)
        card.findViewById<TextView>(R.id.paid_profile_comment_num)?.text =
            card.context.getString(R.string.garvinia_paid_profile_card_link_count, data.commentNum)
        card.findViewById<TextView>(R.id.paid_profile_satisfaction)?.text =
            card.context.getString(R.string.garvinia_paid_profile_card_grade, data.satisfaction)
        card.visibility = View.VISIBLE
        card.removeCallbacks(hideTask)
        card.postDelayed(hideTask, timeLeft)
    }

    override fun hideProfileCard() {
        contentView?.visibility = View.GONE
    }

    override fun dismissCard() {
        contentView?.removeCallbacks(hideTask)
        contentView?.visibility = View.GONE
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun getLogTag(): String = "PaidProfileCardWidget"

    override fun showError(error: Throwable) {
        LogUtils.errorThrowable(logTag, error)
    }
}
