/*
 * Runs a foreground Android Service that keeps an ongoing notification posted while it runs, and
 * on each start command posts ShowFloatAction to the main thread. onCreate and onStartCommand both
 * call startForeground with a notification from buildNotification, which creates the channel once
 * on Android O and later. The companion flags isStarted and isStoped let stopService be requested
 * before the service has started; onStartCommand carries that request out. ShowFloatAction builds
 * the window only once per FloatViewManager, then shows it and binds pending data.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.IBinder
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.AppHolder
import app.core.ServiceLocator
import app.common.util.ActivityUtils
import app.common.util.postToMainThread
import app.logging.LogUtils
import live.sdk.core.feature.floatkit.FloatWindowFactory
import live.sdk.core.feature.floatwindow.BindableFloatView
import live.floatwindow.FloatView
import live.sdk.core.feature.floatwindow.FloatViewCallback
import live.floatwindow.FloatViewManager
import live.floatwindow.FloatWindowGuide
import live.floatwindow.FloatWindowDelegate
import live.floatwindow.LaunchUtils

@Keep
class VideoFloatWindowService : Service() {

  /**
   * Set in onCreate; before that it is null and buildNotification skips channel creation.
   */
  private var mNotificationManager: NotificationManager? = null

  override fun onConfigurationChanged(newConfig: Configuration) {
    if (PatchProxy.proxy(arrayOf<Any>(newConfig), this, changeQuickRedirect, false, 60878).isSupported) {
      return
    }

    super.onConfigurationChanged(newConfig)
  }

  override fun onBind(intent: Intent): IBinder? {
    val result = PatchProxy.proxy(arrayOf<Any>(intent), this, changeQuickRedirect, false, 60879)
    return if (result.isSupported) {
      result.result as IBinder?
    } else null
  }

  override fun onCreate() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60880).isSupported) {
      return
    }
    super.onCreate()

    // Fetched before startForeground because buildNotification reads it.
    mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    startForeground(notificationID, buildNotification(this))
  }

  companion object {
    const val TAG = "VideoFloatWindowService"
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    const val notificationID = 1000
    const val FOREGROUND_CHANNEL_ID = "VideoFloatWindowService.notification"

    fun stopService() {
      if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60873).isSupported) {
        return
      }
      // Recorded even before start. Example: a call before onStartCommand returns here;
      // onStartCommand then sets isStarted, sees isStoped, calls this again so it reaches
      // stopService, and clears isStoped.
      isStoped = true

      if (!isStarted) {
        return
      }

      AppHolder.application
          .stopService(
              Intent(AppHolder.application,
                  VideoFloatWindowService::class.java))
    }

    /**
     * Companion-level, so shared by all instances; onDestroy resets both.
     */
    private var isStarted = false
    private var isStoped = false
  }

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60881).isSupported) {
      return
    }

    super.onDestroy()
    isStarted = false
    isStoped = false
    hideNotification()
  }

  private fun hideNotification() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60875).isSupported) {
      return
    }

    try {
      // The foreground notification is first replaced with an empty one on the same id, then
      // foreground status is dropped and the id cancelled; any Throwable is logged rather than
      // escaping onDestroy.
      startForeground(notificationID,
          NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID).build())
      stopForeground(true)
      NotificationManagerCompat.from(this).cancel(notificationID)
    } catch (e: Throwable) {
      LogUtils.error(TAG, e.toString())
    }

  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(intent, flags, startId), this, changeQuickRedirect, false, 60882)
    if (result.isSupported) {
      return result.result as Int
    }

    startForeground(notificationID, buildNotification(this))
    if (AppHolder.application != null) {
      // Runs after this method returns; skipped when AppHolder.application is null.
      postToMainThread { ShowFloatAction() }
    }

    super.onStartCommand(intent, flags, startId)
    isStarted = true
    if (isStoped) {
      stopService()
      isStoped = false
    }
    // The system does not recreate the service after killing it.
    return Service.START_NOT_STICKY
  }

  private fun getResString(resId: Int): String {
    val result = PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 60877)
    if (result.isSupported) {
      return result.result as String
    }

    var res: String
    try {
      // Falls back to the application's resources on Resources.NotFoundException; a miss there
      // throws.
      res = getString(resId)
    } catch (e: Resources.NotFoundException) {
      res = AppHolder.application.getString(resId)
    }

    return res
  }

  private fun buildNotification(context: Context): Notification {
    val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 60876)
    if (result.isSupported) {
      return result.result as Notification
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Created only when missing, with vibration and sound off.
      if (mNotificationManager?.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
        val nm = NotificationChannel(FOREGROUND_CHANNEL_ID,
            getResString(R.string.garvinia_float_notifacation_name),
            NotificationManager.IMPORTANCE_DEFAULT)
        nm.enableVibration(false)
        nm.setSound(null, null)
        mNotificationManager?.createNotificationChannel(nm)
      }
    }
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent to the package's launch
    // intent.
    val intent = PendingIntent.getActivity(context, 0,
        LaunchUtils.getLaunchIntent(context, context.packageName), PendingIntent.FLAG_UPDATE_CURRENT)
    val builder: NotificationCompat.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder = NotificationCompat.Builder(context, FOREGROUND_CHANNEL_ID)
    } else {
      builder = NotificationCompat.Builder(context)
    }

    val style = NotificationCompat.BigTextStyle()
    style.setBigContentTitle(getResString(R.string.garvinia_float_notifacation_title))
    style.bigText(getResString(R.string.garvinia_float_notifacation_text))

    builder.setContentTitle(getResString(R.string.garvinia_float_notifacation_title))
    builder.setContentText(getResString(R.string.garvinia_float_notifacation_text))

    val appIcon: Int
    // Uses the host's icon when an IHostContext service is registered, otherwise the bundled
    // drawable.
    if (ServiceLocator.getService(IHostContext::class.java) != null) {
      appIcon = ServiceLocator.getService(IHostContext::class.java)!!.appIcon()
    } else {
      appIcon = R.drawable.garvinia_float_icon
    }

    builder.setSmallIcon(appIcon)

    builder.setOngoing(true)
    builder.setWhen(System.currentTimeMillis())
    builder.setContentIntent(intent)
    builder.setCategory("service")
    // Alerting once without sound keeps repeated startForeground calls silent.
    builder.setOnlyAlertOnce(true)
    builder.setAutoCancel(true)

    builder.setStyle(style)
    builder.setSound(null)
    builder.setVisibility(1)


    return builder.build()
  }

  internal object ShowFloatAction : Function0<Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke() {
      if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60874).isSupported) {
        return
      }
      showFloat()
    }

    private fun showFloat() {
      // The !! throws if getInstance() returns null; nothing runs unless isEnabled() and
      // canShowGuide are both true.
      val manager = FloatViewManager.getInstance()!!

      if (!PatchProxy.proxy(arrayOf<Any>(), manager, FloatViewManager.changeQuickRedirect, false, 60855).isSupported
          && FloatViewManager.isEnabled() && FloatWindowGuide.canShowGuide(AppHolder.application)) {
        if (!PatchProxy.proxy(arrayOf<Any>(), manager, FloatViewManager.changeQuickRedirect, false, 60851).isSupported
            && !manager.isInitialized) {
          // The flag is set before building, so the window is built at most once per manager.
          manager.isInitialized = true
          val window = manager.getFloatView()
          if (window != null && window.isShowing) {
            manager.getFloatView()?.hide()
          }
          // create the float window the first time it is needed
          if (!PatchProxy.proxy(arrayOf<Any>(), manager, FloatViewManager.changeQuickRedirect, false, 60852).isSupported) {
            val application = AppHolder.application
            val floatView = FloatView(application, 0)
            floatView.setFloatViewListener(FloatViewCallback(manager))
            val builder = FloatWindowFactory.with(ServiceLocator.getService(IHostApp::class.java).topActivity)
            builder.view = floatView
            builder.x = 0
            builder.y = 0
            builder.permissionListener = manager.windowListener
            builder.sideMode = 2
            // 12 dp becomes pixels for the screen density, e.g. 36 px at density 3.
            val marginLeft = UIUtils.dip2Px(AppHolder.application, 12.0f).toInt()
            val marginRight = UIUtils.dip2Px(AppHolder.application, 12.0f).toInt()
            builder.marginLeft = marginLeft
            builder.marginRight = marginRight
            val interpolator = AccelerateDecelerateInterpolator()
            builder.duration = 300L
            builder.interpolator = interpolator
            builder.enableDrag = true
            builder.enableSlide = true
            builder.viewStateListener = FloatWindowDelegate(manager)
            builder.build()
          }
        }
        // A window is shown only when pending data exists and none is showing; the data is bound
        // only to a BindableFloatView.
        if (manager.pendingData != null) {
          val window = manager.getFloatView()
          if (window == null || !window.isShowing) {
            val current = manager.getFloatView()
            if (current != null) {
              current.updateLayout()
              current.show()
              val contentView = current.view.contentView
              if (contentView is BindableFloatView) {
                contentView.bind(manager.pendingData)
              }
            }
          }
        }
      }
    }
  }
}
