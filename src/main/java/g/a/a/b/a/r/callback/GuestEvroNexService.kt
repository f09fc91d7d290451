package g.a.a.b.a.r.callback

import android.view.SurfaceView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContexts
import app.live.degrade.SeatMuteChecker
import app.live.flag.FrameSaver
import app.renberex.guest.SeatSlotComponent
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.fennevan.EvroNexView
import app.sytato.model.SytatoMember
import app.live.config3.ApplyPosition
import app.live.config3.ApplyType
import app.live.player.api.PlayerSurface
import app.sytato.queue.RtcManager
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelTimer
import app.live.message.SytaToMessage
import app.live.message.LinkerMessage
import app.live.room.chat.RichText

/**
 * Guest-side video talk contract; AdminEvroNexService extends it, so every member added here
 * must also be implemented by admin implementations.
 */
public interface GuestEvroNexService {
    public fun close()

    public val count: Int

    public fun getFrameSaver(): FrameSaver?

    public fun getGuestRtcManager(): RtcManager?

    public val linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>?

    public fun getPanel(): BraveVelTimer?

    public fun getRenderer(): SeatMuteChecker?

    public fun getSurfaceView(): SurfaceView?

    public val talkView: EvroNexView?

    public fun getTitle(): String?

    public val videoStat: PlayerSurface?

    /** A property, so that the guest widget's one isBusy also answers CameraSwitchPresenter.isBusy (the same JVM getter). */
    public val isBusy: Boolean

    /**
     * Several state queries return plain Boolean, so implementations must answer even before any
     * session exists.
     */
    public fun isLive(): Boolean

    /** Whether the current user is linked in the video talk now. */
    public fun isLinking(): Boolean

    public fun isMuted(): Boolean

    /** Whether the guest's talk is enabled (GuestLinkServiceImpl's applyFlag(false) answers with it). */
    public fun isTalkEnabled(): Boolean

    /** Whether the camera of the linked user [uid] is closed (the emoji panel's camera item). */
    public fun isCameraClosed(uid: Long): Boolean

    public fun isPlaying(): Boolean

    /**
     * The Long arguments here and in the join and leave callbacks identify users or talks as
     * 64-bit ids; an Int would truncate them.
     */
    public fun isUserOnline(j: Long): Boolean

    public fun onGuestChange(uid: Long)

    public fun onMessage(str: String?, i: Int, str2: String?)

    public fun onReady()

    public fun onStatus(status: Int, i: Int, str2: String?)

    public fun onUserJoin(talkId: Long)

    public fun onUserKicked(uid: Long)

    public fun onUserLeave(uid: Long)

    public fun pause()

    /** Ends the link from this side. */
    public fun finishLink()

    /**
     * A big-event message changes only the play mode of the current video talk scene 12
     * ([playMode], [withPlayMode] for target mode 3); [from] names the source for the logs.
     */
    public fun switchPlayMode(playMode: Int, withPlayMode: Boolean, from: String)
    /** A big-event message switches the video talk to [scene] with these play modes (null: the scene's own). */
    public fun switchScene(scene: Int, playModes: List<Int>?, from: String)

    public fun release()

    public fun reportError(i: Int, i2: Int, str: String?)

    public fun setCallback(consumer: SytaToMessage?)

    public fun setLayout(i: Int, i2: Int)

    public fun setListener(richText: RichText?)

    public fun setMixStream(consumer: LinkerMessage?)

    public fun setSize(i: Int, i2: Int)

    /**
     * Shows the guest's link footer for a link request of the user [uid] in the room [roomId], with
     * the reason code [reason] (the page's tryApplyLink passes 110) and the apply type [applyType]
     * (-1 from that page).
     */
    public fun showFooterForReason(applyType: Int, reason: Int, uid: String, roomId: String)

    public fun setState(i: Int, previewCallback: InteractBeautyPreviewDialog.PreviewCallback?)

    public fun setStreamInfo(i: Int, i2: Int, applyType: ApplyType?, applyPosition: ApplyPosition?, str: String?)

    public fun setSurfaceView(surfaceView: SurfaceView?)

    /**
     * The trailing num parameter defaults to null, so existing callers that pass four arguments
     * keep compiling; implementations must accept null.
     */
    public fun setVideoParams(i: Int, i2: Int, str: String?, str2: String?, num: Int? = null)

    /**
     * Leaves the link: [i] is the page code the leave came from (200 none, 201 seat, 202 bottom, 203
     * paid time up), [z] whether the server is told (the guest widget's disconnect).
     */
    public fun setVisible(i: Int, z: Boolean)

    /**
     * The list and its elements are both nullable, so implementations must tolerate a null list
     * and null members.
     */
    public fun updateList(z: Boolean, list: List<SytatoMember?>?, j: Long)

    public fun updateSession(talkId: Long, j2: Long, z: Boolean)

    public fun updateUser(uid: Long, str: String?, width: Int, height: Int)

    public companion object Holder {
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public fun getService(): GuestEvroNexService? {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19598
            )
            // A patched implementation, when present, decides the result and the context lookup is
            // skipped.
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as GuestEvroNexService?)
            }
            val dataContext = DataContexts.find("guest_video_talk")
            // The service is taken from the guestEvroNexService value of a SeatSlotComponent;
            // any other context type yields null.
            return (dataContext as? SeatSlotComponent)?.guestEvroNexService?.value as GuestEvroNexService?
        }
    }
}
