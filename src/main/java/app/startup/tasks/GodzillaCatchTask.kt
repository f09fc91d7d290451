/*
 * Sets up crash interception at startup by building a Godzilla object with CrashPlugin subclasses.
 * Each plugin's config fetcher names one target class and method, and its onCrash sends the match
 * through logCrash. The new object becomes the shared Godzilla.instance only if none is set yet.
 * The plugins of whichever instance is installed are then registered, and at most one
 * RegisterPlugin is started. Both plugins are built when the task object is constructed, so
 * AwemeApplication.getApplication() must already return the application at that point.
 */
package app.startup.tasks

import android.content.Context
import app.ads.flavor.PlatformFlavor
import app.flavor.ConditionalStartupTask
import app.flavor.TaskType
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import godzilla.Godzilla
import godzilla.common.CrashInfo
import godzilla.common.GodzillaLogger
import godzilla.plugin.crash.CrashPlugin
import godzilla.base.ExceptionType
import godzilla.base.PluginGroup
import godzilla.base.RegisterPlugin
import app.error.ErrorReporter

class GodzillaCatchTask : ConditionalStartupTask() {
    /**
     * The only thing this subclass overrides is the name it reports, taken from its constructor,
     * so the two instances below share one class and differ only by name.
     */
    class GodzillaPlugin(configFetcher: CrashPlugin.CrashConfigFetcher, context: Context, private val pluginName: String) : CrashPlugin(
        configFetcher, context
    ) {
        override fun pluginName(): String {
            return pluginName
        }
    }

    private val logTag = "GodzillaCatch"

    /**
     * Targets ActivityThread.handleResumeActivity. The fetcher returns update version 0 and a null
     * app version, with no per-version condition in this code.
     */
    private val badTokenPlugin = GodzillaPlugin(object : CrashPlugin.CrashConfigFetcher {
        override fun crashTargets(): MutableList<CrashInfo> {
            val crashInfo = CrashInfo()
            crashInfo.packageName = "com.ss.android.ugc.aweme"
            crashInfo.className = "android.app.ActivityThread"
            crashInfo.methodName = "handleResumeActivity"
            return mutableListOf(crashInfo)
        }

        override fun getUpdateVersion(): Int {
            return 0
        }

        override fun getAppVersion(): String? {
            return null
        }

        // The matched CrashInfo goes to the outer task's logCrash, so this plugin and icuPlugin
        // report in the same way.
        override fun onCrash(crashPortrait: CrashInfo) {
            logCrash(crashPortrait)
        }
    }, AwemeApplication.getApplication(), "badTokenException_plugin")

    /**
     * Targets ICUData.getStream. It is only added to the builder when PlatformFlavor.isTmall()
     * returns true.
     */
    private val icuPlugin = GodzillaPlugin(object : CrashPlugin.CrashConfigFetcher {
        override fun crashTargets(): MutableList<CrashInfo> {
            val crashInfo = CrashInfo()
            crashInfo.packageName = "com.ss.android.ugc.aweme"
            crashInfo.className = "android.icu.impl.ICUData"
            crashInfo.methodName = "getStream"
            return mutableListOf(crashInfo)
        }

        override fun getUpdateVersion(): Int {
            return 0
        }

        override fun getAppVersion(): String? {
            return null
        }

        override fun onCrash(crashPortrait: CrashInfo) {
            logCrash(crashPortrait)
        }
    }, AwemeApplication.getApplication(), "tmallICUData_plugin")

    /**
     * Writes one message to the local log and to ErrorReporter, naming only the class and method
     * of the matched target.
     */
    private fun logCrash(crash: CrashInfo) {
        Logger.i(logTag, "crash catched: ${crash.className}, method : ${crash.methodName}")
        ErrorReporter.report("crash catched: ${crash.className}, method : ${crash.methodName}")
    }

    override fun run(context: Context) {
        val builder = Godzilla.GodzillaBuilder(AwemeApplication.getApplication())
        builder.addPlugin(badTokenPlugin)
        if (PlatformFlavor.isTmall()) {
            builder.addPlugin(icuPlugin)
        }

        val godzilla = Godzilla(builder.application, builder.context, null, null, null, null)
        if (godzilla == null) {
            throw RuntimeException("Godzilla should not be null.")
        }
        // Locking on the Godzilla class makes the check and set of the shared instance one step
        // for any code that locks the same class. If an instance is already set, the one built
        // above is dropped and the loop below works on the existing instance.
        synchronized(Godzilla::class.java) {
            if (null == Godzilla.instance) {
                Godzilla.instance = godzilla
            } else {
                GodzillaLogger.warn("Godzilla", "Godzilla instance is already set. this invoking will be ignored")
            }
        }

        // Register every plugin, also those inside groups; the last register plugin found is started
        val exception = ExceptionType.REGISTER_EXCEPTION
        var registerPlugin: RegisterPlugin? = null
        // Example: the values are a group with children R1, X, R2, then a plain R3, where R1, R2
        // and R3 are RegisterPlugins. Each one gets onRegister. R2 is kept in pending, moved to
        // registerPlugin, and then replaced by R3, so only R3 is started. The order depends on the
        // iteration order of plugins.values.
        for (plugin in Godzilla.instance.plugins.values) {
            if (plugin is PluginGroup) {
                val pluginGroup = plugin as PluginGroup
                for (child in pluginGroup.children) {
                    if (ExceptionType.REGISTER_EXCEPTION == exception) {
                        child.onRegister()
                        if (child is RegisterPlugin) {
                            pluginGroup.pending = child as RegisterPlugin
                        }
                    }
                }
                if (pluginGroup.pending != null) {
                    registerPlugin = pluginGroup.pending
                    // Clearing pending means the group no longer holds its chosen child after the
                    // walk.
                    pluginGroup.pending = null
                }
            } else {
                if (ExceptionType.REGISTER_EXCEPTION == exception) {
                    plugin.onRegister()
                    if (plugin is RegisterPlugin) {
                        registerPlugin = plugin as RegisterPlugin
                    }
                }
            }
        }
        // Nothing is started when no RegisterPlugin was found.
        registerPlugin?.start()
    }

    override fun type() : TaskType {
        return TaskType.BACKGROUND
    }
}
