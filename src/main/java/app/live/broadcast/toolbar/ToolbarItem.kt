/*
 * Contract for a toolbar item that is configured through setters for icon, image, load callback,
 * duration, timeout, level and tag, run with start and stop, and released through Rx's Disposable.
 */
package app.live.broadcast.toolbar

import android.graphics.drawable.Drawable
import com.bytedance.android.live.base.model.ImageModel
import app.overlay.ui.ImageLoadCallback
import io.reactivex.disposables.Disposable

interface ToolbarItem : Disposable {

    fun setIcon(drawable: Drawable?)

    fun setDuration(duration: Long)

    fun setLevel(level: Int)

    fun setModel(model: ImageLoadCallback?)

    fun reset()

    fun setTimeout(timeout: Long)

    fun setListener(listener: ((ToolbarItem, Boolean) -> Unit)?)

    fun setImage(image: ImageModel?)

    fun setTag(tag: String)

    fun start()

    fun stop()
}
