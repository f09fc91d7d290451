/*
 * Holds a value of type T together with an optional text Layout and integer flags.
 */
package app.text.layout

import android.text.Layout

abstract class TextLayoutHolder<T>(var value: T) {
    var layout: Layout? = null
    var flags = 0

    interface Callback2 {
        fun onComplete()
    }
}
