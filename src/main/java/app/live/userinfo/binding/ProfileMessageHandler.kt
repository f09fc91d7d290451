/*
 * Handles a profile-view message by starting the element's profile animation and setting a lottie
 * flag in the element's data center. A timer then hands off to ProfileLottieResetConsumer after
 * the message's duration. Each step runs only if the PatchProxy check before it reports
 * isSupported as false.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoProfileAnimElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.ProfileViewMessage
import app.logging.LogUtils
import app.userinfo.model.UserInfoProfileAnimModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

/**
 * Turns a profile-view message into the profile animation, raises the lottie flag, and lowers it again
 * after the message duration.
 */
class ProfileMessageHandler(private val element: UserInfoProfileAnimElement) :
    Lambda<Unit>(1), (ProfileViewMessage) -> Unit {
    override fun invoke(p1: ProfileViewMessage) {
        // If this proxy call reports isSupported, the handler returns at once and does none of the
        // work below.
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                32137
            ).isSupported
        ) {
            return
        }
        // Two nested proxy checks on the element's own redirect field each guard the display
        // logic, so any one of them can skip it.
        if (!PatchProxy.proxy(arrayOf(element, p1), null,
                UserInfoProfileAnimElement.changeQuickRedirect, true, 32148
            ).isSupported
        ) {
            if (!PatchProxy.proxy(arrayOf(p1), element,
                    UserInfoProfileAnimElement.changeQuickRedirect, false, 32145
                ).isSupported
            ) {
                // A null title only logs an error, so no animation runs and the flag stays unset.
                if (p1.title == null) {
                    LogUtils.error("UserInfoProfileAnimElement", "showProfileView(): msg title is null")
                } else {
                    val duration = p1.showDuration
                    // The message gives seconds but the model takes milliseconds: for example,
                    // showDuration 5 becomes 5000, and null becomes 0.
                    val durationMs = if (duration == null) 0L else duration * 1000
                    element.showAnimation(
                        UserInfoProfileAnimModel(
                            700L,
                            durationMs,
                            p1.title,
                            p1.subTitle
                        )
                    )
                    // The flag is set right after the animation starts; with a null duration the
                    // timer below fires after zero seconds.
                    element.dataCenter.put("fans_rank_list_lottie", true)
                    // Clear the lottie flag once the message duration (seconds) has passed
                    element.disposables.add(
                        Observable.timer(duration ?: 0L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProfileLottieResetConsumer<Any>(element))
                    )
                }
            }
        }
    }

    /**
     * The static redirect field is what the first proxy check in invoke reads for this handler.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
