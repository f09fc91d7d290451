package app.user.settings

import com.bytedance.android.live.user.IUserService
import app.core.ServiceManager
import app.prefs.PluginProperty

object UserFlagStore {
  // Flags are stored per user: the key is suffixed with the current user's id.
  fun getFlag(key: String, default: Boolean): Boolean =
    PluginProperty(
      key + ServiceManager.getService(IUserService::class.java)!!.user().currentUserId.toString(),
      default
    ).value

  /**
   * Same per-user key as getFlag, so a value set here is read back only while that user is
   * current; a missing user service throws.
   */
  fun setFlag(key: String, value: Boolean) {
    PluginProperty(
      key + ServiceManager.getService(IUserService::class.java)!!.user().currentUserId.toString(),
      value
    ).value = value
  }
}
