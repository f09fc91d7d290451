/*
 * Starts the room certification animation and logs a label-show event chosen by the owner's room
 * type. A listener is installed first, so onShow asks the banner area to hide its container and
 * onHide does nothing. After startAnimation, type 101 sends livesdk_label_show, 106 sends
 * livesdk_flagship_label_show built from the distribute-source filter and the presenter's room,
 * and 109 sends livesdk_securebuy_label_show. Any other type logs nothing. All logging is skipped
 * when the element has no cert presenter.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.base.model.user.RoomOwner
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCertAnimElement
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import app.live.analytics2.DistributeSourceInfo
import app.live.notice.popup.RoomCertificationAnimationController
import app.live.userinfo.follow.UserInfoCertificationPresenter

/**
 * CertAnimMessageHandler creates this with a controller it has already bound to the owner.
 */
class CertAnimRunnable(private val element: UserInfoCertAnimElement,private val animElement: RoomCertificationAnimationController,private val owner: RoomOwner) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                31908
            ).isSupported
        ) {
            return
        }
        // The listener is set before startAnimation so the onShow of this run reaches it.
        animElement.listener = object :
            RoomCertificationAnimationController.AnimationListener {
            override fun onShow() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        31907
                    ).isSupported
                ) {
                    return
                }
                // Signals the banner context so that its container hides while the cert animation
                // is showing.
                element.userInfoVM.bannerContext.hideContainerByCertAnimShow
                    .send(Unit)
            }

            override fun onHide() {
            }
        }
        animElement.startAnimation()
        val presenter = element.certHelper
        if (presenter != null) {
            val type = owner.type
            // Report the certification label shown for the owner's room type
            if (!PatchProxy.proxy(arrayOf<Any>(type), presenter,
                    UserInfoCertificationPresenter.changeQuickRedirect, false, 32167
                ).isSupported
            ) {
                if (type == 101) {
                    // This branch passes a new DistributeSourceInfo and the Room class to sendLog
                    // instead of filling a map from the filter.
                    val params = hashMapOf("is_jade_room" to "1", "EVENT_ORIGIN_FEATURE" to "TEMAI")
                    EventTracker.getInstance().sendLog("livesdk_label_show", params,
                        DistributeSourceInfo(), Room::class.java)
                } else if (type == 106) {
                    if (!PatchProxy.proxy(arrayOf(), presenter,
                            UserInfoCertificationPresenter.changeQuickRedirect, false, 32180
                        ).isSupported
                    ) {
                        val filter = EventTracker.getInstance().getFilter(DistributeSourceInfo::class.java)
                        // Without a registered distribute-source filter, the 106 log is skipped
                        // entirely.
                        if (filter != null) {
                            val paramMap = HashMap<String, String>()
                            // The filter copies its entries into paramMap, and a missing
                            // enter_from_merge or enter_method key becomes an empty string, so a
                            // map without enter_method logs enter_method as "".
                            filter.fill(paramMap)
                            val enterFrom = (paramMap["enter_from_merge"] as String?) ?: ""
                            val enterMethod = (paramMap["enter_method"] as String?) ?: ""
                            val params = HashMap<String, String>()
                            val room = presenter.getRoom()
                            val roomForId = presenter.getRoom()
                            // A null room gives empty room_id and anchor_id values; the log is
                            // still sent.
                            params["room_id"] = roomForId?.id?.toString() ?: ""
                            params["EVENT_ORIGIN_FEATURE"] = "TEMAI"
                            params["enter_from_merge"] = enterFrom
                            params["enter_method"] = enterMethod
                            params["anchor_id"] = room?.ownerUserId?.toString() ?: ""
                            params["_param_live_platform"] = "live"
                            // action_type is read from the presenter's data center and defaults to
                            // an empty string.
                            val actionType: String = presenter.dataCenter.get("log_action_type", "")
                            params["action_type"] = actionType
                            params["is_flagship_room"] = "1"
                            params["is_flash"] = "1"
                            EventTracker.getInstance().sendLog("livesdk_flagship_label_show", params)
                        }
                    }
                } else if (type == 109 && !PatchProxy.proxy(arrayOf(), presenter,
                        UserInfoCertificationPresenter.changeQuickRedirect, false, 32177
                    ).isSupported
                ) {
                    val params = hashMapOf("EVENT_ORIGIN_FEATURE" to "TEMAI", "is_securebuy_room" to "1")
                    params["is_flash"] = "1"
                    // This call passes the DistributeSourceInfo class rather than an instance,
                    // together with Room.
                    EventTracker.getInstance().sendLog("livesdk_securebuy_label_show", params,
                        DistributeSourceInfo::class.java, Room::class.java)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
