package app.hybrid.host.depend

import com.bytedance.ies.android.base.runtime.depend.IMonitorDepend

/** The app's IMonitorDepend for the base runtime, which asks nothing of it. */
class MonitorDepend : IMonitorDepend
