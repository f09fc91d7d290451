/*
 * Callable that detaches one fixed view from whatever ViewGroup it is given.
 */
package view.container

import android.view.View
import android.view.ViewGroup

/**
 * 从ViewGroup中移除View
 */
class ViewRemover(private val view: View) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {
        container.removeView(view)
    }
}
