/*
 * Exposes one persisted boolean flag, defaulting to false, through a PrefsStore-backed delegate.
 */
package app.prefs

import app.prefs.PrefsStore.boolEntry

object CashExchangeSettings {
  var CASH_EXCHANGE_GIFT_SEND_AUTO: Boolean by boolEntry("cash_exchange_gift_send_auto", false)
}
