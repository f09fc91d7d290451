/*
 * Shows the star-value activity info panel during a PK and decides its visibility from shared PK
 * state. At construction it observes three keys of the LinkCrossRoomDataHolder singleton.
 * onChanged hides the panel unless the star activity is active, the team task state is DISABLED,
 * the PK is not in PENAL or FINISHED, and no team task is running. Setting dataCenter subscribes
 * to LINK_BATTLE_NOTIFY messages; a type-1 notify re-runs those checks plus a check on
 * activityInfo, then slides the container up, fades it out and starts a timer of continueSeconds
 * handled by PkStarInfoShowConsumer. Detaching from the window drops the observers, the message
 * listener and the timer.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.interact.linkdistribute.PkStarAnimationEndListener
import app.live.interact.linkdistribute.PkStarInfoShowConsumer
import app.live.message.LinkBattleNotifyMessage
import app.live.model3.BattleUserInfo
import message.type.MessageType
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * desc:
 *      显示星光值活动的数据
 */
class PkStarActivityInfoLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), Observer<KVData?>, OnMessageListener {

    //region ########## 初始化 ##########
    private val pkManager = LinkCrossRoomDataHolder.getInstance()

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_star_activity_info, this, true)
        // Observation starts in init, so onChanged may run before dataCenter or activityInfo are
        // set; it reads only holder state, not those fields.
        pkManager.observe("data_pk_team_task_state", this)
            .observe("data_pk_state", this)
            .observe("data_pk_team_task_running", this)
    }

    /**
     * Must hold a grade with a non-empty title for a type-1 notify to animate; otherwise the panel
     * is hidden.
     */
    var activityInfo: BattleUserInfo? = null
    var dataCenter: DataCenter? = null
        set(value) {
            // The message manager is read from the data center under data_message_manager. If
            // dataCenter or that entry is null, no listener is registered and onMessage never
            // fires.
            field = value
            messageManager = field?.get("data_message_manager")
            messageManager?.addMessageListener(MessageType.LINK_BATTLE_NOTIFY.intType, this)
        }
    private var messageManager: IMessageManager? = null
    private var timerDisposable: Disposable? = null
    //endregion

    override fun onChanged(t: KVData?) {
        // Outside the star activity the panel is hidden, whichever key changed.
        if (isStarActivityState().not()) {
            visibility = View.GONE
            return
        }
        when (t?.key) {
            "data_pk_team_task_state" -> {
                visibility = if (isShownFor(t.data as LinkCrossRoomDataHolder.PkTeamState?)) View.VISIBLE else View.GONE
            }
            "data_pk_state" -> {
                // Entering PENAL only hides the panel. A later change to another PK state leaves
                // visibility as it is until one of the team-task keys changes.
                if (t.data as LinkCrossRoomDataHolder.PkState? == LinkCrossRoomDataHolder.PkState.PENAL) {
                    visibility = View.GONE
                }
            }
            "data_pk_team_task_running" -> {
                if (t.data as Boolean? == true) {
                    visibility = View.GONE
                } else {
                    // When the running flag clears, visibility falls back to the stored team
                    // state; for example, DISABLED during an ongoing PK shows the panel again.
                    visibility = if (isShownFor(pkManager.get<LinkCrossRoomDataHolder.PkTeamState?>("data_pk_team_task_state"))) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun isShownFor(teamState: LinkCrossRoomDataHolder.PkTeamState?): Boolean {
        // Requires a DISABLED team state and a PK state that is neither PENAL nor FINISHED; a null
        // PK state passes the second test.
        val pkState = pkManager.get("data_pk_state") as LinkCrossRoomDataHolder.PkState?
        return teamState == LinkCrossRoomDataHolder.PkTeamState.DISABLED &&
            pkState != LinkCrossRoomDataHolder.PkState.PENAL && pkState != LinkCrossRoomDataHolder.PkState.FINISHED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters what init and the dataCenter setter registered, and disposes any pending
        // timer so its consumer does not run after detach.
        pkManager.removeObserver(this)
        messageManager?.removeMessageListener(this)
        timerDisposable?.dispose()
    }

    //region ########## Message ##########
    override fun onMessage(message: IMessage?) {
        if (message is LinkBattleNotifyMessage) {
            when (message.notifyType) {
                // Only notify type 1 is handled; other types are ignored.
                1 -> {
                    // 1.状态判断，
                    if (isStarActivityState().not()) {
                            visibility = View.GONE
                            return 
                    }
                    if (LinkCrossRoomDataHolder.getInstance().get<LinkCrossRoomDataHolder.PkTeamState?>("data_pk_team_task_state") != LinkCrossRoomDataHolder.PkTeamState.DISABLED) {
                        visibility = View.GONE
                        return
                    }
                    val pkState = pkManager.get("data_pk_state") as LinkCrossRoomDataHolder.PkState?
                    if (pkState == LinkCrossRoomDataHolder.PkState.PENAL || pkState == LinkCrossRoomDataHolder.PkState.FINISHED) {
                        visibility = View.GONE
                        return
                    }
                    // 2.数据判断，
                    if (activityInfo == null || activityInfo?.grade == null || activityInfo?.grade?.title.isNullOrEmpty()) {
                        visibility = View.GONE
                        return
                    }
                    // 3.显示动画，定时结束后收起
                    if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 27158).isSupported) {
                        return
                    }
                    val animatorSet = AnimatorSet()
                    // Both animators target the same container, which moves up 23 dp while fading
                    // from opaque to transparent over 200 ms.
                    val translationY = ObjectAnimator.ofFloat(findCachedView(R.id.container) as ConstraintLayout, "translationY", 0f, -ResUtil.dpToPxInt(23f).toFloat())
                    val alpha = ObjectAnimator.ofFloat(findCachedView(R.id.container) as ConstraintLayout, "alpha", 1f, 0f)
                    animatorSet.playTogether(translationY, alpha)
                    animatorSet.duration = 200
                    animatorSet.interpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1f)
                    animatorSet.start()
                    animatorSet.addListener(PkStarAnimationEndListener(this, message))
                    // Disposing the previous timer first means a repeated notify restarts the
                    // countdown instead of leaving two timers running.
                    timerDisposable?.dispose()
                    // Emits once after continueSeconds seconds; applySchedulers sets the threads,
                    // and PkStarInfoShowConsumer receives this layout.
                    timerDisposable = Observable.timer(message.continueSeconds.toLong(), TimeUnit.SECONDS)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(PkStarInfoShowConsumer(this))
                }
            }
        }
    }
    //endregion

    //region ########## Helper ##########
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Uses the same per-id stored lookup as the result panel, but the caller chooses T and the
     * cast to it is unchecked.
     */
    fun <T : View?> findCachedView(resId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var cachedView = viewCache!![resId]
        if (cachedView == null) {
            cachedView = findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView as T
    }

    companion object {
        /**
         * Placed in the companion so it can be called without an instance; it is true only for
         * pkMode 3 or 4.
         */
        fun isStarActivityState() =
            LinkCrossRoomDataHolder.getInstance().pkMode == 3
                    || LinkCrossRoomDataHolder.getInstance().pkMode == 4

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
