/*
 * Scene consumer that swaps which permission interceptor is attached for the widget, which keeps
 * two slots. For scene id 9 it detaches the interceptor in voiceStateHolder and stores a new
 * VoiceChatRoomInterceptor in roomStateHolder. For id 5 it detaches roomStateHolder and stores a
 * new VoiceKtvRoomInterceptor in voiceStateHolder. Other ids change nothing. Each new interceptor
 * is attached through PermissionMonitor with the view model, link user manager, widget data
 * center, anchor flag, current user id, room and display.
 */
package app.live.degrade

import android.util.Log
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.permission.base.VoiceChatRoomInterceptor
import app.permission.base.VoiceKtvRoomInterceptor
import app.permission.data.PermissionViewModel
import app.permission.monitor.PermissionMonitor
import com.bytedance.android.live.renberex.voicechat.VoiceFenneVanPermissionCheckWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.interact.scene.Scene

/**
 * Swaps the permission interceptor attached to the widget whenever the scene changes.
 */
class PermissionCheckConsumer(@JvmField val widget: VoiceFenneVanPermissionCheckWidget, @JvmField val liveStream: FrameSaver?, @JvmField val permissionViewModel: PermissionViewModel?, @JvmField val linkUserCenter: LinkUserManager<LinkPlayerInfo>?, @JvmField val isAnchor: Boolean, @JvmField val room: Room?) : Consumer<Scene> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Declared for Java callers. Failures inside attach are caught below, but detach and the
     * creation of the interceptor sit outside the try.
     */
    @Throws(Exception::class)
    override fun accept(scene: Scene) {
        if (!PatchProxy.proxy(arrayOf<Any>(scene), this, changeQuickRedirect, false, 24440).isSupported) {
            val sceneId = scene.sceneId
            if (sceneId == 9) {
                PermissionMonitor.detach(this.widget.voiceStateHolder)
                this.widget.roomStateHolder = VoiceChatRoomInterceptor()
                try {
                    val interceptor = this.widget.roomStateHolder
                    if (interceptor != null) {
                        // Without a live stream the display argument is null; with one it is the
                        // live core's current display.
                        if (this.liveStream == null) {
                            // room!! throws NullPointerException when room is null. That is an
                            // Exception, so the catch below logs it and the interceptor stays
                            // stored but unattached.
                            PermissionMonitor.attach(interceptor, this.permissionViewModel, this.linkUserCenter, this.widget.dataCenter, this.isAnchor, ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
                                    this.room!!, null)
                        } else {
                            PermissionMonitor.attach(interceptor, this.permissionViewModel, this.linkUserCenter, this.widget.dataCenter, this.isAnchor, ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
                                    this.room!!, this.liveStream.liveCore.getCurrentDisplay())
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged and swallowed, so accept returns normally and the
                    // subscription delivering scenes keeps running.
                    Log.e("PermissionCheck", Log.getStackTraceString(e))
                }
            } else if (sceneId == 5) {
                // Mirrors the branch above with the two slots swapped.
                PermissionMonitor.detach(this.widget.roomStateHolder)
                this.widget.voiceStateHolder = VoiceKtvRoomInterceptor()
                try {
                    val interceptor = this.widget.voiceStateHolder
                    if (interceptor != null) {
                        if (this.liveStream == null) {
                            PermissionMonitor.attach(interceptor, this.permissionViewModel, this.linkUserCenter, this.widget.dataCenter, this.isAnchor, ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
                                    this.room!!, null)
                        } else {
                            PermissionMonitor.attach(interceptor, this.permissionViewModel, this.linkUserCenter, this.widget.dataCenter, this.isAnchor, ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
                                    this.room!!, this.liveStream.liveCore.getCurrentDisplay())
                        }
                    }
                } catch (e2: Exception) {
                    Log.e("PermissionCheck", Log.getStackTraceString(e2))
                }
            }
        }
    }
}
