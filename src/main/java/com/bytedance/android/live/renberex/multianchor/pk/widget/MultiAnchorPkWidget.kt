/*
 * Mirrors a multi-anchor PK data context onto the window manager's anchor windows, title view and
 * the toolbar service. When the holder is present, onCreate pushes the current countdown, score
 * list and PK state and then observes each value to repeat those updates. PK state 1 shows a
 * centred 90dp result image, and PK state 2 shows it for a non-guest owner as a win, lose or draw
 * animation. Each result image is hidden by a timer. The 3-second timer is held in disposables,
 * and the 2-second timer goes through autoDispose().
 */
package com.bytedance.android.live.renberex.multianchor.pk.widget

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.UIUtils

import app.logging.LogUtils
import com.bytedance.thanos.v2.util.DimenUtils
import app.common.util.ScreenUtils2
import app.live.multianchor.pk.MultiAnchorPkDataContext
import app.live.interact.pk.center.ContainerPkResultHider
import app.live.interact.pk.center.PkResultHider
import app.live.interact.multianchor.MultiAnchorWidget
import app.link.event.ImageLoader
import g.a.a.b.a.r.callback.ToolbarPkService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.common.util.dpToPxInt

class MultiAnchorPkWidget(
        private val windowManager: MultiAnchorWidget,
        private var pkDataContext: MultiAnchorPkDataContext,
        z: Boolean,
) : RoomWidget() {

    /**
     * Holds only the 3-second hide timer from showPKResultAnim, so onDestroy can cancel it before
     * it fires.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_multi_anchor_pk_widget
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        windowManager.onOrientationChanged(configuration)
    }

    override fun onCreate() {
        super.onCreate()
        val isAnchor = holder?.isAnchor?.value ?: false
        // With a null holder nothing is pushed or observed, but the container layout below still
        // runs.
        holder?.let {
            // Reads the current value directly before observing, so the UI starts from the
            // existing state.
            updateCountdown(pkDataContext.countdownSeconds?.value)
            pkDataContext.countdownSeconds?.observe(this, Observer {
                updateCountdown(it)
            })
            // A null score list is replaced by an empty list, so updateScores always receives a
            // list.
            windowManager.updateScores(pkDataContext.scoreList?.value ?: ArrayList())

            pkDataContext.scoreList?.observe(this, Observer {
                LogUtils.info(MultiAnchorPkDataContext.tag, "update score" + it)
                windowManager.updateScores(it ?: ArrayList())
            })
            updatePkState(pkDataContext.pkState?.value)

            pkDataContext.pkState?.observe(this, Observer {
                LogUtils.info(MultiAnchorPkDataContext.tag, "update pkstate" + it)
                updatePkState(it)
                // State 0 selects toolbar index 2; any other state, null included, sets the
                // close-broadcast drawable.
                if (it != null && it == 0)
                    ToolbarPkService.getService()?.setToolbarIndex(2)
                else ToolbarPkService.getService()?.setToolbarState(R.drawable.garvinia_ic_live_pk_close_broadcast)
            })
        }

        // The width comes from the screen, and the height is largeWindowHeight truncated to Int,
        // for example 412.7 becomes 412.
        UIUtils.updateLayout(containerView.findViewById<FrameLayout>(R.id.pk_cantainer),
            UIUtils.getScreenWidth(ScreenUtils2.getContext()),
            windowManager.largeWindowHeight.toInt())

        // The top margin matches the manager's windowTop and the bottom margin is -3.
        UIUtils.updateLayoutMargin(containerView.findViewById<FrameLayout>(R.id.pk_cantainer), 0,
            windowManager.windowTop.toInt(), 0, -3)
    }

    fun updateCountdown(second: Long?) {
        // A null countdown is ignored; otherwise the title and every window receive the same
        // seconds.
        if (second == null) return
        windowManager.titleView?.setTime(second)
        windowManager.windows.forEach {
            it.updateRemainingSeconds(second)
        }
    }

    fun updatePkState(pkState: Int?) {
        windowManager.let {
            it.windows.forEach { anchor ->
                val v = pkDataContext.scoreLevels?.value?.get(anchor.uid)
                // A null state is applied as idle, and an anchor missing from scoreLevels gets a
                // null level.
                anchor.setAnchorState(pkState ?: PK_STATE_IDLE, v)
            }

            // Roles are reassigned for every non-idle state and also for null, even though null
            // was applied as idle above.
            if (pkState == null || pkState != PK_STATE_IDLE) {
                pkDataContext.anchorStates?.let {
                    windowManager.windows.forEach { anchor ->
                        anchor.setRole(it[anchor.uid])
                    }
                }
            }

            if (pkState != null && pkState == 1) {
                showPKResult()
            }

            // The owner's entry in anchorStates is looked up by ownerUserId, and a missing entry
            // counts as 0 for isGuestRole.
            val myUid = pkDataContext.anchorStates?.get(holder?.currentRoom?.value?.ownerUserId)
            if (pkState != null && pkState == 2 && !MultiAnchorPkDataContext.isGuestRole(myUid ?: 0)) {
                showPKResultAnim()
            }
        }
    }

    // Picks the win, lose or draw animation from the room owner's score level
    private fun showPKResultAnim() {
        val assetIds = LiveSettingKeys.ASSET_ANIM_ID_MAP.value
        // The draw id is written into the shared settings object before any level is checked.
        assetIds.pkAnimationNewDraw = 627L
        val assetId = (pkDataContext.scoreLevels?.value?.get(
            holder?.currentRoom?.value?.ownerUserId ?: 0L
        )).let {
            val win = MultiAnchorPkDataContext.scoreLevelWin
            val lose = MultiAnchorPkDataContext.scoreLevelLose
            // The owner's level is compared with the win and lose constants; a null or any other
            // level falls to the draw id 627.
            when (it) {
                win -> {
                    assetIds.pkAnimationNewWin = 629L
                    629L
                }
                lose -> {
                    assetIds.pkAnimationNewLose = 628L
                    628L
                }
                else -> {
                    assetIds.pkAnimationNewDraw = 627L
                    627L
                }
            }
        }

        UIUtils.updateLayout(containerView.findViewById<HSImageView>(R.id.pk_center_result),
            90.dpToPxInt(), 90.dpToPxInt())
        containerView?.findViewById<HSImageView>(R.id.pk_center_result)?.visibility = View.VISIBLE
        ImageLoader.loadAsset(containerView.findViewById<HSImageView>(R.id.pk_center_result), assetId)
        // After 3 seconds, PkResultHider runs on the main thread; the subscription is kept so
        // onDestroy can dispose it.
        val disposable = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PkResultHider<Long>(this))
        disposables.add(disposable)
    }

    private fun showPKResult() {
        UIUtils.updateLayout(containerView.findViewById<HSImageView>(R.id.pk_center_result),
            90.dpToPxInt(), 90.dpToPxInt())
        containerView.findViewById<HSImageView>(R.id.pk_center_result)?.visibility = View.VISIBLE
        // The id falls back to 0 when the settings map or its pkAnimAssetId is null.
        val assetId = LiveSettingKeys.ASSET_ANIM_ID_MAP.value?.pkAnimAssetId ?: 0L
        ImageLoader.loadAsset(containerView.findViewById<HSImageView>(R.id.pk_center_result), assetId)
        // This 2-second timer goes through autoDispose() instead of disposables.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(ContainerPkResultHider<Long>(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a pending 3-second hide timer.
        disposables.dispose()
    }

    companion object {
        /**
         * Compared with incoming PK states; null states are also treated as this value when
         * applied to windows.
         */
        private const val PK_STATE_IDLE = 0
    }
}
