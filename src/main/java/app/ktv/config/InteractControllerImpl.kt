/*
 * Implements InteractController on top of IInteractService, which it gets from ServiceManager.
 * Closing and inviting are forwarded to that service's evroNexService, while opening does no work
 * and reports success right away. Each method first lets a Robust patch take over through
 * PatchProxy.
 */
package app.ktv.config

import android.content.Context
import app.core.ServiceManager
import app.live.callback.ResultListener
import app.live.message.SongInfo
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractControllerImpl : InteractController {
  override fun openInteract(context: Context, room: Room, listener: ResultListener) {
    if (PatchProxy.proxy(arrayOf(context, room, listener), this, changeQuickRedirect,
            false, 74494).isSupported) {
      return
    }
    // There is no check on the room or the context: on every unpatched call, listener.onSuccess
    // runs synchronously before openInteract returns.
    listener.onSuccess()
  }

  override fun closeInteract() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
            74495).isSupported) {
      return
    }
    // The service is looked up again on each call rather than kept in a field.
    ServiceManager.getService(IInteractService::class.java).evroNexService.close()
  }

  override fun inviteGuest(song: SongInfo, guestId: String) {
    if (PatchProxy.proxy(arrayOf(song, guestId), this, changeQuickRedirect, false,
            74496).isSupported) {
      return
    }
    // The guest id is forwarded as given, with no check for an empty value.
    ServiceManager.getService(IInteractService::class.java).evroNexService.invite(guestId, 111)
  }
}

private var changeQuickRedirect: ChangeQuickRedirect? = null
