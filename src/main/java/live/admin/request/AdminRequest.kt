/*
 * Sends admin requests through AdminApi2 and reports results to an optional AdminListener.
 * updateAdmin2 adds or removes an admin and calls back with success or failure. loadAdministrators
 * fetches a room's admin list and passes the response and errors to AdminResponseConsumer and
 * AdminErrorConsumer, which call back through this object's listener. Both requests subscribe on
 * the io scheduler, then apply RxUtils.applySchedulers, and neither keeps the returned Disposable.
 */
package live.admin.request

import android.annotation.SuppressLint
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.admin.api.AdminApi2
import app.core.ServiceLocator
import app.common.util.rx.RxUtils
import live.admin.listener.AdminListener
import live.util2.LiveUtils
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class AdminRequest(@JvmField val listener: AdminListener?) {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  fun updateAdmin2(isAdd: Boolean, userId: Long, secUserId: String?, anchorId: Long, roomId: Long) {
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>((if (isAdd) 1 else 0).toByte(), userId, secUserId, anchorId, roomId), this, changeQuickRedirect, false, 34247) //java.lang.Boolean.TYPE,java.lang.Long.TYPE,java.lang.String.class,java.lang.Long.TYPE,java.lang.Long.TYPE
    if (patch.isSupported) {
      return
    }
    // The anchor's secUid is sent only when the current room's owner id equals anchorId; otherwise
    // anchorSecId stays null. The request uses action code 3 for adding and 2 for removing.
    var anchorSecId: String? = null
    val roomService = ServiceLocator.getService(IRoomService::class.java) as IRoomService
    val currentRoom = roomService.currentRoom
    if (currentRoom != null && currentRoom.owner != null) {
      if (LiveUtils.getOwnerId(currentRoom, "currentRoom.owner") == anchorId) {
        anchorSecId = currentRoom.owner.secUid
      }
    }
    (LiveUtils.createApi(AdminApi2::class.java) as AdminApi2).updateAdmin(if (isAdd) 3 else 2, userId, secUserId, anchorId, anchorSecId, roomId)
      .subscribeOn(Schedulers.io())
      .let(RxUtils::applySchedulers)
      .subscribe({ response ->
        val patchh = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 34243) //java.lang.Object.class
        if (patchh.isSupported) {
          return@subscribe
        }
        // On success the listener gets a User with only its id set to userId, while the other User
        // fields keep their defaults.
        val user = User().apply { id = userId }
        listener?.onUpdateAdminSuccess(isAdd, user)
      }
      ) {
        e ->
        val patchh = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 34244) //java.lang.Throwable.class
        if (patchh.isSupported) {
          return@subscribe
        }
        // The error is cast to Exception before it reaches the listener.
        listener?.onUpdateAdminFailed(isAdd, e as Exception)
      }
  }

  fun loadAdministrators(roomId: Long) {
    (LiveUtils.createApi(AdminApi2::class.java) as AdminApi2).getAdminList(roomId)
      .subscribeOn(Schedulers.io())
      .let(RxUtils::applySchedulers)
      .subscribe(AdminResponseConsumer<Any>(this), AdminErrorConsumer<Any>(this))
  }
}
