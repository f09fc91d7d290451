/*
 * Lets any Rx value, of any type, trigger DanmakuInputPresenter.sendDanmu for the presenter it was
 * given.
 */
package app.danmaku.rights

import io.reactivex.functions.Consumer

class SendCompleteConsumer<T>(val presenter: DanmakuInputPresenter) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        DanmakuInputPresenter.sendDanmu(presenter)
    }
}
