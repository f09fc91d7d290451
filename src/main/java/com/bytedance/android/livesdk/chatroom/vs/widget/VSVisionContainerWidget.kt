/*
 * Shows a camera-selection panel whose visibility is driven by task 1 of the
 * vsInteractiveAreaHelper task flow. onBind schedules that task with a callback: entering the task
 * hides the root view, sliding it up when in countdown, and exiting it shows the view, logs a
 * panel-show event and calls deferLinkRoom. The close button and every VisionToggleEvent go
 * through togglePanel, which calls the helper rather than setting visibility directly. Camera list
 * updates, observed with this widget as lifecycle owner, are forwarded to the camera presenter,
 * and the link-room sub-widget is loaded lazily on an update. onReleaseData cancels the task,
 * drops the observer and subscription, and unloads both sub-widgets.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import app.prefs.LiveSettingKeys2
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.events.EventBus
import app.prefs.LivePluginProperties
import app.live.room.VsPlayerContext
import app.live.sdk.core.room.events.VisionToggleEvent
import app.live.stats.EventTracker
import app.live.room.pager.item.TaskFlow
import live.util2.LiveUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import io.reactivex.disposables.CompositeDisposable

class VSVisionContainerWidget : LiveRecyclableWidget() {
    private lateinit var rootView: View
    private var linkRoomWidget: VSVisionLinkRoomWidget? = null
    private var cameraWidget: VSCameraWidget = VSCameraWidget()
    /**
     * Holds the VisionToggleEvent subscription. onReleaseData uses clear rather than dispose, so
     * the container can accept a new subscription on the next bind.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null emissions are ignored. For an empty list, setTaskVisible(1, true) is called only when
     * the panel is currently showing, and then the empty list still goes to updateCameraList.
     */
    private val cameraInfoObserver = object : Observer<List<VSCameraInfo>> {
        override fun onChanged(it: List<VSCameraInfo>?) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    updateCameraList(it)
                } else {
                    if (rootView.visibility == View.VISIBLE) {
                        getVsViewModel()?.vsInteractiveAreaHelper?.value?.setTaskVisible(1, true)
                    }
                    updateCameraList(it)
                }
            }
        }
    }

    override fun onInit(vararg args: Any?) {
        enableSubWidgetManager()
        rootView = findViewById(R.id.vs_version_content_view)
    }

    override fun onBind(vararg args: Any?) {
        enableSubWidgetManager()
        cameraWidget = VSCameraWidget()
        linkRoomWidget = VSVisionLinkRoomWidget()
        subWidgetManager.load(
            R.id.vs_version_camera_container,
            cameraWidget,
            false
        )
        // The observer is bound to this widget's lifecycle and is also removed explicitly in
        // onReleaseData.
        getVsViewModel()?.cameraInfoEvent?.observe(this, cameraInfoObserver, true)

        // isReady reports whether the panel is showing. The last argument passes the panel's
        // visibility at the moment the task is scheduled.
        VsPlayerContext.findByCenter(dataCenter)?.vsInteractiveAreaHelper?.value?.scheduleTask(
            1,
            object : TaskFlow.TaskFlowCallback {
                override fun isReady(): Boolean {
                    return rootView.visibility == View.VISIBLE
                }

                // A panel that is already GONE is left alone. Otherwise it slides up when in
                // countdown, or is set GONE at once.
                override fun onTaskEnter(step: TaskFlow.TaskFlowStep?, inCountdown: Boolean) {
                    if (rootView.visibility != View.GONE) {
                        if (inCountdown) {
                            animatePanel(false, null)
                        } else {
                            rootView.visibility = View.GONE
                        }
                    }
                }

                // Only a panel that is not visible is shown. The event and deferLinkRoom therefore
                // fire only on that transition, and a repeated exit while the panel is visible
                // logs nothing.
                override fun onTaskExit(step: TaskFlow.TaskFlowStep?, inCountdown: Boolean) {
                    if (rootView.visibility != View.VISIBLE) {
                        // 上报“选机”面板展示
                        EventTracker.of(dataCenter).track(
                            "relevant_live_panel_show",
                            mapOf("tab_name" to "more_machine")
                        )
                        rootView.visibility = View.VISIBLE
                        linkRoomWidget?.deferLinkRoom()
                        if (inCountdown) {
                            animatePanel(true, null)
                        }
                    }
                }
            },
            rootView.visibility == View.VISIBLE
        )

        findViewById<View>(R.id.vs_version_close).setOnClickListener {
            togglePanel()
        }

        disposables.add(
            EventBus.getInstance().observeMain(VisionToggleEvent::class.java).subscribe {
                togglePanel()
            }
        )

        // Runs when the has-shown setting is unset or openCameraPanelOnEnter is true. Both flags
        // are updated only when the camera list read at bind time is non-empty, so with no cameras
        // this check runs again on the next bind.
        if (!LiveSettingKeys2.VS_VISION_HAS_SHOW.get() ||
            getVsViewModel()?.openCameraPanelOnEnter?.value == true
        ) {
            // 有可用的相机才显示
            if (!getVsViewModel()?.cameraInfoEvent?.value.isNullOrEmpty()) {
                getVsViewModel()?.vsInteractiveAreaHelper?.value?.setTaskEnabled(
                    1,
                    false
                )
                LiveSettingKeys2.VS_VISION_HAS_SHOW.setValue(true)
                getVsViewModel()?.openCameraPanelOnEnter?.value = false
            }
        }
    }

    /**
     * Task 1 is made invisible and cancelled before the observer and event subscription are
     * cleared and the sub-widgets unloaded.
     */
    override fun onReleaseData() {
        getVsViewModel()?.vsInteractiveAreaHelper?.value?.setTaskVisible(1, false)
        getVsViewModel()?.cameraInfoEvent?.removeObserver(cameraInfoObserver)
        getVsViewModel()?.vsInteractiveAreaHelper?.value?.cancelTask(1)
        disposables.clear()
        subWidgetManager.unload(cameraWidget)
        subWidgetManager.unload(linkRoomWidget)
    }

    /**
     * Unlike the vertical container, this method neither changes visibility nor logs; visibility
     * is left to the task callbacks.
     */
    private fun updateCameraList(cameraList: List<VSCameraInfo>) {
        val room: Room? = VsPlayerContext.findByCenter(dataCenter)?.room?.value
        if (room != null) {
            cameraWidget.getPresenter()?.onCameraListReady(
                cameraList,
                VsPlayerContext.findByCenter(dataCenter)?.cameraId?.value ?: room.episodeExtra.defaultCameraId
            )
        }
        // The check is false while linkRoomWidget is null, so the widget is loaded only after
        // onBind has created it.
        if (linkRoomWidget?.alive == false) {
            subWidgetManager.load(
                R.id.vs_version_link_room_container,
                linkRoomWidget,
                false
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_vision_layout

    private fun getVsViewModel(): VsPlayerContext? = VsPlayerContext.findByCenter(dataCenter)

    /**
     * Slides the root view vertically over 300 ms at a constant rate. Opening moves it from -94dp
     * to 0 and closing from 0 to -94dp, and closing sets it GONE when the animation ends. Both
     * callers pass a null step, so begin and end are not called.
     */
    private fun animatePanel(open: Boolean, step: TaskFlow.TaskFlowStep?) {
        val fromY = if (open) -ScreenUtils2.dpToPx(94f) else 0f
        val toY = if (open) 0f else -ScreenUtils2.dpToPx(94f)
        val translate = TranslateAnimation(0f, 0f, fromY, toY)
        translate.interpolator = LinearInterpolator()
        translate.duration = 300 // 动画时长
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                step?.end()
                if (!open) {
                    rootView.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                step?.begin()
            }
        })
        rootView.startAnimation(translate)
    }

    /**
     * A visible panel leads to setTaskVisible(1); a panel that is not visible leads to
     * setTaskEnabled(1). The view change itself comes back through the task callbacks.
     */
    private fun togglePanel() {
        if (rootView.visibility == View.VISIBLE) {
            getVsViewModel()?.vsInteractiveAreaHelper?.value?.setTaskVisible(1)
        } else {
            getVsViewModel()?.vsInteractiveAreaHelper?.value?.setTaskEnabled(1)
        }
    }

}
