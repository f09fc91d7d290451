package app.combo

import app.torlarex.widget.ContextLocator

class ComboCounter {
    var showCount = 0
    var comboCount = 0

    var displayCount = 0
    var sendCount = 0
    var totalGifts = 0
    var pendingCount = 0
    var maxStreak = 0
    var peakCount = 0

    companion object {
        /**
         * Adds count to the pending count of the current interactivity stat; does nothing if the
         * service or value is null.
         */
        fun ContextLocator.onDigg(count: Int) {
            ContextLocator.getProvider()?.interactivityStat?.value?.also {
                it.pendingCount += count
            }
        }
    }
}
