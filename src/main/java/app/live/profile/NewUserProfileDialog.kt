/*
 * Shows a user's live profile as a dialog fragment. The caller supplies a ProfileRequest, an
 * optional DataCenter and an optional prefetched ApiResponse2, which go to a fragment-scoped
 * NewProfileViewModel, and ProfileUIFactory builds and binds a page each time the view model
 * publishes a NewProfileUser. Event streams feed state back into the view model: room user updates
 * from the DataCenter, FollowEvents for the requested user, and login changes from the host
 * service. A true dismissLiveData value or a RoomResult with code 7 closes the dialog. Creation,
 * first show and load latency go to monitoring, with latency measured from openTime.
 */
package app.live.profile

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.live.listeners.HostService
import app.live.events.NewLiveProfileDialogShowEvent
import app.live.events.RoomResult
import live.room.profile.ProfileRequest
import app.live.profile.ui.ProfileUIFactory
import app.screen.ScreenAdapter
import app.monitor.MonitorReporter
import app.monitor.EventReporter.EventChannel
import app.monitor.MonitorEventBuilder
import base.network.ApiResponse2
import app.core.ServiceLocator
import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import app.common.util.LocalTestUtils
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import base.utils.rx.autodispose.ObservableWrapper
import base.utils.setVisibilityVisible
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user.UserProfileDataResp
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import live.sdk.core.model.message.follow.FollowEvent
import org.json.JSONException
import org.json.JSONObject

class NewUserProfileDialog : CommonDialogFragment() {
    /**
     * Created on first access through getViewModel with ViewModelProviders scoped to this
     * fragment, so the fragment must be attached by then; onViewCreated is the first caller in
     * this class.
     */
    private val viewModel: Lazy<NewProfileViewModel>
    private val loadingEventName: String
    /**
     * Optional; when null, the room user observer is not registered, and the value is passed as it
     * is to the view model's init.
     */
    var dataCenter: DataCenter? = null
    /**
     * Holds the RoomResult subscription, the only one here that is not tied to the fragment
     * lifecycle; onDismiss disposes it.
     */
    private var eventDisposable: Disposable? = null
    /**
     * Must be set before onViewCreated. When it is null, none of the view model wiring or the
     * follow, login and room subscriptions are set up, and onEvent drops every event.
     */
    var input: ProfileRequest? = null
    /**
     * Start time in SystemClock.uptimeMillis units, because logLoadingEvent subtracts it from
     * uptimeMillis: opened at 10000 and shown at 10350 reports 350 ms. It is also passed to
     * logProfileCardShow.
     */
    var openTime = 0L
    private var rootView: View? = null
    /**
     * Result fetched by the caller, possibly null, and handed once to the view model's
     * onUserResult in onViewCreated.
     */
    var userProfileResult: ApiResponse2<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>? = null

    // Lets only login events of the current user through.
    object LoginEventFilter : Predicate<GradeHolder> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun test(userEvent: GradeHolder): Boolean {
            var result: Boolean = true
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(userEvent), this, changeQuickRedirect, false, 39476)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            if (userEvent.key != UserInfo.ItemKey.Login) {
                result = false
            }
            return result
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var lastStartTime: Long = 0

        @JvmStatic
        fun getViewModelFrom(newUserProfileDialog: NewUserProfileDialog): NewProfileViewModel {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(newUserProfileDialog), null, changeQuickRedirect, true, 39488)
            if (proxy.isSupported) {
                return proxy.result as NewProfileViewModel
            }
            return newUserProfileDialog.getViewModel()
        }

        /**
         * When PatchProxy reports the call as supported, the stored value is left unchanged.
         */
        fun setLastStartTime(startTime: Long) {
            if (!PatchProxy.proxy(arrayOf<Any?>(startTime), this, changeQuickRedirect, false, 39467).isSupported) {
                lastStartTime = startTime
            }
        }

        @JvmStatic
        fun logProfileShow(newUserProfileDialog: NewUserProfileDialog) {
            if (!PatchProxy.proxy(arrayOf<Any?>(newUserProfileDialog), null, changeQuickRedirect, true, 39482).isSupported) {
                newUserProfileDialog.reportProfileShow()
            }
        }
    }

    init {
        this.viewModel = lazy {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39468)
            (if (proxy.isSupported) proxy.result else ViewModelProviders.of(this).get(NewProfileViewModel::class.java)) as NewProfileViewModel
        }
        this.loadingEventName = "garvinia_new_profile_page_loading"
    }

    private fun getViewModel(): NewProfileViewModel {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39484)
        // Returns the PatchProxy result when the call is supported; otherwise it forces the lazy
        // value, which creates the view model on first use.
        return (if (proxy.isSupported) proxy.result else this.viewModel.value) as NewProfileViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 39479).isSupported) {
            super.onCreate(savedInstanceState)
            // If a put fails, the stack trace is printed and the report is still sent with
            // whatever was added.
            val extra = JSONObject()
            try {
                extra.put("type", "native")
                extra.put("is_new", "true")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            MonitorReporter.report("garvinia_profile_create", 0, extra)
            // cancelableOutside picks the style: CommonBottomDialogFast when true, the right-side
            // profile style otherwise. setStyle runs in onCreate so it takes effect before the
            // dialog is built.
            val i: Int = if (this.cancelableOutside) R.style.garvinia_CommonBottomDialogFast else R.style.ttlivebase_garvinia_NewProfileRightDialog
            setStyle(1, i)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 39486).isSupported) {
            // The dialog is configured before super.onActivityCreated because requestWindowFeature
            // only works before the dialog's content is set.
            val ddialog: Dialog = mDialog
            ddialog.requestWindowFeature(1)
            ddialog.setCanceledOnTouchOutside(true)
            dismissPending = true
            super.onActivityCreated(savedInstanceState)
            // ScreenAdapter.setup runs here only when the dialog has a window; onCreateView calls
            // it again unconditionally.
            if (ddialog.window != null) {
                ScreenAdapter.setup()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 39483)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        ScreenAdapter.setup()
        // attachToRoot is false because the fragment returns the view itself. rootView is kept so
        // onViewCreated can check it and look up the debug view.
        this.rootView = inflater.inflate(R.layout.garvinia_dialog_new_live_profile_v3_hd, container, false)
        return this.rootView
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 39481).isSupported) {
            super.onViewCreated(view, savedInstanceState)
            // All setup below needs the inflated view; if rootView is null, nothing is observed or
            // subscribed.
            if (this.rootView != null) {
                val dataCenter2 = this.dataCenter
                if (dataCenter2 != null) {
                    // Only a User published under data_user_in_room reaches the view model; any
                    // other value, or null, is ignored.
                    dataCenter2.observe("data_user_in_room", object : Observer<KVData> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        public override fun onChanged(kvData: KVData?) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 39475).isSupported) {
                                var updateUser: User? = null
                                val data: Any? = kvData?.getData()
                                if (data is User) {
                                    updateUser = data
                                }
                                if (updateUser != null) {
                                    val profileViewModel: NewProfileViewModel = NewUserProfileDialog.Companion.getViewModelFrom(this@NewUserProfileDialog)
                                    // A second PatchProxy check, against the view model's own
                                    // redirect field, guards the call. If messageHandler is null,
                                    // the status update is skipped.
                                    if (!PatchProxy.proxy(arrayOf<Any?>(updateUser), profileViewModel, NewProfileViewModel.changeQuickRedirect, false, 39531).isSupported) {
                                        profileViewModel.messageHandler?.updateCyvaLiaStatus(updateUser, true)
                                    }
                                }
                            }
                        }
                    })
                }
                val inputParam = this.input
                if (inputParam != null) {
                    // init gets the context, request and data center before any LiveData is
                    // observed and before the stored result is passed in.
                    getViewModel().init(context, inputParam, this.dataCenter)
                    // Only a true value closes the dialog; false or null is ignored, and any
                    // exception thrown by dismiss is swallowed.
                    getViewModel().dismissLiveData.observe(this, object : Observer<Boolean> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        public override fun onChanged(b: Boolean?) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(b), this, changeQuickRedirect, false, 39469).isSupported && b == true) {
                                try {
                                    this@NewUserProfileDialog.dismiss()
                                } catch (e: Exception) {
                                    // ignored
                                }
                            }
                        }
                    })
                    getViewModel().profileLiveData.observe(this, object : Observer<NewProfileUser> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        public override fun onChanged(newProfileUser: NewProfileUser?) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(newProfileUser), this, changeQuickRedirect, false, 39470).isSupported) {
                                // A non-null user picks a page type, and the factory builds that
                                // page for this dialog and binds the user. logProfileShow runs for
                                // every emission, null included, so each one reports a show and a
                                // successful load.
                                if (newProfileUser != null) {
                                    val pageType = NewUserProfileDialog.Companion.getViewModelFrom(this@NewUserProfileDialog).getPageType(newProfileUser)
                                    ProfileUIFactory.createUI(this@NewUserProfileDialog, pageType).bindUser(newProfileUser)
                                }
                                NewUserProfileDialog.logProfileShow(this@NewUserProfileDialog)
                            }
                        }
                    })
                    // Runs after the observers are registered, passing the caller's result even
                    // when it is null.
                    getViewModel().onUserResult(this.userProfileResult)
                    // Bound to both the fragment lifecycle and AutoDispose, so it needs no manual
                    // disposal; each FollowEvent then goes through onEvent's user id check.
                    EventBus.getInstance().observeMain(FollowEvent::class.java).compose(RxTransformers.bindLifecycle(this))
                            .`as`(AutoDisposeHelper.bind(this)).subscribe(object : Consumer<FollowEvent> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        public override fun accept(followEvent: FollowEvent?) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(followEvent), this, changeQuickRedirect, false, 39471).isSupported) {
                                this@NewUserProfileDialog.onEvent(followEvent)
                            }
                        }
                    })
                    ((GarviNiaSDKContext.getHostService() as HostService).user().observeCurrentUserChanges().onBackpressureLatest()
                            .filter(LoginEventFilter).`as`(AutoDisposeHelper.bind(this)) as ObservableWrapper<GradeHolder>).subscribe(object : Consumer<GradeHolder> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        public override fun accept(gradeHolder: GradeHolder?) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(gradeHolder), this, changeQuickRedirect, false, 39472).isSupported) {
                                val profileViewModel: NewProfileViewModel = NewUserProfileDialog.Companion.getViewModelFrom(this@NewUserProfileDialog)
                                // Stays 0 when the holder, its user info or its follow info is
                                // missing, so every login still sets an action state.
                                var followStatus: Int = 0
                                if (gradeHolder != null) {
                                    val userInfo = gradeHolder.value
                                    if (userInfo != null) {
                                        val followInfo = userInfo.followInfo
                                        if (followInfo != null) {
                                            followStatus = followInfo.followStatus.toInt()
                                        }
                                    }
                                }
                                profileViewModel.setActionState(followStatus)
                            }
                        }
                    })
                    // Unlike the streams above, this one is not lifecycle-bound, so its disposable
                    // is stored for onDismiss; only result code 7 closes the dialog.
                    this.eventDisposable = EventBus.getInstance().observeMain(RoomResult::class.java).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<RoomResult> {
                                var changeQuickRedirect: ChangeQuickRedirect? = null
                                public override fun accept(roomResult: RoomResult) {
                                    if (!PatchProxy.proxy(arrayOf<Any?>(roomResult), this, changeQuickRedirect, false, 39473).isSupported && roomResult.code == 7) {
                                        this@NewUserProfileDialog.dismiss()
                                    }
                                }
                            })
                }
                // The debug entry appears only when isLocalTest2 returns true and the layout
                // contains debug_view.
                if (LocalTestUtils.isLocalTest2()) {
                    val view2 = this.rootView?.findViewById<View>(R.id.debug_view)
                    if (view2 != null) {
                        view2.setVisibilityVisible()
                        view2.setOnClickListener(object : View.OnClickListener {
                            var changeQuickRedirect: ChangeQuickRedirect? = null
                            public override fun onClick(view: View?) {
                                if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 39474).isSupported) {
                                    // If no project mode service is registered, no debug dialog
                                    // opens, but this dialog is still dismissed.
                                    var projectModeService: ILiveSdkProjectModeService? = ServiceLocator.getService(ILiveSdkProjectModeService::class.java)
                                    if (projectModeService != null) {
                                        projectModeService.showLiveDebugDialog(this@NewUserProfileDialog.getActivity())
                                    }
                                    this@NewUserProfileDialog.dismiss()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    public override fun onDestroyView() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39489).isSupported) {
            // checkPatch runs only after the base class has finished tearing down the view.
            super.onDestroyView()
            checkPatch()
        }
    }

    fun onEvent(followEvent: FollowEvent?) {
        // A null event, or one without followInfo, is ignored.
        if (!PatchProxy.proxy(arrayOf<Any?>(followEvent), this, changeQuickRedirect, false, 39490).isSupported && followEvent != null) {
            val followData = followEvent.followInfo
            if (followData != null) {
                val followUserId = followData.anchorId
                val inputParam = this.input
                // The view model's action state is updated only when the event's user id equals the
                // user id of the current request; events for other ids, or arriving before input
                // is set, are dropped.
                if (inputParam != null && followUserId == inputParam.event?.userId) {
                    getViewModel().setActionState(followData.followStatus)
                }
            }
        }
    }

    public override fun onDismiss(dialog: DialogInterface?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 39487).isSupported) {
            super.onDismiss(dialog)
            // The disposable is checked first, so one that is already disposed is not disposed
            // again.
            val disposable = this.eventDisposable
            if (disposable != null && !disposable.isDisposed()) {
                this.eventDisposable?.dispose()
            }
            // Posted on every dismiss, so bus subscribers learn that the profile dialog is no
            // longer showing.
            EventBus.getInstance().post(NewLiveProfileDialogShowEvent(false))
        }
    }

    private fun reportProfileShow() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39491).isSupported) {
            // The card show is logged first, with openTime, and then the load-latency event as a
            // success.
            getViewModel().logProfileCardShow(this.openTime)
            logLoadingEvent(true)
        }
    }

    private fun logLoadingEvent(success: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(java.lang.Boolean.valueOf(success)), this, changeQuickRedirect, false, 39480).isSupported) {
            // Latency is uptimeMillis minus openTime, and the status code is 0 for success and 500
            // for failure.
            val end = SystemClock.uptimeMillis()
            MonitorEventBuilder(this.loadingEventName, EventChannel.common)
                    .setLatency(end - this.openTime)
                    .setStatusCode(if (success) 0 else 500)
                    .setCategory1("live")
                    .build()
                    .report()
        }
    }

    override fun checkPatch() {
        // Only consults PatchProxy; the method does nothing more whether or not the call is
        // supported.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39478).isSupported) {
        }
    }
}
