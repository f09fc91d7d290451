/*
 * Rx success handler for adding an admin: it ignores the response and passes the stored user to
 * onAdminAdded.
 */
package app.live.admin.prompt

import app.live.admin.model.AdminUserInfo
import io.reactivex.functions.Consumer

class AdminAddedConsumer(
    @JvmField val presenter: AdminPromptPresenter,
    @JvmField val user: AdminUserInfo
) : Consumer<Any?> {
    override fun accept(response: Any?) {
        presenter.onAdminAdded(user)
    }
}
