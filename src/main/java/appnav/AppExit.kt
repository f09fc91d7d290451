/*
 * Shuts the app down. It reports an exit event, syncs cookies, notifies the registry and finishes
 * the given or foreground page, then stops the car speed service, releases the player and kills
 * its own process. Any exception along the way is passed to ErrorReporter, and the process is then
 * left running.
 */
package appnav

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.webkit.CookieSyncManager
import app.account.login.core.reportEvent
import app.error.ErrorReporter
import app.feed.AwemeManager
import app.flavor.LegoRegistry
import app.player.flow.PlayerController2
import app.thread2.ForegroundTracker
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarplayController

object AppExit {

    /**
     * 通过系统API 退出应用
     */
    @SuppressLint("SuspiciousIndentation")
    @JvmStatic
    fun exitApp(activity: Activity?) {
        reportEvent("exit_douyin")
        // With no page given and none in front, the application context is used to stop the speed
        // service instead.
        val topActivity: Activity? = activity ?: ForegroundTracker.getCurrentActivity()

        try {
            if (topActivity != null) {
                //同步cookie
                CookieSyncManager.getInstance().sync()
                LegoRegistry.getInstance().onExit()
                //结束当前页面
                topActivity.finish()
                stopCarplaySpeed(topActivity)
            } else {
                val app =  AwemeApplication.getApplication().applicationContext
                if (app != null) {
                  stopCarplaySpeed(app)
                }
            }
            Logger.i("VideoPlayFlow", "quit app in app utils")
            PlayerController2.release()

           val service = AwemeManager.getInstance()
           // The process is killed only when the manager instance is non-null; otherwise the
           // thrown exception goes to ErrorReporter like any other.
           if (service == null) {
               throw NullPointerException()
           } else {
               android.os.Process.killProcess(android.os.Process.myPid())
           }
        } catch (ex: Exception) {
            // 上报异常
            ErrorReporter.report(ex)
        }

    }

    fun stopCarplaySpeed(context: Context) {
        // Does nothing when no car environment or speed environment is available.
        CarplayController.getCarplayEnv()?.getSpeedEnv()?.stopSpeedService(context)
    }
}
