/*
 * Reports the outcome of sending a comment to the page state, calling onSuccess when the result's
 * success flag is set and onFailure otherwise.
 */
package app.bridge.handler

import app.chat.event.EventSubject
import app.chat.event.SendCommentResult
import io.reactivex.functions.Consumer

class PageStateConsumer<T>(private val pageState: DefaultService,subject:EventSubject) :Consumer<SendCommentResult> {
    override fun accept(t: SendCommentResult) {
       if (t.success){
           pageState.onSuccess()
       }else{
           pageState.onFailure()
       }
    }
}
