/*
 * Long-press handler that detaches the pressed view from its container, then disposes the shared
 * CompositeDisposable.
 */
package app.chat.panel

import android.view.View
import android.widget.RelativeLayout
import io.reactivex.disposables.CompositeDisposable

class RemoveOnLongClick(
    private val container: RelativeLayout,
    private val disposables: CompositeDisposable
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        container.removeView(view)
        disposables.dispose()
        // Returning true consumes the long press, so no click fires after it.
        return true
    }
}
