/*
 * Manages the KTV challenge room on top of the guest-enlarge window manager. It decides whether
 * the current user's window should be enlarged and reports that to enlargeListener. A
 * currentIsSinger subscription asks for enlargement whenever selected music exists and
 * checkSelectedMusic is set. onEnlargePlayerSet recomputes needEnlarge from whether the enlarged
 * player is the current user. getRoleInfo reads needEnlarge, together with the singer flag, to
 * choose a role string.
 */
package app.interact.fennevan

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerInfo
import app.live.flag.FrameSaver
import app.log.Logger2
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class KtvChallengeRoomWindowManager(
    mRoom: Room,
    checkSelectedMusic: Boolean,
    contentView: ConstraintLayout,
    mContext: Context,
    mDataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider,
    frameSaver: FrameSaver?,
    interactEmojiLayout: View,
    val enlargeListener: ((Boolean) -> Unit)?
) : KtvGuestEnlargeWindowManager(
    mRoom,
    checkSelectedMusic,
    contentView,
    mContext,
    mDataCenter,
    lifecycleOwner,
    callBack,
    null,
    interactEmojiLayout
) {

    /**
     * True only while the enlarged player set through onEnlargePlayerSet is the current user.
     */
    var needEnlarge = false

    init {
        // The subscription is bound to lifecycleOwner through AutoDisposeHelper, and its error
        // consumer is empty. Whatever value is emitted, it is only logged; each emission re-checks
        // the selected music.
        ServiceLocator.getService(IKtvService::class.java).currentIsSinger?.asObservable()
            ?.`as`(AutoDisposeHelper.bind<Boolean>(lifecycleOwner))?.subscribe({ value ->
                Logger2.info("KtvChallengeRoomWindowManager", "currentIsSinger is :$value")
                if (checkSelectedMusic) {
                    val selectedMusic =
                        ServiceLocator.getService(IKtvService::class.java)?.getSelectedMusic()
                    // Only a true request is ever sent from here; the listener is not called when
                    // no music is selected.
                    if (selectedMusic != null && !selectedMusic.isEmpty()) {
                        enlargeListener?.invoke(true)
                    }
                }
            }, Consumer<Any> { })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onEnlargePlayerSet(linkPlayerInfo: LinkPlayerInfo?) {
        if (PatchProxy.proxy(
                arrayOf(
                    linkPlayerInfo
                ),
                this,
                changeQuickRedirect,
                false,
                23087
            ).isSupported
        ) {
            return
        }
        Logger2.info("KtvChallengeRoomWindowManager", "onEnlargePlayerSet")
        super.onEnlargePlayerSet(linkPlayerInfo)
        // Only the null case keeps false afterwards, because any non-null info is re-evaluated
        // just below even when hasEnlargePlayer is false.
        if (linkPlayerInfo == null || hasEnlargePlayer.not()) {
            needEnlarge = false
        }
        linkPlayerInfo?.let {
            val uidValue = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
            needEnlarge =
                it.isUserSame(uidValue)
            val message = "${ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()}/目标uid${it.user?.id}" +
                    "----onEnlargePlayerSet:needEnlarge$needEnlarge,$needEnlarge"
            Logger2.info("KtvChallengeRoomWindowManager", message)
            enlargeListener?.invoke(needEnlarge)
            // When the setting is on, every guest window is rebound so each can redraw for the new
            // enlarged state.
            if (LiveUtils.getSettingValue(
                    LiveSettingKeys.ENABLE_CHALLENGE_WINDOW_REFRESH,
                    "LiveSettingKeys.ENABLE_CHALLENGE_WINDOW_REFRESH",
                    "LiveSettingKeys.ENABLE_C…ENGE_WINDOW_REFRESH.value"
                ) as Boolean
            ) {
                Logger2.info("KtvChallengeRoomWindowManager", "update all guest list")
                guestAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun getRoleInfo(infoMap: Map<Long, String>): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                infoMap
            ),
            this,
            changeQuickRedirect,
            false,
            23086
        )
        if (result.isSupported) {
            return result.result as String?
        }
        val currentIsSinger = ServiceLocator.getService(IKtvService::class.java).currentIsSinger
        // Being the current singer or having the current user enlarged selects key 1, otherwise
        // key 2; a key absent from the map yields null.
        val needEnlarge1 =
            (currentIsSinger != null && currentIsSinger.value as Boolean) || needEnlarge
        return if (needEnlarge1) {
            infoMap.get(1)
        } else {
            infoMap.get(2)
        }
    }

    var titleText: String? = null

    var subtitleText: String? = null

}
