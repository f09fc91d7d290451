/*
 * Top-level helpers that read match-related state. The current media type, and whether it is
 * video, come from the AvatarViewModel singleton; a user's KTV room label comes from IKtvService;
 * the current user's gender comes from IUserService. All of them share one file-level
 * changeQuickRedirect, pass null as the proxy target with the static flag set, and return the
 * proxy result when it is supported.
 */
package app.ktv.seat.adapter

import app.core.ServiceLocator
import app.live.avatar.AvatarViewModel
import app.live.avatar.Gender
import app.renberex.ktv.videomode.MediaType
import app.live.ui.SongOrder
import app.user.model2.UserInfo
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

val matchType: MediaType?
    get() {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            25437
        )
        // Null when the AvatarViewModel instance or its mediaType value is missing.
        return if (proxyResult.isSupported) proxyResult.result as MediaType? else AvatarViewModel.getInstance()
            ?.mediaType?.value
    }

fun userKtvRoomLabel(userId: Long?): SongOrder {
    val proxyResult = PatchProxy.proxy(
        arrayOf<Any?>(userId),
        null,
        changeQuickRedirect,
        true,
        25436
    )
    if (proxyResult.isSupported) {
        return proxyResult.result as SongOrder
    }
    // A null id gives SongOrder.UNKNOWN without asking the service.
    return if (userId != null) {
        ServiceLocator.getService(IKtvService::class.java).getUserKtvRoomLabel(userId)
    } else {
        SongOrder.UNKNOWN
    }
}

fun GetCurrentUserGender(): Gender {
    val proxyResult = PatchProxy.proxy(
        arrayOfNulls(0),
        null,
        changeQuickRedirect,
        true,
        25435
    )
    if (proxyResult.isSupported) {
        return proxyResult.result as Gender
    }
    val currentUser: UserInfo = ServiceLocator.getService(IUserService::class.java).user().currentUser
    // Only gender code 2 maps to Female; every other value, including 0, maps to Male.
    return if (currentUser.gender != 2) Gender.Male else Gender.Female
}

val isVideoMatch: Boolean
    get() {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            25434
        )
        // A null media type never equals VIDEO, so a missing instance or value gives false.
        return if (proxyResult.isSupported) proxyResult.result as Boolean else MediaType.VIDEO == AvatarViewModel.getInstance()
            ?.mediaType?.value
    }

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
