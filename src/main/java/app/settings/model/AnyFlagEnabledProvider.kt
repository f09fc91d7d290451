/*
 * Reports whether the build targets any one of four special platform channels.
 */
package app.settings.model

import app.ads.flavor.PlatformFlavor

/** 任何一个特殊渠道开启时的值 */
class AnyFlagEnabledProvider {
  fun isAnyFlagEnabled(): Boolean {
    return PlatformFlavor.isXiaodu() ||
        PlatformFlavor.isXiaoai() ||
        PlatformFlavor.isTmall() ||
        PlatformFlavor.isJd()
  }
}
