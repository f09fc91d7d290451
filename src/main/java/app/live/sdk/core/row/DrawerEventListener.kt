package app.live.sdk.core.row

import android.animation.Animator

/**
 * A widget that sits in a row of room widgets (RowRecyclableWidget and its subclasses).
 */
interface DrawerEventListener {

    /**
     * The animator played when the widget enters its row; null (the default) means it appears
     * without one.
     */
    fun getEnterAnimator(): Animator? = null
}
