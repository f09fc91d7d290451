package g.a.r.b.f.a.z

import android.view.View

/** One view a kit made for a page (its web view, its title bar ...). */
interface ViewComponent<T : View> {
    fun getView(): T
}
