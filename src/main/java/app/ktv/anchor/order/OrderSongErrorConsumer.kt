/*
 * Error handler for order-song toggles; it casts the value to Throwable and shows it as a toast.
 */
package app.ktv.anchor.order

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import io.reactivex.functions.Consumer

internal object OrderSongErrorConsumer : Consumer<Any?> {
	override fun accept(e: Any?) {
		ErrorToaster.showError(ResUtil.context, e as Throwable)
	}
}
