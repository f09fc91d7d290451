/*
 * Declares one class whose setEnabled throws NullPointerException on every call.
 */
package app.renberex.ktv.videomode

class PlaceholderHolder {

    fun setEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
