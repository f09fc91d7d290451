/*
 * Counts sends and gifts during a combo and reports its end through GiftReporter.
 */
package app.gift.effect

import app.feature.pageselect.rules.GiftPanelState.SelectionState.DismissState
import app.gift.helper.getCurrentGiftState
import app.gift.message3.GiftReporter

class ComboCounter {

    var sendCount: Int = 0
    var giftCount: Int = 0
    var comboState: Int = 0

    fun sendCombo() {
        // Reports only when no combo is active and the panel is dismissed; resetCombo then won't
        // report twice.
        if (comboState == 0 && getCurrentGiftState() is DismissState) {
            GiftReporter.logSendGiftEnd(giftCount > 0, sendCount, giftCount)
            resetCombo()
        }
    }

    fun resetCombo() {
        // An active combo is ended and reported; counts are zeroed either way.
        if (comboState > 0) {
            comboState = 0
            GiftReporter.logSendGiftEnd(giftCount > 0, sendCount, giftCount)
        }
        sendCount = 0
        giftCount = 0
    }
}
