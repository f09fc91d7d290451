/*
 * Reacts to each scene from a stream by swapping the permission interceptor that a room
 * permission-check widget keeps attached to PermissionMonitor. Scene 13 installs a
 * VideoKtvRoomInterceptor as the widget's checkSession. Scene 8 installs a PermissionStore as its
 * permissionChecker. Any other scene leaves both untouched. Each switch first detaches both
 * current interceptors, then attaches the new one with the constructor-supplied context plus the
 * current user id.
 */
package app.evronex.guest

import android.util.Log
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomPermissionCheckWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import app.permission.base.PermissionStore
import app.permission.base.VideoKtvRoomInterceptor
import app.permission.data.PermissionViewModel
import app.permission.monitor.PermissionMonitor
import live.interact.scene.SceneWithPlayMode
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo

/**
 * Holds the context passed to PermissionMonitor.attach on every switch; checker, request and
 * streamHolder may be null.
 */
class PermissionCheckConsumer<T>(
    val widget: EvroNexRoomPermissionCheckWidget,
    val checker: PermissionViewModel?,
    val request: LinkUserManager<LinkPlayerInfo>?,
    val isGuestMode: Boolean,
    val room: Room,
    val streamHolder: FrameSaver?)
    : Consumer<T> {
    override fun accept(it: T) {
        // The unchecked cast throws ClassCastException if the stream emits anything other than a
        // SceneWithPlayMode.
        val pair: SceneWithPlayMode = it as SceneWithPlayMode

        // When the patch proxy reports the call as supported, the whole body below is skipped.
        if (!PatchProxy.proxy(arrayOf<Any>(pair), this, changeQuickRedirect, false, 23857).isSupported) {

            if (pair.scene == 13) {
                // Both fields are detached, not only checkSession, so a switch from scene 8 also
                // detaches the PermissionStore.
                PermissionMonitor.detach(widget.permissionChecker)
                PermissionMonitor.detach(widget.checkSession)
                val videoKtvRoomInterceptor = VideoKtvRoomInterceptor()
                // The field is set before attach, so the widget keeps this interceptor even if
                // attach throws and the error is only logged.
                widget.checkSession = videoKtvRoomInterceptor
                try {
                    videoKtvRoomInterceptor.apply {
                        // The display argument is null when streamHolder or its live core is null.
                        PermissionMonitor.attach(
                            this,
                            this@PermissionCheckConsumer.checker,
                            this@PermissionCheckConsumer.request,
                            widget.dataCenter,
                            this@PermissionCheckConsumer.isGuestMode,
                            ServiceLocator.getService(
                                IUserService::class.java
                            ).user().getCurrentUserId().toLong(),
                            this@PermissionCheckConsumer.room,
                            this@PermissionCheckConsumer.streamHolder?.getLiveCore()?.currentDisplay
                        )
                    }
                } catch (e: Exception) {
                    // Swallowing the exception keeps it from reaching the Rx pipeline, so later
                    // scenes are still delivered.
                    Log.e("PermissionCheck", Log.getStackTraceString(e))
                }
            } else if (pair.scene == 8) {
                // Same teardown as scene 13, in the opposite order.
                PermissionMonitor.detach(widget.checkSession)
                PermissionMonitor.detach(widget.permissionChecker)
                val inRoomInterceptor = PermissionStore()
                // As in scene 13, the field is replaced before attach can fail.
                widget.permissionChecker = inRoomInterceptor
                try {
                    inRoomInterceptor.apply {
                        PermissionMonitor.attach(
                            this,
                            this@PermissionCheckConsumer.checker,
                            this@PermissionCheckConsumer.request,
                            widget.dataCenter,
                            this@PermissionCheckConsumer.isGuestMode,
                            ServiceLocator.getService(
                                IUserService::class.java
                            ).user().getCurrentUserId().toLong(),
                            this@PermissionCheckConsumer.room,
                            this@PermissionCheckConsumer.streamHolder?.getLiveCore()?.currentDisplay
                        )
                    }
                } catch (e: Exception) {
                    Log.e("PermissionCheck", Log.getStackTraceString(e))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
