/*
 * Error path of the random recommendation request: logs the throwable's message and posts a fixed
 * failure toast through submitMessage. The argument is cast to Throwable first, so any other type
 * throws ClassCastException.
 */
package announcement.edit

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class RandomRecommendErrorConsumer<T>(private val viewModel: AnnouncementViewModel) :
    Consumer<T> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf(t as Throwable),
                this,
                changeQuickRedirect,
                false,
                34560
            ).isSupported){
            return
        }
        LogUtils.debug("announcement", "switchToRandomRecommendContent failed : ${t.message}")
        viewModel.submitMessage.postValue(AnnouncementViewModel.ToastMessage("请求失败"))
    }


}
