package app.hybrid.host.depend

import com.bytedance.ies.android.base.runtime.depend.INetworkDepend

/** The app's INetworkDepend for the base runtime, which asks nothing of it. */
class NetworkDepend : INetworkDepend
