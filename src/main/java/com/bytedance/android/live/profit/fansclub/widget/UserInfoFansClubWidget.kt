package com.bytedance.android.live.profit.fansclub.widget

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.disposables.CompositeDisposable
import live.privilege.chat.service.DialogManager

/**
 * The fans-club entrance of the room's user-info bar: the club button with its tip, and the
 * incentive strip that the fans-club view model expands once to show the coins offered for
 * joining, then collapses again.
 */
class UserInfoFansClubWidget : Widget() {
    /** The strip whose width the expand and collapse animations drive. */
    var cyvaLiaLayout: View? = null
    var cyvaLiaButton: View? = null
    var fansIcon: View? = null
    var fansTipsView: View? = null
    var incentiveContainer: View? = null
    var fansCountIncentive: TextView? = null

    /** Holds the running animators; they are ended when the widget is destroyed. */
    val animatorHost = CompositeDisposable()

    override fun getLayoutId(): Int = R.layout.garvinia_user_info_fans_club_widget

    override fun onCreate() {
        super.onCreate()
        cyvaLiaLayout = findViewById(R.id.fans_layout)
        cyvaLiaButton = findViewById(R.id.fans_club)
        fansIcon = findViewById(R.id.fans_icon)
        fansTipsView = findViewById(R.id.join_fans_incentive_tip)
        incentiveContainer = findViewById(R.id.join_fans_incentive_layout)
        fansCountIncentive = findViewById(R.id.join_fans_incentive_coin)
    }

    override fun onDestroy() {
        animatorHost.clear()
        super.onDestroy()
    }

    /** Shows the club tip beside the button. */
    fun showGuide() {
        fansTipsView?.alpha = 1f
        fansTipsView?.visibility = View.VISIBLE
    }

    /** The gold coins offered for joining, from the room's fans-club view model; 0 when none. */
    fun getIncentiveCoin(): Int =
        DialogManager.getInstance()?.participateIncentive?.value?.goldCoinsCount ?: 0

    /** The incentive cannot be shown while the widget is destroyed or its view is not on screen. */
    fun isIncentiveDisabled(): Boolean =
        isDestroyed || contentView?.visibility != View.VISIBLE
}
