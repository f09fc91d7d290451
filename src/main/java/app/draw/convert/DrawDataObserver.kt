/*
 * Bridges LiveData updates of DrawingSEIData to the widget. Each change, including a null value,
 * goes to handleSeiDataChange unless PatchProxy reports the call as supported. The widget is held
 * for as long as this observer stays registered.
 */
package app.draw.convert

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawDataObserver<T> internal constructor(private val widget: LiveGuessDrawPlayWidget) : Observer<DrawingSEIData> {
    override fun onChanged(t: DrawingSEIData?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 57295).isSupported) {
            widget.handleSeiDataChange(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
