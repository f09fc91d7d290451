/*
 * Logs the group-member request error under KtvGroupListDialog and leaves the dialog as it is.
 */
package app.ktv.groupdialog

import io.reactivex.functions.Consumer

class GroupUserErrorConsumer(private val presenter: KtvGroupListDialog) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        "getKtvGroupUser error $t".logInfo(KtvGroupListDialog::class.java)
    }
}
