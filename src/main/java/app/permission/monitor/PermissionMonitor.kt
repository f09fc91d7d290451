/*
 * Keeps one shared PermissionViewModel in step with the logged-in user's link-mic status and
 * camera or microphone state, and keeps a list of BasePermissionMonitor interceptors bound to that
 * model. When the object is first used, it registers a screen-state receiver and app-wide activity
 * callbacks that set activeCell on pause and resume. attach sets currentState, seeds the camera
 * and view cells, and subscribes to three DataCenter keys. The online-list observer turns the
 * user's mcStatus and cameraStatus into cell values. Each new interceptor gets currentState as its
 * viewModel and restarts PermissionChecker2's periodic check, and detach undoes this, stopping the
 * check once no interceptor is left.
 */
package app.permission.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.core.AppHolder
import app.common.util.LocalTestUtils
import app.permission.base.BasePermissionMonitor
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import app.common.screen.PermissionChecker2
import app.common.screen.ScreenStateMonitor
import java.util.ArrayList
import k.o.y_2

/**
 * 权限监控:当前登陆用户连麦状态、当前登陆用户摄像头\麦克风状态
 * */
object PermissionMonitor : y_2<KVData>, ScreenStateMonitor.ScreenListener {

    @JvmField
    var stateModel: PermissionViewModel? = null
    /**
     * Holds the model from the latest attach that passed shouldMonitor; each later attach replaces
     * it and detach leaves it set, so the lifecycle callbacks and list observers go on writing
     * into the last model.
     */
    @JvmField
    var currentState: PermissionViewModel? = null
    /**
     * Membership is tested with contains and remove, so equals decides whether an interceptor
     * counts as already attached.
     */
    @JvmField
    val interceptors = ArrayList<BasePermissionMonitor>()

    /**
     * Built when the object is first accessed; detach sets it to null after the last interceptor
     * leaves, and nothing in this object builds it again.
     */
    @JvmField
    var screenReceiver: ScreenStateMonitor? = ScreenStateMonitor(AppHolder.application)

    /**
     * An object's init block runs once, so the receiver and the lifecycle callbacks are registered
     * once per process, not once per attach.
     */
    init {
        screenReceiver?.registerReceiver(this)
        AppHolder.application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity
                , savedInstanceState: Bundle?
            ) {
            }

            // Pausing any activity sets activeCell to true and resuming sets it to false, so a
            // pause then a resume leaves false; the isReleased check skips writes into a model
            // that has been released.
            override fun onActivityPaused(activity: Activity) {
                currentState?.let {
                    if (!it.isReleased)
                        it.activeCell.value = CheckData(true)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                currentState?.let {
                    if (!it.isReleased)
                        it.activeCell.value = CheckData(false)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(
                activity: Activity
                , outState: Bundle?
            ) {
            }
        })
    }

    @JvmStatic
    fun attach(
        interceptor: BasePermissionMonitor,
        model: PermissionViewModel?,
        linkUserManager: LinkUserManager<LinkPlayerInfo>?,
        dataCenter: DataCenter,
        isHost: Boolean,
        myUserId: Long,
        room: Room,
        view: View?
    ) {
        if (!shouldMonitor(model)) {
            return
        }
        // currentState is replaced even when the interceptor is already in the list and nothing
        // else changes.
        currentState = model
        // 以是否为主播初始化摄像头状态
        model?.hostCameraCell?.setIfEmpty(isHost)

        // The view is stored only when the model has a viewCell.
        currentState?.viewCell?.let {
            it.value = view
        }
        // These observers are added again on every attach that passes the gate, on whatever
        // DataCenter the caller passes.
        dataCenter.observe("cmd_anchor_broadcast_end", BroadcastEndObserver)
        dataCenter.observe("DATA_DISCONNECT_LINK_BYSELF", DisconnectObserver)
        dataCenter.observe("data_online_changed_list", object : y_2<KVData> {
            override fun onChanged(kvData: KVData?) {
                // A null KVData or null list ends the callback without touching any cell.
                val list = kvData?.getData<List<LinkPlayerInfo>>() ?: return
                for (user in list) {
                    // Only the entry whose user id equals myUserId is used, and the return at the
                    // end of this branch stops at the first match.
                    if (user.user.id == myUserId) {
                        // mcStatus picks the single active cell: 0 clears audio, camera and
                        // speaker, 1 sets only audio, 2 only camera, 3 only speaker; any other
                        // value leaves all three as they were.
                        when (user.mcStatus) {
                            0 -> if (currentState != null) {
                                currentState!!.audioCell.value = CheckData(false)
                                currentState!!.cameraCell.value = CheckData(false)
                                currentState!!.speakerCell.value =
                                    CheckData(false)
                            }
                            1 -> if (currentState != null) {
                                currentState!!.audioCell.value = CheckData(true)
                                currentState!!.cameraCell.value = CheckData(false)
                                currentState!!.speakerCell.value = CheckData(false)
                            }
                            2 -> if (currentState != null) {
                                currentState!!.audioCell.value = CheckData(false)
                                currentState!!.cameraCell.value = CheckData(true)
                                currentState!!.speakerCell.value = CheckData(false)
                            }
                            3 -> if (currentState != null) {
                                currentState!!.audioCell.value = CheckData(false)
                                currentState!!.cameraCell.value = CheckData(false)
                                currentState!!.speakerCell.value =
                                    CheckData(true)
                            }
                            else -> {
                            }

                        }
                        // Any non-zero cameraStatus, including values outside 1 to 3, clears both
                        // disconnect cells when the model has them.
                        if (user.cameraStatus != 0) {
                            if (currentState != null) {
                                currentState!!.disconnectSelfCell?.value = CheckData(false)
                                currentState!!.disconnectOtherCell?.value = CheckData(false)
                            }
                        }
                        // stateCell keeps the last cameraStatus handled here, and cases 1 and 2
                        // compare against it, so it must already hold a CheckData; a null value
                        // makes the cast throw.
                        when (user.cameraStatus) {
                            1 -> {
                                if (currentState != null) {
                                    currentState!!.linkCell.value = CheckData(false)
                                    currentState!!.guestCell.value = CheckData(false)
                                    // Going from state 3 to 1 sets hostCell to true, while link
                                    // and guest are cleared in every case.
                                    if ((currentState!!.stateCell.value as CheckData).data == 3) {
                                        currentState!!.hostCell.value = CheckData(
                                            true
                                        )
                                    }
                                    currentState!!.stateCell.value = CheckData(
                                        1
                                    )
                                }
                            }
                            2 -> {
                                if (currentState != null) {
                                    // linkCell becomes true only when the previous state was 3 or
                                    // 1; for example 1 then 2 sets link true, but 2 then 2 sets it
                                    // false. Coming from 3 also sets hostCell true.
                                    if (((currentState!!.stateCell.value as CheckData)
                                            .data
                                                == 3
                                                ) || ((currentState!!.stateCell.value as CheckData)
                                            .data
                                                == 1)
                                    ) {
                                        currentState!!.linkCell.value = CheckData(
                                            true
                                        )
                                    } else {
                                        currentState!!.linkCell.value = CheckData(false)
                                    }
                                    if ((currentState!!.stateCell.value as CheckData).data == 3) {
                                        currentState!!.hostCell.value = CheckData(
                                            true
                                        )
                                    }
                                    currentState!!.stateCell.value = CheckData(
                                        2
                                    )
                                }
                            }
                            3 -> {
                                if (currentState != null) {
                                    // State 3 clears link, guest and host together, whatever the
                                    // previous state was.
                                    currentState!!.linkCell.value = CheckData(false)
                                    currentState!!.guestCell.value = CheckData(false)
                                    currentState!!.hostCell.value = CheckData(false)
                                    currentState!!.stateCell.value = CheckData(
                                        3
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                        // 只处理第一个匹配的用户
                        return
                    }
                }
            }
        })

        // 过滤相同拦截器
        if (!interceptors.contains(interceptor)) {
            interceptors.apply {
                // The viewModel is set before registerListener, so the listener is registered with
                // the model from this call already in place.
                interceptor.viewModel = currentState
                interceptor.registerListener()
                add(interceptor)
            }
            // The periodic check is started again each time a new interceptor joins.
            PermissionChecker2.startPeriodicCheck()
        }
    }

    /**
     * Attaches an interceptor that watches no link user list (the PK and multi-anchor check of
     * LinkPkPermissionCheckWidget): only the model and the interceptor are registered, as at the
     * end of the full attach.
     */
    @JvmStatic
    fun attach(interceptor: BasePermissionMonitor, model: PermissionViewModel?) {
        // Uses the same gate as the full attach but subscribes to no DataCenter keys, so the cells
        // change here only through the lifecycle callbacks and the interceptor itself.
        if (!shouldMonitor(model)) {
            return
        }
        currentState = model
        if (!interceptors.contains(interceptor)) {
            interceptor.viewModel = currentState
            interceptor.registerListener()
            interceptors.add(interceptor)
            PermissionChecker2.startPeriodicCheck()
        }
    }

    @JvmStatic
    fun detach(interceptor: BasePermissionMonitor?) {
        // Only canMonitor is checked here, not the config switch or the model, so detach still
        // runs when the switch is off.
        if (!LocalTestUtils.canMonitor()) {
            return
        }
        interceptor?.run {
            // releaseSelf is called even if the interceptor was never in the list.
            interceptors.remove(interceptor)
            interceptor.releaseSelf()
            Log.e("BasePermissionMonitor", "removeInterceptor size = " + interceptors.size)
            // While interceptors remain, the periodic check is restarted; when the last one
            // leaves, the check stops and the screen receiver is cleared and dropped.
            if (interceptors.size > 0) {
                PermissionChecker2.startPeriodicCheck()
            } else {
                PermissionChecker2.stopPeriodicCheck()
                screenReceiver?.clearReceiver()
                screenReceiver = null
            }
        }
    }

    // 停止周期检查时清空拦截器
    fun clearInterceptors() {
        // Empties the list without calling releaseSelf on its members or stopping the periodic
        // check.
        interceptors.clear()
    }


    /**
     * Returns false if any one of three holds: the remote switch is off, canMonitor is false, or
     * the model is null. Both attach overloads rely on it, so the model is non-null after the
     * gate.
     */
    fun shouldMonitor(model: PermissionViewModel?): Boolean {
        // 开关关闭、当前环境不允许或没有数据模型时，不需要权限监测
        if (!LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_ENABLED.value
            || !LocalTestUtils.canMonitor()
            || model == null
        ) {
            return false
        }
        return true
    }

    /**
     * The screen callbacks have empty bodies, so screen on, screen off and unlock change no state
     * here.
     */
    override fun onScreenOn() {
    }

    override fun onScreenOff() {
    }

    override fun onUserPresent() {
    }

    /**
     * The object's own onChanged does nothing; attach updates the list through its separate
     * anonymous observer.
     */
    override fun onChanged(kvData: KVData?) {
    }
}
