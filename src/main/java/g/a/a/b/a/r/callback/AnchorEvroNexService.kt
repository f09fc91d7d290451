package g.a.a.b.a.r.callback

import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContexts
import app.live.flag.FrameSaver
import app.live.message.SytaToMessage
import app.renberex.guest.SeatStateComponent
import app.interact.fennevan.EvroNexView
import app.sytato.model.SytatoMember
import app.sytato.queue.DefaultSytaToManager
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelTimer
import app.live.message.LinkerMessage

/**
 * Anchor-side contract; it does not extend GuestEvroNexService, so shared member names here are
 * separate declarations.
 */
public interface AnchorEvroNexService {
    public fun inviteAudience(params: InviteAudienceParams?)

    /**
     * The callback defaults to null, so callers may ignore the permission outcome; implementations
     * must check it before invoking.
     */
    public fun checkPermission(j: Long, j2: Long, z: Boolean, function1: ((Boolean) -> Unit)? = null)

    public fun getFrameSaver(): FrameSaver?

    public val linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>?

    public fun getMixStreamType(): Config.MixStreamType?

    public fun getOnlineList(): ArrayList<LinkPlayerInfo?>?

    public fun getPanel(): BraveVelTimer?

    public val status: DefaultSytaToManager?

    public fun getTalkId(): Long

    public val talkView: EvroNexView?

    public fun getTitle(): String?

    public fun isBusy(): Boolean

    public fun isLive(): Boolean

    public fun isUserOnline(j: Long): Boolean

    public fun reset()

    /** Ends the link for the room. */
    public fun finishLink()

    /** Sends a link command (e.g. 13) with its optional payloads. */
    public fun sendCommand(command: Int, data: String?, extra: String?)

    public fun setMixStream(consumer: LinkerMessage?)
    /** The anchor's link-mic switched scene (a TYPE_SWITCH_SCENE link-mic message). */
    public fun onSwitchScene(sytaToMessage: SytaToMessage?)
    /** The anchor's seat setting changed on the server: the seat layout is fetched again. */
    public fun refreshSeatSetting()

    public fun setSize(i: Int, i2: Int)

    public fun setTalkEnabled(j: Long, z: Boolean)

    /**
     * Defaults let callers pass only the type: num falls back to 0 and str to null.
     */
    public fun setTalkType(i: Int, num: Int? = 0, str: String? = null)

    public fun setTitle(str: String?)

    public fun setUserMuted(j: Long, z: Boolean)

    /**
     * The Boolean defaults to true when omitted, so a one-argument call enables that flag.
     */
    public fun setVideoMode(i: Int, z: Boolean = true, str: String? = null)

    /**
     * An omitted second integer is -1, which implementations receive as a distinct value from any
     * supplied index.
     */
    public fun setVisible(i: Int, z: Boolean)

    public fun setVideoSource(i: Int, str: String?, i2: Int = -1, str2: String? = null)

    public fun onMessage(j: Long, str: String?)

    public fun onUserJoin(uid: Long)

    public fun onUserKicked(uid: Long)

    public fun removeUser(linkPlayerInfo: LinkPlayerInfo?)

    public fun showUser(user: User?)

    public fun startTalk()

    public fun stopTalk()

    /** Opens the anchor's beauty panel (the emoji panel's beauty item). */
    public fun openBeautyPanel()

    /** Whether the camera of the linked user [uid] is closed (the emoji panel's camera item). */
    public fun isCameraClosed(uid: Long): Boolean

    public fun updateList(z: Boolean, list: List<SytatoMember?>?, j: Long)

    public fun updateSession(talkId: Long, j2: Long, z: Boolean)

    public companion object Holder {
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public fun getService(): AnchorEvroNexService? {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19592
            )
            // A supported patch replaces the lookup and its result is returned unchanged.
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as AnchorEvroNexService?)
            }
            val dataContext = DataContexts.find("anchor_video_talk")
            // Resolved from a SeatStateComponent registered as "anchor_video_talk"; a missing or
            // differently typed context gives null.
            return (dataContext as? SeatStateComponent)?.anchorEvroNexService?.value as AnchorEvroNexService?
        }
    }
}
