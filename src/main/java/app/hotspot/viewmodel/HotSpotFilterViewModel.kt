/*
 * Keeps the current hot-spot filter as a LiveData Pair of sort code and publish-time value, and
 * answers whether a given option is selected. reset writes the neutral pair (0, -1), and onCleared
 * calls reset when the ViewModel is cleared. UI code subscribes through observeState and asks
 * isDiggSelected or isPublishTimeSelected to mark options. Both read the same value, so their
 * local bodies never both return true. Every method first consults the PatchProxy hook and skips
 * its body when the hook reports support.
 */
package app.hotspot.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotSpotFilterViewModel : ViewModel() {
    /**
     * first is the sort code (1 for digg, 2 for publish time, as tested below) and second is the
     * publish-time value; the value is null until set.
     */
    val filterLiveData = NextLiveData<Pair<Int, Long>>()

    init {
        // 额外创建的实例未被保存
        NextLiveData<Any>()
    }

    var enterFrom = ""

    fun reset() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138918).isSupported) {
            return
        }
        // Sort code 0 with -1 selects neither digg nor publish time, since both checks need a code
        // of 1 or 2.
        filterLiveData.setValue(Pair(0, -1L))
    }

    fun isDiggSelected(publishTime: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(publishTime), this, changeQuickRedirect, false, 138911)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // False when no value is set; true only for code 1 with a matching second, e.g. value
            // (1, 7) and argument 7.
            var selected = false;
            if (this.filterLiveData.getValue() != null) {
                val filter = this.filterLiveData.getValue();
                if (filter != null && filter.first == 1) {
                    val current = this.filterLiveData.getValue();
                    if (current != null && current.second == publishTime) {
                        selected = true;
                    }
                }
            }
            return selected
        }
    }

    fun isPublishTimeSelected(publishTime: Long): Boolean {
        val result = PatchProxy.proxy(
                arrayOf(
                    publishTime
                ), this, changeQuickRedirect, false, 138914
            )
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            // Same test with code 2: value (2, 183) makes isPublishTimeSelected(183) true and
            // isDiggSelected(183) false.
            var selected = false;
            if (this.filterLiveData.getValue() != null) {
                val filter = this.filterLiveData.getValue();
                if (filter != null && filter.first == 2) {
                    val current = this.filterLiveData.getValue();
                    if (current != null && current.second == publishTime) {
                        selected = true;
                    }
                }
            }
            return selected
        }
    }

    fun observeState(lifecycleOwner: LifecycleOwner, observer: Observer<Pair<Int, Long>>) {
        if (!PatchProxy.proxy(
                arrayOf(
                    lifecycleOwner,
                    observer
                ), this, changeQuickRedirect, false, 138916
            ).isSupported
        ) {
            this.filterLiveData.observe(lifecycleOwner, observer, false)
        }
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138909).isSupported) {
            return
        } else {
            this.reset()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
