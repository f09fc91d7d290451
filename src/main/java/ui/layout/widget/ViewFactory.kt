/*
 * Creates views bound to the inflater's context in one of two ways. It can reflectively call a
 * view class's single-Context constructor, or it can inflate a layout resource. When the context
 * is an AppCompatActivity, inflation first takes a pre-inflated view from that activity's pool.
 */
package ui.layout.widget

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import app.viewpool.ViewPoolManager
import java.lang.reflect.Constructor

class ViewFactory(val layoutInflater: LayoutInflater) {
    // Constructors are cached per view class.
    val valueCache = HashMap<Class<out View>, Constructor<out View>>()

    fun <T : View> createView(viewClass: Class<T>): T {
        val mConstructor = if (valueCache.containsKey(viewClass)) {
            valueCache[viewClass]!!
        } else {
            // This needs a constructor that takes exactly one Context; otherwise
            // getDeclaredConstructor throws NoSuchMethodException and nothing is cached.
            val constructor = viewClass.getDeclaredConstructor(Context::class.java)
            valueCache[viewClass] = constructor
            constructor
        }
        return mConstructor.newInstance(this.layoutInflater.context) as T
    }

    fun inflateView(resource: Int): View {
        // Reuse a pre-inflated view from the activity's pool when one is available.
        if (layoutInflater.context is AppCompatActivity) {
            val pool = ViewPoolManager.getViewPool(layoutInflater.context as AppCompatActivity)
            if (pool.hasCreatedView(resource))
                return pool.acquireView(resource)!!
        }
        // Inflating with a null root leaves the view unattached, with no layout params taken from
        // a parent.
        return layoutInflater.inflate(resource, null)
    }

    val context: Context get() = layoutInflater.context
}
