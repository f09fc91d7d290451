package app.hybrid.host.depend

import com.bytedance.ies.android.rifle.initializer.depend.global.IBundleDepend

/** The app's bundle depend for the rifle containers, which ask nothing of it. */
class RifleDepend : IBundleDepend
