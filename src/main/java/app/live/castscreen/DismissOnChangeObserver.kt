/*
 * Observer that closes the given CastScreenDeviceListDialog on every value it receives, whether
 * true, false or null. The value itself is never inspected, so any emission on the observed data
 * dismisses the dialog.
 */
package app.live.castscreen

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 当值变化时关闭弹窗的观察者
 */
class DismissOnChangeObserver<T>(private val dialog: CastScreenDeviceListDialog) : Observer<Boolean?> {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 35498).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
