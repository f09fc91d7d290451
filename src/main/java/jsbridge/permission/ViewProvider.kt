package jsbridge.permission

import android.view.View

/** Hands a bridge the view whose page it serves; asked anew each time, as the view may come later. */
abstract class ViewProvider {
    abstract fun provideView(): View?
}
