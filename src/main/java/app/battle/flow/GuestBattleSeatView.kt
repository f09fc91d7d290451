/*
 * Drives a guest seat's battle display. bindView and updateBattleInfo look up the guest's
 * BattleResult by user id and pass it to showGuestBattleView. For the anchor, that method shows
 * the divider and hides the interact views. For other guests, it swaps sytaToView for the battle
 * quick-interact view and binds the result. seatInfo and lastMinute are the shared state:
 * onCountdownEnd and rankFinish feed updateRankLast, which shows the last-minute avatar only for
 * the last-ranked seat after the countdown ends. reset returns every view to the no-battle layout,
 * and the nested predicates decide which holder scopes match.
 */
package app.battle.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import app.chat.holder.BaseNormalGuestHolder
import app.chat.holder.BattleScopeContract
import app.chat.holder.ChatViewInjectorConfig
import app.chat.holder.CountHolder
import app.chat.holder.ItemCountHolder
import app.chat.holder.ItemIndexHolder
import app.event3.findViewModel
import app.interact.model.GuestBattleInfo
import app.sytato.platform.model.LinkPlayerInfo
import app.live.battle.bomb.SwitchAnimations
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import scope.Scope2
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.lannolor.InteractTask
import live.lannolor.LannoLorService

/**
 * Each view field is read from the scope once at construction, so the holder keeps using those
 * same view instances.
 */
class GuestBattleSeatView(scope: BattleScopeContract) :
    BaseNormalGuestHolder<BattleScopeContract>(scope) {

    /**
     * Set by bindView; every result lookup compares this guest's user id against
     * BattleResult.guestId.
     */
    var guestInfo: LinkPlayerInfo? = null
    /**
     * Holds the result last shown by a non-anchor seat, because the anchor path returns before it
     * is assigned; updateRankLast reads its isRankLast flag.
     */
    var seatInfo: GuestBattleInfo.BattleResult? = null
    /**
     * Set true by onCountdownEnd and cleared by reset; while false, updateRankLast keeps the
     * avatar hidden.
     */
    private var lastMinute = false

    /**
     * Nullable, so every use checks or safe-calls it; the anchor path fades it in and
     * HideOnAnimationEndListener hides it.
     */
    val battleContainer: View? = scope.getDivider()
    val sytaToView: LinkMicQuickInteractView = scope.getPelroNor()
    val guestQuickView: GuestBattleQuickInteractView = scope.getBattleInteract()
    val avatarImage: HSImageView = scope.getBattleLastMinute()
    val seatEffectView: GuestBattleSeatEffectView = scope.getReload()


    override fun bindView(guest: LinkPlayerInfo, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(guest, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                21422
            ).isSupported
        ) {
            return
        }
        this.guestInfo = guest
        //有活动时使用活动处理
        if (BattleManager.ViewerState.isInBattle()) {
            val currentBattle = BattleManager.instance.battleInfo()
            // Picks the first result whose guestId equals this guest's user id. It stays null
            // when the guest has no entry or the user is unknown, and showGuestBattleView then
            // clears the seat result.
            val result = currentBattle?.results?.firstOrNull {
                guestInfo?.user?.id == it.guestId
            }
            showGuestBattleView(result, "vh_bind")
        } else { //无活动恢复原来样式
            // Alpha is restored to 1 because the anchor path of showGuestBattleView may have faded
            // this view to 0.
            sytaToView.setAlpha(1.0f)
            // Example: a linkStatus of 1 shows sytaToView; any other value, or a null guestInfo,
            // hides it.
            sytaToView.visibility = if (guestInfo?.linkStatus == 1)  View.VISIBLE else View.GONE
            // A hidden seat with a non-zero seatType stays hidden whatever its linkStatus.
            if (guest.isSeatHidden && guest.seatType != 0) {
                sytaToView.visibility = View.GONE
            }
            guestQuickView.hideBattleView()
            seatEffectView.hideEffect()
        }
    }

    /**
     * Compares the current room's owner id with this guest's user id; when both are null, for
     * instance with no room and no bound guest user, the result is true.
     */
    fun isAnchorGuest(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            21425
        )
        // A supported PatchProxy call supplies the Boolean result in place of the room comparison.
        if (result.isSupported) {
            return result.result as Boolean
        }
        val room =
            LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        return room?.ownerUserId == guestInfo?.user?.id
    }


    /**
     * :param seatInfo: 结果
     * :param from: 来源
     * :param animate:是否动画
     */
    fun showGuestBattleView(seatInfo: GuestBattleInfo.BattleResult?, from: String, animate: Boolean = false) {
        // Returns early when PatchProxy reports the call as supported; animate is passed in the
        // argument array as a Byte 1 or 0.
        if (PatchProxy.proxy(
                arrayOf(seatInfo, from, java.lang.Byte.valueOf((if (animate) 1 else 0).toByte())),
                this,
                changeQuickRedirect, false, 21429
            ).isSupported
        ) {
            return
        }
        // Any LannoLor service UI is dismissed first whenever canInteract allows it for this
        // guest, on both the anchor and guest paths.
        if (LannoLorService.canInteract(this.guestInfo)) {
            LannoLorService.getService()?.dismiss()
        }
        //主播本人：显示分割线并隐藏连线视图
        if (isAnchorGuest()) {
            //分割线显示
            if (battleContainer != null && !UIUtils.isViewVisible(battleContainer)) {
                battleContainer.visibility = View.VISIBLE
                battleContainer.alpha = 0f
                val animator =  ObjectAnimator.ofFloat(battleContainer, View.ALPHA, 0f,1f)
                animator.duration = 200
                animator.start()
            }

            // With animate set and sytaToView visible, hiding waits for a 200 ms fade-out;
            // otherwise it happens at once. Either way the anchor path returns without binding
            // anything or storing seatInfo.
            if (UIUtils.isViewVisible(sytaToView) && animate) {
                val animator = ObjectAnimator.ofFloat(sytaToView, View.ALPHA, 1f,0f)
                animator.duration = 200
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 21421).isSupported) {
                            return
                        }
                        sytaToView.visibility = View.GONE
                        guestQuickView.hideBattleView()
                    }
                })
                animator.start()
            } else {
                sytaToView.visibility = View.GONE
                guestQuickView.hideBattleView()
            }

            // Visibility is read right away, so with a fade still pending the log shows the view
            // as visible.
            LogUtils.info("GuestBattleV", "showGuestBattleView anchor $from ${sytaToView.visibility}")
            return
        }

        //表示动画
        val anim = !UIUtils.isViewVisible(guestQuickView) && animate
        if (anim) {
            SwitchAnimations.createSwitchAnimator(sytaToView, guestQuickView).start()
        } else {
            sytaToView.visibility = View.GONE
            guestQuickView.showBattleView()
        }
        this.seatInfo = seatInfo
        // A supported PatchProxy call skips only this binding step; the result and effect updates
        // below still run.
        if (!PatchProxy.proxy(
                arrayOf(seatInfo),
                this,
                changeQuickRedirect,
                false,
                21424
            ).isSupported
        ) {
            // When the guest can interact and a non-empty LannoLor service exists, the result goes
            // to that service as an InteractTask with startTime 0 instead of being bound to
            // guestQuickView.
            if (LannoLorService.canInteract(guestInfo)) {
                val manager = LannoLorService.getService()
                if (manager != null && !manager.isEmpty()) {
                    LannoLorService.getService()?.setInteractVisible(InteractTask.fromSeatInfo(seatInfo).apply {
                        startTime = 0L
                    })
                } else {
                    guestQuickView.bindBattleInfo(seatInfo)
                }
            } else {
                guestQuickView.bindBattleInfo(seatInfo)
            }
        }

        // A null result clears both the seat result and the effect, so a guest missing from the
        // results shows no earlier outcome.
        if (seatInfo != null) {
            guestQuickView.showSeatResult(seatInfo)
            seatEffectView.showEffect(seatInfo)
        } else{
            guestQuickView.clearSeatResult()
            seatEffectView.hideEffect()
        }
        // anim records whether the switch animation actually ran, not merely whether one was
        // requested.
        LogUtils.info("GuestBattleV", "vh showGuestBattleView ${guestInfo?.logInfo()} from:$from anim:$anim $seatInfo")
    }


    /**
     * Uses the same lookup as bindView but without the in-battle check, and logs the source as
     * refresh.
     */
    fun updateBattleInfo(battleInfo: GuestBattleInfo) {
        val result = battleInfo.results?.firstOrNull { it.guestId == guestInfo?.user?.id }
        showGuestBattleView(result, "refresh")
    }

    /**
     * Restores the no-battle layout and clears seatInfo and lastMinute, so updateRankLast keeps
     * the avatar hidden until onCountdownEnd runs again.
     */
    fun reset() {
        seatInfo = null
        lastMinute = false
        avatarImage.visibility = View.GONE
        guestQuickView.clearSeatResult()
        guestQuickView.hideBattleView()
        seatEffectView.hideEffect()
        battleContainer?.visibility = View.GONE
        sytaToView.alpha = 1.0f
        sytaToView.visibility = if (guestInfo?.linkStatus == 1) View.VISIBLE else View.GONE
    }

    /**
     * Starts the avatar animation only for a seat ranked first or last; other seats, and guests
     * with no result, are left unchanged.
     */
    fun onRankTransitionStart(battleInfo: GuestBattleInfo) {
        val result = battleInfo.results?.firstOrNull { it.guestId == guestInfo?.user?.id }
        if (result != null && (result.isRankFirst || result.isRankLast)) {
            guestQuickView.onAvatarAnimationStart()
        }
    }

    fun onCountdownEnd() {
        lastMinute = true
        updateRankLast(false)
    }

    /**
     * While animating, the call does nothing and the avatar keeps its visibility. Example:
     * lastMinute true with seatInfo.isRankLast true shows the avatar; a null seatInfo hides it.
     */
    fun updateRankLast(isAnimating: Boolean) {
        if (isAnimating) {
            return
        }
        avatarImage.visibility = if (lastMinute && seatInfo?.isRankLast == true) View.VISIBLE else View.GONE
    }

    /**
     * updateBattleInfo runs first so that seatInfo holds the final result before updateRankLast
     * reads isRankLast.
     */
    fun rankFinish(battleInfo: GuestBattleInfo) {
        updateBattleInfo(battleInfo)
        updateRankLast(false)
    }

    /**
     * The scope must be an ItemIndexHolder; it matches index 0 only while
     * isChatViewInjectorEnabled is true.
     */
    class BattleScopeFilter : Scope2.Predicate2<Scope2> {
        override fun matches(scope2: Scope2): Boolean {
            val scope = scope2 as ItemIndexHolder
            val result = PatchProxy.proxy(
                arrayOf(scope),
                this,
                changeQuickRedirect,
                false,
                21414
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return scope.getIndex() == 0 && ChatViewInjectorConfig.isChatViewInjectorEnabled
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * The scope must be a CountHolder; it matches only a count of 0 while the injector is enabled.
     */
    class SytaToScopeFilter : Scope2.Predicate2<Scope2> {
        override fun matches(scope2: Scope2): Boolean {
            val scope = scope2 as CountHolder
            val result = PatchProxy.proxy(
                arrayOf(scope),
                this,
                changeQuickRedirect,
                false,
                21416
            )
            if (result.isSupported) {
                return result.result as Boolean
            }

            return scope.getCount() == 0 && ChatViewInjectorConfig.isChatViewInjectorEnabled
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Applies the same test as SytaToScopeFilter, but requires an ItemCountHolder scope.
     */
    class LannoLorScopeFilter : Scope2.Predicate2<Scope2> {
        override fun matches(scope2: Scope2): Boolean {
            val scope = scope2 as ItemCountHolder
            val result = PatchProxy.proxy(
                arrayOf(scope),
                this,
                changeQuickRedirect,
                false,
                21415
            )
            if (result.isSupported) {
                return result.result as Boolean
            }

            return scope.getCount() == 0 && ChatViewInjectorConfig.isChatViewInjectorEnabled
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static accessor for the holder's viewHolderScope, which GuestBattleImageListener uses to
         * check the scope type.
         */
        @JvmStatic
        fun getScope(holder: GuestBattleSeatView): BattleScopeContract {
            val result = PatchProxy.proxy(arrayOf(holder), null, changeQuickRedirect, true, 21433)
            if (result.isSupported) {
                return result.result as BattleScopeContract
            }
            return holder.viewHolderScope
        }
    }
}
