/*
 * A no-argument factory that builds a separate KtvViewModel per call.
 */
package app.ktv.conflict

import ktv.viewmodel.KtvViewModel

object ConflictModelFactory3 : () -> KtvViewModel {
    override fun invoke(): KtvViewModel = KtvViewModel()
}
