/*
 * Binds a room owner to the certification animation of a UserInfoCertAnimElement and queues the
 * animation run. The owner is stored on the element's cert controller and the controller is bound
 * to the anim container and an anchor view from the container widget service. The work then passes
 * to CertAnimRunnable, which is posted on the container so it runs after this call returns. Each
 * PatchProxy check lets a registered patch take over that step, and the remaining steps are
 * skipped when it does.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.base.model.user.RoomOwner
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCertAnimElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.userinfo.widget.UserInfoContainerWidget
import kotlin.jvm.internal.Lambda

class CertAnimMessageHandler(private val element: UserInfoCertAnimElement) :
    Lambda<Unit>(1), (RoomOwner) -> Unit {
    override fun invoke(p1: RoomOwner) {
        // When a patch reports it handles this call, the handler does nothing else.
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false,
                31904
            ).isSupported
        ) {
            return
        }
        // Both element-level checks below must go unhandled for the binding to run.
        if (!PatchProxy.proxy(arrayOf(element, p1), null,
                UserInfoCertAnimElement.changeQuickRedirect, true, 31915
            ).isSupported
        ) {
            if (!PatchProxy.proxy(arrayOf(p1), element,
                    UserInfoCertAnimElement.changeQuickRedirect, false, 31912
                ).isSupported
            ) {
                // With no cert controller the owner is dropped and nothing is posted.
                val controller = element.certAbility
                if (controller != null) {
                    controller.roomOwner = p1
                    val container = element.certAnimContainer
                    val anchorElement = element.userInfoVM.areaContext
                        .getService(UserInfoContainerWidget::class.java)
                    // The anchor view is null when no container widget is registered; attach
                    // still runs.
                    controller.bindViews(container, anchorElement?.getAnchorView())
                    // The runnable gets the same controller that bindViews just set up, so it must
                    // run after binding.
                    element.certAnimContainer.post(CertAnimRunnable(element, controller, p1))
                }
            }
        }
    }

    companion object {
        /**
         * Static hook read by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
