package app.hybrid.host.depend

import com.bytedance.ies.android.base.runtime.depend.IHostDepend

/** The app's IHostDepend for the base runtime, which asks nothing of it. */
class AppDepend : IHostDepend
