/*
 * Decides whether a live room may be entered and starts the live player with a bundle that records
 * how the room was entered. Entry is allowed only outside the portrait flavor and teen mode, and
 * only when the lazily read supportLive setting is on. A link goes from enterLiveFromSecUid
 * through a background user lookup and isCalraVexAllowed to enterLiveFromUser, then enterLive and
 * LivePlayerActivity.startLivePlayer. On that path markEnterRoomStart stamps the enter-room start
 * time once. All methods but isLiving and enterLiveFromSecUid first ask PatchProxy, and return its
 * result when it reports isSupported.
 */
package live.enter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ads.flavor.PlatformFlavor
import app.profile.follow2.UserRepository
import app.car.status.PrefsHelper
import app.settings.core.SettingsCenter
import app.teen.mode.TeenMode
import com.bytedance.android.live.base.LivePlayerActivity
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object CalraVexHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The setting is read on the first isSupportLive call and cached for the life of the process,
     * so later changes to it are not seen.
     */
    val supportLiveLazy = lazy {
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).supportLive()
    }

    fun isCalraVexAllowed(liveRelationType: Int?): Boolean {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(liveRelationType), this, changeQuickRedirect, false, 33638)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else {
            // A null type compares unequal to 1, so it gives false, and so does any other value;
            // only 1 falls through to canEnterLive.
            liveRelationType == 1 && canEnterLive()
        }
    }

    fun shouldShowHint(): Boolean {
        // When the preference was never written, the default true is returned.
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33635)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else PrefsHelper(GlobalContext.getContext())
            .getBoolean("live_need_show_hint", true)
    }

    /** Whether a user's live_status says the user is live now (1). */
    @JvmStatic
    fun isLiving(liveStatus: Int): Boolean = liveStatus == 1

    fun canEnterLive(): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33637)
        return if (patchRedirect.isSupported) patchRedirect.result as Boolean else {
            // Example: in the portrait flavor this is false whatever teen mode and the setting
            // say; outside it and teen mode, the cached supportLive value decides.
            !(PlatformFlavor.isPortrait() || TeenMode.isTeenMode()) && isSupportLive()
        }
    }

    fun isSupportLive(): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33646)
        return if (patchRedirect.isSupported) patchRedirect.result as Boolean
        else supportLiveLazy.value
    }

    fun enterLiveFromUser(
        context: Context?,
        user: User?,
        fromOutside: Boolean,
        enterParams: EnterLiveParams?,
    ) {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(context, user, (if (fromOutside) 1 else 0).toByte(), enterParams),
            this,
            changeQuickRedirect,
            false,
            33639
        )
        if (!patchRedirect.isSupported) {
            context ?: return
            user ?: return
            if (!canEnterLive()) {
                return
            }
            val bundle = Bundle()
            // A user without a uid gives anchor id 0.
            val hostId = user.uid?.toLong() ?: 0L
            // The one string fills both enter_from_merge and enter_method.
            val enterFromMerge =
                if (fromOutside) "from_outside" else "from_head_view"
            bundle.putLong("anchor_id", hostId)
            bundle.putString("enter_from_merge", enterFromMerge)
            bundle.putString("enter_method", enterFromMerge)
            bundle.putString(
                "live.intent.extra.ENTER_TYPE",
                "click"
            )
            bundle.putLong("live.intent.extra.ROOM_ID", user.roomId.toLong())
            bundle.putBoolean("start_from_outside", fromOutside)

            // The time is stamped here, so the call inside enterLive finds it at zero or above and
            // keeps it.
            markEnterRoomStart(bundle)

            // enterLive checks canEnterLive again and keeps this bundle's start_from_outside
            // value.
            enterLive(context, user.roomId.toLong(), bundle, enterParams)
        }
    }

    /**
     * Enters the live room of the user with [secUid] from an outside link: the user is looked up by
     * the sec uid and, when live, their room is entered as from outside (enterLiveFromUser); a user
     * who is not live gets their profile, as the link's router opens it. Returns false, without
     * doing anything, when live cannot be entered or there is no context or sec uid; the caller
     * then opens the user's profile instead.
     */
    fun enterLiveFromSecUid(context: Context?, secUid: String?): Boolean {
        // These checks give false at once; any later outcome comes only from the asynchronous
        // lookup below.
        if (context == null || secUid.isNullOrEmpty() || !canEnterLive()) {
            return false
        }
        val appContext = context.applicationContext
        // The lookup runs on the io scheduler and the result is handled on the main thread.
        Observable.fromCallable { UserRepository.getInstance().getUserBySecUid(secUid) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                if (isCalraVexAllowed(user.liveStatus)) {
                    // The null enter params mean no ENTER_LIVE_EXTRA bundle is added.
                    enterLiveFromUser(appContext, user, true, null)
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                    // application context, not an activity.
                    appContext.startActivity(Intent(appContext, CarPlayUserProfileActivity::class.java)
                        .putExtra("uid", user.uid).putExtra("sec_uid", secUid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }, {
                // When the lookup fails, the profile opens with only the sec uid, since no uid is
                // known.
                Logger.e("CalraVexHelper", "no user for the live link", it)
                appContext.startActivity(Intent(appContext, CarPlayUserProfileActivity::class.java)
                    .putExtra("sec_uid", secUid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            })
        // True means the lookup has been started, not that a room or profile has opened.
        return true
    }

    fun enterLive(
        context: Context?,
        roomId: Long?,
        bundle: Bundle?,
        enterParams: EnterLiveParams?,
    ) {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(context, roomId, bundle, enterParams),
            this,
            changeQuickRedirect,
            false,
            33640
        )
        if (!patchRedirect.isSupported) {
            context ?: return
            roomId ?: return
            if (!canEnterLive()) {
                return
            }
            // A null bundle is replaced by an empty one, so a bundle always reaches the player.
            val b = bundle ?: Bundle()
            // A caller's value, such as true from enterLiveFromUser, is kept; false is only a
            // default.
            if (!b.containsKey("start_from_outside")) {
                b.putBoolean("start_from_outside", false)
            }
            markEnterRoomStart(b)
            // Only non-null fields are copied, so params with both fields null still add an empty
            // nested bundle.
            if (enterParams != null) {
                val pbundle = Bundle()
                enterParams.enterFromMerge?.also {
                    pbundle.putString("enter_from_merge", it)
                }
                enterParams.enterMethod?.also {
                    pbundle.putString("enter_method", it)
                }
                b.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", pbundle)
            }
            LivePlayerActivity.startLivePlayer(context, roomId, b)
        }
    }

    fun markEnterRoomStart(bundle: Bundle) {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 33641)
        if (!patchRedirect.isSupported) {
            // An absent key reads as -1, which counts as not yet stamped.
            val enter_room_start_time =
                bundle.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", -1)
            // Only a negative time is replaced, so the first stamp wins; a caller's time of zero
            // or more keeps its own room type too.
            if (enter_room_start_time < 0L) {
                bundle.putLong(
                    "live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME",
                    System.currentTimeMillis()
                )
                bundle.putString(
                    "live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE",
                    "type_no_feed"
                )
            }
        }
    }
    fun audienceLinkType(scene: String?): Int {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(scene), this, changeQuickRedirect, false, 33643)
        // The match is exact and case-sensitive; a null scene falls to the else branch.
        return if (patchRedirect.isSupported) patchRedirect.result as Int else {
            // 观众连麦或语音场景返回 1，否则返回 0
            when (scene) {
                "audience_sytato" -> 1
                "audience_audio" -> 1
                else -> 0
            }
        }
    }
}
