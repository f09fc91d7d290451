/*
 * On a successful update response, stores the requested turn-on state locally and ignores the
 * response.
 */
package app.live.anchorlink.dialog

import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

class LinkTurnOnConsumer(private val isTurnOn: Boolean) : Consumer<Any> {
  override fun accept(any: Any) {
    LiveSettingKeys2.ANCHOR_LINK_IS_TURN_ON.setValue(isTurnOn)
  }
}
