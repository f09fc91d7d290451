/*
 * Error handler that casts the received value to Throwable and shows it through ErrorToaster.
 */
package app.ktv.anchor.order

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import io.reactivex.functions.Consumer

internal object AddSongErrorConsumer : Consumer<Any> {
    override fun accept(e: Any) {
        ErrorToaster.showError(ResUtil.context, e as Throwable)
    }
}
