/*
 * Error handler for settings loads that casts to Throwable and shows it through ErrorToaster.
 */
package app.ktv.anchor.order

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import io.reactivex.functions.Consumer

internal object SettingErrorConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        ErrorToaster.showError(ResUtil.context, t as Throwable)
    }
}
