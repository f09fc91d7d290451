/*
 * Runs the out-of-app mini player for episode video. A lifecycle listener in the companion object
 * decides in onAttach whether to float the current media view. It checks for an anchor, a media
 * view, an episode room, the top activity, overlay permission, screen and keyguard state. Callers
 * must set mediaView, dataCenter, listProvider and episodeId before tryShowFloatView, because
 * createFloatView copies them into a new VSVideoFloatWindowView. Screen-off pauses playback and
 * unlock resumes it, and releaseFloatView removes the tagged window and reports how long it
 * stayed.
 */
package app.vs.floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.mediaview.SimpleMediaView
import app.common.util.ScreenUtils2
import app.core.AppHolder
import app.core.ServiceLocator
import app.live.common2.EpisodeListProvider
import app.live.dialog.FloatDialogManager
import app.live.dialog.FloatWindowController
import live.sdk.core.feature.floatkit.FloatWindowFactory
import app.live.model2.LiveActivityLifecycle
import live.floatwindow.FloatController
import app.live.vs.episode.observers.VSVideoFragment
import app.live.vsplayer.util.EpisodeAccess
import app.live.datacenter.util.RoomLeaveTracker
import app.live.stats.EventTracker
import app.prefs.LiveSettingKeys2
import app.ui.util.ScreenStateMonitor

class FloatWindowManager : ScreenStateMonitor.ScreenStateListener {

  companion object {

    /**
     * Holds the application context statically, hence the lint suppression; its foreground flag is
     * what isAppInBackground reads.
     */
    @SuppressLint("StaticFieldLeak")
    val lifecycleListener = FloatWindowLifecycleCallbacks(
        AppHolder.application,
        object : LiveActivityLifecycle {

          override fun onActivityStarted(activity: Activity) {
            // Any started activity first tears down an existing mini window, then may show the
            // one-time permission notice over the top activity.
            manager.releaseFloatView()
            manager.showFloatWindow(
                ServiceLocator.getService(IHostApp::class.java).topActivity
            )
          }

          override fun onAttach(context: Context) {
            // Anchors of the current room never get the mini window.
            if (isAnchor()) {
              return
            }
            if (manager.mediaView == null) {
              return
            }
            if (!RoomLeaveTracker.isEpisodeRoomFromCenter(manager.dataCenter)) {
              return
            }
            // The top activity counts as a live room only if its class equals one of the host's
            // live activity classes; a null top activity never matches.
            val clsLiveActivities =
              ServiceLocator.getService(IHostApp::class.java).allLiveActivity
            val topActivity = ServiceLocator.getService(IHostApp::class.java).topActivity
            var isInLiveRoom = false
            clsLiveActivities.forEach {
              if (topActivity?.javaClass == it) {
                isInLiveRoom = true
              }
            }
            if (isInLiveRoom) {
              // Set before the permission check, so it is true even when no window is shown
              // afterwards.
              FloatWindowHelper.notifiedShown = true
              // 检查权限
              if (!FloatWindowHelper.isFloatWindowOpen(topActivity)) {
                // 没打开
                return
              }
              // 先判断亮屏
              if (!manager.isScreenOn) {
                return
              }
              // 再判断没锁屏
              if (manager.isInKeyguardState) {
                return
              }
              val mediaView = manager.mediaView
              // Once dismissed, the window is not shown again here, because this class never
              // resets the flag.
              if (manager.floatDismissed) {
                return
              }
              // Still shows nothing unless the app is in the background.
              manager.tryShowFloatView(topActivity)
            } else {
              // Leaving a non-live top activity keeps the video from playing unseen.
              manager.mediaView?.pause()
            }
          }

          override fun onActivityCreated(activity: Activity) {
          }

          override fun onActivityResumed(activity: Activity) {
          }

          override fun onActivityPaused(activity: Activity) {
          }

          override fun onDestroy() {
          }

          override fun onActivityStopped(activity: Activity) {
          }

          override fun onActivityDestroyed(activity: Activity) {
          }

        }
    )
    /**
     * The listener is registered exactly once, on first access to manager; if the host service
     * lookup yields null, the manager is still built without it.
     */
    val instanceHolder = lazy {
      ServiceLocator.getService(IHostApp::class.java)?.registerLiveLifeCycleListener(lifecycleListener)
      FloatWindowManager()
    }

    @JvmStatic
    val manager: FloatWindowManager by instanceHolder

    val isAppInBackground: Boolean
      get() = !lifecycleListener.foreground

    // The current user owns the current room.
    private fun isAnchor(): Boolean {
      val currentRoom = ServiceLocator.getService(IRoomService::class.java).currentRoom
      // A missing room yields 0, which is treated as no owner, so isAnchor is false even if the
      // current user id is 0.
      val ownerUserId = currentRoom?.ownerUserId ?: 0L
      val currentUserId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
      return ownerUserId != 0L && ownerUserId == currentUserId
    }
  }

  val screenStateMonitor = ScreenStateMonitor(AppHolder.application)
  var mediaView: SimpleMediaView? = null
  var stateHolder: VSVideoFragment? = null
  var dataCenter: DataCenter? = null
  var listProvider: EpisodeListProvider? = null
  var floatView: VSVideoFloatWindowView? = null
  var floatDismissed = false
  val floatViewTag = "vs_video_float_view"
  var resumeOnScreenOn = false
  /**
   * Zero means no mini-window stay is being timed.
   */
  var miniWindowStartTime: Long = 0L

  var episodeId: Long? = null

  val isScreenOn: Boolean
    get() = try {
      val powerManager =
        AppHolder.application.getSystemService(Context.POWER_SERVICE) as PowerManager
      // Any thrown error reports the screen as off, so onAttach then skips showing.
      powerManager.isInteractive || powerManager.isScreenOn
    } catch (t: Throwable) {
      t.printStackTrace()
      false
    }

  val isInKeyguardState: Boolean
    get() = try {
      (AppHolder.application.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)
        ?.inKeyguardRestrictedInputMode() == true
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }

  init {
    // The manager is a process-wide singleton, so this registration lasts for the process.
    screenStateMonitor.register(this)
  }

  val playPosition: Int
    get() = floatView?.currentPlayPosition ?: 0

  override fun onScreenOn() {
  }

  override fun onUserPresent() {//解锁屏幕
    // Resumes only playback that this class paused at screen-off: playing at lock sets the flag,
    // pause follows, and unlock restarts it.
    if (resumeOnScreenOn && mediaView?.isPlaying() == false) {
      mediaView?.start()
      floatView?.updatePlayPauseState(false, false)
    }
  }

  override fun onScreenOff() {//锁屏
    // Overwritten on every screen-off, so locking while already paused clears any earlier resume
    // intent.
    resumeOnScreenOn = mediaView?.isPlaying() ?: false
    if (resumeOnScreenOn) {
      mediaView?.pause()
      floatView?.updatePlayPauseState(false, true)
    }
  }

  fun getFloatViewWrapper(): FloatWindowController? {
    // The lookup uses the same tag that createFloatView gives the builder, so it finds the window
    // made there.
    val floatViewController = FloatDialogManager.findController(floatViewTag)
    return floatViewController
  }

  /**
   * Stops the content, hides and resets it, then removes the wrapper; the cached floatView is
   * cleaned even when no wrapper is found.
   */
  fun releaseFloatView() {
    // remove floating window
    getFloatViewWrapper()?.let {
      (it.view.contentView as? FloatController)?.stop()
      if (it.isShowing) {
        it.hide()
      }
      (it.view.contentView as? FloatController)?.reset()
      it.remove()
    }
    if (floatView != null) {
      floatView?.cleanAfterFloatWindowDismiss()
    }
    // Reports the time since tryShowFloatView stamped the start; for example, a start at 1000 ms
    // and a release at 61000 ms sends "60000". Resetting to 0 keeps a second release from
    // reporting again.
    if (miniWindowStartTime > 0L) {
      dataCenter?.let {
        EventTracker.of(it).track(
            "vs_video_mini_window_stay_duration", mapOf(
            "vs_window_type" to "out",
            "duration" to (System.currentTimeMillis() - miniWindowStartTime).toString()
        )
        )
      }
      miniWindowStartTime = 0L
    }
  }

  fun isFloatViewShowing(): Boolean {
    return getFloatViewWrapper()?.isShowing == true
  }

  fun showFloatWindow(context: Context) {
    // A persisted flag makes the notice appear at most once, and only when overlay permission is
    // already granted.
    val hasShownFloat = LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN_NOTIFIED.getValue()
    if (!hasShownFloat && FloatWindowHelper.isFloatWindowOpen(context)) {
      val dialog = FloatWindowNotifiedDialog(context)
      dialog.applyLayoutAndShow(dataCenter)
      LiveSettingKeys2.VS_VIDEO_FLOAT_WINDOW_OPEN_NOTIFIED.setValue(true)
    }
  }

  // Shows the mini window while the app is in the background and overlay permission is granted.
  fun tryShowFloatView(context: Context) {
    if (isAppInBackground && FloatWindowHelper.isFloatWindowOpen(AppHolder.application)) {
      // This builds a new window even when mediaView is null; the start event and timing below
      // happen only with a media view.
      showFloatView(context)
      if (mediaView != null) {
        if (getFloatViewWrapper()?.isShowing != true) {
          getFloatViewWrapper()?.let {
            // The wrapper is shown and hidden at once, and visibility is then handed to the
            // content view's own show().
            it.show()
            it.hide()
            val view = it.view.contentView
            if (view is VSVideoFloatWindowView) {
              dataCenter?.let { dataCenter ->
                EventTracker.of(dataCenter)
                  .track(
                      "vs_video_mini_window_start",
                      mapOf(
                          "vs_window_type" to "out"
                      )
                  )
              }
              view.show()
              miniWindowStartTime = System.currentTimeMillis()
            }
          }
        }
      }
    }
  }

  fun showFloatView(context: Context) {
    // Only a showing wrapper is removed before a new one is built with the same tag.
    if (getFloatViewWrapper()?.isShowing == true) {
      getFloatViewWrapper()?.remove()
    }
    createFloatView(context)
  }

  fun createFloatView(context: Context) {
    // Uses the application context for the view and the passed activity context separately,
    // together with the manager's current media view and data center.
    val floatView = VSVideoFloatWindowView(
        context = AppHolder.application,
        activityContext = context,
        media = mediaView,
        dataCenter = dataCenter
    )
    this.floatView = floatView
    floatView.setEpisodeId(episodeId)
    this.floatView?.setListProvider(listProvider)
    this.floatView?.setFloatViewListener(MiniWindowCallback(this))
    val floatWindowBuilder = FloatWindowFactory.with(ScreenUtils2.getContext())
    floatWindowBuilder.view = this.floatView
    floatWindowBuilder.x = 0
    floatWindowBuilder.y = 0
    floatWindowBuilder.tag = floatViewTag
    floatWindowBuilder.sideMode = 2
    // Margins of 12 dp keep the window off every screen edge, both for its start at (0, 0) and for
    // drags.
    val offsetHorizontal = UIUtils.dip2Px(AppHolder.application, 12f).toInt()
    val offsetVertical = UIUtils.dip2Px(AppHolder.application, 12f).toInt()
    floatWindowBuilder.marginLeft = offsetHorizontal
    floatWindowBuilder.marginRight = offsetHorizontal
    floatWindowBuilder.marginTop = offsetVertical
    floatWindowBuilder.marginBottom = offsetVertical
    val interpolator = AccelerateDecelerateInterpolator()
    floatWindowBuilder.duration = 300
    floatWindowBuilder.interpolator = interpolator
    floatWindowBuilder.enableDrag = true
    floatWindowBuilder.enableSlide = true
    // The listener is given this manager, so window exit can act on its state.
    floatWindowBuilder.viewStateListener = MiniWindowExitListener(this)
    floatWindowBuilder.build().show()
  }

}
