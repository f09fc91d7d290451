/*
 * Rx error handler that reports every failure with isAdd true, wrapping a Throwable that is not an
 * Exception.
 */
package app.live.admin.prompt

import io.reactivex.functions.Consumer

class AdminErrorConsumer(@JvmField val presenter: AdminPromptPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.onUpdateAdminFailed(true, throwable as? Exception ?: Exception(throwable))
    }
}
