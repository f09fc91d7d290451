package app.hybrid.host.depend

import com.bytedance.ies.android.base.runtime.depend.IAdThirdTrackerDepend

/** The app's IAdThirdTrackerDepend for the base runtime, which asks nothing of it. */
class AdThirdTrackerDepend : IAdThirdTrackerDepend
