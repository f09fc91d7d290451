/*
 * When the SEI reply timer fires, stops the PK with reason reply_sei_timeout and reports
 * live_pk_connect_timeout to PkStats. It then disposes the owner's business and first-frame
 * timeouts, skipping any that are null.
 */
package app.live.pk.link

import app.interact.audience.PkStats
import io.reactivex.functions.Consumer

class SeiReplyTimeoutConsumer<T>(val owner: PkLinkController) : Consumer<Long> {
    override fun accept(tick: Long) {
        with(owner) {
            PkLinkController.dispatchStopPk(
                this, (("reply_sei_timeout"))
            )
            PkStats.instance.reportBusinessApiCall(
                (("live_pk_connect_timeout")),
                ((("reply_sei_timeout")))
            )
            // Disposed after stopping, so neither timeout can fire again afterwards.
            run {
                businessTimeout
            }.let { disposable ->
                ((disposable?.run {
                    dispose()
                }))
            }
            firstFrameTimeout.let { disposable ->
                ((disposable?.run {
                    dispose()
                }))
            }
        }
    }
}
