/*
 * Fades a popup header in as the dialog scrolls. lastScrollY is recorded; while fading is allowed,
 * headerContainer is shown and overlayView's alpha follows the scroll distance; at the top, the
 * header is hidden again. Once the header logic ends, including its early exit, the event is
 * passed on to the fragment's own scrollListener.
 */
package annie.hybrid.view

import annie.core.view.DialogManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

/**
 * 滚动监听器。
 *
 * 根据滚动位置显示或隐藏 headerContainer，并设置 overlayView 的透明度，
 * 然后把事件转发给 Fragment 的 scrollListener。
 */
class ScrollListener(private val fragment: AnnieFragment) : DialogManager.OnScrollChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 当 scrollY > 0 且 headerFade=true，并且（fadeWhenLoaded 且 loadState == 3）或 fadeEnabled：
     * - 显示 headerContainer
     * - overlayView 透明度为 |scrollY / (screenHeight + extraOffset)|，最大为 1
     *
     * 当 scrollY == 0 且 headerFade=true：
     * - 隐藏 headerContainer
     */
    override fun onScrollChanged(view: DialogManager?, scrollX: Int, scrollY: Int, scrollOffset: Int, oldScrollY: Int) {
        if (PatchProxy.proxy(
                arrayOf(view, scrollX, scrollY, scrollOffset, oldScrollY),
                this, changeQuickRedirect, false, 906
            ).isSupported
        ) {
            return
        }
        fragment.lastScrollY = scrollY
        run l1@{
            val pageParam = fragment.pageParam
            val popupParam = pageParam?.popupParam
            if (scrollY > 0 && popupParam != null && popupParam.headerFade) {
                // Fading needs either fadeWhenLoaded together with loadState 3, or fadeEnabled.
                // Otherwise the labelled block exits, which skips the header but not the
                // forwarding below.
                if (!popupParam.fadeWhenLoaded || fragment.loadState != 3) {
                    val j1 = fragment.pageParam?.popupParam
                    if (j1 == null || !j1.fadeEnabled) {
                        return@l1
                    }
                }
                fragment.headerContainer?.show()
                val overlayView = fragment.overlayView
                if (overlayView != null) {
                    val intValue: Int
                    // The reference height comes from a static redirect, then an instance
                    // redirect, and otherwise from screenHeight.value converted to Int.
                    val result =
                        PatchProxy.proxy(
                            arrayOf(fragment),
                            null,
                            AnnieFragment.changeQuickRedirect,
                            true,
                            982
                        )
                    if (result.isSupported) {
                        intValue = result.result as Int
                    } else {
                        val result1 =
                            PatchProxy.proxy(
                                arrayOf(),
                                fragment,
                                AnnieFragment.changeQuickRedirect,
                                false,
                                956
                            )
                        intValue =
                            if (result1.isSupported) result1.result as Int else fragment.screenHeight.value.toInt()
                    }
                    // Example: scrollY 300 with height 1000 and extraOffset 200 gives alpha
                    // 300/1200 = 0.25. scrollY 1500 gives 1.25, which is capped at 1.
                    overlayView.alpha =
                        abs((scrollY.toFloat() / (intValue + fragment.extraOffset))).coerceAtMost(1.0f)
                }
            } else if (scrollY == 0) {
                val popup2 = fragment.pageParam?.popupParam
                if (popup2 != null && popup2.headerFade) {
                    fragment.headerContainer?.hide()
                }
            }
        }
        fragment.scrollListener?.onScrollChanged(view, scrollX, scrollY, scrollOffset, oldScrollY)
    }
}
