/*
 * Drives one red-dot view from DataCenter state. attachView stores the view, subscribes this
 * presenter to each key of RedDotHelper.redDotConditions plus the settings-clicked key, then sets
 * the dot visible or gone once. After that, onChanged can only hide the dot: it does so when the
 * clicked key fires or when no condition key holds true. In this class the dot is therefore shown
 * only at attach time. detachView drops the view and unsubscribes. Every method first asks
 * PatchProxy and returns early when it reports a supported result.
 */
package live.danmu.reddot.presenter

import android.view.View
import androidx.lifecycle.Observer
import app.live.banner.LiveWidgetHost
import app.live.message.presenter.BasePresenter2
import barrage.reddot.RedDotHelper
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Implements Observer itself so that one instance serves every observed key.
 */
abstract class FilterReddotPresenter : BasePresenter2<FilterReddotPresenter.FilterReddotView>(), Observer<KVData> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // ==================== 字段区域 ====================

    var view: FilterReddotView? = null

    // ==================== 生命周期方法区域 ====================

    override fun attachView(view: FilterReddotView) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 50931).isSupported) {
            return
        }
        super.attachView(view)
        this.view = view
        registerObservers()
        // Runs after the view is stored, because updateReddotVisibility returns without effect
        // while view is null.
        updateReddotVisibility()
    }

    private fun updateReddotVisibility() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50932).isSupported) {
            return
        }
        val view = this.view ?: return
        // 红点判断的补丁入口挂在实现类上
        val result = PatchProxy.proxy(emptyArray(), this, FilterReddotPresenterImpl.changeQuickRedirect, false, 50936)
        // Without a patch result, visibility follows RedDotHelper.instance.hasRedDot for the current data
        // center.
        val hasReddot = if (result.isSupported) result.result as Boolean else RedDotHelper.instance.hasRedDot(dataCenter)
        view.setReddotVisibility(if (hasReddot) View.VISIBLE else View.GONE)
    }

    // ==================== 监听器注册方法区域 ====================

    private fun registerObservers() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50934).isSupported) {
            return
        }

        val center = dataCenter
        // Only the keys are used, and each entry's value is ignored; onChanged rereads the same
        // keys.
        RedDotHelper.redDotConditions.forEach { (key, _) ->
            center.observe(key, this)
        }

        center.observe("vsDanmuSettingReddotClicked", this)
    }

    // ==================== Observer 接口实现区域 ====================

    override fun onChanged(value: KVData?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50933).isSupported) {
            return
        }

        val data = value ?: return

        // A click notification hides the dot at once and skips the condition scan.
        if (data.getKey() == "vsDanmuSettingReddotClicked") {
            hideReddot()
            return
        }

        val mDataCenter = this.dataCenter ?: return
        // Example: with condition keys A and B, A false and B true keeps the dot; once both read
        // false (default false when absent) the dot is hidden, and a later true never shows it
        // again here.
        val hasActiveReddot = RedDotHelper.redDotConditions.any {
            mDataCenter.get(
                it.key, false
            )
        }
        if (!hasActiveReddot) {
            hideReddot()
        }
    }

    // ==================== 核心业务方法区域 ====================

    fun hideReddot() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50930).isSupported) {
            return
        }
        view?.hideReddotView()
    }

    override fun detachView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50935).isSupported) {
            return
        }
        // The view is cleared after super.detachView(), so a late onChanged finds no view and
        // hideReddot does nothing.
        super.detachView()
        view = null
        dataCenter?.removeObserver(this)
    }

    interface FilterReddotView : LiveWidgetHost {
        /**
         * 隐藏 Reddot
         */
        fun hideReddotView()

        /**
         * 设置 Reddot 可见性
         *
         * @param visibility View.VISIBLE 或 View.GONE
         */
        fun setReddotVisibility(visibility: Int)
    }


}
