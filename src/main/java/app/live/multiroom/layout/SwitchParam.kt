/*
 * Carries the values for one stream transfer after handleTransfer has checked them. equals and
 * hashCode are written by hand over all nine properties, and toString lists them. Each of these
 * three methods first asks PatchProxy and returns its result when the call is supported.
 */
package app.live.multiroom.layout

import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interact.pk.ComponentsOption
import app.live.interact.pk.StatusBarOption
import app.live.model3.LiveMode

/**
 * 切流布局所需的有效参数（容器宽高均不为 0，且播放器为 AbsLivePlayerView）。
 */
class SwitchParam(
    val containerWidth: Int,
    val containerHeight: Int,
    val isFullScreen: Boolean,
    val playerView: AbsLivePlayerView,
    val isPortrait: Boolean,
    val liveMode: LiveMode,
    val sei: String,
    val statusBarOption: StatusBarOption,
    val componentsOption: ComponentsOption?,
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 18930)
        if (result.isSupported) return result.result as Boolean
        // The identity check short-cuts the field comparisons; any object that is not a
        // SwitchParam, null included, is never equal.
        if (this === other) return true
        if (other !is SwitchParam) return false

        // 分别比较每个属性，无论是值类型还是引用类型
        if (containerWidth != other.containerWidth) return false
        if (containerHeight != other.containerHeight) return false
        if (isFullScreen != other.isFullScreen) return false
        // playerView, liveMode and the two option objects are compared with their own equals, so
        // equality here is only as strict as theirs.
        if (playerView != other.playerView) return false
        if (isPortrait != other.isPortrait) return false
        if (liveMode != other.liveMode) return false
        if (sei != other.sei) return false
        if (statusBarOption != other.statusBarOption) return false
        if (componentsOption != other.componentsOption) return false

        // 所有属性相等，返回 true
        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 18929)
        if (patchResult.isSupported) return patchResult.result as Int
        // Starts from containerWidth and folds in each property with the factor 31, counting
        // booleans as 1 or 0 and a null componentsOption as 0. For example, a 1080 by 1920
        // container gives 31 * 1080 + 1920 = 35400 after the second step; Int overflow wraps
        // silently.
        var result = containerWidth
        result = 31 * result + containerHeight
        result = 31 * result + (if (isFullScreen) 1 else 0)
        result = 31 * result + playerView.hashCode()
        result = 31 * result + (if (isPortrait) 1 else 0)
        result = 31 * result + liveMode.hashCode()
        result = 31 * result + sei.hashCode()
        result = 31 * result + statusBarOption.hashCode()
        result = 31 * result + (componentsOption?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 18931)
        if (result.isSupported) return result.result as String
        // Logs show this type under the label StreamTransferParamValid, with the sei string and
        // the player view printed through their own toString.
        return "StreamTransferParamValid(" +
                "containerWidth=$containerWidth, " +
                "containerHeight=$containerHeight, " +
                "isFullScreen=$isFullScreen, " +
                "playerView=$playerView, " +
                "isPortrait=$isPortrait, " +
                "liveMode=$liveMode, " +
                "sei=$sei, " +
                "statusBarOption=$statusBarOption, " +
                "componentsOption=$componentsOption" +
                ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
