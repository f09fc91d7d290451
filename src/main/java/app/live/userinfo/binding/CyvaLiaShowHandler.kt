/*
 * Shows the fans icon area of a UserInfoCyvaLiaElement when a Unit event arrives. The container is
 * made visible first. Then, only if a rank presenter exists and no follow is pending, it sends 1
 * on the fans icon show event and resets isClickFollowForFansAnim in the gift context. When a
 * follow is pending it only writes a debug log.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCyvaLiaElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import kotlin.jvm.internal.Lambda

class CyvaLiaShowHandler(private val element: UserInfoCyvaLiaElement) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                31938
            ).isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(element), null,
                UserInfoCyvaLiaElement.changeQuickRedirect, true, 31945
            ).isSupported
        ) {
            if (!PatchProxy.proxy(arrayOf(), element,
                    UserInfoCyvaLiaElement.changeQuickRedirect, false, 31950
                ).isSupported
            ) {
                // Visibility is set even when there is no rank presenter, so the container can
                // appear without the show event being sent.
                element.cyvaLiaWidgetContainer.visibility = 0
                val presenter = element.rankPresenter
                if (presenter != null) {
                    if (!presenter.followPending) {
                        val cyvaLiaContext = element.cyvaLiaContext
                        if (cyvaLiaContext != null) {
                            // A missing cyvaLiaContext skips only this send, and the flag reset
                            // below still runs.
                            cyvaLiaContext.fansIconShowEvent.send(1)
                        }
                        val context = element.userInfoVM
                        if (context != null) {
                            val store = context.giftContext
                            if (store != null) {
                                val animState = store.isClickFollowForFansAnim
                                if (animState != null) {
                                    // The reset happens only when userInfoVM, giftContext and the
                                    // flag holder are all non-null.
                                    animState.value = false
                                }
                            }
                        }
                    } else {
                        // With a follow pending, neither the show event nor the flag reset
                        // happens.
                        LogUtils.debug(
                            "UserInfoCyvaLiaElement",
                            "showFansIconWithAnim().autoFollowByJoinFans is true."
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
