/*
 * Player rectangle in screen pixels (top, left, width, height), paired with its WindowFrame.
 */
package app.layout.window.listener

import app.layout.window.WindowFrame

data class SpecificationParams(val windowFrame: WindowFrame,
                               val playerTopMargin: Int, val playerLeftMargin: Int,
                               val playerWidth: Int, val playerHeight: Int
)
