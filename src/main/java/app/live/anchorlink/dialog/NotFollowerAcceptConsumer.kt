/*
 * On a successful update, stores the requested accept-non-follower value locally and leaves the
 * response unused.
 */
package app.live.anchorlink.dialog

import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

class NotFollowerAcceptConsumer(private val isAccepted: Boolean) : Consumer<Any> {
  override fun accept(any: Any) {
    LiveSettingKeys2.ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE.setValue(isAccepted)
  }
}
