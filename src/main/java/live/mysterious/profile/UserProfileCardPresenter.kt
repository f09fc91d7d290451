/*
 * Binds one mystery-man profile card into a given root view and handles its buttons. render first
 * works out userStatus from the viewer: the data center's in-room user, or else the current
 * account. It then logs a show event and runs the binders, which read userStatus, so render must
 * finish before any click is handled. Clicks go through the debounced listener set in
 * bindButtonVisibility to onButtonClick, which opens the management dialog, starts the report flow
 * (asking for login first), or follows sourceSchema. Whether the report button shows depends on
 * from and on the strategy derived from the event's source and report type.
 */
package live.mysterious.profile

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.core.ServiceLocator
import app.live.interaction.LiveProfileDialog
import app.live.listeners.HostService
import app.live.profile.card.UserReportHelper
import app.live.stats.EventTracker
import app.ui.util.debounceClick
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams
import live.util2.LiveUtils

/**
 * from picks the report-button rule in bindButtons (1, 3 or any other value) and decides whether
 * LiveProfileDialog receives userProfileEvent. inRoom decides whether the card stays open after a
 * login prompt, and it is forwarded to the report and management dialogs.
 */
class UserProfileCardPresenter(
    private val rootView: View,
    private val dialogFragment: CommonDialogFragment,
    private val dataCenter: DataCenter?,
    private val room: com.bytedance.android.livesdkapi.depend.model.live.Room?,
    private val inRoom: Boolean,
    private val userProfileEvent: UserProfileEvent,
    private val targetUser: User,
    private val sourceSchema: String?,
    private val from: Int
) {
    // 0: the viewer is the shown user, 1: anchor, 2: admin, 3: anyone else
    private var userStatus: Int = 3


    fun render() {
        // If the whole render is intercepted here, userStatus keeps its default of 3 and nothing
        // is bound or logged.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39610).isSupported) {
            return
        }
        // 更新 用户身份
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39618).isSupported) {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39602)
            val myself: User? =
                if (patchResult.isSupported) {
                    patchResult.result as User?
                } else {
                    // The user stored in the data center under "data_user_in_room" wins; only when
                    // that is null is the current account from IUserService converted with
                    // User.from.
                    dataCenter?.get<User?>("data_user_in_room", null)
                        ?: User.from(ServiceLocator.getService(IUserService::class.java)?.user()?.currentUser)
                }
            userStatus = when {
                // The order matters. An anchor viewing their own card counts as 1, not 0. A
                // missing viewer id never counts as the anchor.
                myself?.id != null && myself?.id == room?.ownerUserId -> 1
                // Because this check comes before the admin check, an admin viewing their own card
                // gets 0, not 2.
                myself?.id == targetUser.id -> 0
                myself?.userAttr?.admin == true -> 2
                else -> 3
            }
        }

        val params = mutableMapOf<String, String>()
        // Only a viewer looking at their own card logs "mystery"; anchors, admins and everyone
        // else log "regular".
        val catigory = when (userStatus) {
            0 -> {
                "mystery"
            }
            else -> {
                "regular"
            }
        }
        params["shown_user_status"] = catigory
        EventTracker.getInstance().track("livesdk_mystery_personal_card_show", params, Room::class.java, EventParams::class.java)

        // Every binder reads targetUser or userStatus, which is already final at this point. The
        // order below only decides which views are filled first.
        bindImgs(rootView)
        bindButtons(rootView)
        bindUserInfo(rootView)
        bindTip(rootView)
        bindFindOutMysteriousMan(rootView)
    }

    private fun bindImgs(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootView), this, changeQuickRedirect, false, 39611).isSupported) {
            return
        }
        rootView.findViewById<HSImageView>(R.id.mysterious_man_background)?.let {
            // The card background comes from the target user's personalCard model.
            ImageLoader.displayModel(it, targetUser.personalCard)
        }
    }

    private fun bindButtons(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootView), this, changeQuickRedirect, false, 39599).isSupported) {
            return
        }
        // Status 0 hides both buttons. Status 1 or 2 shows manage with a click handler and applies
        // the from rule to report. Any other status hides manage and shows report only when the
        // strategy is not report_user. Buttons set to GONE get no click handler here.
        when (userStatus) {
            0 -> {
                bindButtonVisibility(rootView, R.id.manage, View.GONE)
                bindButtonVisibility(rootView, R.id.report, View.GONE)
            }
            1, 2 -> {
                bindButtonVisibility(rootView, R.id.manage, View.VISIBLE, true)
                // from 1 shows report unless the strategy is report_user. from 3 always hides it.
                // Any other from always shows it.
                when (from) {
                    1 -> {
                        bindButtonVisibility(
                            rootView,
                            R.id.report,
                            if (!isReportUser()) View.VISIBLE else View.GONE,
                            true
                        )
                    }
                    3 -> {
                        bindButtonVisibility(rootView, R.id.report, View.GONE)
                    }
                    else -> {
                        bindButtonVisibility(rootView, R.id.report, View.VISIBLE, true)
                    }
                }
            }
            else -> {
                bindButtonVisibility(rootView, R.id.manage, View.GONE)
                bindButtonVisibility(
                    rootView,
                    R.id.report,
                    if (!isReportUser()) View.VISIBLE else View.GONE,
                    true
                )
            }
        }

    }

    private fun bindUserInfo(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootView), this, changeQuickRedirect, false, 39619).isSupported) {
            return
        }
        rootView.findViewById<HSImageView>(R.id.mysterious_man_avatar)?.let {
            // The avatar is requested at 65x65dp, and the border icon at 82x85dp so that it frames
            // the avatar.
            ImageLoader.setImageSized(
                it,
                targetUser.avatarThumb,
                65.dpToPxInt(),
                65.dpToPxInt()
            )
        }
        rootView.findViewById<HSImageView>(R.id.mysterious_man_avatar_border)?.let {
            ImageLoader.displayModelSized(
                it,
                targetUser.border?.icon,
                82.dpToPxInt(),
                85.dpToPxInt()
            )
        }
        rootView.findViewById<TextView>(R.id.mysterious_man_name)?.text = targetUser.nickName
    }

    private fun bindTip(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootView), this, changeQuickRedirect, false, 39606).isSupported) {
            return
        }
        rootView.findViewById<TextView>(R.id.mysterious_man_tip)?.let {
            // Only the viewer's own card (status 0) gets the self tip; anchors, admins and others
            // all see the others tip.
            when (userStatus) {
                0 -> {
                    it.text = ScreenUtils2.getString(R.string.garvinia_mysterious_man_self_tip)
                }
                else -> {
                    it.text = ScreenUtils2.getString(R.string.garvinia_mysterious_man_others_tip)

                }
            }
        }

    }

    private fun bindFindOutMysteriousMan(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootView), this, changeQuickRedirect, false, 39598).isSupported) {
            return
        }
        // The find-out button is visible and clickable for every userStatus.
        bindButtonVisibility(rootView, R.id.find_out_mysterious_man, View.VISIBLE, true)
    }

    private fun bindButtonVisibility(
        rootView: View?,
        resId: Int,
        visibility: Int,
        bindClick: Boolean = false
    ) {
        // bindClick is sent to the proxy as a byte, 1 or 0.
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(rootView, resId, visibility, (if (bindClick) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            39600
        )
        if (patch.isSupported) {
            return
        }
        rootView?.findViewById<TextView>(resId)?.let {
            // The view is only touched when its visibility actually changes.
            if (it.visibility != visibility) {
                it.visibility = visibility
            }
            if (bindClick) {
                // Each bind replaces any earlier listener. The handler passes the clicked view to
                // onButtonClick, which dispatches on the view's id.
                it.setOnClickListener(debounceClick {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 39596).isSupported) {
                        return@debounceClick
                    }
                    onButtonClick(it)
                })
            }
        }
    }

    private fun onButtonClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 39603).isSupported) {
            return
        }
        when (view.id) {
            //举报卡片
            R.id.report -> {
                onReportClick()
            }
            //管理卡片
            R.id.manage -> {
                // Only anchors (1) and admins (2) get past these checks, which matches bindButtons
                // wiring manage only for those statuses.
                if (userStatus == 3) {
                    return
                }
                if (userStatus == 0) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39615).isSupported) {
                    return
                }
                val activity = dialogFragment.activity
                activity?.let {
                    // The event is passed only when from is not 1 and is not 3 paired with a
                    // report_user strategy. For example, from 2 passes it, from 1 passes null, and
                    // from 3 with report_message passes it.
                    LiveProfileDialog(
                        it,
                        room,
                        targetUser,
                        false,
                        inRoom,
                        true,
                        if (from != 1 && (from != 3 || !isReportUser())) userProfileEvent else null
                    ).show()
                }
            }
            //查看真相
            R.id.find_out_mysterious_man -> {
                val activity = dialogFragment.activity
                activity?.let {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            39613
                        ).isSupported
                    ) {
                        return
                    }
                    // The click is logged before the schema is handled. The card is dismissed even
                    // when sourceSchema is null, but nothing happens at all if the fragment has no
                    // activity.
                    val params = hashMapOf("details_show_from" to "personal_card")
                    EventTracker.getInstance().track(
                        "livesdk_mystery_package_details_button_click",
                        params,
                        Room::class.java,
                        EventParams::class.java
                    )
                    sourceSchema?.let { schema ->
                        ServiceLocator.getService(ILiveActionHandler::class.java)
                            ?.handle(it, schema)
                    }
                    dialogFragment.dismiss()
                }
            }
        }
    }

    private fun onReportClick() {
        val activity = dialogFragment.activity
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 39608).isSupported) {
            return
        }
        // Login state comes from the host service's user. A missing service or user counts as
        // logged out.
        val loginResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39609)
        val isLogin: Boolean =
            if (loginResult.isSupported) {
                loginResult.result as Boolean
            } else {
                (GarviNiaSDKContext.getHostService() as HostService?)
                    ?.user()?.isLogin ?: false
            }
        // When logged out, a login prompt is requested and no report is shown. The card is
        // dismissed afterwards only when inRoom is false.
        if (!isLogin) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    changeQuickRedirect,
                    false,
                    39612
                ).isSupported
            ) {
                return
            }
            // A null activity ends the flow before the prompt, and the card is not dismissed.
            if (activity == null) {
                return
            }
            (GarviNiaSDKContext.getHostService() as HostService?)
                ?.user()?.let {
                    // The builder carries the login dialog message and the tags for this report
                    // entry. The observable it returns, if any, is subscribed through
                    // LiveUtils.subscribeEmpty so that the request runs.
                    it.loadCurrentUser(
                        activity,
                        GiftViewModelManager.newBuilder().apply {
                            key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_message)
                            label = "live_detail"
                            note = "user_report"
                            tag = "live"
                            level = -1
                        }.build()
                    )
                        ?.let { observable ->
                            LiveUtils.subscribeEmpty(observable)
                        }
                }
            if (inRoom) {
                return
            }
            dialogFragment.dismiss()
        } else if (activity != null) {
            // The report dialog needs a non-null room. Without one, nothing is shown but the card
            // is still dismissed. When logged in with a null activity, the method does nothing.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        activity,
                        userProfileEvent,
                        targetUser
                    ), this, changeQuickRedirect, false, 39617
                ).isSupported && room != null
            ) {
                UserReportHelper().showUserReport(
                    activity,
                    targetUser,
                    room,
                    inRoom,
                    userProfileEvent
                )
            }
            dialogFragment.dismiss()
        }
    }

    private fun isReportUser(): Boolean {
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39604)
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        // True only when the derived strategy is REPORT_USER; report_message and report_anchor
        // both give false.
        return REPORT_USER == getReportAvatarStrategy()
    }

    private fun getReportAvatarStrategy(): String {
        var value: String = ""
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39607)
        if (patchResult.isSupported) {
            value = patchResult.result as String
        } else {
            // A null source or report type becomes an empty string, so the contains checks below
            // cannot fail on null.
            val source: String = userProfileEvent.mSource ?: ""
            val reportType: String = userProfileEvent.mReportTypeForLog ?: ""
            // The barrage check runs before the anchor checks. A source of "personal_profile"
            // gives report_message even when the report type contains "anchor".
            val isClickFromBarrage = (TextUtils.equals(
                "personal_profile",
                source
            ) || TextUtils.equals("live_barrage", source))
            val strategyResult = PatchProxy.proxy(
                arrayOf<Any?>(source, reportType, (if (isClickFromBarrage) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                39597
            )
            // For example, source "live_barrage" gives report_message, and a source or report type
            // containing "anchor", or a report type containing "data_card_linked_audience", gives
            // report_anchor. Anything else gives report_user, which hides the report button for
            // any status other than 0 and for from 1.
            val reportAvatarStrategy = if (strategyResult.isSupported) strategyResult.result as String
            else if (isClickFromBarrage) REPORT_MESSAGE else if (source.contains(
                    "anchor"
                ) || reportType.contains(
                    "anchor"
                ) || reportType.contains(
                    "data_card_linked_audience"
                )
            ) REPORT_ANCHOR
            else REPORT_USER
            value = reportAvatarStrategy
        }
        return value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Strategies are compared to these constants by string value in isReportUser.
         */
        const val REPORT_USER: String = "report_user"
        const val REPORT_MESSAGE: String = "report_message"
        const val REPORT_ANCHOR: String = "report_anchor"
    }
}
