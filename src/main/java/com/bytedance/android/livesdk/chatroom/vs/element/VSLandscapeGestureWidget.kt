/*
 * Turns single-finger touches on the landscape player into volume or brightness steps, horizontal
 * seeking and edge long-press speed mode, and maps hardware volume keys onto the volume view.
 * onBind registers the widget as a touch listener, looks up the views and player services, builds
 * the GestureDetector and subscribes to volume key events; onReleaseData hides the views, recycles
 * the tracker and disposes the subscription. onTouch passes every event to the detector first.
 * ACTION_DOWN records the start point, the edge flags and which adjuster to use, the first
 * ACTION_MOVE past the threshold fixes gestureMode, and ACTION_UP or ACTION_CANCEL finishes the
 * gesture. The long-press callback and onTouch both read and write gestureMode and the edge flags.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.RelativeLayout
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.events.EventBus
import app.cast.episode.CastScreenConnectDataContext
import app.event.VolumeKeyEvent
import app.live.room.VsPlayerContext
import app.widget.host.WidgetLayerController
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import app.live.vsplayer.util.SpeedGestureController
import app.follow.TouchListenerRegistry
import app.live.vs.progress.VSUIConfig
import app.live.vs.tasks.VsEventHub
import app.ui.util.ScreenUtil
import app.room.subscription.SubscriptionHub
import app.live.stats.EventTracker
import live.volume.indicator.IndicatorControl
import app.common.util.ContextUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.widget.gesture.BrightnessView
import com.bytedance.android.livesdk.widget.gesture.VolumeView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.Disposable
import androidx.lifecycle.Observer

/**
 * The player gesture view in landscape.
 */
class VSLandscapeGestureWidget : LiveRecyclableWidget(), Observer<KVData?>, View.OnTouchListener {

  companion object {
    /**
     * Measured in pixels. It is also the vertical distance between two volume or brightness steps
     * in Voice mode.
     */
    private val swipeThreshold = ScreenUtils2.dpToPxInt(15f) // Minimum finger movement distance, used to filter slight jitter first.

    @JvmStatic
    private fun onPlayerEvent(vsLandscapeGestureWidget: VSLandscapeGestureWidget, event: VolumeKeyEvent
    ) { // Volume keys adjust the volume
      // Only key-down events count, so each press or key repeat changes the volume by one step,
      // and then the view starts to fade. Other key codes are ignored.
      if (event.action == KeyEvent.ACTION_DOWN) {
        when (event.keyCode) {
          KeyEvent.KEYCODE_VOLUME_UP -> { // Volume increase key pressed
            vsLandscapeGestureWidget.volumeView?.increase()
            vsLandscapeGestureWidget.volumeView?.fadeOut()
          }

          KeyEvent.KEYCODE_VOLUME_DOWN -> { // Volume down key pressed
            vsLandscapeGestureWidget.volumeView?.decrease()
            vsLandscapeGestureWidget.volumeView?.fadeOut()
          }
        }
      }
    }
  }

  /**
   * Fed by onTouch, which forwards every touch event to the detector before its own handling.
   */
  private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
    // Hides the player widgets and then resumes them if the controller reports it is ready.
    // Returns false, so the tap is never marked as consumed.
    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
      val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
      val danmakuHandle = vsPlayerContext?.vsDanmakuContext?.value
      val danmakuMenuShowing = danmakuHandle?.danmakuHandlePopupShow?.value

      val castScreenContext = CastScreenConnectDataContext.find(dataCenter)
      if (castScreenContext != null && castScreenContext.isLiveAndNotPlaying(dataCenter)) {
        // When on the cast screen page, UI will not be shown or hidden on the mobile interface
      } else if (danmakuMenuShowing != true) {
        val service = ServiceLocator.getService(IVSPlayerService::class.java)
        val viewControl = service?.provideVSPlayerViewControlService(dataCenter)

        viewControl?.hideWidgets()
        if (viewControl != null && viewControl.isReady()) {
          viewControl.resumeWidgets()
        }
      }
      return false
    }

    // Runs only for VS video with no player widget showing and an event hub orientation of 1. When
    // the hub is missing, the orientation check fails and the method returns.
    override fun onLongPress(e: MotionEvent?) {
      val zygoteEventHub: VsEventHub? = if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value == true) {
        dataCenter["zygote_event_hub", null]
      } else {
        null
      }

      if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value != true) {
        return
      } else if (playerViewControl?.isWidgetShowing() == true) {
        return
      } else if (zygoteEventHub?.orientation?.value != 1) {
        return
      }

      // The edge flags come from the last ACTION_DOWN, and the right edge is checked first. A
      // press in the middle third gives 0, so speed mode does not start.
      gestureMode = when {
        inRightEdge -> Mode.RightEdgePress // Right edge long press
        inLeftEdge -> Mode.LeftEdgePress // Left edge long press
        else -> 0
      }

      if (gestureMode == Mode.RightEdgePress || gestureMode == Mode.LeftEdgePress) {
        gestureController?.startSpeed(gestureMode)
        // Hide the player widgets while the long-press mode is active.
        if (playerViewControl?.isReady() == true) {
          playerViewControl?.setWidgetsVisible(false)
        }
      }
    }
  }

  /**
   * Filled in onBind; every use is null-safe, so a missing player service turns these calls into
   * no-ops.
   */
  private var playerViewControl: WidgetLayerController? = null

  /**
   * If the touch lands exactly on the view's centre line, both flags are false and gestureAdjuster
   * keeps its previous value.
   */
  private var isBrightnessGesture = false
  private var isVoiceGesture = false
  /**
   * Holds a Mode value. It is reset to 0 on every down, then set by the first move past the
   * threshold or by a long press.
   */
  private var gestureMode = 0
  private var gestureDetector: GestureDetector? = null
  private var subscription: Disposable? = null
  private var gestureAdjuster: IndicatorControl? = null // Only do volume or brightness changes

  private var velocityTracker: VelocityTracker? = null
  /**
   * deltaX and deltaY are measured from downX and downY. lastDeltaY is the deltaY at which the
   * last volume or brightness step happened.
   */
  private var downX = 0F
  private var downY = 0F
  private var deltaX = 0F
  private var lastX = 0F
  private var deltaY = 0F
  private var stepX = 0F
  private var lastDeltaY = 0F
  /**
   * Used only to log the gap between consecutive downs.
   */
  private var lastDownTime: Long = 0
  private var downTime: Long = 0
  private var inRightEdge: Boolean = false
  private var inLeftEdge: Boolean = false

  private var brightnessView: BrightnessView? = null
  private var volumeView: VolumeView? = null
  private var gestureController: SpeedGestureController? = null
  private var gestureContainer: RelativeLayout? = null
  private var gestureSpeedView: View? = null

  private var room: Room? = null

  override fun getLayoutId(): Int {
    return R.layout.garvinia_vs_gesture_widget_layout
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onInit(data: Array<Any>?) {
  }

  override fun onBind(data: Array<Any?>) {
    // Receives touches through the registry rather than a listener set on a view.
    TouchListenerRegistry.companion.getInstance(dataCenter).addTouchListener(this)

    // contentView is passed in, so the controller can draw seek and speed feedback over this
    // widget.
    val manager = SpeedGestureController(dataCenter, context, contentView)
    gestureController = manager

    val service = ServiceLocator.getService(IVSPlayerService::class.java)
    playerViewControl = service?.provideVSPlayerViewControlService(dataCenter)
    gestureContainer = findViewById(R.id.vs_gesture_container) as RelativeLayout?

    brightnessView = findViewById(R.id.vs_brightness_view) as BrightnessView?
    brightnessView?.attachWindow(ContextUtils.getActivity(context).window)
    brightnessView?.bindDataCenter(dataCenter)
    volumeView = findViewById(R.id.vs_volume_view) as VolumeView?
    gestureSpeedView = findViewById(R.id.vs_gesture_speed_view)

    // The guide is removed on the first touch by hideGuideOnce in onTouch.
    manager.showGuideOnce()

    gestureDetector = GestureDetector(context, gestureListener)

    val vsPlayerService = ServiceLocator.getService(IVSPlayerService::class.java)
    vsPlayerService?.provideVSPlayerViewControlService(dataCenter)?.also { service ->
      val brightnessView = brightnessView
      val volumeView = volumeView
      // Both views are attached only when both were found in the layout.
      if (brightnessView != null && volumeView != null) {
        service.showWidget(WidgetKey.BrightnessView, AttachPosition.TOP, DisplayStyle.ATTACH, brightnessView, 20f)
        service.showWidget(WidgetKey.VolumeView, AttachPosition.TOP, DisplayStyle.ATTACH, volumeView, 20f)
      }
    }

    // autoDispose ties the stream to the widget lifecycle, and onReleaseData also disposes it
    // explicitly.
    subscription = EventBus.instance
      .observeMain(VolumeKeyEvent::class.java)
      .`as`(autoDispose())
      .subscribe { event -> onPlayerEvent(this, event) }

    SubscriptionHub().bind(dataCenter)

    // The room and the speed-view top margin are applied only when the data centre already holds a
    // room at bind time.
    val room: Room? = dataCenter?.get("data_room")
    if (room != null) {
      this.room = room
      brightnessView?.setRoom(room)

      (gestureSpeedView?.layoutParams as? RelativeLayout.LayoutParams)?.also { params ->
        val factory = VSUIConfig.of(dataCenter)
        params.topMargin = factory.getGap()
      }
    }
  }

  override fun onReleaseData() {
    // Passes the current mode so the controller can undo whatever speed or seek state is still
    // shown.
    gestureController?.resetView(gestureMode)
    volumeView?.hide()
    brightnessView?.hide()
    velocityTracker?.recycle()
    // Cleared so that the next Speed move obtains a fresh tracker.
    velocityTracker = null
    if (subscription?.isDisposed == false) {
      subscription?.dispose()
    }
  }

  private var touchEnabled = true

  override fun onChanged(event: KVData?) {
  }

  /*
   * Finger single touching the screen:
   * 1. Brightness and sound adjustment when swiping up or down vertically
   * 2. Progress seeking when swiping horizontally
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    Logger.d("LandscapeGestureWidget", String.format("onTouchEvent, Event={%f, %f}, action=%d", event.x, event.y, event.action))
    if (!touchEnabled) {
      return false
    }

    gestureController?.hideGuideOnce()
    // The detector sees events before any early return below, so taps and long presses are still
    // detected while moves are ignored.
    gestureDetector?.onTouchEvent(event)

    // Half of the view width; it splits brightness (left) from volume (right). The edge thirds
    // instead use the system screen width: on a 1920 px screen, x < 640 is the left edge and x >
    // 1280 is the right edge.
    val screenX = v.width / 2
    when (event.action) { // Gesture mode is judged and executed after finger movement
      MotionEvent.ACTION_DOWN -> {
        gestureMode = 0
        downTime = System.currentTimeMillis()
        LogUtils.debug("VSLandscapeGestureWidget", "Down!Interval:" + (downTime - lastDownTime))
        lastDownTime = downTime

        downX = event.x
        downY = event.y
        lastDeltaY = 0F
        lastX = event.x
        velocityTracker?.clear()

        stepX = event.x
        val stepY = event.y

        inLeftEdge = event.x < ScreenUtil.getSystemScreenWidth() / 3.0
        inRightEdge = event.x > ScreenUtil.getSystemScreenWidth()
          .toDouble() * (2.0 / 3.0)

        isBrightnessGesture = event.x < screenX
        if (isBrightnessGesture) {
          gestureAdjuster = brightnessView
          volumeView?.hide()
        }

        isVoiceGesture = event.x > screenX
        if (isVoiceGesture) {
          gestureAdjuster = volumeView
          brightnessView?.hide()
        }

        // Called on every down; it is paired with seekEnd on up or cancel.
        gestureController?.startSeek()
        return true
      }

      MotionEvent.ACTION_MOVE -> {
        // While player widgets are visible, moves are not handled and the gesture mode stays
        // unset.
        if (playerViewControl?.isWidgetShowing() == true) {
          return false
        }

        deltaX = event.x - downX
        deltaY = event.y - downY

        // lastX is set on ACTION_DOWN and updated on moves, so stepX is the distance since the
        // previous event of this gesture.
        stepX = event.x - lastX
        lastX = event.x

        // Both distances must stay under the threshold to be ignored. With a threshold of 40 px, a
        // move of (30, 45) passes on the vertical distance.
        if (Math.abs(deltaY) < swipeThreshold && Math.abs(deltaX) < swipeThreshold) {
          return false
        }

        // Determine the gesture mode
        if (gestureMode == 0) {
          // Ties go to Voice: deltaX = 50 and deltaY = 50 gives Mode.Voice. Once set, the mode
          // stays for the rest of the gesture.
          gestureMode = if (Math.abs(deltaX) > Math.abs(deltaY)) Mode.Speed else Mode.Voice
          if (gestureMode == Mode.Speed) {
            if (playerViewControl?.isReady() == false) {
              playerViewControl?.setWidgetsVisible(true)
            }
          }
        }

        // Volume and brightness follow gestures
        when (gestureMode) {
          Mode.Voice -> {
            // A step fires only after the finger moves more than the threshold past the last step
            // point. Upward movement (negative delta) increases the value. A single jump of three
            // thresholds still gives one step, because lastDeltaY moves to deltaY.
            if (Math.abs(deltaY - lastDeltaY) > swipeThreshold) {
              if (deltaY - lastDeltaY < 0) {
                gestureAdjuster?.increase()
              } else {
                gestureAdjuster?.decrease()
              }
              lastDeltaY = deltaY
            }
          }

          Mode.Speed -> {
            velocityTracker(event)
          }
        }
        return true
      }
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        gestureController?.seekEnd()
        // Voice reports the adjustment and fades the view; Speed needs nothing after seekEnd. Any
        // other mode, including the two edge long presses and 0, calls stopSpeed with that mode.
        when (gestureMode) {
          Mode.Voice -> {
            voiceGestureReport()
            gestureAdjuster?.fadeOut()
          }

          Mode.Speed -> {
          }

          else -> {
            gestureController?.stopSpeed(gestureMode)
          }
        }
        return true
      }
    }
    // Other actions, such as extra pointers, are reported as consumed without being handled.
    return true
  }

  /**
   * Obtain VelocityTracker object
   */
  private fun velocityTracker(event: MotionEvent) {
    // The tracker is obtained lazily on the first Speed move, cleared on each ACTION_DOWN and
    // recycled on release.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain()
    }
    velocityTracker?.also { velocity ->
      velocity.addMovement(event)
      // Units of 1000 give pixels per second. The seek receives the per-event distance stepX
      // together with the horizontal velocity.
      velocity.computeCurrentVelocity(1000)
      gestureController?.seek(stepX, velocity.xVelocity)
    }
  }

  private fun voiceGestureReport() {
    // The event name depends only on which half was touched on down: isVoiceGesture means the
    // right half.
    val voiceOrBrightState = if (isVoiceGesture) "voice_adjust_gesture" else "bright_adjust_gesture"
    EventTracker.of(dataCenter).track(voiceOrBrightState, hashMapOf("vs_screen_type" to "landscape"))
  }

  /**
   * Plain Int constants, compared directly against gestureMode; the value 0 written elsewhere in
   * the code is None.
   */
  private object Mode {
    /**
     * Not in gesture
     */
    const val None = 0

    /**
     * Brightness and sound adjustment gesture (vertical)
     */
    const val Voice = 2

    /**
     * Horizontal swipe that seeks the playback progress
     */
    const val Speed = 1

    /**
     * Long press near the right edge of the screen
     */
    const val RightEdgePress = 3

    /**
     * Long press near the left edge of the screen
     */
    const val LeftEdgePress = 4
  }
}
