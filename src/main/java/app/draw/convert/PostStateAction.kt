/*
 * Rx Action that posts game state 5 to the widget's view model through LiveData.postValue. This
 * allows it to run off the main thread; observers receive the value later on the main thread.
 */
package app.draw.convert

import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class PostStateAction internal constructor(private val widget: LiveGuessDrawPlayWidget) :
    Action  {
    override fun run() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 57288).isSupported) {
            widget.drawViewModel.stateData().postValue(5)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
