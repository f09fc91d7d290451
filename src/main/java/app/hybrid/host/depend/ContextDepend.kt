package app.hybrid.host.depend

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.GlobalContext

/**
 * The app as the hybrid runtime sees it: the application the start set in GlobalContext, the app
 * id the event log was given, and whether the build is debuggable.
 */
class ContextDepend : IHostContextDepend {
    override fun getApplication(): Application = GlobalContext.getApplication()

    override fun getApplicationContext(): Context = GlobalContext.getContext().applicationContext

    override fun getAppId(): String = AppLog.getAid().toString()

    override fun isDebuggable(): Boolean =
        (getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
