/*
 * Keeps up to capacity released ImageViews in a fixed array used as a stack, where count is the
 * number of filled slots from index zero. release pushes a view and hides it, acquire pops the
 * most recently released one, and clear nulls every slot and resets count.
 */
package app.live.text

import android.view.View
import android.widget.ImageView
import androidx.core.util.Pools

class ImageViewPool(private val capacity: Int) : Pools.Pool<ImageView> {
    private val views: Array<ImageView?> = arrayOfNulls(capacity)
    private var count = 0

    override fun acquire(): ImageView? {
        if (count > 0) {
            if (count - 1 >= capacity) return null
            val view = views[count - 1]
            // The slot is nulled as count drops, so the pool holds no reference to a view it has
            // handed out.
            views[--count] = null
            return view
        } else {
            return null
        }
    }

    fun clear() {
        for (index in views.indices) {
            views[index] = null
        }
        count = 0
    }

    override fun release(instance: ImageView): Boolean {
        var contains = false
        for (i in 0 until count) {
            // This is an identity check, so releasing a view that is already pooled returns false
            // and does not add it twice.
            if (views[i] === instance) {
                contains = true
                break
            }
        }
        if (contains) {
            // The pool already contains instance.
            return false
        }
        if (count < capacity) {
            views[count++] = instance
            // acquire does not change visibility back, so an acquired view stays GONE until the
            // caller changes it.
            instance.visibility = View.GONE
            return true
        }
        return false
    }
}
