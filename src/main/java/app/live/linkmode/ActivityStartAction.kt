/*
 * Zero-argument function object that, when invoked, constructs a ToastMessageListener for the held
 * InteractionViewModel and returns Unit.
 */
package app.live.linkmode

import app.live.interaction.ToastMessageListener
import app.live.room.InteractionViewModel
import kotlin.jvm.internal.Lambda

class ActivityStartAction(private val viewModel: InteractionViewModel) : () -> Unit, Lambda<Unit>(0) {
    override fun invoke() {
        ToastMessageListener(viewModel)
    }
}
