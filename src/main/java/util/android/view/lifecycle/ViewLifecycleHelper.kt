package util.android.view.lifecycle

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Finds the lifecycle a view lives in: the one set on its view tree, else the first
 * LifecycleOwner among its context and the contexts that wraps.
 */
object ViewLifecycleHelper {
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? {
        view.findViewTreeLifecycleOwner()?.let { return it }
        var context: Context? = view.context
        while (context != null) {
            if (context is LifecycleOwner) {
                return context
            }
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
