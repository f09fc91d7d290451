/*
 * Turns a failed tab-list request into a state update: any ApiException2 shows its prompt as a
 * toast. An unavailable ScreenChatTabList is then always pushed to the repository's resultSubject.
 */
package live.privilege.chat

import app.common.util.ToastUtils
import app.loading.ApiException as ApiException2
import app.screenchat.decoder.ScreenChatTabList
import io.reactivex.functions.Consumer

class ChatTabErrorConsumer(
    private val handler: PrivilegeChatRepository
) : Consumer<Any> {

    override fun accept(o: Any) {

        // A value that is not a Throwable throws ClassCastException here, so nothing is published.
        val e = o as Throwable

        var errReason = ""

        if (e is ApiException2) {

            val apiException = e

            ToastUtils.showToast(apiException.prompt)

            // Only error code 4024008 passes the prompt on as errorReason; every other error
            // publishes an empty reason.
            if (apiException.errorCode == 4024008) {
                errReason = apiException.prompt
            }
        }

        handler.resultSubject.onNext(
            ScreenChatTabList(
                isPrivilegeBarrageAvailable = false,
                errorReason = errReason
            )
        )
    }
}
