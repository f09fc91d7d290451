/*
 * Wraps an element's onNext callback. Events are dropped once the element is no longer attached.
 * Exceptions thrown by the callback are logged instead of reaching the stream.
 */
package room.userinfo.element

import app.common.util.LocalTestUtils
import app.logging.LogUtils
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import io.reactivex.functions.Consumer

class ElementOnNextConsumer<T>(
    val element: BaseElement,
    val callback: (T) -> Unit
) :
    Consumer<T>{
    override fun accept(t: T) {
        // Events that arrive after the element has detached are logged and ignored.
        if (!element.isAttached) {
            LogUtils.error(
                element.elementName,
                "[${element}]element has been destroyed。"
            )
            return
        }
        try {
            callback(t)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(
                element.elementName,
                "[${element}] element invoke onNext() error",
                e
            )
            //仅在本地测试包中重新抛出异常
            if (app.common.util.LocalTestUtils.isLocalTest2()) {
                // Outside local test builds the exception is swallowed here, so the error never
                // ends the subscription.
                throw e
            }
        }
    }
}
