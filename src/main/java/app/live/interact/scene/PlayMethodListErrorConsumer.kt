package app.live.interact.scene

import io.reactivex.functions.Consumer

object PlayMethodListErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
