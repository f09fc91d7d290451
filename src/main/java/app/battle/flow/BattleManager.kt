package app.battle.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.interact.model.GuestBattleInfo
import app.sytato.proto.BattleData
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room's guest battle: the battle under way (if any), as the viewers see it, and the battle
 * view that the link methods drive.
 */
class BattleManager {

    /** A battle of the room, with its bomb game's count while one runs. */
    class Battle(val info: BattleData) {
        val bombCount = MutableLiveData<Int>()
    }

    private var battle: Battle? = null
    private var active = false
    private var guestBattleView: GuestBattleView2? = null
    private var guestBattle: GuestBattleInfo? = null
    private var guestBattleStatus: Int? = null
    private val guestBattleStartTime = MutableLiveData<Long>()

    fun isInBattle(): Boolean = active

    /** The interact mode needs a room whose data is at hand and no battle under way. */
    fun supportInteractMode(dataCenter: DataCenter?): Boolean = dataCenter != null && !active

    /** A battle starts (active) or ends; info null clears it. */
    fun updateBattle(info: BattleData?, active: Boolean) {
        battle = info?.let { Battle(it) }
        this.active = info != null && active
    }

    /** When the guest battle under way started; its finishTime counts from this. */
    fun startTime(): LiveData<Long> = guestBattleStartTime

    /** The guest battle under way, or the last one while its result shows; null while none. */
    fun battleInfo(): GuestBattleInfo? = guestBattle

    /** The guest battle's status: 1 running, 2 finished, 4 paused; null while none. */
    fun battleStatus(): Int? = guestBattleStatus

    /**
     * The guest battle widget's latest battle (null while none is shown) and its status; the
     * battle's current time becomes startTime, so finishTime minus it is the time left.
     */
    fun updateGuestBattle(info: GuestBattleInfo?, status: Int?) {
        guestBattle = info
        guestBattleStatus = status
        if (info != null) guestBattleStartTime.value = info.currentTime
    }

    fun setGuestBattleView(view: GuestBattleView2?) {
        guestBattleView = view
    }

    /** The battle as a viewer of the room sees it. */
    object ViewerState {
        /** A battle is on: one given through updateBattle, or the guest battle widget's (running or paused). */
        fun isInBattle(): Boolean = instance.active || isBattleValid()
        fun isGuestBattleOn(): Boolean = instance.active || isBattleValid()
        fun isConflict(): Boolean = instance.active
        fun getBattleInfo(): BattleData? = instance.battle?.info
        /** The guest battle context of the loaded guest battle widget, if any. */
        fun current(): GuestBattleContext? = GuestBattleContext.current
    }

    companion object {
        @JvmField val instance = BattleManager()
        @JvmStatic fun getInstance(): BattleManager? = instance
        fun currentBattle(): Battle? = instance.battle
        fun getGuestBattleView(): GuestBattleView2? = instance.guestBattleView
        /** Whether a guest battle is on (running or paused) in the room's guest battle widget. */
        fun isGuestBattleOpened(): Boolean = instance.guestBattleView != null && isBattleValid()
        /** Whether a guest battle is on (running or paused), so its rank changes may animate. */
        fun isBattleValid(): Boolean =
            instance.guestBattle != null && (instance.guestBattleStatus == 1 || instance.guestBattleStatus == 4)
    }
}
