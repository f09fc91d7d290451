/*
 * Adapts a no-argument action into a View callback that disregards the tapped view.
 */
package app.live.ktv.guest

import android.view.View
import kotlin.jvm.internal.Lambda

class ButtonTapLambda(
    private val action: () -> Unit
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        action()
    }
}
