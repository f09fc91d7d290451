/*
 * On a successful update, stores the requested ANCHOR_LINK_ACCEPT_MULTI_SYTATO value locally and
 * leaves the response unused.
 */
package app.live.anchorlink.dialog

import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

class MultiLinkAcceptConsumer(private val isAccepted: Boolean) : Consumer<Any> {
  override fun accept(any: Any) {
    LiveSettingKeys2.ANCHOR_LINK_ACCEPT_MULTI_SYTATO.setValue(isAccepted)
  }
}
