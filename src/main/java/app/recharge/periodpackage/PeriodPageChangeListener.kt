/*
 * Keeps the dialog in step with its pager: it updates selectedIndex, selectedItem, the adapter's
 * highlighted item and the price or promotion view, then logs each page shown. It shares two
 * pieces of dialog state. The isViewPagerClick flag is reset to false when scrolling goes idle.
 * The disposable's state decides which view a newly selected page refreshes.
 */
package app.recharge.periodpackage

import android.util.Log
import androidx.viewpager.widget.ViewPager
import app.live.sdk.feature.recharge.periodpackage.log.PeriodPackageLogger
import com.bytedance.android.live.recharge.view.SmoothViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class PeriodPageChangeListener(
    @JvmField val viewPager: SmoothViewPager,
    @JvmField val dialog: PeriodPackageDialog
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // State 0 is ViewPager's idle scroll state.
        if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 30793).isSupported && state == 0) {
            this.dialog.isViewPagerClick = false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // While isViewPagerClick is false, dragging past halfway jumps smoothly to page 1 and
        // records that index, whatever the current position is.
        if (!PatchProxy.proxy(arrayOf<Any?>(position, positionOffset, positionOffsetPixels), this, changeQuickRedirect, false, 30794).isSupported && !this.dialog.isViewPagerClick && positionOffset > 0.5f) {
            this.viewPager.setCurrentItem(1, true)
            this.dialog.selectedIndex = 1
        }
    }

    override fun onPageSelected(position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 30795).isSupported) {
            Log.d("PeriodPackageFragment", "period_package_viewpager--------onPageSelected----isViewPagerClick = " + this.dialog.isViewPagerClick + "---position = " + position)
            val disposable = this.dialog.disposable
            // With no running timer, only the price view is refreshed. Otherwise the timer is
            // cancelled, so DelayedStopConsumer never fires, and the promotion view is switched
            // off for the new page instead.
            if (disposable == null || disposable.isDisposed) {
                PeriodPackageDialog.changePriceView(this.dialog, position)
            } else {
                this.dialog.disposable?.dispose()
                PeriodPackageDialog.changePromotionView(this.dialog, position, false)
            }
            this.dialog.selectedIndex = position
            val dialog = this.dialog
            dialog.selectedItem = dialog.adapter?.getItem(position)
            this.dialog.adapter?.selectItem(this.dialog.selectedIndex)
            PeriodPackageLogger.log("livesdk_supercard_buy_show", this.dialog.selectedItem)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
