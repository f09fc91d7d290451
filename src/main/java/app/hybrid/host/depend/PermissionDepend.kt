package app.hybrid.host.depend

import com.bytedance.ies.android.base.runtime.depend.IPermissionDepend

/** The app's IPermissionDepend for the base runtime, which asks nothing of it. */
class PermissionDepend : IPermissionDepend
