/*
 * Error handler for element subscriptions. It logs the failure under the element's name, then
 * passes the same Throwable to the callback, if one was given.
 */
package room.userinfo.element

import app.logging.LogUtils
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import io.reactivex.functions.Consumer

class ElementErrorConsumer<T>(
    val element: BaseElement,
    val errorCallback:((Throwable)->Unit)?
): Consumer<Any?> {
    override fun accept(t: Any?) {
        val error = t as Throwable
        LogUtils.errorWithThrowable(element.elementName,"[${element}] Element事件订阅出错",error)
        errorCallback?.invoke(error)
    }
}
