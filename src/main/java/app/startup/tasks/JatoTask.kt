/*
 * Configures Jato at startup from an integer setting. A value of zero or below leaves Jato
 * untouched. Any positive value initializes JatoLite on AppExecutors2.ioPool, with a listener that
 * sends its debug and error messages to the log. Two flag bits then turn on the scheduler and turn
 * off class verification.
 */
package app.startup.tasks

import android.content.Context
import app.flavor.ConditionalStartupTask
import app.flavor.TaskType
import app.settings.core.SettingsCenter
import app.thread2.AppExecutors2
import com.bytedance.common.jato.Jato
import com.bytedance.common.jato.JatoListener
import com.bytedance.common.jato.JatoLite
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

class JatoTask : ConditionalStartupTask() {
    private val logTag = "JatoTask"
    override fun run(context: Context) {
        Logger.d("JatoTask", "JatoTask run")

        if (getJatoFlags() > 0) {
            JatoLite.init(
                context, false, object : JatoListener {
                    override fun onDebugInfo(msg: String?) {
                        Logger.d(logTag, "Jato onDebugInfo $msg")
                    }

                    override fun onErrorInfo(msg: String?, throwable: Throwable?) {
                        Logger.e(logTag, "Jato onErrorInfo $msg")
                    }
                }, AppExecutors2.ioPool
            )

            // Because the infix and binds tighter than the comparison, this tests (flags and 1) >
            // 0. For example, config 3 enables the scheduler and disables class verification,
            // while config 2 only disables verification.
            if (getJatoFlags() and 1 > 0) {
                Logger.d(logTag, "Jato scheduler enable")
                Jato.initScheduler(0)
            }
            if (getJatoFlags() and 2 > 0) {
                Logger.d(logTag, "Jato class verify disable")
                Jato.disableClassVerify()
            }
        }
    }
    /**
     * The setting is read from SettingsCenter on the first getJatoFlags call, then cached for the
     * life of this task object, so later changes to the setting are not seen here.
     */
    private val jatoConfig: Int by lazy {
        val settings = SettingsCenter.obtain(
            AwemeSettingsIncSDK::class.java
        )
        return@lazy settings.jatoConfig
    }

    override fun type() : TaskType {
        return TaskType.MAIN
    }

    fun getJatoFlags(): Int {
        return jatoConfig
    }
}
