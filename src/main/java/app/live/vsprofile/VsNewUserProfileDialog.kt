/*
 * Shows a user's profile card in a VS room as a dialog. A caller first builds it with
 * renderProfileCard, which fills profileInput, profileData, dataCenter, openStartTime and
 * cancelableOutside. The lifecycle callbacks then read these fields to pick the window shape and
 * theme and to start the view model. Once the view exists, the loaded response goes to
 * ProfileViewModel: its profile LiveData drives the section UI and a load-time report, and its
 * dismiss LiveData closes the dialog. While the card is open, follow events, login changes and
 * room results arriving on event streams update the follow state or close the card.
 */
package app.live.vsprofile

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.accessibility.widget.CommonDialogFragment
import app.common.util.LocalTestUtils
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.RoomResult
import app.live.listeners.HostService
import app.live.profile.section.ProfileSectionTypes
import live.sdk.core.model.message.follow.FollowEvent
import app.monitor.EventReporter
import app.monitor.MonitorEvent
import app.monitor.MonitorReporter
import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse
import app.live.sdk.core.room.vs.profile.newprofile.ProfileViewModel
import app.profile.model.ProfileData
import app.profile.model.ProfileRoomInfo
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import valvodor.model.ValvoDorInfo
import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user.UserProfileDataResp
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import org.json.JSONException
import org.json.JSONObject
import app.common.util.dpToPxInt

// Profile card dialog for VS rooms; the sections shown depend on the page type of the loaded user.
class VsNewUserProfileDialog : CommonDialogFragment() {

    /**
     * Inflated root. onViewCreated stops early when it is null, and the debug button is looked up
     * inside it.
     */
    private var contentView: View? = null
    var profileInput: ProfileData? = null
    var dataCenter: DataCenter? = null
    private val loadingEventName = "garvinia_vs_new_profile_page_loading"
    /**
     * Open moment on the SystemClock.uptimeMillis clock, since reportLoadTime subtracts it from
     * that clock. It is also passed to the view model's load-time reporting.
     */
    var openStartTime: Long = 0
    // Profile response handed in by the caller before the dialog is shown
    var profileData: ApiResponse<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>? = null

    /**
     * Created on first access and scoped to this fragment, so every observer and call below shares
     * one instance.
     */
    val viewModelLazy: ProfileViewModel by lazy {
        ViewModelProviders.of(this).get(ProfileViewModel::class.java)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // requestWindowFeature has to run before super.onActivityCreated attaches the content view
        // to the dialog, otherwise Android throws.
        val dialog: Dialog = dialog!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dismissPending = true
        super.onActivityCreated(bundle)
        val window = dialog.window
        if (window != null) {
            // cancelableOutside comes from isLive in renderProfileCard. It also picks the theme in
            // onCreate, so the window shape and the dialog style stay matched.
            if (!cancelableOutside) {
                // Panel anchored to the end edge
                window.setType(1000)
                window.addFlags(1024)
                window.setLayout(412.dpToPxInt(), -1)
                window.setGravity(8388613)
            } else {
                // Bottom sheet below the status bar
                window.setLayout(-1,
                    ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight())
                window.setGravity(80)
            }
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported on every creation, before the view exists.
        sendProfileCreateMonitor()
        // setStyle must come before the dialog is built, which a DialogFragment does after
        // onCreate.
        setStyle(STYLE_NO_TITLE, if (cancelableOutside) R.style.garvinia_CommonBottomDialogFast else R.style.ttlivebase_garvinia_NewProfileRightDialog)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        contentView = layoutInflater.inflate(R.layout.garvinia_dialog_new_live_profile_v3,
            viewGroup, false)
        return contentView
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Only this subscription is disposed by hand. The follow and login streams are bound
        // through AutoDisposeHelper, but the room-result stream is not.
        dismissSubscription?.let {
            if (false == it.isDisposed) {
                dismissSubscription?.dispose()
            }
        }
    }

    private fun sendProfileCreateMonitor() {
        val params = JSONObject()
        // On a JSON failure the trace is printed, and the report still goes out with the fields
        // added so far.
        try {
            params.put("type", "native")
            params.put("is_new", "true")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MonitorReporter.report("garvinia_profile_create", 0, params)
    }

    private var dismissSubscription: Disposable? = null
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (this.contentView == null) {
            return
        }
        // Keeps the view model's own-user copy current; values that are not a User are ignored.
        dataCenter?.observe("data_user_in_room", Observer<KVData> { kvData ->
            val data: Any? = kvData?.data
            if (data is User) {
                viewModelLazy.updateSelfUser(data)
            }
        })

        // With no profileInput nothing is started or subscribed, and only the debug step below can
        // run.
        profileInput?.let { data ->
            viewModelLazy.startUp(this.context, data, dataCenter)
            viewModelLazy.startReportLoadTime(this.openStartTime)

            viewModelLazy.dismissLiveData.observe(
                this, Observer<Boolean> { dismissed ->
                    if (dismissed == true) {
                        // Exceptions from dismiss are swallowed, so a dismiss signal arriving in a
                        // state where dismiss fails does not crash the room.
                        try {
                            this@VsNewUserProfileDialog.dismiss()
                        } catch (unused: Exception) {
                        }
                    }
                })

            viewModelLazy.profileLiveData.observe(
                this, Observer<NewProfileUser> { profile ->
                    if (profile != null) {
                        // Choose the section layout for this user and fill it
                        val createUI = ProfileSectionTypes.createUI(this@VsNewUserProfileDialog,
                            viewModelLazy.getPageType(profile))
                        createUI.bindData(profile)
                    }
                    // Runs for every emission, null ones included, so each update reports a
                    // latency measured from the same openStartTime.
                    reportLoadTime()
                })

            // Called after both observers are attached, so what the view model publishes while
            // handling the response reaches the section binding and the dismiss handler.
            viewModelLazy.handleDataReceived(profileData)

            // Follow status changes from elsewhere in the room
            EventBus.getInstance()
                .observeMain(FollowEvent::class.java)
                .compose(RxTransformers.bindLifecycle(this))
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(Consumer<FollowEvent> { event ->
                    onEvent(event)
                })

            // Refresh follow status after the user logs in
            (GarviNiaSDKContext.getHostService() as HostService).user().observeCurrentUserChanges()
                .onBackpressureLatest().filter(LoginEventFilter)
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(Consumer<GradeHolder> { holder ->
                    val followStatus = holder?.value?.followInfo?.followStatus?.toInt() ?: 0
                    // A missing holder, value, follow info or status falls back to 0 before being
                    // passed on.
                    viewModelLazy.onGiftTabSelected(followStatus)
                })

            // Stored so onDismiss can dispose it. Any RoomResult with code 7 closes the card.
            this.dismissSubscription =
                EventBus.getInstance().observeMain(RoomResult::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<RoomResult> { result ->
                        if (result.code == 7) {
                            this@VsNewUserProfileDialog.dismiss()
                        }
                    })
        }

        if (LocalTestUtils.isLocalTest2()) {
            // Returning here only skips the debug button, because this is the last step of
            // onViewCreated.
            val view2: View = contentView?.findViewById<View>(R.id.debug_view) ?: return
            view2.setVisibilityVisible()
            view2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val instance: ILiveSdkProjectModeService? = ServiceLocator.getService(
                        ILiveSdkProjectModeService::class.java)
                    instance?.showLiveDebugDialog(this@VsNewUserProfileDialog.getActivity())
                    // The card closes after asking for the debug dialog; if the service lookup
                    // gives null, only the dismiss happens.
                    this@VsNewUserProfileDialog.dismiss()
                }
            })
        }
    }

    fun onEvent(event: FollowEvent?) {
        // A null event or follow info, or no profileInput, leaves the follow state unchanged.
        event?.followInfo?.let { followInfo ->
            val id = followInfo.anchorId
            this@VsNewUserProfileDialog.profileInput?.let {
                // Only events whose followed user id equals the target user id of this card update
                // the follow state, so follow changes for other users are ignored.
                if (id == it.userId) {
                    viewModelLazy.onGiftTabSelected(followInfo.followStatus)
                }
            }
        }
    }

    /**
     * A single shared predicate that lets only login changes through, so other user-info updates
     * do not touch the follow state.
     */
    object LoginEventFilter : Predicate<GradeHolder> {
        override fun test(event: GradeHolder): Boolean {
            return event.key == UserInfo.ItemKey.Login
        }
    }

    private fun reportLoadTime() {
        // Example: opened at 10,000 ms and profile emitted at 10,350 ms gives a latency of 350 ms,
        // sent with status code 0.
        val latency: Long = SystemClock.uptimeMillis() - openStartTime
        MonitorEvent.MonitorEventBuilder(loadingEventName, EventReporter.EventChannel.common).setLatency(latency).setStatusCode(0)
            .setCategory1("live").build().report()
    }

    companion object {
        /**
         * Written by renderProfileCard with each start time; nothing in this class reads it.
         */
        var lastShowTime: Long = 0

        /**
         * Builds the card for the loaded [response]: the target user, room and event go into
         * profileInput. Null when the response holds no profile, so nothing is shown.
         */
        @JvmStatic
        fun renderProfileCard(
            dataCenter: DataCenter?,
            isLive: Boolean,
            room: ValvoDorInfo,
            user: User?,
            source: Int,
            subtitle: String?,
            event: VSUserProfileEvent,
            response: ApiResponse<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>,
            start: Long
        ): VsNewUserProfileDialog? {
            if (response.data?.profileUser == null) {
                return null
            }
            val dialog = VsNewUserProfileDialog()
            dialog.dataCenter = dataCenter
            dialog.profileInput = ProfileData().also {
                // Falls back to the event's userId when the event carries no User; onEvent
                // compares follow events against this id.
                it.userId = event.user?.id ?: event.userId
                it.nickname = event.user?.nickName
                it.roomInfo = ProfileRoomInfo().apply { valvoDor = room }
                // A null subtitle becomes an empty string.
                it.subtitle = subtitle ?: ""
                it.event = event
            }
            dialog.profileData = response
            dialog.openStartTime = start
            // The caller passes its isPortrait() here: portrait rooms get the bottom sheet,
            // landscape ones the panel at the end edge.
            dialog.cancelableOutside = isLive
            lastShowTime = start
            return dialog
        }
    }
}
