/*
 * Callbacks for introduction layout and state changes, plus show and dismiss visibility hooks.
 */
package app.media.widget.portrait

interface MediaIntroductionListener {
    fun onLayoutChanged()

    fun onStateChanged()

    interface VisibilityListener{
        fun onShow()
        fun onDismiss()
    }
}
