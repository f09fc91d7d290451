/*
 * Holds a context and a string resource id until the main thread runs it, then shows them as a
 * short toast.
 */
package app.annie.web.image

import android.content.Context
import android.widget.Toast

internal class ToastRunnable : Runnable {

    private val context: Context
    private val resId: Int

    constructor(context: Context, resId: Int) {
        this.context = context
        this.resId = resId
    }

    override fun run() {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
