/*
 * Shows and hides a welfare-project toolbar entry for viewers of a live room and makes its card
 * pop up again on a timer. onLoad binds the view and data center, subscribes this object to
 * welfare-project operate messages, and shows or hides the button based on the current room's
 * project. onMessage writes each incoming project into the shared welfareProjectInfo live value,
 * then shows, re-arms or ends the card. postWelfareState and scheduleShowTimer call each other, so
 * once a project is stored the card is re-posted every showFrequency minutes until the timer is
 * disposed. onUnload must follow onLoad to stop the timer and the listener.
 */
package app.live.welfare

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.WelfareProjectInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import live.welfare.anchor.analytics.WelfareAnalytics
import app.live.message.WelfareProjectOperateMessage
import app.live.listeners.HostService
import app.user.model.GiftViewModelManager
import app.reddot.DotInfo
import app.events.EventBus
import app.logging.LogUtils
import app.common.util.ResUtil
import app.core.ServiceLocator
import message.type.MessageType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max

class AudienceWelfareBehavior : ToolbarManager3.ToolbarListener, OnMessageListener {

    companion object {
        /**
         * Patch redirect checked by PatchProxy.proxy at the top of each method; each call site
         * passes its own numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Pending show timer; scheduleShowTimer disposes the old one before storing a new one, so at
     * most one runs.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Subscription waiting for login after a click by a logged-out user; disposed only in
     * onUnload.
     */
    private var loginDisposable: Disposable? = null
    /**
     * Bound toolbar view, the source of the screen position and width sent with card events; while
     * null those are [0, 0] and 0.
     */
    private var welfareView: View? = null
    private var dataCenter: DataCenter? = null
    /**
     * Holds the message manager and the welfareProjectInfo live value that onMessage, the timer
     * and openWelfareDetail all read.
     */
    private var roomViewModel: InteractionViewModel? = null

    override fun onUnload(view: View, center: DataCenter) {
        // Releases the repeating show timer, any pending login wait and the message listener, so
        // none can post events or open a page for a view that is no longer bound. If a patch
        // handles this call, the body is skipped, as in every method here.
        if (PatchProxy.proxy(arrayOf(view, center), this, changeQuickRedirect, false, 47646).isSupported) {
            return
        }

        timerDisposable?.dispose()
        loginDisposable?.dispose()
        roomViewModel?.getMessageManager()?.observe { it.removeMessageListener(this) }
    }

    override fun onCommand(event: ToolbarEvent?) {
        super.onCommand(event)
    }

    override fun shouldShow(): Boolean {
        return super.shouldShow()
    }

    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo()
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {

        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 47652).isSupported) {
            return
        }

        // Both fields must be set before the events below, since postWelfareState measures
        // welfareView.
        welfareView = view
        this.dataCenter = dataCenter

        roomViewModel = InteractionViewModel.getOrCreate(dataCenter)
        roomViewModel?.getMessageManager()?.observe {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 47640).isSupported) {
                return@observe
            }
            // Only messages of this one type are delivered, and they arrive in onMessage.
            it?.addMessageListener(MessageType.WELFARE_PROJECT_OPERATE_MESSAGE.intType, this)
        }

        // The initial decision uses the current room's project, not the welfareProjectInfo live
        // value that the timer reads.
        val projectInfo = roomViewModel?.currentRoom?.value?.welfareProjectInfo
        if (projectInfo?.isValid == true) {
            postWelfareState(true)

            showWelfareEntry()
        } else {
            hideWelfareEntry()
        }
    }


    private fun hideWelfareEntry() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47643).isSupported) {
            return
        }

        // The same extended WELFARE button is used here and in showWelfareEntry, so show and hide
        // act on one entry.
        val button = ToolbarButton.WELFARE.extended()
        ToolbarManager2.getInstance().hide(button)
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 47648).isSupported) {
            return
        }

        // A null view is ignored.
        view?.let { clickedView ->
            val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
            if (!userService.isLogin) {
                // Ask the user to log in first, then open the detail page
                loginDisposable = (GarviNiaSDKContext.getHostService() as HostService)
                    .user()
                    .loadCurrentUser(
                        clickedView.context,
                        GiftViewModelManager.newBuilder().apply {
                            key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
                            tag = "welfare_live"
                            // Level -1 and the tag configure the login prompt built for
                            // loadCurrentUser.
                            level = -1
                            }.build()
                    ).subscribe {
                        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 47639).isSupported) {
                            return@subscribe
                        }
                        // Runs for each user emitted after login, so the page opens only once
                        // login has produced a user.
                        openWelfareDetail(clickedView)
                    }

                return
            }

            openWelfareDetail(clickedView)
        }
    }

    private fun openWelfareDetail(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 47655).isSupported) {
            return
        }

        // A null project does nothing: nothing is logged, opened or tracked.
        val projectInfo: WelfareProjectInfo? = InteractionViewModel.getOrCreate(dataCenter)?.welfareProjectInfo?.value
        projectInfo?.let {
            LogUtils.info("AudienceWelfareBehavior", "AudienceWelfareBehavior Open: url: ${it.welfareDetailPageUrl}")
            // An empty URL skips both navigation and tracking; the click is tracked for any
            // non-empty URL, even when no action handler is found.
            if (!TextUtils.isEmpty(it.welfareDetailPageUrl)) {
                val uri = Uri.parse(it.welfareDetailPageUrl)
                val actionHandler = ServiceLocator.getService(ILiveActionHandler::class.java)
                actionHandler?.handle(view.context, uri)
                WelfareAnalytics.track("livesdk_user_welfare_click")
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 47653).isSupported) {
            return
        }

        // Messages of other classes fall through, and so do opType values other than 1, 2 and 3.
        if (message is WelfareProjectOperateMessage) {
            if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 47650).isSupported) {
                return
            }

            when (message.opType) {
                1 -> {

                    // The project is stored even when invalid, but the card and button are shown
                    // only for a valid one; an invalid project does not hide an entry that is
                    // already shown.
                    roomViewModel?.welfareProjectInfo?.value = message.project
                    if (message.project?.isValid == true) {
                        postWelfareState(true)

                        showWelfareEntry()
                    }
                }
                2 -> {
                    // The previous project is read before it is overwritten so the two can be
                    // compared below.
                    val preProject = roomViewModel?.welfareProjectInfo?.value

                    roomViewModel?.welfareProjectInfo?.value = message.project

                    val project = message.project
                    // Example: previous id 5 with card URL A and new id 5 with URL A only re-arms
                    // the timer; new URL B or id 6 instead re-posts the card events with showCard
                    // false, which also re-arms the timer.
                    if (preProject != null && preProject.projectId == project.projectId
                        && TextUtils.equals(preProject.containerCardUrl, project.containerCardUrl)
                    ) {

                        scheduleShowTimer()
                    } else {
                        postWelfareState(false)
                    }
                }
                3 -> {
                    // The project is cleared and the pending show timer disposed, so no card is
                    // shown again for the ended project.
                    roomViewModel?.welfareProjectInfo?.value = null
                    timerDisposable?.dispose()

                    postEndLivingEvent()

                    hideWelfareEntry()
                }
            }
        }
    }

    /**
     * Returns a new array each call, so callers never share one buffer.
     */
    private fun getViewLocation(): IntArray {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47656)
        if (result.isSupported) {
            return result.result as IntArray
        }

        val location = IntArray(2)
        welfareView?.getLocationOnScreen(location)
        return location
    }

    private fun getViewWidth(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47649)
        if (result.isSupported) {
            return result.result as Int
        }

        return welfareView?.width ?: 0
    }

    private fun postWelfareState(showCard: Boolean) {
        if (PatchProxy.proxy(arrayOf(showCard), this, changeQuickRedirect, false, 47645).isSupported) {
            return
        }


        // Two events are posted per call: one built with false and false first, then one with true
        // and the showCard flag, both carrying the current position and width.
        EventBus.getInstance().post(AnchorPlacement(false, false, getViewLocation(), getViewWidth()))


        EventBus.getInstance().post(AnchorPlacement(true, showCard, getViewLocation(), getViewWidth()))


        // Re-arming here makes the timer repeat, because its callback calls this method again.
        scheduleShowTimer()
    }

    private fun postEndLivingEvent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47644).isSupported) {
            return
        }

        // The end event is built with false then true, and no timer is armed.
        EventBus.getInstance().post(AnchorPlacement(false, true, getViewLocation(), getViewWidth()))
    }

    private fun scheduleShowTimer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47642).isSupported) {
            return
        }

        // With no stored project, no new timer is armed and any running one is left alone.
        roomViewModel?.welfareProjectInfo?.value?.let {
            timerDisposable?.dispose()
            // Show the card again after showFrequency minutes, at least one minute
            timerDisposable = Observable.timer(max(it.showFrequency, 1L), TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 47641).isSupported) {
                        return@subscribe
                    }

                    postWelfareState(true)
                }
        }
    }

    private fun showWelfareEntry() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47647).isSupported) {
            return
        }

        val button = ToolbarButton.WELFARE.extended()
        // Shows the extended WELFARE button through the same ToolbarManager2 instance that
        // hideWelfareEntry uses.
        ToolbarManager2.getInstance().show(button)
    }
}
