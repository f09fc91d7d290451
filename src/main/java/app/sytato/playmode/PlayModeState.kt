/*
 * Holds the mutable flags and start timestamps that PlayModeReporter turns into durations, and
 * derives the money and time values it reports. Timestamps are wall-clock milliseconds, where 0
 * means not started, and reset returns every timer and flag to that idle state. The money and time
 * getters keep no value of their own and query their sources on each access.
 */
package app.sytato.playmode

import app.data.paid.settings.BraveVelSettings
import g.a.a.b.a.r.callback.LinkServiceLocator
import app.sytato.bid.BidViewModel

/**
 * 付费连麦玩法埋点用到的状态
 */
class PlayModeState {

    var source = ""
        set(value) {
            field = value
        }

    var playMode = ""
        set(value) {
            field = value
        }

    /**
     * Anchor play-time start, set by recordStartTime or update and read by onAnchorSwitch and the
     * anchor over report.
     */
    var startTime: Long = 0


    fun recordStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Start of the audience-side session whose length the audience over report sends.
     */
    var sessionStartTime: Long = 0
    fun recordSessionStart() {
        sessionStartTime = System.currentTimeMillis()
    }

    /** The anchor's paid play-mode settings changed: the anchor's play time counts from now. */
    fun update() {
        recordStartTime()
    }

    /** A paid play mode was reported over: nothing is being watched or timed any more. */
    fun reset() {
        startTime = 0
        sessionStartTime = 0
        auctionActive = false
        auctionStartTime = 0
        normalActive = false
        normalStartTime = 0
    }


    /**
     * 是否处在竞拍玩法观看中
     */
    var auctionActive: Boolean = false
    /**
     * Each start field is 0 whenever its matching active flag is false, as set by the end methods
     * and by reset.
     */
    var auctionStartTime: Long = 0

    /**
     * 是否处在普通玩法观看中
     */
    var normalActive: Boolean = false
    var normalStartTime: Long = 0


    val auctionMoney: Long
        get() {
            // Reads the auction controller only while the bid chat holder is enabled; otherwise
            // the report gets 0.
            return if (BidViewModel.ChatStateHolder.isEnabled()) {
                LinkServiceLocator.getLinkInternalService().pkDialogController.auctionMoney
            } else 0
        }

    val auctionTime: Long
        get() {
            return if (BidViewModel.ChatStateHolder.isEnabled()) {
                LinkServiceLocator.getLinkInternalService().pkDialogController.auctionTime
            } else 0
        }

    // 按优先级取第一个生效的付费连麦配置
    val paidMoney: Long
        get() {
            // Checks the primary, then the secondary, then the fallback config and returns the
            // money of the first enabled one. Example: a disabled primary and an enabled secondary
            // with money 30 give 30, and no enabled config gives 0.
            return if (BraveVelSettings.primaryConfig().enabled) {
                BraveVelSettings.primaryConfig().money.toLong()
            } else if (BraveVelSettings.secondaryConfig().enabled) {
                BraveVelSettings.secondaryConfig().money.toLong()
            } else if (BraveVelSettings.fallbackConfig().enabled) {
                BraveVelSettings.fallbackConfig().money.toLong()
            } else 0
        }

    val paidTime: Long
        get() {
            // Uses the same priority as paidMoney, but each getter walks the configs on its own,
            // so money and time are read in separate passes.
            return if (BraveVelSettings.primaryConfig().enabled) {
                BraveVelSettings.primaryConfig().time.toLong()
            } else if (BraveVelSettings.secondaryConfig().enabled) {
                BraveVelSettings.secondaryConfig().time.toLong()
            } else if (BraveVelSettings.fallbackConfig().enabled) {
                BraveVelSettings.fallbackConfig().time.toLong()
            } else 0
        }
}
