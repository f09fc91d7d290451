/*
 * Declares one callback that takes a TextLayoutHolder with any value type.
 */
package app.text.listener

import app.text.layout.TextLayoutHolder

interface TextLayoutListener {
    fun onLayoutChanged(layoutHolder:TextLayoutHolder<*>)
}
